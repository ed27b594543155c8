package com.daltator.logistics.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.HistoryPointEntity;
import com.daltator.logistics.consts.Constant;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.service_gd.GDServiceLocationSubmit;
import com.daltator.logistics.service_gd.GDServiceProtect;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.Store;
import stubs.server.StubServer;

/** The background location services and the yard fence. */
public class LocationServiceTest extends AppTestBase {

    private static long fixTime = System.currentTimeMillis();
    private final List<ServiceController<?>> running = new ArrayList<>();

    /** The process state the services share starts as in a new process (the test JVM keeps statics). */
    @Before
    @After
    public void freshProcessState() {
        for (ServiceController<?> c : running) c.destroy();
        running.clear();
        MyApplication.carNo = "";
        MyApplication.dispatchOrderCode = "";
        MyApplication.SUBMIT_SUCCESS = false;
        MyApplication.lastLat = MyApplication.lastLon = "0.000000";
        Constant.isContains = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Fixes go up on the tick; a point the server did not take is kept and sent with the next one. */
    @Test
    public void trackPointsReachTheServerAndFailedOnesAreResent() {
        driver01();
        ServiceLocationSubmit gps = baidu();
        fix(36.6700, 117.0230, 5);
        StubServer.stop();
        tick(gps, "task");
        waitFor(() -> DataSupport.findAll(HistoryPointEntity.class).size() == 1);
        assertEquals("4", DataSupport.findAll(HistoryPointEntity.class).get(0).getType());

        StubServer.start();
        fix(36.6710, 117.0240, 5);
        tick(gps, "task");
        waitFor(() -> DataSupport.findAll(HistoryPointEntity.class).isEmpty());
        JsonObject kept = trace("posX", "117.023"), now = trace("posX", "117.024");
        assertEquals("4", Store.s(kept, "appType"));
        assertEquals("36.67", Store.s(kept, "posY"));
        assertEquals("0", Store.s(now, "appType"));
        assertEquals("36.671", Store.s(now, "posY"));
    }

    /** On each tick, the stop, GPS-exception and weak-signal prompts in the chosen voice. */
    @Test
    public void promptsFollowTheFixOnTheTicks() {
        driver01();
        voice("1");
        ServiceLocationSubmit gps = baidu();
        List<MediaPlayer> players = players();
        fix(36.6700, 117.0230, 5);
        tick(gps, "task"); // first tick: nothing sent yet, so no prompt; the point goes up
        waitFor(() -> MyApplication.SUBMIT_SUCCESS && "36.67".equals(MyApplication.lastLat));
        tick(gps, "task"); // not moved since the last point
        waitFor(() -> played(players).size() == 1);
        gps(false);
        tick(gps, "task");
        waitFor(() -> played(players).size() == 2);
        gps(true);
        fix(36.6800, 117.0300, 150);
        tick(gps, "task"); // fourth tick: moved, weak signal
        waitFor(() -> played(players).size() == 3);
        assertEquals(Arrays.asList(R.raw.stop_man, R.raw.gps_exception_man, R.raw.gps_signal_weak_man), played(players));
    }

    /** The AMap service started by the main screen sets the push info, sends the AG position, prompts. */
    @Test
    public void amapServiceSetsPushInfoAndSendsTheAgPosition() {
        driver01();
        voice("2");
        List<MediaPlayer> players = players();
        List<Intent> heard = new ArrayList<>();
        ContextCompat.registerReceiver(RuntimeEnvironment.getApplication(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("receiveLocation"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ServiceController<GDServiceLocationSubmit> amap = pushInfo(36.6700, 117.0230);
        running.add(amap);
        assertEquals("鲁A12345", MyApplication.carNo);
        assertEquals("DD240501002", MyApplication.dispatchOrderCode);
        waitFor(() -> !heard.isEmpty());
        assertEquals(36.67, ((AMapLocation) heard.get(0).getParcelableExtra("locationData")).getLatitude(), 1e-9);

        waitFor(() -> StubServer.store().find("traces", "source", "AG") != null);
        JsonObject ag = StubServer.store().find("traces", "source", "AG");
        assertEquals("鲁A12345", Store.s(ag, "carNo"));
        assertEquals("DD240501002", Store.s(ag, "dispatchOrderCode"));
        double lat = Double.parseDouble(Store.s(ag, "posY")), lng = Double.parseDouble(Store.s(ag, "posX"));
        assertEquals(36.67, lat, 0.01); // WGS84, shifted back from the AMap (GCJ-02) fix
        assertNotEquals(36.67, lat, 1e-5);
        assertEquals(117.023, lng, 0.01);

        tick(amap.get(), "task"); // the one-minute check: no track point sent yet, so the GPS prompt
        waitFor(() -> played(players).contains(R.raw.gps_exception_child));
    }

    /** The keep-alive services beat; every location tick starts ServiceProtect again. */
    @Test
    public void keepAliveServicesBeat() {
        driver01();
        ServiceController<ServiceProtect> protect = Robolectric.buildService(ServiceProtect.class, started(ServiceProtect.class));
        running.add(protect.create().startCommand(0, 1));
        waitFor(() -> beats(ServiceProtect.TAG) > 0);
        ServiceLocationSubmit gps = baidu();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        tick(gps, "task");
        assertEquals(ServiceProtect.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        // GDServiceProtect: nothing in the code starts it; started the way a service is
        running.add(Robolectric.buildService(GDServiceProtect.class).create().startCommand(0, 1));
        waitFor(() -> beats(GDServiceProtect.TAG) > 0);
    }

    /** The yard polygon from the server; a fix inside and one outside set the flag 申请排号 reads. */
    @Test
    public void yardFenceFollowsTheFixes() {
        driver01();
        fix(36.6700, 117.0230, 5);
        waitFor(() -> Constant.isContains);
        fix(36.7000, 117.1000, 5);
        waitFor(() -> !Constant.isContains);
        fix(36.6690, 117.0250, 5);
        waitFor(() -> Constant.isContains);

        JsonArray two = new JsonArray();
        for (int i = 0; i < 2; i++) two.add(StubServer.store().setting("config").getAsJsonArray("waitLocations").get(i));
        StubServer.store().setting("config").add("waitLocations", two);
        launch(MainActivity.class, new Intent());
        waitFor(() -> "地利围栏参数不全,无法创建围栏".equals(lastToast()));
    }

    // ------------------------------------------------------------------ helpers

    /** A driver (driverType 1) on the main screen, with location allowed. */
    public static MainActivity driver01() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return loginAs("driver01");
    }

    /**
     * The AMap service the main screen started, run as the system would; its listener gets the
     * fix the AMap SDK would deliver, and its first push-info tick sets the car and dispatch code.
     */
    public static ServiceController<GDServiceLocationSubmit> pushInfo(double lat, double lng) {
        ServiceController<GDServiceLocationSubmit> c = Robolectric.buildService(GDServiceLocationSubmit.class,
                started(GDServiceLocationSubmit.class)).create();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLocationType(1);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress("济南市历城区");
        ((AMapLocationListener) field(c.get(), "mListener")).onLocationChanged(fix);
        c.startCommand(0, 1);
        waitFor(() -> !MyApplication.carNo.isEmpty());
        return c;
    }

    /** The Baidu location service the main screen started, with its own timer stopped: the test ticks. */
    private ServiceLocationSubmit baidu() {
        ServiceController<ServiceLocationSubmit> c = Robolectric.buildService(ServiceLocationSubmit.class,
                started(ServiceLocationSubmit.class)).create().startCommand(0, 1);
        running.add(c);
        ((Timer) field(c.get(), "timer")).cancel();
        return c.get();
    }

    static Intent started(Class<? extends Service> type) {
        for (Intent i : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + type.getName());
    }

    /** What the service's timer does on its period. */
    private static void tick(Object service, String task) {
        ((TimerTask) field(service, task)).run();
    }

    /** A GPS fix as the device reports it (each a minute after the last). */
    static void fix(double lat, double lng, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        l.setTime(fixTime += 60000);
        l.setElapsedRealtimeNanos(fixTime * 1000000L);
        Shadows.shadowOf(locationManager()).simulateLocation(l);
        waitFor(() -> true);
    }

    private static void gps(boolean on) {
        Shadows.shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The voice of the prompts (no screen of the app sets it; a settings screen would). */
    private static void voice(String type) {
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
                .edit().putString("voiceType", type).commit();
    }

    private static List<MediaPlayer> players() {
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** The clips the prompts played, past the silent keep-awake loop. */
    private static List<Integer> played(List<MediaPlayer> players) {
        List<Integer> ids = new ArrayList<>();
        for (MediaPlayer p : players) {
            int id = Shadows.shadowOf(p).getSourceResId();
            if (id != R.raw.voice && Shadows.shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) ids.add(id);
        }
        return ids;
    }

    private static long beats(String tag) {
        return ShadowLog.getLogsForTag("LogUtils").stream().filter(l -> l.msg.startsWith(tag + "-->ServiceProtect Run")).count();
    }

    private static JsonObject trace(String field, String value) {
        JsonObject row = StubServer.store().find("traces", field, value);
        assertNotNull(field + "=" + value, row);
        return row;
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
