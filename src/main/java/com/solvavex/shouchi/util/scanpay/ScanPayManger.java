/*
 * Dispatches one scan-payment operation to one of six channel utilities, chosen by a channel code
 * string ("1" or "3" to "7"). It funnels every channel's callbacks into three abstract mgr_
 * methods that the caller implements. The constructor used selects the operation: auth code plus
 * amount places an order, order number plus bank code re-queries, and order number plus bank code
 * plus amount refunds. Each branch builds an anonymous subclass of the channel utility whose
 * overrides forward to the mgr_ methods, covering differing callback signatures with literal,
 * empty or null values. Ordering and requery utilities are kept in fields so closePay can stop
 * their polling; refund utilities are not kept.
 */
package com.solvavex.shouchi.util.scanpay;

/**
 * 支付类型的管理类
 *
 */

public abstract class ScanPayManger {
    /**
     * Each instance sets at most one of these, through the pay or requery constructor.
     */
    FYPayUtil fyPayUtil = null;
    SBPayUtil sbPayUtil = null;
    WFTPayUtil wftPayUtil = null;
    FTPayUtil ftPayUtil = null;
    SXFPayUtil sxfPayUtil = null;
    WCPayUtil wcPayUtil = null;

    /**
     * 扫码支付
     *
     * @param auth_code      支付码
     * @param total_amount   支付总金额
     * @param bank_code      银行代码 WECHAT 微信 ;ALIPAY 阿里；BESTPAY 天翼 ；UNIONPAY 银联
     * @param alliance_channel 对应支付通道 1富友，3扫呗，4威富通，5付通，6随行付，7微传
     */
    public ScanPayManger(String auth_code, double total_amount, String bank_code, String alliance_channel) {
        // A switch on a null String throws NullPointerException. Any unlisted value, such as "2",
        // reports "暂不支持" and sends no request.
        switch (alliance_channel) {
            case "1":
                // Only channel 1 receives the bank code when ordering; the other channels take the
                // code and amount alone.
                fy_scanBarcodePay(auth_code, total_amount, bank_code);
                break;
            case "3":
                sb_scanBarcodePay(auth_code, total_amount);
                break;
            case "4":
                wft_scanBarcodePay(auth_code, total_amount);
                break;
            case "5":
                ft_scanBarcodePay(auth_code, total_amount);
                break;
            case "6":
                sxf_scanBarcodePay(auth_code, total_amount);
                break;
            case "7":
                wc_scanBarcodePay(auth_code, total_amount);
                break;
            default:
                // The abstract failure callback runs inside this constructor, so the caller's
                // override executes before the caller holds the manager.
                mgr_completionFaile("暂不支持", null, null);
        }
    }

    /**
     * 补刷 查询
     *
     * @param out_trade_no    订单号
     * @param bank_code       银行代码
     * @param alliance_channel 对应支付通道 1富友，3扫呗，4威富通，5付通，6随行付，7微传
     */
    public ScanPayManger(String out_trade_no, String bank_code, String alliance_channel) {
        // Same channel codes as ordering. Each branch stores the utility so that closePay can stop
        // its status polling.
        switch (alliance_channel) {
            case "1":
                fyPayUtil = new FYPayUtil(out_trade_no, bank_code) {
                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String transaction_id, String pay_type) {
                        mgr_completionPayment(out_trade_no, transaction_id, pay_type);
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type, String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }

                };
                break;
            case "3":
                sbPayUtil = new SBPayUtil(out_trade_no, bank_code) {

                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type) {
                        // Channels 3 and 4 report no transaction id, so an empty string fills the
                        // manager's third argument.
                        mgr_completionPayment(out_trade_no, pay_type, "");
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type,
                                                String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            case "4":
                wftPayUtil = new WFTPayUtil(out_trade_no) {

                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type) {
                        mgr_completionPayment(out_trade_no, pay_type, "");
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type,
                                                String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            case "5":
                // Channel 5 gets an empty second argument instead of bank_code.
                ftPayUtil = new FTPayUtil(out_trade_no, "") {

                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String transaction_id, String pay_type) {
                        mgr_completionPayment(out_trade_no, transaction_id, pay_type);
                    }

                    @Override
                    public void completionFaile(String msg, String out_trade_no) {
                        // Channel 5's failure callback carries no pay type, so an empty string
                        // stands in for it.
                        mgr_completionFaile(msg, "", out_trade_no);
                    }
                };
                break;

            case "6":
                // SXFPayUtil sends its first status query inside its constructor, so the request
                // is already issued by the time sxfPayUtil is assigned. bank_code becomes the pay
                // type that query carries.
                sxfPayUtil = new SXFPayUtil(out_trade_no, bank_code) {
                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type, String transaction_id) {
                        mgr_completionPayment(out_trade_no, pay_type, transaction_id);
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type, String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            case "7":
                // Channel 7 is re-queried from the order number alone.
                wcPayUtil = new WCPayUtil(out_trade_no) {
                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type, String transaction_id) {
                        mgr_completionPayment(out_trade_no, pay_type, transaction_id);
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type, String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            default:
                mgr_completionFaile("暂不支持", null, null);
        }
    }

    /**
     * 退款
     *
     * @param out_trade_no     原订单号
     * @param bank_code        支付方式代码 3 微信；4 支付宝；21 天翼；22 银联
     * @param total_amount     退款金额
     * @param alliance_channel 对应支付通道 1富友，3扫呗，4威富通，5付通，6随行付，7微传
     */
    public ScanPayManger(String out_trade_no, String bank_code, double total_amount, String alliance_channel) {
        // Refunds cover the same channels. The utilities are created without keeping a reference,
        // so closePay has no effect on them.
        switch (alliance_channel) {
            case "1":
                // Channel 1 alone needs a string pay type: 3, 4, 21 and 22 map to the string codes
                // listed for the pay constructor. Any other code leaves it empty; for example "5"
                // gives "".
                String payTPye = "";
                if (bank_code.equals("3")) {
                    payTPye = "WECHAT";
                } else if (bank_code.equals("4")) {
                    payTPye = "ALIPAY";
                } else if (bank_code.equals("21")) {
                    payTPye = "BESTPAY";
                } else if (bank_code.equals("22")) {
                    payTPye = "UNIONPAY";
                }
                new FYPayUtil(out_trade_no, payTPye, total_amount) {

                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String transaction_id, String pay_type) {
                        mgr_completionPayment(out_trade_no, transaction_id, pay_type);
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type, String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }

                };
                break;
            case "3":
                // bank_code is not forwarded for channel 3; a fixed literal takes its place.
                new SBPayUtil(out_trade_no, "000", total_amount) {

                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type) {
                        mgr_completionPayment(out_trade_no, pay_type, "");
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type,
                                                String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            case "4":
                // Channels 4 through 7 pass an empty string where channel 3 passes that literal.
                new WFTPayUtil(out_trade_no, "", total_amount) {
                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type) {
                        mgr_completionPayment(out_trade_no, pay_type, "");
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type,
                                                String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            case "5":
                new FTPayUtil(out_trade_no, "", total_amount) {

                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String transaction_id, String pay_type) {
                        mgr_completionPayment(out_trade_no, transaction_id, pay_type);
                    }

                    @Override
                    public void completionFaile(String msg, String out_trade_no) {
                        mgr_completionFaile(msg, "", out_trade_no);
                    }
                };
                break;
            case "6":
                // The empty string fills SXFPayUtil's refund-number parameter. The refund number
                // sent in the request is generated inside that class.
                new SXFPayUtil(out_trade_no, "", total_amount) {
                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type, String transaction_id) {
                        mgr_completionPayment(out_trade_no, pay_type, transaction_id);
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type, String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            case "7":
                new WCPayUtil(out_trade_no, "", total_amount) {
                    @Override
                    public void showMsg(String msg) {
                        mgr_showMsg(msg);
                    }

                    @Override
                    public void completionPayment(String out_trade_no, String pay_type, String transaction_id) {
                        mgr_completionPayment(out_trade_no, pay_type, transaction_id);
                    }

                    @Override
                    public void completionFaile(String msg, String pay_type, String out_trade_no) {
                        mgr_completionFaile(msg, pay_type, out_trade_no);
                    }
                };
                break;
            default:
                mgr_completionFaile("暂不支持", null, null);
        }
    }

    /**
     * 富友：下订单 + 轮询
     *
     * @param auth_code    支付码
     * @param total_amount 金额
     * @param bank_code    银行代码 WECHAT 微信 ;ALIPAY 阿里；BESTPAY 天翼 ；UNIONPAY 银联
     */
    private void fy_scanBarcodePay(String auth_code, double total_amount, String bank_code) {
        // Kept in the field so closePay can stop this order's polling.
        fyPayUtil = new FYPayUtil(auth_code, total_amount, bank_code) {

            @Override
            public void showMsg(String msg) {
                mgr_showMsg(msg);
            }

            @Override
            public void completionPayment(String out_trade_no, String transaction_id, String pay_type) {
                mgr_completionPayment(out_trade_no, transaction_id, pay_type);
            }

            @Override
            public void completionFaile(String msg, String pay_type, String out_trade_no) {
                mgr_completionFaile(msg, pay_type, out_trade_no);
            }

        };
    }

    /**
     * 扫呗：下订单 + 轮询
     *
     * @param auth_code    支付码
     * @param total_amount 金额
     */
    private void sb_scanBarcodePay(String auth_code, double total_amount) {
        // On success a fixed literal, not a transaction id from the channel, becomes the manager's
        // third argument. Failures are forwarded unchanged.
        sbPayUtil = new SBPayUtil(auth_code, total_amount) {
            @Override
            public void showMsg(String msg) {
                mgr_showMsg(msg);
            }

            @Override
            public void completionPayment(String out_trade_no, String pay_type) {
                mgr_completionPayment(out_trade_no, pay_type, "jydh");
            }

            @Override
            public void completionFaile(String msg, String pay_type, String out_trade_no) {
                mgr_completionFaile(msg, pay_type, out_trade_no);
            }
        };
    }

    /**
     * 威富通：下订单 + 轮询
     *
     * @param auth_code    支付码
     * @param total_amount 金额
     */
    private void wft_scanBarcodePay(String auth_code, double total_amount) {
        // Forwards like channel 3, including the fixed literal on success.
        wftPayUtil = new WFTPayUtil(auth_code, total_amount) {
            @Override
            public void showMsg(String msg) {
                mgr_showMsg(msg);
            }

            @Override
            public void completionPayment(String out_trade_no, String pay_type) {
                mgr_completionPayment(out_trade_no, pay_type, "jydh");
            }

            @Override
            public void completionFaile(String msg, String pay_type, String out_trade_no) {
                mgr_completionFaile(msg, pay_type, out_trade_no);
            }
        };
    }

    /**
     * 付通：下订单 + 轮询
     *
     * @param auth_code    支付码
     * @param total_amount 金额
     */
    private void ft_scanBarcodePay(String auth_code, double total_amount) {
        // On ordering failures channel 5 passes null as the pay type, while its requery and refund
        // branches pass an empty string.
        ftPayUtil = new FTPayUtil(auth_code, total_amount) {

            @Override
            public void showMsg(String msg) {
                mgr_showMsg(msg);
            }

            @Override
            public void completionPayment(String out_trade_no, String transaction_id, String pay_type) {
                mgr_completionPayment(out_trade_no, transaction_id, pay_type);
            }

            @Override
            public void completionFaile(String msg, String out_trade_no) {
                mgr_completionFaile(msg, null, out_trade_no);
            }
        };
    }

    /**
     * 随行付：下订单 + 轮询
     *
     * @param auth_code    支付码
     * @param total_amount 金额
     */
    private void sxf_scanBarcodePay(String auth_code, double total_amount) {
        // SXFPayUtil checks the code and sends the order inside its constructor. An unrecognized
        // code fails synchronously, before sxfPayUtil is assigned.
        sxfPayUtil = new SXFPayUtil(auth_code, total_amount) {
            @Override
            public void showMsg(String msg) {
                mgr_showMsg(msg);
            }

            @Override
            public void completionPayment(String out_trade_no, String pay_type, String transaction_id) {
                mgr_completionPayment(out_trade_no, pay_type, transaction_id);
            }

            @Override
            public void completionFaile(String msg, String pay_type, String out_trade_no) {
                mgr_completionFaile(msg, pay_type, out_trade_no);
            }
        };
    }

    /**
     * 微传：下订单 + 轮询
     *
     * @param auth_code    支付码
     * @param total_amount 金额
     */
    private void wc_scanBarcodePay(String auth_code, double total_amount) {
        // Channel 7 ordering forwards all three callbacks with arguments in the order received.
        wcPayUtil = new WCPayUtil(auth_code, total_amount) {
            @Override
            public void showMsg(String msg) {
                mgr_showMsg(msg);
            }

            @Override
            public void completionPayment(String out_trade_no, String pay_type, String transaction_id) {
                mgr_completionPayment(out_trade_no, pay_type, transaction_id);
            }

            @Override
            public void completionFaile(String msg, String pay_type, String out_trade_no) {
                mgr_completionFaile(msg, pay_type, out_trade_no);
            }
        };
    }

    /**
     * Called when a channel reports a completed payment or refund. Values arrive positionally from
     * each channel's callback, and channels 3 and 4 supply a literal or empty string for one of
     * them.
     */
    public abstract void mgr_completionPayment(String out_trade_no, String transaction_id, String pay_type);

    /**
     * Progress text relayed unchanged from the active channel.
     */
    public abstract void mgr_showMsg(String msg);

    /**
     * Failure sink, also called directly for unsupported channel codes, with null pay type and
     * order number.
     */
    public abstract void mgr_completionFaile(String msg, String pay_type, String out_trade_no);

    /**
     * Stops whichever utility this manager stored. The null checks are needed because at most one
     * field is set, and refunds never set any.
     */
    public void closePay() {
        //结束支付，停止查询等待
        if (fyPayUtil != null) {
            fyPayUtil.closePay();
        }
        if (sbPayUtil != null) {
            sbPayUtil.closePay();
        }
        if (ftPayUtil != null) {
            ftPayUtil.closePay();
        }
        if (sxfPayUtil != null) {
            sxfPayUtil.closePay();
        }
        if (wftPayUtil != null) {
            wftPayUtil.closePay();
        }
        if (wcPayUtil != null) {
            wcPayUtil.closePay();
        }
    }
}
