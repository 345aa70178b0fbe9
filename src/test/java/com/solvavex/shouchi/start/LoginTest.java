/*
 * Robolectric tests of the login screen. fill starts a fresh UserLoginActivity, types the company
 * number, user name and password, and sets the agreement box. Each test then clicks login and
 * checks the toast, the next started activity, or the values the login left in SPHelper.
 * TestSupport.login runs the whole successful login and returns the home screen's Intent, which
 * the other start tests build their screens from.
 */
package com.solvavex.shouchi.start;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.login.UserLoginActivity;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Json;

/** The login screen (ui/login/UserLoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StartTestBase {

    /**
     * Each call starts a new activity, so the state of an earlier screen does not carry over
     * between attempts.
     */
    private static UserLoginActivity fill(String qyh, String user, String pwd, boolean agree) {
        UserLoginActivity login = start(UserLoginActivity.class);
        type(login, R.id.user_count, qyh);
        type(login, R.id.user_name, user);
        type(login, R.id.et_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.tyxt)).setChecked(agree);
        return login;
    }

    /** Nothing is sent without the agreement ticked or with a field left empty. */
    @Test
    public void agreementAndEmptyFieldsAreCheckedFirst() {
        // With the box unticked, the check happens before any field is looked at.
        UserLoginActivity login = fill("1001", "sy01", "111111", false);
        click(login, R.id.btn_login);
        assertEquals("同意才能登录", toast());

        ((CheckBox) login.findViewById(R.id.tyxt)).setChecked(true);
        // The box is now ticked but the password is empty. The logid still being "" shows that no
        // login went through on either attempt.
        type(login, R.id.et_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请补全用户信息！", toast());
        assertEquals("", SPHelper.getInstance().getString("logid"));
    }

    @Test
    public void wrongPasswordShowsTheBackEndMessage() {
        // The message comes back from the back-end asynchronously, hence waitToast rather than
        // toast().
        UserLoginActivity login = fill("1001", "sy01", "000000", true);
        click(login, R.id.btn_login);
        waitToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** admin is bound to no store: the chooser offers the three stores and the one picked is kept. */
    @Test
    public void adminPicksTheStoreAndTheMenusAreStored() {
        // admin has no bound store, so the last argument picks a chooser row. Here 2 leads to
        // store "3", 中心仓库, which is kept together with the credentials used for the offline login.
        Intent home = TestSupport.login("1001", "admin", "123456", 2);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        SPHelper sp = SPHelper.getInstance();
        assertEquals("3", sp.getString("STORE_ID"));
        assertEquals("中心仓库", sp.getString("store_name"));
        assertEquals("1001", sp.getString("login_qyh"));
        assertEquals("123456", sp.getString("login_pwd"));
        assertEquals("管理员", sp.getString("syyName"));
        assertEquals("1", sp.getString("sysid"));
        // Only the start of logid is fixed by this test.
        assertTrue(sp.getString("logid").startsWith("1-1-"));
        assertEquals("01", sp.getString("syjh"));
        assertEquals("零售客户", sp.getString("customername"));
        assertTrue(sp.getBoolean("th"));
        assertTrue(!sp.getBoolean("szsyj"));
        assertTrue(sp.getBoolean("IS_LOGIN"));
        // The count of apptype "7" menus in the back-end's global store must equal the local
        // MenuFLModel rows, so the login stores exactly those menus.
        int menus = backend.store().global().find("sys_menu", Json.eq("apptype", "7")).size();
        assertEquals(menus, App.getInstance().getDaoSession().getMenuFLModelDao().count());
    }

    /** sy01 is bound to store 2 (城东便利店): no chooser. */
    @Test
    public void cashierGetsTheBoundStore() {
        Intent home = TestSupport.login();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", SPHelper.getInstance().getString("STORE_ID"));
        assertEquals("城东便利店", SPHelper.getInstance().getString("store_name"));
        // USERMARKET holds the user's bound store, the same "2" as STORE_ID.
        assertEquals("2", SPHelper.getInstance().getString("USERMARKET"));
    }

    /** Tenant 1002 has a single store: it is taken without asking. */
    @Test
    public void theOnlyStoreIsTakenWithoutAsking() {
        // Tenant 1002 has one store, so no chooser is needed. sysid "2" comes from that tenant,
        // not from tenant 1001.
        Intent home = TestSupport.login("1002", "admin", "888888", 5);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("第二企业门店", SPHelper.getInstance().getString("store_name"));
        assertEquals("2", SPHelper.getInstance().getString("sysid"));
    }

    /** With the back-end out of reach, the credentials of the last login still open the home screen. */
    @Test
    public void offlineLoginWithTheLastCredentials() {
        // A first login while the back-end is up stores the credentials. Only then is the back-end
        // stopped.
        TestSupport.login();
        TestSupport.stopBackend();

        // A password other than the stored one gets the network error and starts nothing, so
        // offline login accepts only the last credentials.
        UserLoginActivity other = fill("1001", "sy01", "999999", true);
        click(other, R.id.btn_login);
        waitToast("网络请求失败");
        assertNull(shadowOf(other).getNextStartedActivity());

        UserLoginActivity login = fill("1001", "sy01", "111111", true);
        click(login, R.id.btn_login);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // read it on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
