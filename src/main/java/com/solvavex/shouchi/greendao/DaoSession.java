/*
 * Builds one greenDAO session over a single Database for 35 entity types. For each type the
 * constructor takes that DAO's shared DaoConfig from the supplied map, clones it, and gives the
 * clone an identity scope of the requested kind. It then builds the DAO from that clone and this
 * session, and registers the DAO under its entity class. The order is fixed: every config is
 * prepared before any DAO is built, and every DAO is built before any is registered. clear()
 * empties all 35 identity scopes at once. The getters hand out the DAO instances created here for
 * the session's whole life.
 */
package com.solvavex.shouchi.greendao;

import com.solvavex.shouchi.model.Barcode;
import com.solvavex.shouchi.model.CYGoodsID;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.GoodsSort;
import com.solvavex.shouchi.model.GroupPromotion;
import com.solvavex.shouchi.model.GroupPromotionGoods;
import com.solvavex.shouchi.model.GroupPromotionInfo;
import com.solvavex.shouchi.model.LFTJGoods;
import com.solvavex.shouchi.model.LFZKGoods;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.model.LSMember;
import com.solvavex.shouchi.model.LogInfo;
import com.solvavex.shouchi.model.MJMZInfo;
import com.solvavex.shouchi.model.MJMZPrice;
import com.solvavex.shouchi.model.MJMZPromotion;
import com.solvavex.shouchi.model.MaiZengGoods;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.model.Menus;
import com.solvavex.shouchi.model.NNPromotionGoods;
import com.solvavex.shouchi.model.Orders;
import com.solvavex.shouchi.model.PDBarcode;
import com.solvavex.shouchi.model.PDGoods;
import com.solvavex.shouchi.model.PDSaveGoods;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.model.PrintGoods;
import com.solvavex.shouchi.model.PrintInfo;
import com.solvavex.shouchi.model.Promotion;
import com.solvavex.shouchi.model.PromotionDetailInfo;
import com.solvavex.shouchi.model.PromotionGoods;
import com.solvavex.shouchi.model.QXMenuModel;
import com.solvavex.shouchi.model.ZHCXGoods;
import com.solvavex.shouchi.model.ZHCXInfo;
import com.solvavex.shouchi.model.ZHCXPromotion;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAO instances for all entities and their identity scopes.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity type, each a clone owned by this session. Its identity scope is what
     * clear() empties, so it must stay the same object the matching DAO was built with. That holds
     * because the field is final and is set only in the constructor.
     */
    private final DaoConfig groupPromotionDaoConfig;
    private final DaoConfig qXMenuModelDaoConfig;
    private final DaoConfig payOrdersDaoConfig;
    private final DaoConfig groupPromotionGoodsDaoConfig;
    private final DaoConfig pDGoodsDaoConfig;
    private final DaoConfig pDSaveGoodsDaoConfig;
    private final DaoConfig maiZengGoodsDaoConfig;
    private final DaoConfig menusDaoConfig;
    private final DaoConfig lSDetailsDaoConfig;
    private final DaoConfig goodsDaoConfig;
    private final DaoConfig goodsSortDaoConfig;
    private final DaoConfig promotionDetailInfoDaoConfig;
    private final DaoConfig payTypeDaoConfig;
    private final DaoConfig zHCXPromotionDaoConfig;
    private final DaoConfig mJMZInfoDaoConfig;
    private final DaoConfig promotionDaoConfig;
    private final DaoConfig pDBarcodeDaoConfig;
    private final DaoConfig detailsDaoConfig;
    private final DaoConfig lFTJGoodsDaoConfig;
    private final DaoConfig barcodeDaoConfig;
    private final DaoConfig mJMZPriceDaoConfig;
    private final DaoConfig mJMZPromotionDaoConfig;
    private final DaoConfig groupPromotionInfoDaoConfig;
    private final DaoConfig menuFLModelDaoConfig;
    private final DaoConfig ordersDaoConfig;
    private final DaoConfig lSMemberDaoConfig;
    private final DaoConfig promotionGoodsDaoConfig;
    private final DaoConfig zHCXInfoDaoConfig;
    private final DaoConfig zHCXGoodsDaoConfig;
    private final DaoConfig cYGoodsIDDaoConfig;
    private final DaoConfig printGoodsDaoConfig;
    private final DaoConfig lFZKGoodsDaoConfig;
    private final DaoConfig nNPromotionGoodsDaoConfig;
    private final DaoConfig logInfoDaoConfig;
    private final DaoConfig printInfoDaoConfig;

    /**
     * One DAO per entity type. Each is created exactly once in the constructor from the config of
     * the same entity and this session. None of them is ever reassigned or null after
     * construction.
     */
    private final GroupPromotionDao groupPromotionDao;
    private final QXMenuModelDao qXMenuModelDao;
    private final PayOrdersDao payOrdersDao;
    private final GroupPromotionGoodsDao groupPromotionGoodsDao;
    private final PDGoodsDao pDGoodsDao;
    private final PDSaveGoodsDao pDSaveGoodsDao;
    private final MaiZengGoodsDao maiZengGoodsDao;
    private final MenusDao menusDao;
    private final LSDetailsDao lSDetailsDao;
    private final GoodsDao goodsDao;
    private final GoodsSortDao goodsSortDao;
    private final PromotionDetailInfoDao promotionDetailInfoDao;
    private final PayTypeDao payTypeDao;
    private final ZHCXPromotionDao zHCXPromotionDao;
    private final MJMZInfoDao mJMZInfoDao;
    private final PromotionDao promotionDao;
    private final PDBarcodeDao pDBarcodeDao;
    private final DetailsDao detailsDao;
    private final LFTJGoodsDao lFTJGoodsDao;
    private final BarcodeDao barcodeDao;
    private final MJMZPriceDao mJMZPriceDao;
    private final MJMZPromotionDao mJMZPromotionDao;
    private final GroupPromotionInfoDao groupPromotionInfoDao;
    private final MenuFLModelDao menuFLModelDao;
    private final OrdersDao ordersDao;
    private final LSMemberDao lSMemberDao;
    private final PromotionGoodsDao promotionGoodsDao;
    private final ZHCXInfoDao zHCXInfoDao;
    private final ZHCXGoodsDao zHCXGoodsDao;
    private final CYGoodsIDDao cYGoodsIDDao;
    private final PrintGoodsDao printGoodsDao;
    private final LFZKGoodsDao lFZKGoodsDao;
    private final NNPromotionGoodsDao nNPromotionGoodsDao;
    private final LogInfoDao logInfoDao;
    private final PrintInfoDao printInfoDao;

    /**
     * The map must contain an entry for every one of the 35 DAO classes used below. If a key is
     * missing, get returns null and the clone call throws NullPointerException, so the session is
     * never built. The type argument picks the identity-scope behaviour applied to all 35 configs
     * alike. For example, IdentityScopeType.Session caches loaded entities by key, while
     * IdentityScopeType.None gives no caching.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, which keeps it for session-level work such as
        // running transactions. The DAOs reach the database through their own configs.
        super(db);

        // Every block follows the same two steps. First the map's entry is cloned, so the identity
        // scope set up next belongs to this session's copy and not to the shared entry other
        // sessions may clone. Then the scope is initialised with the chosen type. Both steps must
        // happen before the DAO for that entity is constructed, because the DAO reads the config
        // it is given.
        groupPromotionDaoConfig = daoConfigMap.get(GroupPromotionDao.class).clone();
        groupPromotionDaoConfig.initIdentityScope(type);

        qXMenuModelDaoConfig = daoConfigMap.get(QXMenuModelDao.class).clone();
        qXMenuModelDaoConfig.initIdentityScope(type);

        payOrdersDaoConfig = daoConfigMap.get(PayOrdersDao.class).clone();
        payOrdersDaoConfig.initIdentityScope(type);

        groupPromotionGoodsDaoConfig = daoConfigMap.get(GroupPromotionGoodsDao.class).clone();
        groupPromotionGoodsDaoConfig.initIdentityScope(type);

        pDGoodsDaoConfig = daoConfigMap.get(PDGoodsDao.class).clone();
        pDGoodsDaoConfig.initIdentityScope(type);

        pDSaveGoodsDaoConfig = daoConfigMap.get(PDSaveGoodsDao.class).clone();
        pDSaveGoodsDaoConfig.initIdentityScope(type);

        maiZengGoodsDaoConfig = daoConfigMap.get(MaiZengGoodsDao.class).clone();
        maiZengGoodsDaoConfig.initIdentityScope(type);

        menusDaoConfig = daoConfigMap.get(MenusDao.class).clone();
        menusDaoConfig.initIdentityScope(type);

        lSDetailsDaoConfig = daoConfigMap.get(LSDetailsDao.class).clone();
        lSDetailsDaoConfig.initIdentityScope(type);

        // Same pattern for the goods entity. If goods and barcode lookups rely on cached objects,
        // they depend on this scope being initialised here and not left empty.
        goodsDaoConfig = daoConfigMap.get(GoodsDao.class).clone();
        goodsDaoConfig.initIdentityScope(type);

        goodsSortDaoConfig = daoConfigMap.get(GoodsSortDao.class).clone();
        goodsSortDaoConfig.initIdentityScope(type);

        promotionDetailInfoDaoConfig = daoConfigMap.get(PromotionDetailInfoDao.class).clone();
        promotionDetailInfoDaoConfig.initIdentityScope(type);

        payTypeDaoConfig = daoConfigMap.get(PayTypeDao.class).clone();
        payTypeDaoConfig.initIdentityScope(type);

        zHCXPromotionDaoConfig = daoConfigMap.get(ZHCXPromotionDao.class).clone();
        zHCXPromotionDaoConfig.initIdentityScope(type);

        mJMZInfoDaoConfig = daoConfigMap.get(MJMZInfoDao.class).clone();
        mJMZInfoDaoConfig.initIdentityScope(type);

        promotionDaoConfig = daoConfigMap.get(PromotionDao.class).clone();
        promotionDaoConfig.initIdentityScope(type);

        pDBarcodeDaoConfig = daoConfigMap.get(PDBarcodeDao.class).clone();
        pDBarcodeDaoConfig.initIdentityScope(type);

        detailsDaoConfig = daoConfigMap.get(DetailsDao.class).clone();
        detailsDaoConfig.initIdentityScope(type);

        lFTJGoodsDaoConfig = daoConfigMap.get(LFTJGoodsDao.class).clone();
        lFTJGoodsDaoConfig.initIdentityScope(type);

        barcodeDaoConfig = daoConfigMap.get(BarcodeDao.class).clone();
        barcodeDaoConfig.initIdentityScope(type);

        mJMZPriceDaoConfig = daoConfigMap.get(MJMZPriceDao.class).clone();
        mJMZPriceDaoConfig.initIdentityScope(type);

        mJMZPromotionDaoConfig = daoConfigMap.get(MJMZPromotionDao.class).clone();
        mJMZPromotionDaoConfig.initIdentityScope(type);

        groupPromotionInfoDaoConfig = daoConfigMap.get(GroupPromotionInfoDao.class).clone();
        groupPromotionInfoDaoConfig.initIdentityScope(type);

        menuFLModelDaoConfig = daoConfigMap.get(MenuFLModelDao.class).clone();
        menuFLModelDaoConfig.initIdentityScope(type);

        // Orders follow the same clone-then-initialise pattern. A config that skipped
        // initIdentityScope would leave its DAO without the scope type the caller asked for,
        // unlike the other 34.
        ordersDaoConfig = daoConfigMap.get(OrdersDao.class).clone();
        ordersDaoConfig.initIdentityScope(type);

        lSMemberDaoConfig = daoConfigMap.get(LSMemberDao.class).clone();
        lSMemberDaoConfig.initIdentityScope(type);

        promotionGoodsDaoConfig = daoConfigMap.get(PromotionGoodsDao.class).clone();
        promotionGoodsDaoConfig.initIdentityScope(type);

        zHCXInfoDaoConfig = daoConfigMap.get(ZHCXInfoDao.class).clone();
        zHCXInfoDaoConfig.initIdentityScope(type);

        zHCXGoodsDaoConfig = daoConfigMap.get(ZHCXGoodsDao.class).clone();
        zHCXGoodsDaoConfig.initIdentityScope(type);

        cYGoodsIDDaoConfig = daoConfigMap.get(CYGoodsIDDao.class).clone();
        cYGoodsIDDaoConfig.initIdentityScope(type);

        printGoodsDaoConfig = daoConfigMap.get(PrintGoodsDao.class).clone();
        printGoodsDaoConfig.initIdentityScope(type);

        lFZKGoodsDaoConfig = daoConfigMap.get(LFZKGoodsDao.class).clone();
        lFZKGoodsDaoConfig.initIdentityScope(type);

        nNPromotionGoodsDaoConfig = daoConfigMap.get(NNPromotionGoodsDao.class).clone();
        nNPromotionGoodsDaoConfig.initIdentityScope(type);

        logInfoDaoConfig = daoConfigMap.get(LogInfoDao.class).clone();
        logInfoDaoConfig.initIdentityScope(type);

        // Last of the 35 config blocks. Adding an entity means adding a block like this one, a
        // field pair above, a construction line, a registerDao line, a clearIdentityScope line in
        // clear() and a getter. Missing any one leaves that entity out of some session feature.
        printInfoDaoConfig = daoConfigMap.get(PrintInfoDao.class).clone();
        printInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are ready. Each receives its own cloned config
        // plus this session, so every DAO here works against the same database and the same
        // session. The constructor passes this out while still running, so the DAO constructors
        // must not expect the session's later fields to be set.
        groupPromotionDao = new GroupPromotionDao(groupPromotionDaoConfig, this);
        qXMenuModelDao = new QXMenuModelDao(qXMenuModelDaoConfig, this);
        payOrdersDao = new PayOrdersDao(payOrdersDaoConfig, this);
        groupPromotionGoodsDao = new GroupPromotionGoodsDao(groupPromotionGoodsDaoConfig, this);
        pDGoodsDao = new PDGoodsDao(pDGoodsDaoConfig, this);
        pDSaveGoodsDao = new PDSaveGoodsDao(pDSaveGoodsDaoConfig, this);
        maiZengGoodsDao = new MaiZengGoodsDao(maiZengGoodsDaoConfig, this);
        menusDao = new MenusDao(menusDaoConfig, this);
        lSDetailsDao = new LSDetailsDao(lSDetailsDaoConfig, this);
        goodsDao = new GoodsDao(goodsDaoConfig, this);
        goodsSortDao = new GoodsSortDao(goodsSortDaoConfig, this);
        promotionDetailInfoDao = new PromotionDetailInfoDao(promotionDetailInfoDaoConfig, this);
        payTypeDao = new PayTypeDao(payTypeDaoConfig, this);
        zHCXPromotionDao = new ZHCXPromotionDao(zHCXPromotionDaoConfig, this);
        mJMZInfoDao = new MJMZInfoDao(mJMZInfoDaoConfig, this);
        promotionDao = new PromotionDao(promotionDaoConfig, this);
        pDBarcodeDao = new PDBarcodeDao(pDBarcodeDaoConfig, this);
        detailsDao = new DetailsDao(detailsDaoConfig, this);
        lFTJGoodsDao = new LFTJGoodsDao(lFTJGoodsDaoConfig, this);
        // Same construction pattern for barcodes. The config passed in must be the barcode clone
        // prepared above; passing another entity's config would pair the DAO with the wrong table
        // metadata.
        barcodeDao = new BarcodeDao(barcodeDaoConfig, this);
        mJMZPriceDao = new MJMZPriceDao(mJMZPriceDaoConfig, this);
        mJMZPromotionDao = new MJMZPromotionDao(mJMZPromotionDaoConfig, this);
        groupPromotionInfoDao = new GroupPromotionInfoDao(groupPromotionInfoDaoConfig, this);
        menuFLModelDao = new MenuFLModelDao(menuFLModelDaoConfig, this);
        ordersDao = new OrdersDao(ordersDaoConfig, this);
        lSMemberDao = new LSMemberDao(lSMemberDaoConfig, this);
        promotionGoodsDao = new PromotionGoodsDao(promotionGoodsDaoConfig, this);
        zHCXInfoDao = new ZHCXInfoDao(zHCXInfoDaoConfig, this);
        zHCXGoodsDao = new ZHCXGoodsDao(zHCXGoodsDaoConfig, this);
        cYGoodsIDDao = new CYGoodsIDDao(cYGoodsIDDaoConfig, this);
        printGoodsDao = new PrintGoodsDao(printGoodsDaoConfig, this);
        lFZKGoodsDao = new LFZKGoodsDao(lFZKGoodsDaoConfig, this);
        nNPromotionGoodsDao = new NNPromotionGoodsDao(nNPromotionGoodsDaoConfig, this);
        logInfoDao = new LogInfoDao(logInfoDaoConfig, this);
        // At this point all 35 DAO fields are assigned, which is why registration can follow in
        // one run.
        printInfoDao = new PrintInfoDao(printInfoDaoConfig, this);

        // registerDao records which DAO handles which entity class. The base session's generic
        // methods, such as insert, load, update or delete given an entity object or class, use
        // this record to pick the right DAO. An entity class left out here can still be used
        // through its getter, but the generic calls would not find a DAO for it.
        registerDao(GroupPromotion.class, groupPromotionDao);
        registerDao(QXMenuModel.class, qXMenuModelDao);
        registerDao(PayOrders.class, payOrdersDao);
        registerDao(GroupPromotionGoods.class, groupPromotionGoodsDao);
        registerDao(PDGoods.class, pDGoodsDao);
        registerDao(PDSaveGoods.class, pDSaveGoodsDao);
        registerDao(MaiZengGoods.class, maiZengGoodsDao);
        registerDao(Menus.class, menusDao);
        registerDao(LSDetails.class, lSDetailsDao);
        registerDao(Goods.class, goodsDao);
        registerDao(GoodsSort.class, goodsSortDao);
        registerDao(PromotionDetailInfo.class, promotionDetailInfoDao);
        registerDao(PayType.class, payTypeDao);
        registerDao(ZHCXPromotion.class, zHCXPromotionDao);
        registerDao(MJMZInfo.class, mJMZInfoDao);
        registerDao(Promotion.class, promotionDao);
        registerDao(PDBarcode.class, pDBarcodeDao);
        registerDao(Details.class, detailsDao);
        registerDao(LFTJGoods.class, lFTJGoodsDao);
        registerDao(Barcode.class, barcodeDao);
        registerDao(MJMZPrice.class, mJMZPriceDao);
        registerDao(MJMZPromotion.class, mJMZPromotionDao);
        registerDao(GroupPromotionInfo.class, groupPromotionInfoDao);
        registerDao(MenuFLModel.class, menuFLModelDao);
        // Orders are registered like the rest. Each entity class should be registered once,
        // against the DAO built for that same class; pairing it with another entity's DAO would
        // send generic calls to the wrong table.
        registerDao(Orders.class, ordersDao);
        registerDao(LSMember.class, lSMemberDao);
        registerDao(PromotionGoods.class, promotionGoodsDao);
        registerDao(ZHCXInfo.class, zHCXInfoDao);
        registerDao(ZHCXGoods.class, zHCXGoodsDao);
        registerDao(CYGoodsID.class, cYGoodsIDDao);
        registerDao(PrintGoods.class, printGoodsDao);
        registerDao(LFZKGoods.class, lFZKGoodsDao);
        registerDao(NNPromotionGoods.class, nNPromotionGoodsDao);
        registerDao(LogInfo.class, logInfoDao);
        // Final registration. The set of registered classes matches the 35 configs and DAOs
        // created above one for one.
        registerDao(PrintInfo.class, printInfoDao);
    }
    
    /**
     * Empties the identity scope of every entity's config. Entity objects already handed out are
     * not changed, but they are no longer returned from the cache. For example, with
     * IdentityScopeType.Session, loading the Goods row with key 5 twice yields the same object.
     * After clear(), a third load reads the row from the database again and yields a new object,
     * so changes made to the database outside the DAOs become visible. The session, DAOs and
     * database connection stay usable afterwards.
     */
    public void clear() {
        // The list covers all 35 configs. An entity missing from it would keep serving cached
        // objects after clear(), out of step with the others.
        groupPromotionDaoConfig.clearIdentityScope();
        qXMenuModelDaoConfig.clearIdentityScope();
        payOrdersDaoConfig.clearIdentityScope();
        groupPromotionGoodsDaoConfig.clearIdentityScope();
        pDGoodsDaoConfig.clearIdentityScope();
        pDSaveGoodsDaoConfig.clearIdentityScope();
        maiZengGoodsDaoConfig.clearIdentityScope();
        menusDaoConfig.clearIdentityScope();
        lSDetailsDaoConfig.clearIdentityScope();
        goodsDaoConfig.clearIdentityScope();
        goodsSortDaoConfig.clearIdentityScope();
        promotionDetailInfoDaoConfig.clearIdentityScope();
        payTypeDaoConfig.clearIdentityScope();
        zHCXPromotionDaoConfig.clearIdentityScope();
        mJMZInfoDaoConfig.clearIdentityScope();
        promotionDaoConfig.clearIdentityScope();
        pDBarcodeDaoConfig.clearIdentityScope();
        detailsDaoConfig.clearIdentityScope();
        lFTJGoodsDaoConfig.clearIdentityScope();
        barcodeDaoConfig.clearIdentityScope();
        mJMZPriceDaoConfig.clearIdentityScope();
        mJMZPromotionDaoConfig.clearIdentityScope();
        groupPromotionInfoDaoConfig.clearIdentityScope();
        menuFLModelDaoConfig.clearIdentityScope();
        ordersDaoConfig.clearIdentityScope();
        lSMemberDaoConfig.clearIdentityScope();
        promotionGoodsDaoConfig.clearIdentityScope();
        zHCXInfoDaoConfig.clearIdentityScope();
        zHCXGoodsDaoConfig.clearIdentityScope();
        cYGoodsIDDaoConfig.clearIdentityScope();
        printGoodsDaoConfig.clearIdentityScope();
        lFZKGoodsDaoConfig.clearIdentityScope();
        nNPromotionGoodsDaoConfig.clearIdentityScope();
        logInfoDaoConfig.clearIdentityScope();
        printInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter returns the single DAO built in the constructor. The result is never null and
     * never changes, so callers may keep the reference for as long as they keep the session. A new
     * session built from the same map has its own DAOs and its own identity scopes.
     */
    public GroupPromotionDao getGroupPromotionDao() {
        return groupPromotionDao;
    }

    public QXMenuModelDao getQXMenuModelDao() {
        return qXMenuModelDao;
    }

    public PayOrdersDao getPayOrdersDao() {
        return payOrdersDao;
    }

    public GroupPromotionGoodsDao getGroupPromotionGoodsDao() {
        return groupPromotionGoodsDao;
    }

    public PDGoodsDao getPDGoodsDao() {
        return pDGoodsDao;
    }

    public PDSaveGoodsDao getPDSaveGoodsDao() {
        return pDSaveGoodsDao;
    }

    public MaiZengGoodsDao getMaiZengGoodsDao() {
        return maiZengGoodsDao;
    }

    public MenusDao getMenusDao() {
        return menusDao;
    }

    public LSDetailsDao getLSDetailsDao() {
        return lSDetailsDao;
    }

    /**
     * The goods DAO returned here shares this session's goods identity scope. Objects it loads
     * therefore stay cached until clear() is called or the session is dropped.
     */
    public GoodsDao getGoodsDao() {
        return goodsDao;
    }

    public GoodsSortDao getGoodsSortDao() {
        return goodsSortDao;
    }

    public PromotionDetailInfoDao getPromotionDetailInfoDao() {
        return promotionDetailInfoDao;
    }

    public PayTypeDao getPayTypeDao() {
        return payTypeDao;
    }

    public ZHCXPromotionDao getZHCXPromotionDao() {
        return zHCXPromotionDao;
    }

    public MJMZInfoDao getMJMZInfoDao() {
        return mJMZInfoDao;
    }

    public PromotionDao getPromotionDao() {
        return promotionDao;
    }

    public PDBarcodeDao getPDBarcodeDao() {
        return pDBarcodeDao;
    }

    public DetailsDao getDetailsDao() {
        return detailsDao;
    }

    public LFTJGoodsDao getLFTJGoodsDao() {
        return lFTJGoodsDao;
    }

    public BarcodeDao getBarcodeDao() {
        return barcodeDao;
    }

    public MJMZPriceDao getMJMZPriceDao() {
        return mJMZPriceDao;
    }

    public MJMZPromotionDao getMJMZPromotionDao() {
        return mJMZPromotionDao;
    }

    public GroupPromotionInfoDao getGroupPromotionInfoDao() {
        return groupPromotionInfoDao;
    }

    public MenuFLModelDao getMenuFLModelDao() {
        return menuFLModelDao;
    }

    /**
     * Returns the orders DAO tied to this session. Loads through it share the orders cache with
     * generic session calls made on Orders entities, since registerDao mapped that class to this
     * same instance.
     */
    public OrdersDao getOrdersDao() {
        return ordersDao;
    }

    public LSMemberDao getLSMemberDao() {
        return lSMemberDao;
    }

    public PromotionGoodsDao getPromotionGoodsDao() {
        return promotionGoodsDao;
    }

    public ZHCXInfoDao getZHCXInfoDao() {
        return zHCXInfoDao;
    }

    public ZHCXGoodsDao getZHCXGoodsDao() {
        return zHCXGoodsDao;
    }

    public CYGoodsIDDao getCYGoodsIDDao() {
        return cYGoodsIDDao;
    }

    public PrintGoodsDao getPrintGoodsDao() {
        return printGoodsDao;
    }

    public LFZKGoodsDao getLFZKGoodsDao() {
        return lFZKGoodsDao;
    }

    public NNPromotionGoodsDao getNNPromotionGoodsDao() {
        return nNPromotionGoodsDao;
    }

    public LogInfoDao getLogInfoDao() {
        return logInfoDao;
    }

    /**
     * Last getter. It pairs with the print-info entry in the constructor and in clear(), so that
     * entity is fully wired like the others.
     */
    public PrintInfoDao getPrintInfoDao() {
        return printInfoDao;
    }

}
