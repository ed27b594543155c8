/*
 * Exercises the 我的 tab of the main screen: its profile texts and the screens its rows start, the
 * forced update from the version row, logout, the push switch, password change, and the full-size
 * photo viewer. Tests reach the tab through mine, which switches tabs and waits for the exit
 * button, then tap rows and follow the started intents with nextStarted and launch. Results are
 * read from preferences through pref, from LitePal, from LogUtils log entries through count, and
 * from the stub server's store. versionRowOffersForcedUpdate sets server config and app-wide
 * update state before logging in, so its steps must run in the order shown.
 */
package com.daltator.logistics.mine;

import static com.daltator.logistics.loginandreg.AccountSteps.clickText;
import static com.daltator.logistics.loginandreg.AccountSteps.dialogWith;
import static com.daltator.logistics.loginandreg.AccountSteps.forgetStarted;
import static com.daltator.logistics.loginandreg.AccountSteps.logged;
import static com.daltator.logistics.loginandreg.AccountSteps.pref;
import static com.daltator.logistics.loginandreg.AccountSteps.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.HistoryPointEntity;
import com.daltator.logistics.home.HomeGridTestBase;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.loginandreg.AccountTest;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.mine.activity.CarManageActivity;
import com.daltator.logistics.mine.activity.ChangeCarInfoActivity;
import com.daltator.logistics.mine.activity.ChangePassActivity;
import com.daltator.logistics.mine.activity.DriverAdmissionActivity;
import com.daltator.logistics.mine.activity.DriverManageActivity;
import com.daltator.logistics.mine.activity.NewInformationActivity;
import com.daltator.logistics.mine.activity.PhotoActivity;
import com.daltator.logistics.service.UpdateService;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Store;
import stubs.server.StubServer;

/** The 我的 tab, what it opens and the version row. */
public class MineTest extends HomeGridTestBase {

    /**
     * Tab index 3 is 我的, and the shown tvExit marks it as ready. forgetStarted runs before any row
     * is tapped, so each nextStarted check that follows pairs with the tap before it. The decor
     * view is returned so lookups cover the whole window.
     */
    private static View mine(MainActivity main) {
        main.myClick(3);
        waitFor(() -> main.findViewById(R.id.tvExit) != null && main.findViewById(R.id.tvExit).isShown());
        forgetStarted();
        return main.getWindow().getDecorView();
    }

    /** 我的 shows the user's name, account, audit status and app version; its rows open their screens. */
    @Test
    public void mineTabShowsProfileAndOpensRows() {
        MainActivity main = loginAs("carrier01");
        View mine = mine(main);
        // Joining the four texts lets one assertion report all of them if it fails.
        assertEquals("张经理|carrier01|已审核|1.0", text(mine, R.id.tvname) + "|" + text(mine, R.id.tvLoginCode)
                + "|" + text(mine, R.id.tvCheckStatus) + "|" + text(mine, R.id.tvVersion));
        mine.findViewById(R.id.llTel).performClick();
        assertEquals("未开通", lastToast());
        // rows and screens are paired by index, and llTitle and llInfo both open the company info
        // screen.
        int[] rows = {R.id.llTitle, R.id.llInfo, R.id.llChangePass, R.id.llCarManage, R.id.llPersonDriver};
        Class<?>[] screens = {NewInformationActivity.class, NewInformationActivity.class, ChangePassActivity.class,
                CarManageActivity.class, DriverManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        // This row opens a dialog, and its 司机收纳 choice starts DriverAdmissionActivity.
        mine.findViewById(R.id.llSocialInclusion).performClick();
        clickText(dialogWith("自营车辆收纳").getWindow().getDecorView(), "司机收纳");
        assertEquals(DriverAdmissionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The update via 我的 → 版本: after the storage permission a forced update shows one 确定, cannot be dismissed and starts the download. */
    @Test
    public void versionRowOffersForcedUpdate() {
        // The server advertises 2.0 with forceUpate true. Initialization is called directly, and
        // the wait ensures MyApplication.isForcedUpdate is set before the tab is opened.
        AccountTest.config("version", "2.0");
        AccountTest.config("forceUpate", "true");
        LoginAndRegisterImpl.Initialization(MyApplication.getInstance()); // what MyApplication.onCreate asks at app start
        waitFor(() -> "true".equals(MyApplication.isForcedUpdate));
        MainActivity main = loginAs("carrier01");
        View mine = mine(main);
        // Drains the start-for-result intents queued so far, so startedForResult sees only the
        // request caused by the version row.
        while (Shadows.shadowOf(main).getNextStartedActivityForResult() != null) {
            // the start-up permission request is not this one
        }
        mine.findViewById(R.id.llversion).performClick();
        // The row asks for storage write permission, and feeding back a granted result lets the
        // update dialog appear.
        ShadowActivity.IntentForResult ask = startedForResult(main, PackageManager.ACTION_REQUEST_PERMISSIONS);
        String[] names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, names[0]);
        Shadows.shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));

        // A forced update dialog cannot be cancelled and hides the two-button layout, leaving only
        // 确定. Tapping it relabels the button 下载中... and starts UpdateService with the APK URL.
        Dialog update = dialogWith("发现新版本,建议立即更新使用。");
        assertFalse(Shadows.shadowOf(update).isCancelable());
        assertFalse(update.findViewById(R.id.rl_doublebtn).isShown());
        update.findViewById(R.id.bt_queding).performClick();
        assertEquals("下载中...", text(update.getWindow().getDecorView(), R.id.bt_queding));
        Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("down_url").endsWith("/file/app/logistics.apk"));
    }

    /** 退出 asks first; confirmed, it clears the account (not the login name), the alias and the track points, and opens the login screen. */
    @Test
    public void logoutClearsAccountAndOpensLogin() {
        MainActivity main = loginAs("carrier01");
        // Saving a track point gives logout something to clear in the local database.
        HistoryPointEntity point = new HistoryPointEntity();
        point.setLat("36.651200");
        point.setLon("117.120500");
        point.save();
        View mine = mine(main);
        mine.findViewById(R.id.tvExit).performClick();
        // Cancelling first must leave the account in place, shown by userCode still being U0001.
        dialogWith("确认退出登录？").findViewById(R.id.bt1_quxiao).performClick();
        assertEquals("U0001", pref("userCode"));
        mine.findViewById(R.id.tvExit).performClick();
        dialogWith("确认退出登录？").findViewById(R.id.bt2_queding).performClick();

        // A confirmed logout empties each of these keys but keeps loginName, which the login
        // screen then shows filled in.
        for (String key : new String[]{"userName", "userCode", "corpCode", "corpType", "driverType", "password", "isNews"}) {
            assertEquals(key, "", pref(key));
        }
        assertEquals("carrier01", pref("loginName"));
        assertTrue(DataSupport.findAll(HistoryPointEntity.class).isEmpty());
        assertTrue(logged("deleteAlias"));
        assertTrue(main.isFinishing());
        LoginActivity login = launch(LoginActivity.class, nextStarted(main));
        assertEquals("carrier01", text(login, R.id.etNumber));
    }

    /** The push switch keeps "1"/"2" and sets or removes the alias; on with system notifications off it asks, and 取消 turns it off. */
    @Test
    public void pushSwitchKeepsChoiceAndAlias() {
        MainActivity main = loginAs("carrier01");
        CompoundButton push = (CompoundButton) mine(main).findViewById(R.id.set_plan);
        // The switch starts on; turning it off stores 2 and logs deleteAlias.
        assertTrue(push.isChecked());
        push.performClick();
        assertEquals("2", pref("isNews"));
        assertTrue(logged("deleteAlias"));
        // The alias log count is taken before switching back on, so the increase shows a new
        // alias=U0001 call rather than an earlier one.
        int aliasSet = count("alias=U0001");
        push.performClick();
        assertEquals("1", pref("isNews"));
        assertTrue(count("alias=U0001") > aliasSet);

        // With system notifications disabled, the first click turns the switch off and the second
        // tries to turn it on, which brings up the permission dialog. 取消 then leaves it off with
        // isNews 2.
        Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        push.performClick();
        push.performClick();
        dialogWith("软件需要开通通知权限，请前往开通权限！").findViewById(R.id.bt1_quxiao).performClick();
        assertFalse(push.isChecked());
        assertEquals("2", pref("isNews"));
    }

    /**
     * Counts the LogUtils log entries whose message contains text; each matching entry adds one,
     * so repeated calls are all counted.
     */
    private static int count(String text) {
        int n = 0;
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("LogUtils")) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    /** The new password must be given, at least 8 long and confirmed; then the server takes it and the screen closes. */
    @Test
    public void changePasswordChecksRulesThenSaves() {
        MainActivity main = loginAs("carrier01");
        mine(main).findViewById(R.id.llChangePass).performClick();
        ChangePassActivity pass = launch(ChangePassActivity.class, nextStarted(main));
        assertEquals("修改密码", text(pass, R.id.actionbarText));
        type(pass, R.id.etOldPass, "Passw0rd!");
        // Each step gives the new password, the confirmation and the expected toast. abc1234 has 7
        // characters and fails the 8-character minimum; abcd1234 passes it.
        String[][] steps = {{"", "", "请输入新密码！"}, {"abc1234", "", "密码至少8位以上！"}, {"abcd1234", "", "请输入确认密码！"},
                {"abcd1234", "abcd1235", "两次输入的新密码不一致！"}};
        for (String[] step : steps) {
            type(pass, R.id.etNewpass, step[0]);
            type(pass, R.id.etSurepass, step[1]);
            click(pass, R.id.tvSave);
            assertEquals(step[2], lastToast());
        }
        // None of the rejected attempts reach the server, so passwordTime is still empty. The last
        // step left etNewpass at abcd1234, so only the confirmation is retyped.
        assertEquals("", Store.s(StubServer.store().find("users", "loginName", "carrier01"), "passwordTime"));
        type(pass, R.id.etSurepass, "abcd1234");
        click(pass, R.id.tvSave);
        waitFor(pass::isFinishing);
        assertNotEquals("", Store.s(StubServer.store().find("users", "loginName", "carrier01"), "passwordTime"));
    }

    /** A photo tapped in the car form opens full size; one the server lacks shows the error image. */
    @Test
    public void photoViewerShowsTappedPhoto() throws Exception {
        // Writes a real 64 by 48 PNG into the stub server's data directory and points the car's
        // carPhoto at it; carRegistration points at a file that is never written.
        File photo = new File(StubServer.dataDir(), "ls/seed/car.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        StubServer.store().find("cars", "carNo", "鲁A12345").addProperty("carPhoto", "ls/seed/car.png");
        StubServer.store().find("cars", "carNo", "鲁A12345").addProperty("carRegistration", "ls/seed/none.png");

        MainActivity main = loginAs("carrier01");
        mine(main).findViewById(R.id.llCarManage).performClick();
        CarManageActivity cars = launch(CarManageActivity.class, nextStarted(main));
        waitFor(() -> count(cars, R.id.xl_list) > 0);
        // The row order is not fixed, so the loop scans until it reaches 鲁A12345.
        int i = 0;
        while (!"鲁A12345".equals(text(row(cars, R.id.xl_list, i), R.id.tvCarNo))) {
            i++;
        }
        row(cars, R.id.xl_list, i).findViewById(R.id.tvChange).performClick();
        ChangeCarInfoActivity form = launch(ChangeCarInfoActivity.class, nextStarted(cars));

        click(form, R.id.ivCarPhoto);
        PhotoActivity viewer = launch(PhotoActivity.class, nextStarted(form));
        // The viewer receives the server file URL for the stored path and shows the image at its
        // 64-pixel width.
        assertTrue(viewer.getIntent().getStringExtra("path").endsWith("/file/ls/seed/car.png"));
        assertEquals("图片查看", text(viewer, R.id.actionbar_text));
        waitFor(() -> shows(viewer) != null);
        assertEquals(64, shows(viewer).getIntrinsicWidth());

        // The driver licence photo view opens the carRegistration path, which has no file, so the
        // viewer shows load_error.
        click(form, R.id.ivDriverLicensePhoto);
        PhotoActivity missing = launch(PhotoActivity.class, nextStarted(form));
        waitFor(() -> shows(missing) != null);
        assertEquals(R.drawable.load_error, Shadows.shadowOf(shows(missing)).getCreatedFromResId());
        // The left action-bar button closes the viewer.
        click(missing, R.id.onclick_layout_left);
        assertTrue(missing.isFinishing());
    }

    /**
     * Returns what the viewer's image view currently displays; callers wait until this is non-null
     * before checking it.
     */
    private static Drawable shows(PhotoActivity viewer) {
        return ((ImageView) viewer.findViewById(R.id.ttv)).getDrawable();
    }
}
