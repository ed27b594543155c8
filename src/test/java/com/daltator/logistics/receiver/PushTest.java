/*
 * Checks the app's push wiring under Robolectric: a JPush registration ID present at start, the
 * alias each role gets at login (read back with AccountSteps.logged), and what the manifest
 * receivers do with notification broadcasts sent through push. The receivers' effects are seen
 * through ShadowMediaPlayer's create listener and the application's queue of started activities.
 * The last test installs a recording default handler, calls MyApplication.init, and checks that
 * the UnCeHandler it installs finishes the open screen and forwards the exception to that
 * recorder.
 */
package com.daltator.logistics.receiver;

import static com.daltator.logistics.loginandreg.AccountSteps.forgetStarted;
import static com.daltator.logistics.loginandreg.AccountSteps.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.home.activity.NewsCrowdActivity;
import com.daltator.logistics.util.UnCeHandler;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Push set-up and alias, the push receivers, the crash handler. */
public class PushTest extends AppTestBase {

    /** Push starts with the app; at login the alias is the userCode for roles 0/1/2/4, none for the others. */
    @Test
    public void pushStartsWithAppAndAliasFollowsRole() {
        // The ID is checked before any login, so registration has to happen at app start.
        assertFalse(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).isEmpty());
        loginAs("carrier01");
        waitFor(() -> logged("别名操作成功") && logged("alias=U0001")); // the result came back through MyJPushReceiver
        forgetStarted();
        loginAs("check01");
        // The condition holds at once, so the check01 login gets only the single pass waitFor
        // makes before the missing alias line is checked.
        waitFor(() -> true);
        assertFalse(logged("alias=U2001"));
    }

    /** A received notification whose extra has "4" plays online_voice; an opened one with "2" opens the group messages; one without an extra does neither. */
    @Test
    public void pushReceiversActOnBroadcasts() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every source is given a 1000 ms media info, so each player created for a raw resource
        // can be prepared and started; the create listener collects each player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\"}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        // A type "1" extra and a missing extra both leave no player created.
        assertTrue(players.isEmpty());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"4\"}");
        waitFor(() -> players.size() == 1 && Shadows.shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        // The one player was started from the online_voice raw resource.
        assertEquals(R.raw.online_voice, Shadows.shadowOf(players.get(0)).getSourceResId());

        forgetStarted();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\"}");
        List<String> opened = new ArrayList<>();
        Intent next;
        // Drains every activity the application started, so the loop ends on null and nothing from
        // this push is left queued.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            opened.add(next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                // MainActivity is started from a receiver, not from an activity, so the intent
                // must carry FLAG_ACTIVITY_NEW_TASK.
                assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
        }
        // Exactly the two screens are started, in either order.
        assertEquals(2, opened.size());
        assertTrue(opened.containsAll(Arrays.asList(MainActivity.class.getName(), NewsCrowdActivity.class.getName())));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        // The queue was empty after the loop, so null here shows that type "1" and a missing extra
        // start nothing.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A JPush broadcast to the app (the manifest receivers get it). */
    private static void push(String action, String extra) {
        // setPackage confines delivery to this app's receivers; the notification id and alert are
        // filled in, and the extra may be null to cover notifications without one.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_ALERT, "新消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Gives the receivers one pass of waitFor to act on the broadcast.
        waitFor(() -> true);
    }

    /** The crash handler (nothing starts it; MyApplication.init installs it): an uncaught exception closes the open screens, then goes to the earlier handler. */
    @Test
    public void crashHandlerClosesScreensAndPassesOn() {
        // Saved so the finally block can restore the process-wide handler for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // The recorder must be installed before init, so that it becomes the earlier handler the
        // UnCeHandler forwards to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            MainActivity main = loginAs("carrier01");
            MyApplication.getInstance().init();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof UnCeHandler);
            RuntimeException crash = new IllegalStateException("崩溃");
            // Called directly on the test thread, so the handler's steps run without any thread
            // dying.
            handler.uncaughtException(Thread.currentThread(), crash);
            assertTrue(main.isFinishing());
            assertEquals(1, passedOn.size());
            // The same exception object is forwarded, not a wrapper around it.
            assertSame(crash, passedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
