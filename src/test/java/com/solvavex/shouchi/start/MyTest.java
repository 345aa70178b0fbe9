/*
 * Robolectric tests of the 我的 tab and the screens it opens. my() logs in as sy01, waits for the
 * home download and shows the tab. settings() goes on from there to MySettingActivity, using
 * next() to take the activity started by a click. Most tests act through clicks, typed text and
 * confirm dialogs, then check toasts, SPHelper values, the local database, or rows the back-end
 * stored in sys_errlog.
 */
package com.solvavex.shouchi.start;

import static com.solvavex.shouchi.TestSupport.click;
import static com.solvavex.shouchi.TestSupport.type;
import static com.solvavex.shouchi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.ui.login.UserLoginActivity;
import com.solvavex.shouchi.ui.login.YSZCActivity;
import com.solvavex.shouchi.ui.main.MainActivity;
import com.solvavex.shouchi.ui.my.CYGoodsActivity;
import com.solvavex.shouchi.ui.my.ChangePwdActivity;
import com.solvavex.shouchi.ui.my.MySettingActivity;
import com.solvavex.shouchi.ui.my.YJFKActivity;
import com.solvavex.shouchi.util.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Json;

/** The 我的 tab (ui/my) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyTest extends StartTestBase {

    /** sy01's home with the 我的 tab shown, after the home's download. */
    private static MainActivity my() {
        // The download must finish first, or it could still be writing the tables while the tab's
        // screens read them.
        MainActivity main = HomeTest.home(TestSupport.login());
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTabByTag("我的");
        TestSupport.idle();
        return main;
    }

    private static MySettingActivity settings() {
        MainActivity main = my();
        click(main, R.id.setting);
        // next returns the activity started by the click on R.id.setting.
        return next(main, MySettingActivity.class);
    }

    private List<JsonObject> errLogs(String content) {
        // Looks up rows in tenant 1's sys_errlog by exact content. Both the feedback and the
        // account cancellation file their text there.
        return backend.store().tenant("1").find("sys_errlog", Json.eq("content", content));
    }

    @Test
    public void showsTheUserAndOffersTheNewVersion() {
        MainActivity main = my();
        assertEquals("1001", text(main, R.id.tv_qyh));
        assertEquals("sy01", text(main, R.id.tv_dqzh));
        assertEquals("城东便利店", text(main, R.id.tv_gzdp));
        assertEquals("1.0", text(main, R.id.tv_version));

        // the version file lists 1.1 as the newest: a tap opens its download address
        View newer = main.findViewById(R.id.newbb);
        // The newer-version line stays hidden until the version file has been fetched, so the test
        // waits for it to become visible.
        waitFor(() -> newer.getVisibility() == View.VISIBLE);
        assertEquals("(新版本:1.1 点击更新)", text(main, R.id.newbb));
        click(main, R.id.newbb);
        // A tap hands the download address to the system as an ACTION_VIEW intent rather than
        // downloading inside the app.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.posvendor.example:26666/app/posapp/shouchi_v1.1.apk", open.getDataString());
    }

    /** The old password is checked by the back-end; the new one is kept for the next login. */
    @Test
    public void changePassword() {
        MainActivity main = my();
        click(main, R.id.ll_pwd);
        ChangePwdActivity pwd = next(main, ChangePwdActivity.class);
        type(pwd, R.id.ymm, "000000");
        type(pwd, R.id.xmm, "222222");
        type(pwd, R.id.qrxmm, "333333");
        click(pwd, R.id.confirm);
        // The two new passwords differ, which is caught locally before any request is sent.
        assertEquals("两次密码输入不一致", toast());

        type(pwd, R.id.qrxmm, "222222");
        click(pwd, R.id.confirm);
        // Now the new passwords match, but the old one is wrong, so the back-end refuses the
        // change.
        waitToast("原密码错误");

        type(pwd, R.id.ymm, "111111");
        click(pwd, R.id.confirm);
        // With the correct old password the change succeeds: the screen finishes and login_pwd
        // holds 222222.
        waitToast("密码修改成功");
        assertTrue(pwd.isFinishing());
        assertEquals("222222", SPHelper.getInstance().getString("login_pwd"));
        // Logging in again with 222222 shows that the back-end took the new password as well.
        assertEquals(MainActivity.class.getName(), TestSupport.login("1001", "sy01", "222222", 0).getComponent().getClassName());
    }

    @Test
    public void feedbackIsUploaded() {
        MySettingActivity s = settings();
        click(s, R.id.yjfk);
        YJFKActivity yjfk = next(s, YJFKActivity.class);
        type(yjfk, R.id.info, "太短");
        click(yjfk, R.id.confirm);
        // "太短" has two characters, under the minimum of five, so it is refused before upload.
        assertEquals("输入不能小于5个字", toast());

        type(yjfk, R.id.info, "扫码枪偶尔识别不到条码");
        click(yjfk, R.id.confirm);
        waitToast("提交成功");
        List<JsonObject> rows = errLogs("扫码枪偶尔识别不到条码");
        assertEquals(1, rows.size());
        assertEquals(SPHelper.getInstance().getString("syjh"), Json.str(rows.get(0), "syjh"));
        // The uploaded row carries the till number stored at login and userid "2".
        assertEquals("2", Json.str(rows.get(0), "userid"));
    }

    @Test
    public void settingsSwitchesAreKept() {
        MySettingActivity s = settings();
        CompoundButton print = s.findViewById(R.id.printxp_sb);
        CompoundButton lkl = s.findViewById(R.id.lkl_sb);
        // Receipt printing starts on and lkl starts off. The clicks flip both.
        assertTrue(print.isChecked());
        assertFalse(lkl.isChecked());
        print.performClick();
        lkl.performClick();

        // A new instance reads the switches back from storage, so both show their flipped states.
        // zkspjf, which the test never touched, stays on.
        MySettingActivity again = start(MySettingActivity.class);
        assertFalse(((CompoundButton) again.findViewById(R.id.printxp_sb)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.zkspjf_sb)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.lkl_sb)).isChecked());
    }

    /** A goods picked from its category shows under 常用商品 and can be taken off again. */
    @Test
    public void commonGoods() {
        MySettingActivity s = settings();
        click(s, R.id.cyspll);
        CYGoodsActivity cy = next(s, CYGoodsActivity.class);
        ListView goods = cy.findViewById(R.id.pinnedListView);
        // The common-goods list starts empty, before any category is picked.
        assertEquals(0, goods.getAdapter().getCount());

        clickRow((RecyclerView) cy.findViewById(R.id.left_listview), 1); // 休闲零食
        // Category row 1 lists four goods. Picking the first and confirming stores one CYGoodsID
        // row.
        assertEquals(4, goods.getAdapter().getCount());
        goods.performItemClick(null, 0, 0);
        clickDialog(R.id.tv_query);
        assertEquals("添加成功", toast());
        assertEquals(1, App.getInstance().getDaoSession().getCYGoodsIDDao().count());

        clickRow((RecyclerView) cy.findViewById(R.id.left_listview), 0);
        // Row 0 now shows the one common goods. Picking it and confirming removes it, leaving the
        // list empty.
        assertEquals(1, goods.getAdapter().getCount());
        goods.performItemClick(null, 0, 0);
        clickDialog(R.id.tv_query);
        assertEquals("移除成功", toast());
        assertEquals(0, goods.getAdapter().getCount());
    }

    @Test
    public void agreementAndPrivacyPolicy() {
        MySettingActivity s = settings();
        // Both links open YSZCActivity, told apart only by their titles. Each next() consumes one
        // started intent in turn.
        click(s, R.id.yhxy);
        YSZCActivity agreement = next(s, YSZCActivity.class);
        assertEquals("用户协议", agreement.getTitleTex());
        click(s, R.id.yszc);
        YSZCActivity policy = next(s, YSZCActivity.class);
        assertEquals("隐私政策", policy.getTitleTex());
        assertTrue(text(policy, R.id.tv_content).contains("个人信息"));
    }

    @Test
    public void logoutGoesBackToLogin() {
        MainActivity main = my();
        click(main, R.id.tv_btn);
        // Logout needs its confirm dialog before it returns to the login and clears IS_LOGIN.
        clickDialog(R.id.tv_query);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SPHelper.getInstance().getBoolean("IS_LOGIN"));
    }

    /** 注销账号 files a request with the back-end and logs out. */
    @Test
    public void cancelAccount() {
        MySettingActivity s = settings();
        click(s, R.id.zxzh);
        // The first dialog confirms the request. The message dialog appears only after the
        // back-end answers, hence the wait.
        clickDialog(R.id.tv_query);
        waitFor(() -> dialogView(R.id.tv_message) != null);
        assertEquals("注销申请已提交\n7天内不登录账号会自动注销", ((TextView) dialogView(R.id.tv_message)).getText().toString());
        // Confirming the message logs out and returns to the login. The request itself is one
        // sys_errlog row with the content 注销账号.
        clickDialog(R.id.tv_query);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPHelper.getInstance().getBoolean("IS_LOGIN"));
        assertEquals(1, errLogs("注销账号").size());
    }
}
