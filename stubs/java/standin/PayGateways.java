// Back-end stand-in: the scan-pay gateways that util/scanpay posts to — 富友 (FY), 扫呗 (SB), 威富通 (WFT),
// 付通 (FT), 随行付 (SXF) and 微传 (WC). Each answers pay, query, refund and refund query in its channel's own
// fields, from the request: a well-formed payment code (the prefixes Tool.handleType knows) is paid at once, a
// malformed one is refused; trades and refunds are kept (global tables pay_trade, pay_refund) so queries and
// refunds find them. Every channel posts to an https URL: it comes in through TlsTunnel (tlsPath), routed by host
// and path as here.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PayGateways implements Area {

    private final AtomicInteger seq = new AtomicInteger();
    private Db trades;

    @Override
    public void install(Backend b) {
        trades = b.store().global();
        b.tlsPath("pos-gateway.example", "/paychannel/Fy/", this::fy);
        b.tlsPath("pay.example", "/paychannel/Sb/", this::sb);
        b.tlsPath("pay.pos-server.example", "/paychannel/wft/", this::wft);
        b.tlsPath("pay.pos-server.example", "/paychannel/Walletsclub/", this::wc);
        b.tlsPath("payment-gateway.example", "/paychannel/Ft/", this::ft);
        b.tlsPath("pay.wx.shoppos.example", "/paychannel/Sx/", this::sxf);
    }

    // ---- common ----

    /** WECHAT, ALIPAY, BESTPAY or UNIONPAY for a well-formed payment code, else "". */
    static String codeKind(String code) {
        if (code == null || !code.matches("\\d{15,24}")) return "";
        int p = Integer.parseInt(code.substring(0, 2));
        if (p >= 10 && p <= 15) return code.length() == 18 ? "WECHAT" : "";
        if (p >= 25 && p <= 30) return "ALIPAY";
        if (p == 51) return "BESTPAY";
        if (p == 62) return "UNIONPAY";
        return "";
    }

    private String newNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq.incrementAndGet() % 10000);
    }

    private static String op(HttpCall call, String prefix) {
        return call.path().substring(prefix.length()).replace("/", "");
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static double cents(String v) {
        return Json.toDouble(v) / 100;
    }

    /** Records a paid trade; returns it, or a String error when the code or amount is not acceptable. */
    private Object pay(String channel, String outTradeNo, String authCode, double amount, String market) {
        // Every well-formed payment code is paid at once here, whereas real scan-pay channels may
        // first answer that the customer is still confirming on the phone, and the caller must
        // then poll with a query until the payment succeeds or fails.
        String kind = codeKind(authCode);
        if (kind.isEmpty()) return "付款码无效,请重新扫码";
        if (amount <= 0) return "支付金额错误";
        if (outTradeNo.isEmpty()) return "订单号不能为空";
        return trades.tx(db -> {
            if (trade(channel, outTradeNo, null) != null) return (Object) "订单号重复";
            return db.insert("pay_trade", Json.obj("channel", channel, "out_trade_no", outTradeNo, "trade_no", newNo(channel.toUpperCase(Locale.ROOT)),
                    "auth_code", authCode, "kind", kind, "amount", Json.money(amount), "refunded", "0.00", "status", "PAID",
                    "market", market, "time", Store.now()));
        });
    }

    /** The trade with this merchant number, or else this channel number. */
    private JsonObject trade(String channel, String outTradeNo, String tradeNo) {
        return trades.first("pay_trade", t -> Json.str(t, "channel").equals(channel)
                && ((outTradeNo != null && !outTradeNo.isEmpty() && Json.str(t, "out_trade_no").equals(outTradeNo))
                || (tradeNo != null && !tradeNo.isEmpty() && Json.str(t, "trade_no").equals(tradeNo))));
    }

    /** Refunds part or all of a paid trade; returns the refund row or a String error. */
    private Object refund(String channel, JsonObject trade, String refundNo, double amount) {
        if (trade == null) return "原交易不存在";
        if (amount <= 0) return "退款金额错误";
        return trades.tx(db -> {
            JsonObject again = refundRow(channel, refundNo);
            if (again != null) return (Object) again;
            JsonObject t = db.get("pay_trade", Json.str(trade, "id"));
            if (!Json.str(t, "status").equals("PAID") && !Json.str(t, "status").equals("REFUND")) return "原交易未支付成功";
            double left = Json.dbl(t, "amount") - Json.dbl(t, "refunded");
            if (amount > left + 0.001) return "退款金额超过可退金额:" + Json.money(left);
            db.updateById("pay_trade", Json.str(t, "id"), r -> {
                r.addProperty("refunded", Json.money(Json.dbl(r, "refunded") + amount));
                r.addProperty("status", "REFUND");
            });
            return db.insert("pay_refund", Json.obj("channel", channel, "refund_no", refundNo.isEmpty() ? newNo("R") : refundNo,
                    "refund_id", newNo("RF"), "out_trade_no", Json.str(t, "out_trade_no"), "trade_no", Json.str(t, "trade_no"),
                    "kind", Json.str(t, "kind"), "amount", Json.money(amount), "time", Store.now()));
        });
    }

    private JsonObject refundRow(String channel, String refundNo) {
        if (refundNo.isEmpty()) return null;
        return trades.first("pay_refund", r -> Json.str(r, "channel").equals(channel) && Json.str(r, "refund_no").equals(refundNo));
    }

    private void close(String channel, JsonObject trade) {
        if (trade != null && Json.str(trade, "status").equals("PAID")) {
            trades.updateById("pay_trade", Json.str(trade, "id"), r -> r.addProperty("status", "CLOSED"));
        }
    }

    // ---- 富友: JSON; result_code 000000 = done ----

    private void fy(HttpCall call) throws IOException {
        // None of the handlers here checks the request signature, whereas the real channels reject
        // a request whose sign does not verify against the merchant key.
        Map<String, String> p = call.params();
        JsonObject out;
        switch (op(call, "/paychannel/Fy/")) {
            case "fyEwm": {
                String kind = codeKind(p.get("auth_code"));
                String type = p.getOrDefault("order_type", "");
                Object r = !kind.isEmpty() && !type.isEmpty() && !type.equals(kind) ? "付款码与支付类型不符"
                        : pay("fy", p.getOrDefault("mchnt_order_no", ""), p.get("auth_code"), cents(p.get("order_amt")), p.get("market"));
                out = r instanceof String ? fyFail("010001", (String) r)
                        : Json.obj("result_code", "000000", "result_msg", "SUCCESS", "mchnt_order_no", p.get("mchnt_order_no"),
                        "order_type", Json.str((JsonObject) r, "kind"), "transaction_id", Json.str((JsonObject) r, "trade_no"));
                break;
            }
            case "fyOrderFind": {
                JsonObject t = trade("fy", p.getOrDefault("mchnt_order_no", ""), null);
                if (t == null) out = fyFail("030004", "订单不存在");
                else if (Json.str(t, "status").equals("CLOSED")) out = fyFail("030005", "订单已关闭");
                else out = Json.obj("result_code", "000000", "result_msg", "SUCCESS", "mchnt_order_no", Json.str(t, "out_trade_no"),
                            "transaction_id", Json.str(t, "trade_no"), "order_type", Json.str(t, "kind"), "trans_stat", Json.str(t, "status"));
                break;
            }
            case "fyRefund": {
                Object r = refund("fy", trade("fy", p.getOrDefault("mchnt_order_no", ""), null), p.getOrDefault("refund_order_no", ""),
                        cents(p.get("refund_amt")));
                out = r instanceof String ? fyFail("030001", (String) r)
                        : Json.obj("result_code", "000000", "result_msg", "退款成功", "refund_order_no", Json.str((JsonObject) r, "refund_no"),
                        "transaction_id", Json.str((JsonObject) r, "refund_id"));
                break;
            }
            case "fyRefundQuery": {
                JsonObject r = refundRow("fy", p.getOrDefault("refund_order_no", ""));
                out = r == null ? fyFail("030004", "退款订单不存在")
                        : Json.obj("result_code", "000000", "result_msg", "退款成功", "refund_order_no", Json.str(r, "refund_no"),
                        "transaction_id", Json.str(r, "refund_id"));
                break;
            }
            default:
                call.notFound();
                return;
        }
        call.sendJson(out);
    }

    private static JsonObject fyFail(String code, String msg) {
        return Json.obj("result_code", code, "result_msg", msg);
    }

    // ---- 扫呗: JSON; return_code 01 = answered, result_code 01 = done, 02 = refused; needs the store's token ----

    private static final Map<String, String> SB_TYPES = map("WECHAT", "010", "ALIPAY", "020", "BESTPAY", "100", "UNIONPAY", "110");

    private void sb(HttpCall call) throws IOException {
        Map<String, String> p = call.params();
        String token = p.getOrDefault("access_token", "");
        JsonObject merchant = token.isEmpty() ? null : trades.first("pay_marketparam", r -> Json.str(r, "type").equals("3")
                && Json.str(r, "param").contains("\"" + token + "\""));
        String trace = p.getOrDefault("terminal_trace", "");
        JsonObject out;
        String operation = op(call, "/paychannel/Sb/");
        if (merchant == null) {
            out = Json.obj("return_code", "02", "return_msg", "令牌无效");
        } else {
            switch (operation) {
                case "barcodepay": {
                    Object r = pay("sb", trace, p.get("auth_no"), cents(p.get("total_fee")), Json.str(merchant, "market"));
                    out = r instanceof String ? sbAnswer("02", (String) r, "000", "")
                            : sbAnswer("01", "支付成功", SB_TYPES.get(Json.str((JsonObject) r, "kind")), Json.str((JsonObject) r, "trade_no"));
                    if (!(r instanceof String)) out.addProperty("total_fee", p.get("total_fee"));
                    break;
                }
                case "query": {
                    JsonObject t = trade("sb", trace, null);
                    out = t == null ? sbAnswer("02", "订单不存在", p.getOrDefault("pay_type", "000"), "")
                            : Json.str(t, "status").equals("CLOSED") ? sbAnswer("02", "订单已撤销", SB_TYPES.get(Json.str(t, "kind")), Json.str(t, "trade_no"))
                            : sbAnswer("01", "支付成功", SB_TYPES.get(Json.str(t, "kind")), Json.str(t, "trade_no"));
                    break;
                }
                case "cancel": {
                    JsonObject t = trade("sb", trace, null);
                    close("sb", t);
                    out = t == null ? sbAnswer("02", "订单不存在", "000", "") : sbAnswer("01", "撤销成功", SB_TYPES.get(Json.str(t, "kind")), Json.str(t, "trade_no"));
                    break;
                }
                case "refund": {
                    Object r = refund("sb", trade("sb", null, p.getOrDefault("out_trade_no", "")), trace, cents(p.get("refund_fee")));
                    out = r instanceof String ? sbAnswer("02", (String) r, p.getOrDefault("pay_type", "000"), "")
                            : sbAnswer("01", "退款成功", SB_TYPES.get(Json.str((JsonObject) r, "kind")), Json.str((JsonObject) r, "trade_no"));
                    break;
                }
                case "queryrefund": {
                    JsonObject r = refundRow("sb", trace);
                    out = r == null ? sbAnswer("02", "退款订单不存在", "000", "")
                            : sbAnswer("01", "退款成功", SB_TYPES.get(Json.str(r, "kind")), Json.str(r, "trade_no"));
                    break;
                }
                default:
                    call.notFound();
                    return;
            }
        }
        call.sendJson(out);
    }

    private static JsonObject sbAnswer(String resultCode, String msg, String payType, String outTradeNo) {
        return Json.obj("return_code", "01", "return_msg", msg, "result_code", resultCode, "pay_type", payType, "out_trade_no", outTradeNo);
    }

    // ---- 威富通: JSON; status 0 = answered, result_code 0 = done ----

    private static final Map<String, String> WFT_TYPES = map("WECHAT", "pay.weixin.micropay", "ALIPAY", "pay.alipay.micropay",
            "BESTPAY", "pay.bestpay.micropay", "UNIONPAY", "pay.unionpay.micropay");

    private void wft(HttpCall call) throws IOException {
        Map<String, String> p = call.params();
        String outTradeNo = p.getOrDefault("out_trade_no", "");
        JsonObject out;
        switch (op(call, "/paychannel/wft/")) {
            case "micropayOrder": {
                Object r = pay("wft", outTradeNo, p.get("auth_code"), cents(p.get("order_amt")), p.get("marketid"));
                out = r instanceof String ? Json.obj("status", "0", "result_code", "1", "need_query", "N", "err_msg", r)
                        : Json.obj("status", "0", "result_code", "0", "err_msg", "", "trade_type", WFT_TYPES.get(Json.str((JsonObject) r, "kind")),
                        "out_trade_no", outTradeNo, "transaction_id", Json.str((JsonObject) r, "trade_no"));
                break;
            }
            case "queryOrder": {
                JsonObject t = trade("wft", outTradeNo, null);
                if (t == null) {
                    out = Json.obj("status", "0", "result_code", "1", "err_msg", "订单不存在");
                } else {
                    String state = Json.str(t, "status").equals("PAID") ? "SUCCESS" : Json.str(t, "status").equals("REFUND") ? "REFUND" : "CLOSED";
                    out = Json.obj("status", "0", "result_code", "0", "trade_state", state, "trade_state_desc", state.equals("CLOSED") ? "订单已关闭" : "",
                            "err_msg", state.equals("SUCCESS") ? "" : "订单状态:" + state, "trade_type", WFT_TYPES.get(Json.str(t, "kind")),
                            "out_trade_no", outTradeNo, "transaction_id", Json.str(t, "trade_no"));
                }
                break;
            }
            case "refundOrder": {
                Object r = refund("wft", trade("wft", outTradeNo, p.getOrDefault("transaction_id", "")), p.getOrDefault("out_refund_no", ""),
                        cents(p.get("refund_fee")));
                out = r instanceof String ? Json.obj("status", "0", "result_code", "1", "err_msg", r)
                        : Json.obj("status", "0", "result_code", "0", "err_msg", "", "out_refund_no", Json.str((JsonObject) r, "refund_no"),
                        "refund_id", Json.str((JsonObject) r, "refund_id"));
                break;
            }
            case "refundQuery": {
                JsonObject r = refundRow("wft", p.getOrDefault("out_refund_no", ""));
                out = r == null ? Json.obj("status", "0", "result_code", "1", "err_msg", "退款订单不存在")
                        : Json.obj("status", "0", "result_code", "0", "err_msg", "", "out_refund_no", Json.str(r, "refund_no"),
                        "refund_id", Json.str(r, "refund_id"));
                break;
            }
            case "reverseOrder": {
                JsonObject t = trade("wft", outTradeNo, null);
                close("wft", t);
                out = t == null ? Json.obj("status", "0", "result_code", "1", "err_msg", "订单不存在")
                        : Json.obj("status", "0", "result_code", "0", "err_msg", "");
                break;
            }
            default:
                call.notFound();
                return;
        }
        call.sendJson(out);
    }

    // ---- 微传: JSON; is_success, response.status PAID / FINISH ----

    private void wc(HttpCall call) throws IOException {
        Map<String, String> p = call.params();
        JsonObject out;
        switch (op(call, "/paychannel/Walletsclub/")) {
            case "barcodePay": {
                String outTradeId = p.getOrDefault("out_trade_id", "");
                Object r = pay("wc", outTradeId, p.get("auth_code"), Json.toDouble(p.get("amount")), p.get("marketid"));
                out = r instanceof String ? Json.obj("is_success", false, "err_code", r) : wcPaid((JsonObject) r);
                break;
            }
            case "payment": {
                JsonObject t = trade("wc", p.getOrDefault("out_trade_id", ""), null);
                out = t == null ? Json.obj("is_success", false, "err_code", "订单不存在")
                        : Json.str(t, "status").equals("CLOSED") ? Json.obj("is_success", true, "err_code", "订单已关闭",
                        "response", Json.obj("status", "EXPIRED", "payment_no", Json.str(t, "trade_no"), "channel_type", Json.str(t, "kind")))
                        : wcPaid(t);
                break;
            }
            case "payRefund": {
                String refundId = p.getOrDefault("out_refund_id", "");
                Object r = refund("wc", trade("wc", null, p.getOrDefault("payment_no", "")), refundId, Json.toDouble(p.get("refund_amount")));
                out = r instanceof String ? Json.obj("is_success", false, "err_code", r) : wcRefunded((JsonObject) r);
                break;
            }
            case "refund": {
                JsonObject r = refundRow("wc", p.getOrDefault("out_refund_id", ""));
                out = r == null ? Json.obj("is_success", false, "err_code", "退款订单不存在") : wcRefunded(r);
                break;
            }
            default:
                call.notFound();
                return;
        }
        call.sendJson(out);
    }

    private static JsonObject wcPaid(JsonObject t) {
        return Json.obj("is_success", true, "response", Json.obj("status", "PAID", "payment_no", Json.str(t, "trade_no"),
                "channel_type", Json.str(t, "kind"), "out_trade_id", Json.str(t, "out_trade_no"), "amount", Json.str(t, "amount")));
    }

    private static JsonObject wcRefunded(JsonObject r) {
        return Json.obj("is_success", true, "response", Json.obj("status", "FINISH", "payment_no", Json.str(r, "refund_id"),
                "channel_type", Json.str(r, "kind"), "out_refund_id", Json.str(r, "refund_no"), "refund_amount", Json.str(r, "amount")));
    }

    // ---- 付通: form post; code FTSUCC, data.txnState 02 = paid, 12 = refunded ----

    private void ft(HttpCall call) throws IOException {
        Map<String, String> p = call.params();
        String outTradeNo = p.getOrDefault("out_trade_no", "");
        JsonObject out;
        switch (op(call, "/paychannel/Ft/")) {
            case "micropayOrder": {
                Object r = pay("ft", outTradeNo, p.get("auth_code"), Json.toDouble(p.get("order_amt")), p.get("marketid"));
                out = r instanceof String ? Json.obj("code", "FTFAIL", "msg", r)
                        : Json.obj("code", "FTSUCC", "msg", "交易成功", "data", Json.obj("txnState", "02", "orderNo", Json.str((JsonObject) r, "trade_no"),
                        "out_trade_no", outTradeNo));
                break;
            }
            case "queryOrderByOrderNo": {
                JsonObject t = trade("ft", outTradeNo, null);
                if (t == null) {
                    JsonObject r = refundRow("ft", outTradeNo);
                    out = r == null ? Json.obj("code", "FTFAIL", "msg", "订单不存在")
                            : Json.obj("code", "FTSUCC", "msg", "退款成功", "data", Json.obj("txnState", "12", "orderNo", Json.str(r, "refund_id")));
                } else {
                    String state = Json.str(t, "status").equals("PAID") ? "02" : Json.str(t, "status").equals("REFUND") ? "12" : "03";
                    out = Json.obj("code", "FTSUCC", "msg", "查询成功", "data", Json.obj("txnState", state, "orderNo", Json.str(t, "trade_no"),
                            "out_trade_no", outTradeNo));
                }
                break;
            }
            case "refundOrderByOrderNo": {
                Object r = refund("ft", trade("ft", outTradeNo, null), p.getOrDefault("out_refund_no", ""), Json.toDouble(p.get("refund_fee")));
                out = r instanceof String ? Json.obj("code", "FTFAIL", "msg", r)
                        : Json.obj("code", "FTSUCC", "msg", "退款成功", "data", Json.obj("txnState", "12", "orderNo", Json.str((JsonObject) r, "refund_id")));
                break;
            }
            default:
                call.notFound();
                return;
        }
        call.sendJson(out);
    }

    // ---- 随行付: form post over https; code 0000 = answered, respData.bizCode 0000 = done, tranSts SUCCESS = paid ----

    private void sxf(HttpCall call) throws IOException {
        Map<String, String> p = call.params();
        String outTradeNo = p.getOrDefault("out_trade_no", "");
        JsonObject out;
        switch (op(call, "/paychannel/Sx/")) {
            case "micropayOrder": {
                Object r = pay("sxf", outTradeNo, p.get("auth_code"), Json.toDouble(p.get("order_amt")), p.get("marketid"));
                out = r instanceof String ? sxfAnswer("0001", (String) r)
                        : sxfAnswer("0000", "交易成功", "transactionId", Json.str((JsonObject) r, "trade_no"));
                break;
            }
            case "queryOrderByOrderNo": {
                JsonObject t = trade("sxf", outTradeNo, null);
                if (t == null) {
                    out = sxfAnswer("0001", "订单不存在", "tranSts", "FAIL", "tradeMsg", "订单不存在");
                } else {
                    String state = Json.str(t, "status").equals("PAID") ? "SUCCESS" : Json.str(t, "status").equals("REFUND") ? "REFUND" : "CLOSED";
                    out = sxfAnswer("0000", "查询成功", "tranSts", state, "tradeMsg", state.equals("SUCCESS") ? "交易成功"
                            : state.equals("REFUND") ? "订单已退款" : "订单已关闭", "transactionId", Json.str(t, "trade_no"));
                }
                break;
            }
            case "refundOrderByOrderNo": {
                Object r = refund("sxf", trade("sxf", outTradeNo, null), p.getOrDefault("out_refund_no", ""), Json.toDouble(p.get("refund_fee")));
                out = r instanceof String ? sxfAnswer("0001", (String) r)
                        : sxfAnswer("0000", "退款成功", "transactionId", Json.str((JsonObject) r, "refund_id"));
                break;
            }
            case "refundQuery": {
                // The refund number comes as out_trade_no.
                JsonObject r = refundRow("sxf", outTradeNo);
                out = r == null ? sxfAnswer("0001", "退款订单不存在") : sxfAnswer("0000", "退款成功", "transactionId", Json.str(r, "refund_id"));
                break;
            }
            default:
                call.notFound();
                return;
        }
        call.sendJson(out);
    }

    private static JsonObject sxfAnswer(String bizCode, String bizMsg, Object... more) {
        JsonObject data = Json.obj(more);
        data.addProperty("bizCode", bizCode);
        data.addProperty("bizMsg", bizMsg);
        return Json.obj("code", "0000", "msg", "操作成功", "respData", data);
    }
}
