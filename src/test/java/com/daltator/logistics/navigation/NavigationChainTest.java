/*
 * Tests the 开始导航 chain from the home grid through PermissionActivity to NavigationActivity, and
 * the screens behind it: the GPS track filter, the geofence lifecycle, WMS tile URLs, the
 * once-per-process map key and the heat map. Several tests depend on static process state:
 * MyApplication.carNo, MyApplication.dispatchOrderCode and MapInitState.apiKeyLock. That state is
 * reset before and after every test, and the location service controller kept in amap is destroyed
 * at the same time. The private helpers build the Intents, extras and Location fixes the tests
 * feed in, and check the extras passed on to NavigationActivity.
 */
package com.daltator.logistics.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.location.Location;

import com.amap.api.fence.GeoFence;
import com.amap.api.maps.model.LatLng;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.consts.NetURL;
import com.daltator.logistics.home.HomeGridTestBase;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.service.LocationServiceTest;
import com.daltator.logistics.service_gd.GDServiceLocationSubmit;
import com.elneren.lbslibrary.HeatMapActivity;
import com.elneren.lbslibrary.NavigationActivity;
import com.elneren.lbslibrary.PermissionActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import app.map.MapInitState;
import app.map.WmsTileProvider;
import stubs.server.StubServer;

/** 开始导航 and the navigation screens. */
public class NavigationChainTest extends HomeGridTestBase {

    /**
     * Action of the system Intent that requestPermissions starts. Finding it as the next started
     * activity shows that the gate asked for permissions and had not yet started navigation.
     */
    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Controller of the location service that pushInfo starts. It is kept in a field so the shared
     * reset can destroy it.
     */
    private ServiceController<GDServiceLocationSubmit> amap;

    /**
     * Runs both before and after each test because these statics outlive a test in the same JVM. A
     * null apiKeyLock lets the next map take a new key, which baseMapTakesTheKeyOnce relies on.
     */
    @Before
    @After
    public void freshProcessState() {
        if (amap != null) amap.destroy();
        MyApplication.carNo = "";
        MyApplication.dispatchOrderCode = "";
        MapInitState.apiKeyLock = null;
    }

    /** With the push info set, 开始导航 opens the gate with car and line, and the gate the navigation screen. */
    @Test
    public void startNavigationOpensTheGateWithTheCarAndLine() {
        // driver01 logs in. pushInfo then starts the location service at 36.6700, 117.0230 and
        // returns its controller.
        MainActivity main = LocationServiceTest.driver01();
        amap = LocationServiceTest.pushInfo(36.6700, 117.0230);
        JsonObject order = StubServer.store().find("dispatchOrders", "dispatchOrderCode", "DD240501002");
        // With the line cleared in the server row, 开始导航 must stop with a toast instead of opening
        // the gate.
        order.addProperty("lineId", "");
        tapGrid(main, "开始导航");
        waitFor(() -> "没有线路信息,请联系场内人员".equals(lastToast()));

        order.addProperty("lineId", "L001");
        tapGrid(main, "开始导航");
        Intent gate = opened(main, PermissionActivity.class);
        PermissionActivity permission = launch(PermissionActivity.class, gate);
        // Compared as sets so the order in which the gate lists the two permissions does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)),
                new HashSet<>(Arrays.asList(Shadows.shadowOf(permission).getLastRequestedPermission().requestedPermissions)));
        assertEquals(REQUEST, Shadows.shadowOf(permission).getNextStartedActivity().getAction()); // no navigation before the answer
        // The shadow application is granted the permissions first, so that when the gate re-checks
        // after the result it finds them all granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the gate is made again, now with all granted
        Intent next = Shadows.shadowOf(permission).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        // Car number, the order's lineId L001 and the key are expected to reach NavigationActivity
        // as its three extras.
        assertExtras(next, "鲁A12345", "L001", "YOUR_MAP_KEY");
        NavigationActivity nav = launch(NavigationActivity.class, next);
        assertTrue(nav.map.isMyLocationEnabled());
    }

    /** A refused permission is named; with all granted the gate closes itself; missing extras get defaults. */
    @Test
    public void permissionGateDefaultsAndRefusals() {
        // An empty Intent checks the defaults the gate falls back to.
        PermissionActivity gate = launch(PermissionActivity.class, new Intent());
        // With nothing granted the gate asks for all three permissions: fine location, storage and
        // phone state.
        assertEquals(3, Shadows.shadowOf(gate).getLastRequestedPermission().requestedPermissions.length);
        assertEquals(REQUEST, Shadows.shadowOf(gate).getNextStartedActivity().getAction());
        // Only the denied permission is named in the dialog; the granted phone-state permission is
        // left out of the message.
        gate.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("未授予必要权限: 定位，请前往设置页面开启权限",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // With all three granted beforehand, the gate finishes at once, requests nothing, and
        // forwards the default extras 测A12345, 123 and 123.
        PermissionActivity granted = launch(PermissionActivity.class, new Intent());
        assertTrue(granted.isFinishing());
        assertNull(Shadows.shadowOf(granted).getLastRequestedPermission());
        assertExtras(Shadows.shadowOf(granted).getNextStartedActivity(), "测A12345", "123", "123");
    }

    /** Only fixes of 20 m or better inside the service area join the track; a weak signal warns every 30 s. */
    @Test
    public void trackKeepsTheAccurateFixesAndDrawsThem() throws Exception {
        NavigationActivity nav = navigation("YOUR_MAP_KEY");
        String weak = "GPS信号弱，误差范围：150.0米";
        // The later asserts show the track holds one point only after the 5 m fix, so none of the
        // 0 m, 50 m or 150 m fixes counts toward it.
        nav.onMyLocationChange(fix(36.67, 117.02, 0));
        nav.onMyLocationChange(fix(36.67, 117.02, 50));
        nav.onMyLocationChange(fix(36.67, 117.02, 150));
        // No toast yet because lastWarningTime is still within 30 s of now.
        assertFalse(ShadowToast.showedToast(weak));
        // Back-dates the last warning by 31 s, so the next weak fix is past the 30 s interval and
        // warns.
        nav.lastWarningTime -= 31000;
        nav.onMyLocationChange(fix(36.67, 117.02, 150));
        assertTrue(ShadowToast.showedToast(weak));
        // Latitude 70 is outside the service area, so this 5 m fix is dropped despite its
        // accuracy.
        nav.onMyLocationChange(fix(70.00, 117.02, 5));
        nav.onMyLocationChange(fix(36.67, 117.02, 5));
        drawn(nav, 1);
        nav.onMyLocationChange(fix(36.68, 117.03, 5));
        drawn(nav, 2);
        // The kept points, in arrival order.
        assertEquals(Arrays.asList(new LatLng(36.67, 117.02), new LatLng(36.68, 117.03)), nav.trackManager.points);
    }

    /** Waits for the track to hold n points and their polyline message, then lets the main thread draw it. */
    private static void drawn(NavigationActivity nav, int n) throws InterruptedException {
        // Polls with real sleeps for up to 5 s. The loop also ends on timeout, so the two asserts
        // after it report which condition failed.
        long end = System.currentTimeMillis() + 5000;
        while (!(nav.trackManager.points.size() == n && nav.handler.hasMessages(1)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(n, nav.trackManager.points.size());
        assertTrue(nav.handler.hasMessages(1));
        // The message being consumed means the polyline was handed to the main thread and drawn.
        waitFor(() -> !nav.handler.hasMessages(1));
    }

    /** The fence screen sets its 50 m circle and turns navigation voice on; closing the screen drops the fence. */
    @Test
    public void fenceScreenSetsItsCircle() {
        // setup runs create, start and resume. The controller is kept so the test can drive pause,
        // stop and destroy later.
        ActivityController<NavigationActivity> c = Robolectric.buildActivity(NavigationActivity.class, extras("YOUR_MAP_KEY")).setup();
        NavigationActivity nav = c.get();
        assertNotNull(nav.aMapNavi);
        // The fence is added asynchronously, so the test waits for exactly one.
        waitFor(() -> nav.geoFenceClient.getAllGeoFence().size() == 1);
        GeoFence fence = nav.geoFenceClient.getAllGeoFence().get(0);
        assertEquals("P", fence.getCustomId());
        assertEquals(50, fence.getRadius(), 0);
        assertEquals(30.144014, fence.getCenter().getLatitude(), 1e-6);
        // Pause and stop must leave the fence in place; only destroy removes it, and
        // asynchronously, hence the wait.
        c.pause().stop();
        assertEquals(1, nav.geoFenceClient.getAllGeoFence().size());
        c.destroy();
        waitFor(() -> nav.geoFenceClient.getAllGeoFence().isEmpty());
    }

    /** WMS tiles of layer ag:agmap come from the stand-in, their box shifted to meet the AMap base map. */
    @Test
    public void wmsTilesComeFromTheStandIn() throws Exception {
        WmsTileProvider tiles = new WmsTileProvider(RuntimeEnvironment.getApplication());
        // At zoom 12 the world is 2^12 = 4096 tiles wide. For longitude 117.023: (117.023 + 180) /
        // 360 × 4096 ≈ 3379.46, so x = 3379.
        int z = 12, x = (int) ((117.023 + 180) / 360 * 4096);
        double lat = Math.toRadians(36.67);
        // Standard Web Mercator tile row. For latitude 36.67: tan ≈ 0.7445 and sec ≈ 1.2467,
        // ln(1.9912) ≈ 0.6887, divided by π ≈ 0.2192, and (1 − 0.2192) / 2 × 4096 ≈ 1599.
        int y = (int) ((1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * 4096);
        URL url = tiles.getTileUrl(x, y, z);
        assertTrue(url.toString(), url.toString().startsWith(NetURL.URL_WMS + "geoserver/wms?"));
        // %3A is the URL-encoded colon, so the layer checked is ag:agmap in EPSG:3857.
        assertTrue(url.toString().contains("&layers=ag%3Aagmap&width=256&height=256&srs=EPSG%3A3857"));
        // Pulls the bbox parameter out of the URL and splits it into minX, minY, maxX, maxY.
        String[] box = url.toString().replaceAll(".*&bbox=([^&]*)&.*", "$1").split(",");
        double minX = Double.parseDouble(box[0]), maxX = Double.parseDouble(box[2]);
        // One tile at zoom 12 spans the Mercator world width 40075016.68 m / 4096 ≈ 9783.9 m,
        // checked within 100 m.
        assertEquals(40075016.68 / 4096, maxX - minX, 100);
        // Compares the box's left edge with the unshifted Mercator x of the tile's left pixel (x ×
        // 256). The difference must lie between 50 m and 1000 m.
        double shift = minX - tiles.tileToMercatorX(x * 256, z);
        assertTrue("shift " + shift, Math.abs(shift) > 50 && Math.abs(shift) < 1000);
        // The URL is fetched for real; StubServer must answer it with a 200 PNG.
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        assertEquals(200, http.getResponseCode());
        assertEquals("image/png", http.getContentType());
    }

    /** The base map takes the key once per process and shows the blue dot. */
    @Test
    public void baseMapTakesTheKeyOnce() {
        NavigationActivity noKey = navigation("");
        // An empty key leaves the lock unset, yet the map still shows the location dot, with style
        // type 6.
        assertNull(MapInitState.apiKeyLock);
        assertTrue(noKey.map.isMyLocationEnabled());
        assertEquals(6, noKey.map.getMyLocationStyle().getMyLocationType());
        navigation("k1");
        Object applied = MapInitState.apiKeyLock;
        assertNotNull(applied);
        navigation("k2");
        // The same lock object after k2 shows the key was applied only once, with k1. This relies
        // on the reset having cleared the lock before the test.
        assertSame(applied, MapInitState.apiKeyLock);
    }

    /** Nothing starts it: the heat map screen builds its map and layer and releases the map. */
    @Test
    public void heatMapScreenRuns() {
        ActivityController<HeatMapActivity> c = Robolectric.buildActivity(HeatMapActivity.class).setup();
        assertNotNull(c.get().aMap);
        assertFalse(c.get().isFinishing());
        // Runs the full teardown so the map is released in onDestroy.
        c.pause().stop().destroy();
    }

    /** The next screen this one started, past the main screen's own permission requests. */
    private static Intent opened(MainActivity main, Class<?> type) {
        // Each getNextStartedActivity call removes one Intent from the queue. Polling therefore
        // discards the permission requests MainActivity started, until an Intent naming the wanted
        // class appears.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private static NavigationActivity navigation(String key) {
        return launch(NavigationActivity.class, extras(key));
    }

    /**
     * The extras a gate passes on: car number, line id and map key.
     */
    private static Intent extras(String key) {
        return new Intent().putExtra("car_no", "鲁A12345").putExtra("line_id", "L001").putExtra("key", key);
    }

    /**
     * The three extras are compared as one list, so a failure shows all of them at once.
     */
    private static void assertExtras(Intent intent, String carNo, String lineId, String key) {
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(carNo, lineId, key),
                Arrays.asList(intent.getStringExtra("car_no"), intent.getStringExtra("line_id"), intent.getStringExtra("key")));
    }

    /**
     * A GPS fix; accuracy is in metres, and NavigationActivity compares it against its 20 m limit.
     */
    private static Location fix(double lat, double lng, float accuracy) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        return l;
    }
}
