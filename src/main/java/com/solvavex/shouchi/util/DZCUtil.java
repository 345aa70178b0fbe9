/*
 * Parses barcodes printed by electronic scales, using a layout string and settings read lazily
 * from SPHelper into a single shared instance. The number of F, W, E and N characters in the
 * layout gives the widths of the flag, goods-code, amount and quantity fields, which are sliced in
 * that order. handleDZCCode accepts a scan only when its length matches the layout and its leading
 * flag is in the comma-separated flag list. reset clears the cached settings so the next access
 * rereads them.
 */
package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 电子秤参数
 */
public class DZCUtil {
    private static DZCUtil ourInstance = new DZCUtil();

    public static DZCUtil getInstance() {
        if(ourInstance==null){
            ourInstance=new DZCUtil();
        }
        return ourInstance;
    }

    /**
     * 重置电子秤参数，下次使用时重新读取
     */
    public void reset(){
        pos_dzc=null;
        pos_dzc_flag=null;
        pos_dzc_num=0;
        pos_dzc_sl_num=0;
        bzList=null;
    }

    private DZCUtil(){

    }

    private String pos_dzc;//条码格式
    private String pos_dzc_flag;//条码标识

    private int pos_dzc_num;//金额小数位数
    private int pos_dzc_sl_num;//数量小数位数
    private List<String> bzList; //条码标识组
    private int intF;
    private int intW;
    private int intE;
    private int intN;
    /**
     * 获取条码格式，并统计各段(F/W/E/N)长度
     */
    public String getPos_dzc() {
        // The widths are computed only here, on the first load, so handleDZCCode depends on its
        // length check calling getPos_dzc before it uses them. Only the character counts matter,
        // not their positions: "FFWWWWWEEEEE" gives F=2, W=5, E=5, N=0.
        if(pos_dzc==null){
            String p=SPHelper.getInstance().getString("POS_DZC");
            setPos_dzc(p);
            intF=p.length()-p.replace("F","").length();
            intW=p.length()-p.replace("W","").length();
            intE=p.length()-p.replace("E","").length();
            intN=p.length()-p.replace("N","").length();
        }
        return pos_dzc;
    }

    public void setPos_dzc(String pos_dzc) {
        this.pos_dzc = pos_dzc;
    }

    public String getPos_dzc_flag() {
        if(pos_dzc_flag==null){
            setPos_dzc_flag(SPHelper.getInstance().getString("POS_DZC_FLAG"));
        }
        return pos_dzc_flag;
    }

    public void setPos_dzc_flag(String pos_dzc_flag) {
        this.pos_dzc_flag = pos_dzc_flag;
    }

    public int getPos_dzc_num() {
        // Zero doubles as "not loaded", so a stored value of 0 is reread from SPHelper on every
        // call; the same holds for getPos_dzc_sl_num.
        if(pos_dzc_num==0){
            setPos_dzc_num(SPHelper.getInstance().getInt("POS_DZC_NUM"));
        }
        return pos_dzc_num;
    }

    public void setPos_dzc_num(int pos_dzc_num) {
        this.pos_dzc_num = pos_dzc_num;
    }

    public int getPos_dzc_sl_num() {
        if(pos_dzc_sl_num==0){
            setPos_dzc_sl_num(SPHelper.getInstance().getInt("POS_DZC_SL_NUM"));
        }
        return pos_dzc_sl_num;
    }

    public void setPos_dzc_sl_num(int pos_dzc_sl_num) {
        this.pos_dzc_sl_num = pos_dzc_sl_num;
    }

    private List<String> getBZList(){
        if(bzList!=null){
            return bzList;
        }else {
            // The flag preference is split on commas once and the list is cached until reset.
            bzList = Arrays.asList(getPos_dzc_flag().split(","));
            return bzList;
        }
    }

    HashMap hashMap=new HashMap();
    /**
     * Returns the same map instance on every call and clears it first, so a caller must copy any
     * values it needs before scanning again. The map stays empty when the length or the flag does
     * not match.
     */
    public HashMap handleDZCCode(String str){
        hashMap.clear();
        if(str.length()==getPos_dzc().length()){
            if(getBZList().contains(str.substring(0,intF))){
                // When login_qyh equals "8067", the code keeps the flag prefix. For a scan
                // "281234501500" that gives "2812345" instead of "12345".
                if(SPHelper.getInstance().getString("login_qyh").equals("8067")){
                    hashMap.put("code", str.substring(0,intF+intW));
                }else {
                    hashMap.put("code", str.substring(intF,intF+intW));
                }
                if (intE != 0) {
                    // The amount digits are divided by 10 to the configured number of decimals and
                    // rounded to three places. With the layout above and 2 decimals, "01500"
                    // becomes 15.0 under the key "je".
                    int m = (int) Math.pow(10, getPos_dzc_num());
                    double je = Integer.parseInt(str.substring(intF+intW, intF+intW+intE));
                    double x = je * 1.0 / m;
                    x = DoubleSave.doubleSaveThree(x);
                    hashMap.put("je", x);
                }

                if(intN!=0){
                    // The quantity field follows the amount field and is scaled by its own decimal
                    // setting into the key "sl".
                    int m = (int) Math.pow(10, getPos_dzc_sl_num());
                    double je = Integer.parseInt(str.substring(intF+intW+intE,intF+intW+intE+intN));
                    double x = je * 1.0 / m;
                    x = DoubleSave.doubleSaveThree(x);
                    hashMap.put("sl", x);
                }

            }
        }
        return hashMap;
    }
}
