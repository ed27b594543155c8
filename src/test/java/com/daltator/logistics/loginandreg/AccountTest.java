/*
 * Covers the start and account flows through the real activities and the stub server: splash
 * routing, login validation, carrier registration, and the version-update download. Tests log in
 * through AppTestBase helpers, clear earlier started intents with AccountSteps.forgetStarted, and
 * read results from Robolectric shadows (started activities and services, dialogs, toasts) and
 * from the stub store. Time-dependent steps move the main looper by exact amounts so the splash
 * delay can be bracketed. Registration checks the server's stored company record and uploaded
 * files, and the update test compares the downloaded APK byte for byte with the file the server
 * offers.
 */
package com.daltator.logistics.loginandreg;

import static com.daltator.logistics.loginandreg.AccountSteps.clickText;
import static com.daltator.logistics.loginandreg.AccountSteps.dialogWith;
import static com.daltator.logistics.loginandreg.AccountSteps.forgetStarted;
import static com.daltator.logistics.loginandreg.AccountSteps.pref;
import static com.daltator.logistics.loginandreg.AccountSteps.startedForResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.loginandreg.activity.LoginActivity;
import com.daltator.logistics.loginandreg.activity.RegisterActivity;
import com.daltator.logistics.loginandreg.activity.WelcomeActivity;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.service.UpdateService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Store;
import stubs.server.StubServer;

/** Splash and auto-login, login, register, init config and version update. */
public class AccountTest extends AppTestBase {

    /** After the 2.5 s splash a remembered account logs in again; without the tick the login screen opens. */
    @Test
    public void splashLogsInRememberedAccount() {
        // Logging in first stores the account, so the splash has something to auto-login with;
        // forgetStarted drops the login's own started screens.
        loginAs("carrier01");
        forgetStarted();
        assertEquals(MainActivity.class.getName(), afterSplash());

        LoginActivity login = launch(LoginActivity.class, null);
        // The login screen is filled in with the remembered account name.
        assertEquals("carrier01", ((EditText) login.findViewById(R.id.etNumber)).getText().toString());
        // Unticking remember-login makes the next splash fall through to the login screen.
        click(login, R.id.cbIsLogin); // 记住登录 off
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    /** Offline, the splash opens the login screen instead of staying on. */
    @Test
    public void splashOpensLoginWhenOffline() {
        loginAs("carrier01");
        forgetStarted();
        // Same stored account as above, but with the network off the splash routes to login.
        online(false);
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    private static String afterSplash() {
        // The start time is taken before launch so that the time launch itself uses counts toward
        // the splash delay.
        long shown = SystemClock.uptimeMillis();
        WelcomeActivity welcome = launch(WelcomeActivity.class, null); // runs the 2 s fade-in
        // Idles up to 2400 ms after start; for example, if launch used 300 ms, this idles 2100 ms,
        // and nothing may have started yet.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + 2400 - SystemClock.uptimeMillis()));
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        // Idling on to 2600 ms must start the next screen, which brackets the 2.5 s delay between
        // 2.4 s and 2.6 s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + 2600 - SystemClock.uptimeMillis()));
        return nextStarted(welcome).getComponent().getClassName();
    }

    /** Login rules (the login itself: LoginTest): the screen stops empty fields, the server refuses an unknown account. */
    @Test
    public void loginStopsEmptyFieldsAndUnknownAccount() {
        LoginActivity login = launch(LoginActivity.class, null);
        // A blank-only name counts as empty; with a name but no password the screen stops again
        // before any request is made.
        type(login, R.id.etNumber, "  ");
        click(login, R.id.subBtn);
        assertEquals("请输入用户名", lastToast());
        type(login, R.id.etNumber, "nobody");
        click(login, R.id.subBtn);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.etPwd, "Passw0rd!");
        click(login, R.id.subBtn);
        // Only the server's answer gives 账号不存在, and the login screen stays open with nothing
        // started.
        waitFor(() -> "账号不存在".equals(lastToast()));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** 承运商注册 with the SMS code, the address picker and two photos; then the new account logs in. */
    @Test
    public void registerCarrierWithSmsCodeAddressAndPhotos() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        click(login, R.id.bt_regbusiness);
        Intent intent = nextStarted(login);
        // Flag "1" selects the carrier form, which the action-bar title confirms.
        assertEquals("1", intent.getStringExtra("flag"));
        RegisterActivity reg = launch(RegisterActivity.class, intent);
        assertEquals("承运商注册", ((TextView) reg.findViewById(R.id.actionbar_text)).getText().toString());

        type(reg, R.id.et_drivername, "carrier09");
        type(reg, R.id.et_password, "Passw0rd!");
        // The confirmation deliberately differs, so the first submit below fails on the mismatch.
        type(reg, R.id.et_surepass, "Passw0rd?");
        type(reg, R.id.et_companyname, "恒通物流有限公司");
        type(reg, R.id.et_companyshortname, "恒通");
        type(reg, R.id.et_personname, "赵经理");
        type(reg, R.id.et_phone, "13700000009");
        click(reg, R.id.tv_gainmessage);
        // The countdown text shows that the code request went out; the code is then read from the
        // stub store.
        waitFor(() -> ((TextView) reg.findViewById(R.id.tv_gainmessage)).getText().toString().equals("59秒后重新发送"));
        String sms = Store.s(StubServer.store().find("validCodes", "phone", "13700000009"), "code");
        // A second tap during the countdown must not replace the stored code; the 500 ms sleep
        // gives such a request time to land.
        click(reg, R.id.tv_gainmessage); // during the countdown no second code is sent
        Thread.sleep(500);
        assertEquals(sms, Store.s(StubServer.store().find("validCodes", "phone", "13700000009"), "code"));

        // address picker (assets/province.json): the first province, city and area
        waitFor(() -> {
            click(reg, R.id.tv_address);
            Dialog picker = dialogWith("城市选择");
            String[] provinces = AccountSteps.first(picker.getWindow().getDecorView(), NumberPicker.class).getDisplayedValues();
            boolean loaded = provinces != null && "辽宁省".equals(provinces[0]);
            if (!loaded) {
                picker.dismiss();
            }
            return loaded;
        });
        // Confirming without scrolling takes the first province, city and area.
        clickText(dialogWith("城市选择").getWindow().getDecorView(), "确定");
        assertEquals("辽宁省沈阳市和平区", ((TextView) reg.findViewById(R.id.tv_address)).getText().toString());

        // business licence from the camera, road permit from the gallery
        click(reg, R.id.llBusinessPhoto);
        // The camera path writes a JPEG where the app reads the capture; the result intent carries
        // no data, so the app must read that file.
        clickText(dialogWith("请选择照片来源").getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult camera = startedForResult(reg, MediaStore.ACTION_IMAGE_CAPTURE);
        jpeg(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg"));
        Shadows.shadowOf(reg).receiveResult(camera.intent, Activity.RESULT_OK, null);
        click(reg, R.id.llBusinessPhoto2);
        clickText(dialogWith("请选择照片来源").getWindow().getDecorView(), "从相册选择");
        // The gallery path returns a file Uri instead; afterwards the camera temp file is gone,
        // while the picked file stays.
        ShadowActivity.IntentForResult gallery = startedForResult(reg, Intent.ACTION_PICK);
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "road.jpg"));
        Shadows.shadowOf(reg).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "image_temp.jpg").exists());
        assertTrue(picked.exists());

        // Submits fail in order: first the password mismatch, then the wrong SMS code, which
        // leaves no user record on the server.
        click(reg, R.id.subBtn);
        assertEquals("两次输入的密码不一致", lastToast());
        type(reg, R.id.et_surepass, "Passw0rd!");
        type(reg, R.id.et_messagecode, "12345");
        click(reg, R.id.subBtn);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(StubServer.store().find("users", "loginName", "carrier09"));
        type(reg, R.id.et_messagecode, sms);
        click(reg, R.id.subBtn);
        // With the right code the screen finishes and reports 注册成功，请等待审核.
        waitFor(reg::isFinishing);
        assertEquals("注册成功，请等待审核", lastToast());

        JsonObject user = StubServer.store().find("users", "loginName", "carrier09");
        JsonObject corp = StubServer.store().find("corps", "corpCode", Store.s(user, "corpCode"));
        assertEquals("恒通物流有限公司", Store.s(corp, "corpName"));
        assertEquals("赵经理", Store.s(corp, "linkman"));
        assertEquals("13700000009", Store.s(corp, "linkmanMobile"));
        // Address text and the three region codes are joined into one string so a single assertion
        // covers the picker's output.
        assertEquals("辽宁省沈阳市和平区 210000 210100 210102", Store.s(corp, "address") + " " + Store.s(corp, "provCode")
                + " " + Store.s(corp, "cityCode") + " " + Store.s(corp, "areaCode"));
        // Each photo field names a file under the server's data directory, which must be
        // non-empty.
        for (String photo : new String[]{"businessLicense", "roadPermit"}) {
            assertTrue(photo, new File(StubServer.dataDir(), Store.s(corp, photo)).length() > 0);
        }

        forgetStarted();
        // The new account logs in as a carrier: driverType "0" and corpType "C".
        loginAs("carrier09");
        assertEquals("0", pref("driverType"));
        assertEquals("C", pref("corpType"));
    }

    /**
     * Writes a 64×48 RGB JPEG, creating parent folders first, and returns the same file.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The server names a newer version: after the install permission the dialog offers it and UpdateService fetches the file. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The server now reports 2.0 while the app is 1.0, so an update is due.
        config("version", "2.0");
        // Calls the start-up init request directly and waits until the server version has been
        // stored.
        LoginAndRegisterImpl.Initialization(MyApplication.getInstance()); // what MyApplication.onCreate asks at app start
        waitFor(() -> "2.0".equals(MyApplication.serverVersion));
        assertEquals("1.0", MyApplication.localVersion);

        MainActivity main = loginAs("carrier01");
        clickText(dialogWith("设置允许应用内安装其他应用").getWindow().getDecorView(), "立即前往");
        ShadowActivity.IntentForResult settings = startedForResult(main, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The install permission is granted before the settings result arrives, so the app sees it
        // when it handles the result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Shadows.shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);

        Dialog update = dialogWith("发现新版本,建议立即更新使用。");
        assertNotNull(update);
        update.findViewById(R.id.bt2_queding).performClick();
        // Confirming turns the button into 下载中... and starts UpdateService with the download URL.
        assertEquals("下载中...", ((TextView) update.findViewById(R.id.bt2_queding)).getText().toString());
        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getStringExtra("down_url").endsWith("/file/app/logistics.apk"));

        // Robolectric only records the started service, so the test builds it and delivers the
        // start command itself.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // A one-element array lets the lambda keep the intent it finds; other started activities
        // are skipped until an ACTION_VIEW one appears.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is saved in the app's external files directory under app_name; its bytes must
        // equal the server's file.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), start.getStringExtra("app_name") + ".apk");
        byte[] offered = Files.readAllBytes(new File(StubServer.dataDir(), "app/logistics.apk").toPath());
        assertArrayEquals(offered, Files.readAllBytes(saved.toPath()));
    }

    /** Sets one value of the server's init config (configList of [key, value]). */
    public static void config(String key, String value) {
        // Every pair whose key matches is changed; if no pair has the key, the config is left as
        // it was.
        for (JsonElement e : StubServer.store().setting("config").getAsJsonArray("configList")) {
            JsonArray pair = e.getAsJsonArray();
            if (key.equals(pair.get(0).getAsString())) {
                pair.set(1, new JsonPrimitive(value));
            }
        }
    }
}
