/*
 * Holds string constants used across the app. Most are SPHelper preference keys, and some also
 * name fields in request payloads. The ID_ values are payment-type codes rather than keys. Every
 * value is used as-is, so what matters at runtime is the string, not the constant's name.
 */
package com.solvavex.shouchi.util;

/**
 * constant
 */
public class Constant {
    public final static String PROGRAM_CODE = "program_code";
    public final static String STORE_NAME = "store_name";
    /**
     * Key strings use mixed casing: PROGRAM_CODE stores under "program_code", while STORE_NUM
     * stores under "STORE_NUM".
     */
    public final static String STORE_NUM = "STORE_NUM";
    public final static String STORE_ADDRESS = "STORE_ADDRESS";
    public final static String STORE_PAY_TYPE = "STORE_PAY_TYPE";
    public final static String STORE_PHONE = "STORE_PHONE";
    public final static String STORE_TYPE = "STORE_TYPE";
    public final static String STORE_ID = "STORE_ID";
    /**
     * 连接的蓝牙地址
     */
    public final static String BLUETHOOSE_ADD = "BLUETHOOSE_ADD";

    public static final String WSCL = "WSCL";

    public final static String STORE_LIST = "STORE_LIST";//搜索到的门店地址

    //付款方式
    public final static String ID_XJ = "1";//现金
    public final static String ID_YHK = "2";//银行卡
    public final static String ID_WX = "3";//微信
    public final static String ID_ALI = "4";//支付宝
    public final static String ID_YHQ = "5";//优惠券
    public final static String ID_JFDH = "6";//积分兑换
    public final static String ID_HYK = "7";//会员卡
    public final static String ID_SZ = "9";//赊账
    public final static String ID_MZK = "10";//免找零
    public final static String ID_LQ = "11";//礼券
    public final static String ID_WXALI = "3/4";//微信支付宝支付
    public final static String ID_YZF = "21";//益支付
    public final static String ID_FACE = "20";//刷脸
    public final static String ID_YL = "22";//银联

    public static final String POS_DZC = "POS_DZC";//POS电子仓
    public static final String POS_DZC_NUM = "POS_DZC_NUM";//POS电子仓数量
    public static final String POS_DZC_SL_NUM = "POS_DZC_SL_NUM";//POS电子仓上一次展示的商品品种数量
    public static final String POS_DZC_FLAG = "POS_DZC_FLAG";//是否有仓已改变

    public static final String USERMARKET = "USERMARKET";//营销登录成功的信息


    public final static String syyno = "syyno";
    public final static String syyid = "syyid";
    public final static String syyName = "syyName";
    public final static String logid = "logid";
    public final static String sysid = "sysid";
    /**
     * The stored key is "customername" without the underscore, as customer_id is "customerid", so
     * lookups must go through the constant rather than be written by hand.
     */
    public final static String customer_name = "customername";
    public final static String customer_id = "customerid";
    /**
     * syjh serves both as a preference key and as the JSON field name in the deactivation and
     * feedback payloads.
     */
    public final static String syjh = "syjh";
    public final static String sylx = "sylx";
    public final static String th = "th";
    public static final String login_tyxy = "login_tyxy";
    public static final String login_pwd = "login_pwd";
    public static final String login_gh = "login_gh";
    /**
     * Api compares the value stored under this key with "1001" to choose the server host.
     */
    public static final String login_qyh = "login_qyh";
    public static final String login_jzmm = "login_jzmm";

    public static final String PAYTYPECHOOSE = "PAYTYPECHOOSE";//选中支付方式

    //全局打印配置
    public final static String BQNAME_X = "BQNAME_X";
    public final static String BQNAME_Y = "BQNAME_Y";
    public final static String BQNAME_F = "BQNAME_F";//名字（分号）商家名  售价
    public final static String BQLSJ_X = "BQLSJ_X";
    public final static String BQLSJ_Y = "BQLSJ_Y";
    public final static String BQLSJ_F = "BQLSJ_F";//售价
    public final static String BQBARCODE_X = "BQBARCODE_X";
    public final static String BQBARCODE_Y = "BQBARCODE_Y";
    public final static String BQBARCODE_F = "BQBARCODE_F";//条码
    public final static String BQW = "BQW";
    public final static String BQH = "BQH";
    /**
     * BCPRINT holds the number of copies for preview printing, per its comment.
     */
    public final static String BCPRINT = "BCPRINT";//预览打印数量
    public final static String ZDPRINT = "ZDPRINT";


    public final static String MENUS_SHOW_ID = "MENUS_SHOW_ID";
    /**
     * 最大折扣率
     */
    public final static String max_zkl = "max_zkl";

    /**
     * 收银机配置
     */
    //菜谱显示
    public final static String cyxp = "cyxp";
    //商品搜索
    public final static String scsp = "scsp";
    //打印小票
    public final static String ckxp = "ckxp";
    //备注
    public final static String gd = "gd";

    //更新时间
    public static final String download_time = "download_time";
    //品牌分区
    public static final String PDFS = "PDFS";

    /**
     * The settings screen sets IS_LOGIN to false once an account deactivation request has
     * succeeded.
     */
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String IS_LOGIN_TIME = "IS_LOGIN_TIME";
    public static final String IS_OPENDOWN = "IS_OPENDOWN";
    public static final String IS_OPENDOWN_TIME = "IS_OPENDOWN_TIME";

    public static final String DOWNLOAD_SJC = "DOWNLOAD_SJC";


    /**
     * The CD, GG and ZDJ keys follow the same _X, _Y, _F triple pattern as the label keys above.
     */
    public static final String CD_X = "CD_X";//菜谱名
    public static final String CD_Y = "CD_Y";//菜谱名
    public static final String CD_F = "CD_F";//菜谱名

    public static final String GG_X = "GG_X";//规格
    public static final String GG_Y = "GG_Y";//规格
    public static final String GG_F = "GG_F";//规格

    public static final String ZDJ_X = "ZDJ_X";//最低间
    public static final String ZDJ_Y = "ZDJ_Y";//最低间
    public static final String ZDJ_F = "ZDJ_F";//最低间


    /**
     * The settings screen defaults IS_PRINTER and IS_ZKSPJF to true and IS_LKL to false when
     * nothing is stored yet.
     */
    public static final String IS_PRINTER = "IS_PRINTER";
    public static final String IS_ZKSPJF = "IS_ZKSPJF";
    public static final String IS_LKL = "IS_LKL";//连客来


    public static final String PDDOWNTIME="PDDOWNTIME";//扫码自动确认时间
    public static final String BQZLX="BQZLX";//标签打印机型号
    public static final String szsyj="szsyj";//设置收银机
    public static final String fjzkqx="fjzkqx";//附件折扣权限


}
