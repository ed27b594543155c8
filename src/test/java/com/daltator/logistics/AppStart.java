package com.daltator.logistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltator.logistics.loginandreg.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Starts the app the way Android does, with Robolectric as its host, against the server stand-in:
 * Robolectric creates MyApplication from the manifest, then the launcher WelcomeActivity runs
 * through its splash and every screen the app starts is opened in turn. With -Dstart.account the
 * account is typed into the login screen and 登录 tapped. Prints the screen in front and its texts
 * and writes target/start/screen.png.
 *
 *     mvn -B test -Dtest=AppStart -Dstart.account=carrier01
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private Activity front;

    @BeforeClass
    public static void startServer() {
        StubServer.start(); // before Robolectric creates the application, which asks the server at once
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        answerBinds();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher);
        run(3000); // the splash
        String account = System.getProperty("start.account");
        if (account != null && front instanceof LoginActivity) {
            ((EditText) front.findViewById(R.id.etNumber)).setText(account);
            ((EditText) front.findViewById(R.id.etPwd)).setText(System.getProperty("start.password", "Passw0rd!"));
            front.findViewById(R.id.subBtn).performClick();
            run(4000);
        }
        System.out.println("front: " + front.getClass().getName());
        System.out.println("texts: " + texts(front.getWindow().getDecorView()));
        View root = front.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) { // drawn over the screen, centred
                View d = dialog.getWindow().getDecorView();
                System.out.println("dialog: " + texts(d));
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
        }
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Lets the app run for the given time (its clock and real time, for the server's replies); each screen it starts is opened, as Android would. */
    private void run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long appEnd = SystemClock.uptimeMillis() + millis;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < appEnd) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(next);
            }
            Thread.sleep(20);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        front = Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Android hands a client that binds one of the app's services that service's binder. */
    private static void answerBinds() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ServiceInfo s : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(s.packageName, s.name);
            Class<? extends android.app.Service> type = Class.forName(s.name).asSubclass(android.app.Service.class);
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    intent, intent.getComponent(), Robolectric.buildService(type, intent).get().onBind(intent));
        }
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
