/*
 * Static helpers over the app-wide greenDAO session reached through
 * App.getInstance().getDaoSession(), covering pay types, printer info, the menu tree, goods lookup
 * by category, code or barcode, held and unsent orders, one saved member, and order persistence.
 * Menus and goods meet at a synthetic menu with id "-1": getcyMenus builds it, getUpMenus and
 * getAllMenus put it first, and getMenusIDGoods answers that id from the CYGoodsID table instead
 * of the Catid column. saveData and saveRefundData both take a serial number from getMaxNo, copy
 * store, terminal and cashier values from SPHelper onto an Orders row, stamp csno onto every
 * detail and payment row, and insert the three kinds of row in one callInTx transaction. New
 * orders get Up "0", which getNoUpData later selects; getNoToDetails and getNoToPayOrders fetch
 * their child rows by the same number.
 */
package com.solvavex.shouchi.util;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.greendao.BarcodeDao;
import com.solvavex.shouchi.greendao.DetailsDao;
import com.solvavex.shouchi.greendao.GoodsDao;
import com.solvavex.shouchi.greendao.MenusDao;
import com.solvavex.shouchi.greendao.OrdersDao;
import com.solvavex.shouchi.greendao.PayOrdersDao;
import com.solvavex.shouchi.model.Barcode;
import com.solvavex.shouchi.model.CYGoodsID;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.LSMember;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Menus;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.model.PrintInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库访问工具类
 */
public class DBHandleTool {

    /**
     * 获取所有支付类型
     */
    public static List<PayType> getAllPayType() {
        return App.getInstance().getDaoSession().getPayTypeDao().queryBuilder().list();
    }

    /**
     * 获取PrintInfo 打印机信息
     */
    public static PrintInfo getPrintInfo(){
        // greenDAO's unique() returns null when the table is empty and throws a DaoException if
        // more than one printer row exists.
        return App.getInstance().getDaoSession().getPrintInfoDao().queryBuilder().unique();
    }

    /**
     * 获取menusList 菜单信息
     */
    public static List<Menus> getNextMenus(Menus menus){
        // Child menus are the rows whose Upnum equals the parent's Num, sorted by Num.
        return App.getInstance().getDaoSession().getMenusDao().queryBuilder().where(MenusDao.Properties.Upnum.eq(menus.getNum())).orderAsc(MenusDao.Properties.Num).list();
    }

    /**
     * Top-level menus are the rows with Upnum "00"; when isReady is set, the synthetic
     * frequent-goods menu is inserted at index 0 so it is listed first.
     */
    public static List<Menus> getUpMenus(boolean isReady){
        List<Menus> menusList= App.getInstance().getDaoSession().getMenusDao().queryBuilder().where(MenusDao.Properties.Upnum.eq("00")).orderAsc(MenusDao.Properties.Num).list();
        if (isReady) {
            menusList.add(0,getcyMenus());
        }
        return menusList;
    }

    /**
     * Takes every menu with Lastflag "1" at any level and always puts the synthetic menu first;
     * that menu also carries Lastflag "1".
     */
    public static List<Menus> getAllMenus(){
        List<Menus> menusList= App.getInstance().getDaoSession().getMenusDao().queryBuilder().where(MenusDao.Properties.Lastflag.eq("1")).orderAsc(MenusDao.Properties.Num).list();
        menusList.add(0,getcyMenus());
        return menusList;
    }

    /**
     * Built in memory and never saved; its id "-1" is the value getMenusIDGoods checks before it
     * switches to the CYGoodsID table.
     */
    public static Menus getcyMenus(){
        Menus menus=new Menus();
        menus.setId("-1");
        menus.setLevel("");
        menus.setName("常用商品");
        menus.setLastflag("1");
        return menus;
    }

    /**
     * 根据分类获取商品信息
     */
    public static List<Goods> getMenusIDGoods(String menusID,boolean isReady){
        // menusID must be non-null. "-1" selects the frequent-goods list, and any other value is
        // treated as a Catid.
        if(menusID.equals("-1")){
            List<CYGoodsID> logid=App.getInstance().getDaoSession().getCYGoodsIDDao().queryBuilder().list();
            if(logid.size()!=0){
                // Joins the stored ids with commas, with no trailing comma. For example, ids 12,
                // 15 and 20 become "12,15,20", which is pasted into the raw condition "id in
                // (12,15,20)". No ordering is applied to the result.
                StringBuilder stringBuilder=new StringBuilder();
                for(int i=0;i<logid.size();i++){
                    stringBuilder.append(logid.get(i).getId());
                    if(i!=logid.size()-1){
                        stringBuilder.append(",");
                    }
                }
                QueryBuilder<Goods> m_Query =App.getInstance().getDaoSession().getGoodsDao().queryBuilder();
                List<Goods> m_GoodsList = m_Query.where(new WhereCondition.StringCondition("id in (" + stringBuilder.toString() + ")")).build().list();
                // When isReady is set, an unsaved placeholder Goods with id "-1" is appended after
                // the real goods. The empty-table branch below adds the same placeholder, so the
                // placeholder is always the last element in both cases.
                if(isReady){
                    Goods goods=new Goods();
                    goods.setId("-1");
                    m_GoodsList.add(goods);
                }
                return m_GoodsList;
            }else {
                List<Goods> gl=new ArrayList<Goods>();
                if(isReady){
                    Goods goods=new Goods();
                    goods.setId("-1");
                    gl.add(goods);
                }
                return gl;
            }
        }else {
            QueryBuilder<Goods> goodsQueryBuilder=App.getInstance().getDaoSession().getGoodsDao().queryBuilder();
            // For an ordinary category, returns goods with that Catid, excludes those with Bmlx
            // "6", and sorts them by name.
            return goodsQueryBuilder.where(goodsQueryBuilder.and(GoodsDao.Properties.Bmlx.notEq("6"),GoodsDao.Properties.Catid.eq(menusID))).orderAsc(GoodsDao.Properties.Name).list();
        }
    }

    /**
     * 根据编码条码查询商品信息
     */
    public static List<Goods> getNumBarcodeGoods(String bianma){
        QueryBuilder<Goods> m_Query =App.getInstance().getDaoSession().getGoodsDao().queryBuilder();
        // Excludes Bmlx "6" and matches the input four ways: as a barcode suffix, as a substring
        // of the pinyin code or the name, or as an exact Num. "%%" is just two wildcards because
        // no formatting is applied. For example, "123" matches the barcode "6900123".
        List<Goods> m_GoodsList = m_Query.where(m_Query.and(GoodsDao.Properties.Bmlx.notEq("6"),m_Query.or(GoodsDao.Properties.Barcode.like("%%"+bianma), GoodsDao.Properties.Pym.like("%%"+bianma+"%%"), GoodsDao.Properties.Num.eq(bianma), GoodsDao.Properties.Name.like("%%"+bianma+"%%")))).list();
        return m_GoodsList;
    }

    /**
     * 寻找产品的组合商品
     */
    public static List<Goods> getZSPGoods(Goods goods) {
        QueryBuilder<Goods> m_Query =App.getInstance().getDaoSession().getGoodsDao().queryBuilder();
        // Selects the opposite of the Bmlx filter the other lookups use: rows with Bmlx "6" whose
        // Upgoodsid equals the given goods' id.
        List<Goods> m_GoodsList = m_Query.where(m_Query.and(GoodsDao.Properties.Bmlx.eq("6"),GoodsDao.Properties.Upgoodsid.eq(goods.getId()))).list();
        return m_GoodsList;
    }
    /**
     * 根据商品条码查询商品信息(单次查询台称条码)
     */
    public static Goods getdzcBarcodeGoods(String barcode){
        // Tries three lookups and the first hit wins: an exact Goods.Barcode, then the Barcode
        // table that maps extra barcodes to a goods id, then a Goods.Num equal to the scanned
        // text. limit(1) keeps unique() from throwing when several rows share the value.
        Goods goods=App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Barcode.eq(barcode)).limit(1).unique();
        if(goods!=null){
            return goods;
        }else {
            Barcode bc=App.getInstance().getDaoSession().getBarcodeDao().queryBuilder().where(BarcodeDao.Properties.Barcode.eq(barcode)).limit(1).unique();
            if(bc==null){
                return App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Num.eq(barcode)).limit(1).unique();
            }else {
                return App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(bc.getGoodsid())).limit(1).unique();
            }
        }
    }
    /**
     * 根据商品条码查询商品信息(获取全部查询到的条码信息)
     */
    public static List<Goods> getBarcodeGoods(String barcode){
        // Unlike getdzcBarcodeGoods, this returns every goods whose barcode ends with the input or
        // whose Num equals it; "%%%" acts as one leading wildcard.
        List<Goods> m_GoodsList = App.getInstance().getDaoSession().getGoodsDao().queryBuilder().whereOr(GoodsDao.Properties.Barcode.like("%%%" + barcode),GoodsDao.Properties.Num.eq(barcode)).list();
        if (m_GoodsList.size()!=0) {
            return m_GoodsList;
        }else{
            // The Barcode table is consulted only when the direct query finds nothing.
            Barcode bc=App.getInstance().getDaoSession().getBarcodeDao().queryBuilder().where(BarcodeDao.Properties.Barcode.eq(barcode)).limit(1).unique();
            if(bc!=null){
                return App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(bc.getGoodsid())).list();
            }else {
                // Returns null rather than an empty list when nothing matches, so callers must
                // check for null.
                return null;
            }
        }
    }

    /**
     * 上传数据专用查询 订单
     */
    public static List<Orders> getNoUpData() {
        // Rows with Up "0" include every order written by saveData or saveRefundData, since both
        // set Up to "0" before inserting.
        return App.getInstance().getDaoSession().getOrdersDao().queryBuilder().where(OrdersDao.Properties.Up.eq("0")).list();
    }

    /**
     * 上传数据专用查询 订单详细
     */
    public static List<Details> getNoToDetails(String orderNo,int num) {
        // num caps how many detail rows come back for the order number.
        return App.getInstance().getDaoSession().getDetailsDao().queryBuilder().limit(num).where(DetailsDao.Properties.No.eq(orderNo)).list();
    }

    /**
     * 获取所有LSDetails(集合)
     */
    public static List<LSDetails> getYXDetails(){
        return App.getInstance().getDaoSession().getLSDetailsDao().queryBuilder().list();
    }

    /**
     * 批量插入LSDetails
     */
    public static void insetLSDetails(List<LSDetails> lsDetailsList){
        // insertInTx writes the whole list inside one transaction.
        App.getInstance().getDaoSession().getLSDetailsDao().insertInTx(lsDetailsList);
    }

    /**
     * 批量插入订单明细
     */
    public static void insetDetails(List<Details> detailsList){
        App.getInstance().getDaoSession().getDetailsDao().insertInTx(detailsList);
    }

    /**
     * 删除所有LSDetails
     */
    public static void deleteYXDetails(){
        App.getInstance().getDaoSession().getLSDetailsDao().deleteAll();
    }

    /**
     * Keeps at most one LSMember row. The table is cleared in both branches, and a non-null member
     * is then stored as its Gson JSON; passing null only clears it.
     */
    public static void saveLSMemner(Member member){
        if(member==null){
            App.getInstance().getDaoSession().getLSMemberDao().deleteAll();
        }else {
            App.getInstance().getDaoSession().getLSMemberDao().deleteAll();
            LSMember lsMember=new LSMember();
            lsMember.setTxt(new Gson().toJson(member));
            App.getInstance().getDaoSession().getLSMemberDao().insert(lsMember);
        }
    }

    public static Member getLSMemner(){
        // Because saveLSMemner leaves at most one row, unique() yields that row or null, and the
        // stored JSON is parsed back into a Member.
        LSMember lsMember=App.getInstance().getDaoSession().getLSMemberDao().queryBuilder().unique();
        if(lsMember==null){
            return null;
        }else {
            return new Gson().fromJson(lsMember.getTxt(),Member.class);
        }
    }

    /**
     * 上传数据专用查询  支付明细
     */
    public static List<PayOrders> getNoToPayOrders(String orderNo,int num){
        return App.getInstance().getDaoSession().getPayOrdersDao().queryBuilder().limit(num).where(PayOrdersDao.Properties.No.eq(orderNo)).list();
    }

    /**
     * 获取所有挂单
     */
    public static List<Orders> getGuaDanData() {
        // Held orders are the rows with Stutas "0"; the two date queries at the end exclude
        // exactly this value.
        return App.getInstance().getDaoSession().getOrdersDao().queryBuilder().where(OrdersDao.Properties.Stutas.eq("0")).list();
    }

    /**
     * 订单流水号
     * 根据当前日期获取最大的订单流水号
     */
    public static String getMaxNo(){
        // Takes today's order with the highest Liushuino, compared as stored text, and adds one
        // with four-digit zero padding. For example, "0041" gives "0042". A day with no orders
        // restarts at "0001".
        Orders orders=App.getInstance().getDaoSession().getOrdersDao().queryBuilder().where(OrdersDao.Properties.YyyyMMdd.eq(GetData.getYYMMDDTime())).orderDesc(OrdersDao.Properties.Liushuino).limit(1).unique();
        if(orders==null){
            return "0001";
        }else {
            int num=Integer.parseInt(orders.getLiushuino())+1;
            return String.format("%04d", num);
        }
    }
    public static String getOrderid(){
        // Concatenates the login_gh and syjh preferences and GetData's timestamp with no
        // separators.
        return SPHelper.getInstance().getString("login_gh")+SPHelper.getInstance().getString("syjh")+GetData.getYYMMDDhhmmss();
    }

    public static List<Goods> getGoodsListPYM(String menusID,String pym) {
        QueryBuilder<Goods> goodsQueryBuilder=App.getInstance().getDaoSession().getGoodsDao().queryBuilder();
        // Matches a pinyin-code substring within one category and returns at most 50 rows; unlike
        // the other goods lookups, it applies no Bmlx filter.
        return goodsQueryBuilder.where(goodsQueryBuilder.and(GoodsDao.Properties.Catid.eq(menusID), GoodsDao.Properties.Pym.like("%" + pym + "%"))).limit(50).list();
    }

    /**
     * 保存订单及其明细
     */
    public static Orders saveData(String statusType, final List<Details> goodsList, final List<PayOrders> payOrdersList, Member member, double sjMoney, double sysy, String csno) {
        // The serial number is read before any insert happens.
        final String liuShuiNo=getMaxNo();
        String time8=GetData.getYYMMDDTime();
        String time6=GetData.getHHmmssTime();
        String syjh=SPHelper.getInstance().getString("syjh");
        StringBuilder payStr=new StringBuilder("");
        double amount=0;
        double ZL=0;
        // Each payment takes the order number csno. amount totals the tendered sums and ZL totals
        // the change. payStr joins name[amount] pairs, so payments A 50.0 and B 20.0 give
        // "A[50.0]B[20.0]".
        for(PayOrders payOrders:payOrdersList){
            payOrders.setNo(csno);
            amount+=payOrders.getAmount();
            ZL+=payOrders.getZlAmount();
            payStr.append(payOrders.getName()+"["+payOrders.getAmount()+"]");
        }
        double ZK=0;
        double discount=0;
        double hyMoney=0;
        boolean IS_ZKSPJF=SPHelper.getInstance().getBoolean("IS_ZKSPJF",true);
        for(Details details:goodsList){
            details.setNo(csno);
            details.setSid(null);
            ZK+=details.getTotalAmount();
            discount+=details.getDiscount();
            // hyMoney sums the amounts of lines with Hyjf "1". When the IS_ZKSPJF preference
            // (default true) is off, lines with a non-zero discount are skipped. getHyjf must be
            // non-null.
            if((details.getHyjf().equals("1"))&&(IS_ZKSPJF||details.getDiscount()==0)){
                hyMoney+=details.getAmount();
            }
        }
        final Orders orders=new Orders();
        orders.setNo(csno);
        orders.setStorename(SPHelper.getInstance().getString("store_name"));
        orders.setStoreid(SPHelper.getInstance().getString("STORE_ID"));
        orders.setObj2(SPHelper.getInstance().getString("customerid"));
        orders.setObj3(SPHelper.getInstance().getString("customername"));
        orders.setObj4(payStr.toString());
        orders.setSyjno(syjh);
        orders.setLiushuino(liuShuiNo);
        orders.setYyyyMMdd(time8);
        orders.setHhmmss(time6);
        orders.setStartTime("");
        orders.setCheckoutTime("");
        orders.setYs_money(sjMoney);
        orders.setSs_money(amount);
        orders.setZl_money(ZL);
        orders.setYj_money(ZK);
        orders.setZk_money(discount);
        orders.setStutas(statusType);
        if(member!=null){
            orders.setMember(new Gson().toJson(member));
            double jfjs=1;
            double jfbs=1;
            try {
                // If parsing fails, the multiplier and divisor keep their defaults of 1. If jfbs
                // parses but jfjs fails, jfbs keeps its parsed value.
                jfbs=Double.parseDouble(member.getJfbs());
                jfjs=Double.parseDouble(member.getJfjs());
            }catch (Exception e){

            }
            // The points go into Obj1 as text: floor(hyMoney)*jfbs/jfjs. For example, hyMoney 57.8
            // with jfbs 1 and jfjs 10 gives 57*1/10, stored as "5.7".
            orders.setObj1(""+Math.floor(hyMoney)*jfbs/jfjs);
        }
        orders.setGoodsSize(goodsList.size());
        orders.setPaysSize(payOrdersList.size());
        orders.setSyyid(SPHelper.getInstance().getString("syyid"));
        orders.setSyyNo(SPHelper.getInstance().getString("syyno"));
        orders.setSyyName(SPHelper.getInstance().getString("syyName"));
        orders.setSysy(sysy);
        orders.setUp("0");
        orders.setPrintNumber(0);
        try {
            // The order, details and payments are committed together or rolled back together. If
            // any insert throws, the method returns null.
            App.getInstance().getDaoSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // With statusType "2", nothing is inserted, but the fully built Orders is
                    // still returned.
                    if(!statusType.equals("2")){
                        App.getInstance().getDaoSession().getOrdersDao().insert(orders);
                        App.getInstance().getDaoSession().getDetailsDao().insertInTx(goodsList);
                        App.getInstance().getDaoSession().getPayOrdersDao().insertInTx(payOrdersList);
                    }
                    return true;
                }
            });
            return orders;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static void saveRefundData(final Orders orders1, final List<Details> goodsList, final List<PayOrders> payOrdersList, String csno) {
        // The original order is marked with Obj5 "1" and updated first, outside the transaction,
        // because the same object is overwritten with refund values right after this.
        orders1.setObj5("1");
        App.getInstance().getDaoSession().getOrdersDao().update(orders1);
        final String liuShuiNo=getMaxNo();
        String time8=GetData.getYYMMDDTime();
        String time6=GetData.getHHmmssTime();
        String syjh=SPHelper.getInstance().getString("syjh");
        // orders is the same instance as orders1, so after the call the caller's object holds the
        // refund values: the new No, Oldno set to the original No, and Stutas "-1".
        final Orders orders=orders1;
        orders.setObj5("1");
        orders.setOldno(orders.getNo());
        orders.setNo(csno);
        orders.setSid(null);
        orders.setStorename(SPHelper.getInstance().getString("store_name"));
        orders.setStoreid(SPHelper.getInstance().getString("STORE_ID"));
        orders.setObj2(SPHelper.getInstance().getString("customerid"));
        orders.setObj3(SPHelper.getInstance().getString("customername"));
        orders.setSyjno(syjh);
        orders.setLiushuino(liuShuiNo);
        orders.setYyyyMMdd(time8);
        orders.setHhmmss(time6);
        orders.setStutas("-1");
        orders.setSyyid(SPHelper.getInstance().getString("syyid"));
        orders.setSyyNo(SPHelper.getInstance().getString("syyno"));
        orders.setSyyName(SPHelper.getInstance().getString("syyName"));
        orders.setUp("0");
        orders.setPrintNumber(0);
        // Payments and details both take csno and have their Sid cleared before they are inserted
        // under the refund order.
        for(PayOrders payOrders:payOrdersList){
            payOrders.setNo(csno);
            payOrders.setSid(null);
        }
        for(Details details:goodsList){
            details.setNo(csno);
            details.setSid(null);
        }
        try {
            App.getInstance().getDaoSession().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    App.getInstance().getDaoSession().getOrdersDao().insert(orders);
                    App.getInstance().getDaoSession().getDetailsDao().insertInTx(goodsList);
                    App.getInstance().getDaoSession().getPayOrdersDao().insertInTx(payOrdersList);
                    return true;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取指定日期所有订单(不含挂单)
     */
    public static List<Orders> getOrderListTime(String time8) {
        QueryBuilder<Orders> queryBuilder = App.getInstance().getDaoSession().getOrdersDao().queryBuilder();
        // Excludes held orders (Stutas "0") and lists the newest serial first.
        return queryBuilder.where(queryBuilder.and(OrdersDao.Properties.YyyyMMdd.eq(time8), OrdersDao.Properties.Stutas.notEq("0"))).orderDesc(OrdersDao.Properties.Liushuino).list();
    }

    /**
     * 根据流水号获取指定日期的订单
     */
    public static List<Orders> getOrderListNo(String orderid, String time8) {
        QueryBuilder<Orders> queryBuilder = App.getInstance().getDaoSession().getOrdersDao().queryBuilder();
        // Uses the same date and non-held filters as getOrderListTime, narrowed to one exact
        // serial number.
        return queryBuilder.where(queryBuilder.and(OrdersDao.Properties.Liushuino.eq(orderid),OrdersDao.Properties.YyyyMMdd.eq(time8), OrdersDao.Properties.Stutas.notEq("0"))).orderDesc(OrdersDao.Properties.Liushuino).list();
    }
}
