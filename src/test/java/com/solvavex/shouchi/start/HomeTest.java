/*
 * Robolectric tests of the home screen that a login opens. Each test builds MainActivity from the
 * login's Intent and waits for the data download that its first showing starts. The tests then
 * check the tabs, the nested menu-group grids, menu permissions, re-login, store switching and the
 * task marker. The static helpers home, groups, cell and open are package-visible, so the other
 * start tests use them to reach a menu cell by its code and click it. Back-end data is changed
 * through the shared backend store, and the tests wait for the app to react.
 */
package com.solvavex.shouchi.start;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.greendao.GoodsDao;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.ui.login.UserLoginActivity;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.ui.main.cash.history.HistoryActivity;
import com.solvavex.shouchi.util.App;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Json;

/** The home screen (ui/main/MainActivity, HomeFragment) after a login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StartTestBase {

    /** Opens the home screen the login started and waits for the download that its first showing starts. */
    static MainActivity home(Intent intent) {
        // setup() drives the activity through create, start and resume, so the first showing has
        // already started the download by the time waitDownload runs. Callers can rely on the
        // local tables being filled on return.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitDownload();
        return main;
    }

    static RecyclerView groups(MainActivity main) {
        RecyclerView rl = main.findViewById(R.id.container).findViewById(R.id.rl);
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand on a
        // tall 1000 by 20000 area. Without this, findViewHolderForAdapterPosition finds no
        // holders.
        rl.measure(0, 0);
        rl.layout(0, 0, 1000, 20000);
        return rl;
    }

    /** The home grid cell of a menu code. */
    static View cell(MainActivity main, String code) throws Exception {
        RecyclerView outer = groups(main);
        // The outer adapter's data holds one JSONObject per menu group, and its "list" entry holds
        // that group's MenuFLModel items. The loops stop at the first item whose code matches, so
        // g is the group's position and i the item's place inside that group.
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) outer.getAdapter()).getData();
        for (int g = 0; g < data.size(); g++) {
            List<?> items = (List<?>) ((JSONObject) data.get(g)).get("list");
            for (int i = 0; i < items.size(); i++) {
                if (((MenuFLModel) items.get(i)).getCode().equals(code)) {
                    // The group's inner grid must be laid out in the same way before the holder at
                    // position i can be fetched.
                    RecyclerView inner = outer.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.rl);
                    inner.measure(0, 0);
                    inner.layout(0, 0, 1000, 2000);
                    return inner.findViewHolderForAdapterPosition(i).itemView;
                }
            }
        }
        // Reached only when no group lists the code, for example a menu that the stored menus
        // leave out.
        throw new AssertionError("no cell " + code);
    }

    static void open(MainActivity main, String code) throws Exception {
        // idle() runs the pending main-looper work, so the caller sees the click's toast or
        // started activity.
        cell(main, code).performClick();
        TestSupport.idle();
    }

    @Test
    public void threeTabsAndTheMenuGroups() throws Exception {
        MainActivity main = home(TestSupport.login());
        FragmentTabHost tabs = main.findViewById(R.id.tabHost);
        assertEquals(Arrays.asList("首页", "报表", "我的"), tabTexts(tabs, new ArrayList<>()));
        assertEquals("首页", tabs.getCurrentTabTag());
        assertEquals("城东便利店", text(main, R.id.title_name));

        // level-2 menus but the four report groups, each with its own items, in the stored order
        RecyclerView rl = groups(main);
        // Seven groups are shown. The first is 收银管理, with six items.
        assertEquals(7, rl.getAdapter().getItemCount());
        View first = rl.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("收银管理", ((TextView) first.findViewById(R.id.title)).getText());
        assertEquals(6, ((RecyclerView) first.findViewById(R.id.rl)).getAdapter().getItemCount());
        assertEquals("数据下载", ((TextView) cell(main, "700106").findViewById(R.id.name)).getText());
        assertNotNull(cell(main, "700106").findViewById(R.id.img).getBackground()); // menu_700106, named in assets/all.json

        // The 报表 tab shows the four report groups, which the home grid leaves out, in its own list
        // R.id.toprl.
        tabs.setCurrentTabByTag("报表");
        TestSupport.idle();
        RecyclerView reports = main.findViewById(R.id.toprl);
        assertEquals(4, reports.getAdapter().getItemCount());
        tabs.setCurrentTabByTag("我的");
        TestSupport.idle();
        assertEquals("收银员小王", text(main, R.id.tv_xm));
    }

    /** The texts of the tab indicators (Robolectric's TabHost keeps them outside the TabWidget). */
    private static List<String> tabTexts(View v, List<String> out) {
        // Walks the whole view tree depth-first and collects every item_text label, which yields
        // the tab labels in the order they appear in the tree.
        if (v.getId() == R.id.item_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** sy01 may open 订单查询 but not 供应商. */
    @Test
    public void aMenuWithoutPermissionIsRefused() throws Exception {
        MainActivity main = home(TestSupport.login());
        // 700201 is refused with a toast and starts nothing, while 700103 opens HistoryActivity.
        // getNextStartedActivity consumes the recorded intent, so each assertion sees only what
        // its own click started.
        open(main, "700201");
        assertEquals("没有权限", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        open(main, "700103");
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home's re-login with the stored password: changed on the back-end meanwhile, it leads back to the login. */
    @Test
    public void reloginWithAStalePasswordGoesBackToLogin() {
        Intent intent = TestSupport.login();
        // The password is changed on the back-end after the login has stored the old one. The
        // activity is then built directly rather than through home(), because the re-login fails
        // and sends the app back to the login screen.
        backend.store().tenant("1").update("sys_user", Json.eq("gh", "sy01"), u -> u.addProperty("pwd", "222222"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("密码错误", toast());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPHelper.getInstance().getBoolean("IS_LOGIN"));
    }

    /** admin switches from 总部旗舰店 to 城东便利店: the title changes and the store's data is downloaded again. */
    @Test
    public void storeSwitchDownloadsTheNewStore() throws Exception {
        // Store index 0 of the chooser is 总部旗舰店, where goods 3 costs 2.0. At 城东便利店 it costs 2.2,
        // so the price shows which store's data is loaded.
        MainActivity main = home(TestSupport.login("1001", "admin", "123456", 0));
        GoodsDao goods = App.getInstance().getDaoSession().getGoodsDao();
        assertEquals(2.0, price(goods, "3"), 0.001);

        // iv_sync brings up a BottomSheetDialog listing the three stores. Row 1 picks 城东便利店, store
        // "2".
        click(main, R.id.iv_sync);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView stores = ShadowDialog.getLatestDialog().findViewById(R.id.rl);
        assertEquals(3, stores.getAdapter().getItemCount());
        clickRow(stores, 1);

        assertEquals("城东便利店", text(main, R.id.title_name));
        // The title and STORE_ID change at once. The new store's goods only arrive after the
        // download that waitDownload waits for.
        assertEquals("2", SPHelper.getInstance().getString("STORE_ID"));
        waitDownload();
        assertEquals(2.2, price(goods, "3"), 0.001);
    }

    private static double price(GoodsDao dao, String id) {
        // detachAll clears greenDAO's cached entities, so the query reads the row that the
        // download rewrote. Otherwise it could return the Goods object loaded earlier, which still
        // holds 2.0.
        dao.detachAll();
        Goods g = dao.queryBuilder().where(GoodsDao.Properties.Id.eq(id)).unique();
        return g.getLsj();
    }

    /** 待领任务 shows its marker while the store has tasks nobody has taken. */
    @Test
    public void pendingWarehouseTasksMarkTheTaskMenu() throws Exception {
        // The controller is kept so that the same activity can later be paused and resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                TestSupport.login("1001", "admin", "123456", 0)).setup();
        MainActivity main = home.get();
        // The marker depends on a back-end request, so the test waits for it instead of checking
        // at once.
        waitFor(() -> cellVisibility(main) == View.VISIBLE);

        // Marking every warehouse_task of market 1 as accepted leaves no untaken task. Pausing and
        // resuming makes the home check again, and the marker turns INVISIBLE.
        backend.store().tenant("1").update("warehouse_task", Json.eq("market", "1"), t -> t.addProperty("acceptstatus", "1"));
        home.pause().resume();
        waitFor(() -> cellVisibility(main) == View.INVISIBLE);
    }

    private static int cellVisibility(MainActivity main) {
        // cell declares a checked Exception. Wrapping it as an AssertionError lets this method be
        // called from the waitFor lambdas.
        try {
            return cell(main, "700701").findViewById(R.id.dlrw_view).getVisibility();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
