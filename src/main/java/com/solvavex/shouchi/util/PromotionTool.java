/*
 * Decides whether a promotion applies, checking a comma-separated store list against the saved
 * STORE_ID and a comma-separated member type list against a member's typeid.
 */
package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.model.Member;

public class PromotionTool {
    /**
     * true可以使用pop
     */
    public static boolean checkStroe(String storeid) {
        // "0" means the promotion applies to every store.
        if (storeid.equals("0")) {
            return true;
        }

        // Each entry must equal the stored STORE_ID exactly; for example, "12,15" matches store
        // "15" but not "1".
        String[] store = storeid.split(",");
        for (String st : store) {
            if (st.equals(SPHelper.getInstance().getString("STORE_ID"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * true可以使用pop
     */
    public static boolean checkVip(Member member,String vipType) {
        // "0" or an empty list means any customer may use the promotion, member or not.
        if (vipType.equals("0") || vipType.equals("")) {
            return true;
        }
        // Wrapping the list in commas makes 99 match only as a whole entry: "3,99" matches, but
        // "199" does not. Type 99 admits a customer who has no member.
        if (("," + vipType + ",").contains(",99,") && member==null) {
            return true;
        }
        if (member == null){
            return false;
        }
        // A member passes when its typeid equals one of the listed entries.
        String[] vipTypes = vipType.split(",");
        for (String typeid : vipTypes) {
            if (typeid.equals(member.getTypeid())) {
                return true;
            }
        }
        return false;
    }
}
