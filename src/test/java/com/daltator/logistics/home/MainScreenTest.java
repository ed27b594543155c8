/*
 * Each test logs in through loginAs and checks one part of the main screen. The tests cover the
 * tabs each role gets, the permission, notification and GPS prompts, and the grid items and what
 * each one opens. They also cover the unread-message notification and the order-count timer. When
 * a test logs in more than once, it calls forgetStarted before each login so that nextStarted
 * reads the screen started by this login. The grid test shares one set of tapped names across all
 * roles, so an item is opened only the first time any role shows it.
 */
package com.daltator.logistics.home;

import static com.daltator.logistics.loginandreg.AccountSteps.clickText;
import static com.daltator.logistics.loginandreg.AccountSteps.dialogWith;
import static com.daltator.logistics.loginandreg.AccountSteps.forgetStarted;
import static com.daltator.logistics.loginandreg.AccountSteps.startedForResult;
import static com.daltator.logistics.loginandreg.AccountSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.home.activity.NewsCrowdActivity;
import com.daltator.logistics.home.fragment.HomeFragment;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.mine.activity.CarAdmissionActivity;
import com.daltator.logistics.mine.fragment.MineFragment;
import com.daltator.logistics.newsupply.fragment.NewSupplyFragment;
import com.daltator.logistics.securitycheck.SecurityCheckFragment;
import com.daltator.logistics.transport.fragment.MonitorTransferFragment;
import com.daltator.logistics.transport.fragment.TransportFragment;
import com.daltator.logistics.util.PreforenceUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Store;
import stubs.server.StubServer;

/** The main screen, its start-up prompts, the home grid, the unread notice and the timer. */
public class MainScreenTest extends AppTestBase {

    /** Each role gets its tabs and each tab its screen; broadcast "MainActivity" switches tab; one back press warns. */
    @Test
    public void tabsFollowTheRole() {
        // carrier01 is the only account here with four tabs, one of them 货源单.
        MainActivity main = tabs("carrier01", "首页|货源单|运输单|我的",
                HomeFragment.class, NewSupplyFragment.class, TransportFragment.class, MineFragment.class);
        // The carrier's screen leaves the keep-screen-on flag clear, while driver01's screen sets
        // it.
        assertFalse(keepsScreenOn(main));
        // The package restriction delivers the broadcast only inside the app, and index 2 selects
        // the third tab.
        main.sendBroadcast(new Intent("MainActivity").putExtra("index", 2).setPackage(main.getPackageName()));
        waitFor(() -> shown(main) instanceof TransportFragment);
        // A single back press only shows the warning toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());

        assertTrue(keepsScreenOn(tabs("driver01", "首页|调度单|我的", HomeFragment.class, TransportFragment.class, MineFragment.class)));
        // driver02 has corpType S and fleet01 also has driverType 4, yet both get the same three
        // tabs as driver01.
        tabs("driver02", "首页|调度单|我的", HomeFragment.class, TransportFragment.class, MineFragment.class); // corpType S
        tabs("fleet01", "首页|调度单|我的", HomeFragment.class, TransportFragment.class, MineFragment.class); // corpType S, driverType 4
        tabs("check01", "首页|安检|我的", HomeFragment.class, SecurityCheckFragment.class, MineFragment.class);
        tabs("supplier04", "首页|调度单|我的", HomeFragment.class, TransportFragment.class, MineFragment.class);
        tabs("monitor01", "首页|监装|我的", HomeFragment.class, MonitorTransferFragment.class, MineFragment.class);
    }

    /**
     * Logs in as the account and compares the tab bar's texts with the labels plus a trailing "|".
     * The account is used as the failure message. Then it clicks each tab in order, waits for its
     * fragment and checks that tab is selected.
     */
    private static MainActivity tabs(String account, String labels, Class<?>... screens) {
        forgetStarted();
        MainActivity main = loginAs(account);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.tab_widget);
        assertEquals(account, labels + "|", texts(bar));
        for (int i = 0; i < screens.length; i++) {
            bar.getChildAt(i).performClick();
            Class<?> screen = screens[i];
            waitFor(() -> screen.isInstance(shown(main)));
            assertTrue(bar.getChildAt(i).isSelected());
        }
        return main;
    }

    /**
     * Returns the visible fragment in center_layout, or null, for example while no tab fragment
     * has been shown yet.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.getId() == R.id.center_layout && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static boolean keepsScreenOn(MainActivity main) {
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** The main screen asks for the runtime permissions, and prompts when notifications or GPS are off. */
    @Test
    public void startupPromptsForPermissionsNotificationsAndGps() {
        // GPS and notifications are switched off before login so that both prompts appear.
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = loginAs("carrier01");
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        // Only containment is checked, so the request may hold extra permissions beyond these six.
        assertTrue(Arrays.asList(Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(asked)));

        forgetStarted();
        // The notification prompt's confirm button opens this app's notification settings page.
        dialogWith("软件需要开通通知权限，请前往开通权限！").findViewById(R.id.bt2_queding).performClick();
        Intent notifications = nextStarted(main);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals(app.getPackageName(), notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        clickText(dialogWith("定位服务未开启，请打开定位").getWindow().getDecorView(), "确定");
        // The location prompt's 确定 starts the location-source settings for a result rather than as
        // a plain start.
        startedForResult(main, Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        // switched on: the next start shows neither prompt
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        // With both switched back on, a fresh main screen is launched directly; dialogWith
        // returning null shows that no prompt appeared.
        launch(MainActivity.class, new Intent(app, MainActivity.class));
        assertNull(dialogWith("定位服务未开启，请打开定位"));
        assertNull(dialogWith("软件需要开通通知权限，请前往开通权限！"));
    }

    /** The grid shows the items of the role's array (driverType and permission codes); a tap on a label opens what HomeFragment names. */
    @Test
    public void homeGridShowsRoleItemsAndOpensThem() {
        // Items shared by several roles are tapped only once, because add returns false for a name
        // already tapped.
        Set<String> tapped = new HashSet<>();
        grid("carrier01", R.array.Role_Carrier_Name, tapped);
        grid("driver01", R.array.Role_Driver_Name, tapped);
        grid("check01", R.array.Role_Shipper_Name_limits, tapped);
        grid("check02", R.array.Role_Shipper_Name, tapped);
        grid("supplier04", R.array.Role_Supplier_Name_no_limits, tapped);
        grid("supplier03", R.array.Role_Supplier_Name_limits_hj, tapped);
        grid("supplier02", R.array.Role_Supplier_Name_limits_rj, tapped);
        grid("supplier01", R.array.Role_Supplier_Name_All, tapped);
        grid("monitor01", R.array.Role_Monitor_Transfer_Name, tapped);
    }

    /** Checks the role's grid, then taps each item not tapped before and checks what it opens. */
    private static void grid(String account, int names, Set<String> tapped) {
        forgetStarted();
        MainActivity main = loginAs(account);
        List<String> shownNames = new ArrayList<>();
        RecyclerView grid = layOut(main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            shownNames.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvItem)).getText().toString());
        }
        // The grid must show the role's string array exactly and in the same order; the account is
        // the failure message.
        assertEquals(account, Arrays.asList(main.getResources().getStringArray(names)), shownNames);
        for (String name : shownNames) {
            if (tapped.add(name)) {
                tapAndCheck(main, name);
            }
        }
    }

    /** What each grid item opens as HomeFragment names it: a tab's fragment, or a screen (with its intentFlag). */
    private static final String[][] OPENS = {{"货源单", "NewSupplyFragment"}, {"运输单", "TransportFragment"},
        {"调度单", "TransportFragment"}, {"安检", "SecurityCheckFragment"}, {"监装", "MonitorTransferFragment"},
        {"我的", "MineFragment"}, {"自营车辆管理", "CarManageActivity"}, {"自营司机管理", "DriverManageActivity"},
        {"信息维护", "NewInformationActivity"}, {"全部车辆管理", "AllCarManageActivity"}, {"采购调度单", "PurchaseDispatchActivity"},
        {"周钢预调度单", "ZhouGangPreSaleDispatchActivity"}, {"周钢销售抢单", "ZhouGangSalesOrderGrabbingActivity"},
        {"周钢采购短途", "ShortDistanceZGActivity"}, {"周钢验单", "ChecklistActivity"}, {"群发消息", "NewsCrowdActivity"},
        {"监装照片", "SuperLoadingActivity"}, {"新建调度单", "NewDispatchSheetActivity", "1"},
        {"周钢新建调度单", "NewDispatchSheetActivity", "2"}, {"溶剂调度单", "AddSolventDispatchActivity", "1"},
        {"周钢溶剂调度单", "AddSolventDispatchActivity", "2"}, {"合金调度单", "AddAlloyDispatchActivity", "1"},
        {"周钢合金调度单", "AddAlloyDispatchActivity", "2"}};

    private static void tapAndCheck(MainActivity main, String name) {
        // Goes back to the home tab first, since an earlier fragment item may have switched the
        // shown tab away from it.
        main.myClick(0);
        waitFor(() -> shown(main) instanceof HomeFragment);
        tapLabel(main, name);
        // 收纳管理 asks in a 司机收纳 dialog first; choosing 自营车辆收纳 starts CarAdmissionActivity.
        if ("收纳管理".equals(name)) {
            clickText(dialogWith("司机收纳").getWindow().getDecorView(), "自营车辆收纳");
            assertEquals(CarAdmissionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            return;
        }
        // 开始导航 starts nothing at this point and only shows a toast.
        if ("开始导航".equals(name)) {
            assertEquals("请在操作进厂之后开启导航", lastToast());
            return;
        }
        // The first entry whose label matches decides the check. A fragment entry waits for that
        // fragment. A screen entry checks the started class name's ending and the intentFlag.
        for (String[] opens : OPENS) {
            if (opens[0].equals(name) && opens[1].endsWith("Fragment")) {
                waitFor(() -> shown(main) != null && shown(main).getClass().getSimpleName().equals(opens[1]));
                return;
            } else if (opens[0].equals(name)) {
                Intent next = nextStarted(main);
                assertTrue(name, next.getComponent().getClassName().endsWith("." + opens[1]));
                assertEquals(name, opens.length > 2 ? opens[2] : null, next.getStringExtra("intentFlag"));
                return;
            }
        }
        // Any shown label that is neither handled above nor found in OPENS fails the test.
        fail("grid item HomeFragment does not name: " + name);
    }

    /** Lays out the whole grid (all rows, not only those on screen). */
    private static RecyclerView layOut(MainActivity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.functionRecycler);
        // An exact 1080 px width with an unspecified height lets the RecyclerView lay out every
        // row as a child, not just the rows a screen would show.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid;
    }

    /** A finger tap on the item's label (down and up on the text). */
    private static void tapLabel(MainActivity main, String name) {
        RecyclerView grid = layOut(main);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView label = (TextView) cell.findViewById(R.id.tvItem);
            if (name.equals(label.getText().toString())) {
                pause(650); // the grid drops a second tap within 600 ms (real time)
                // Finds the middle of the label from its position and size within its parent,
                // which is where both touch events are sent.
                float x = label.getLeft() + label.getWidth() / 2f;
                float y = label.getTop() + label.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                // A down and an up at the same point, 50 ms apart, make a tap that the cell
                // handles as a click.
                cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                // A condition that is true at once idles the main looper one time, so work posted
                // by the click runs before returning.
                waitFor(() -> true);
                return;
            }
        }
        fail("no grid item " + name);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** With push on, opening the main screen posts "您有N条群发消息" for the server's unread notices; it opens the group messages. */
    @Test
    public void unreadGroupMessagesPostNotice() {
        // Notice 1 is marked read first. The expected N then counts only the notices still holding
        // isRead "0".
        StubServer.store().find("notices", "id", "1").addProperty("isRead", "1");
        int unread = 0;
        for (JsonObject n : StubServer.store().table("notices")) {
            unread += "0".equals(Store.s(n, "isRead")) ? 1 : 0;
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        MainActivity main = loginAs("carrier01");
        // The notice is posted under id 13, and the test waits for it because it comes after the
        // server's reply.
        waitFor(() -> Shadows.shadowOf(nm).getNotification(13) != null);
        Notification notice = Shadows.shadowOf(nm).getNotification(13);
        assertEquals("您有" + unread + "条群发消息，请及时查看", notice.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent carries two activities in order: the main screen first, then the group
        // messages on top of it.
        Intent[] opens = Shadows.shadowOf(notice.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(NewsCrowdActivity.class.getName(), opens[1].getComponent().getClassName());

        // push switched off in 我的: the next start posts nothing
        main.myClick(3);
        waitFor(() -> shown(main) instanceof MineFragment);
        main.findViewById(R.id.set_plan).performClick();
        // Turning push off stores isNews as "2".
        assertEquals("2", PreforenceUtils.getStringData("loginInfo", "isNews"));
        // Clearing the earlier notice means any id-13 notification found later must come from the
        // next start.
        nm.cancelAll();
        forgetStarted();
        loginAs("carrier01");
        // There is no event to wait for when nothing is posted, so the test lets a second of real
        // time pass and idles the looper before checking.
        pause(1000);
        waitFor(() -> true);
        assertNull(Shadows.shadowOf(nm).getNotification(13));
    }

    /** While logged in the main screen runs its 10 s order-count timer; closing the screen stops it and the logged-in state. */
    @Test
    public void orderCountTimerRunsWhileLoggedIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.etNumber, "carrier01");
        type(login, R.id.etPwd, "Passw0rd!");
        click(login, R.id.subBtn);
        Intent next = nextStarted(login);
        // The activity is built through its controller so that it can later be paused, stopped and
        // destroyed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        assertNotNull(main.mTimer);
        assertTrue(PreforenceUtils.getBooleanData("loginInfo", "isLogin"));
        // Index 1 with state "0" switches the screen to the supply tab.
        main.sendBroadcast(new Intent("MainActivity").putExtra("index", 1).putExtra("state", "0").setPackage(main.getPackageName()));
        waitFor(() -> shown(main) instanceof NewSupplyFragment);

        controller.pause().stop().destroy();
        // Destroying the main screen clears the stored isLogin flag.
        assertFalse(PreforenceUtils.getBooleanData("loginInfo", "isLogin"));
        try {
            // A cancelled java.util.Timer rejects new tasks with IllegalStateException, so
            // reaching fail means the timer was not cancelled.
            main.mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1);
            fail("the timer still runs");
        } catch (IllegalStateException cancelled) {
            // stopped with the screen
        }
        // With isLogin now false, a new main screen built from the same intent creates no timer.
        assertNull(launch(MainActivity.class, next).mTimer);
    }
}
