/*
 * Exercises the photo steps of dispatch orders: arrival at origin, per-line arrival photos, the
 * arrival gallery, unloading photos and receipt confirmation. Tests give the app's location
 * service a GPS position with locate. They answer the camera with takePhoto, which writes a small
 * JPEG named image_temp.jpg in external storage and returns RESULT_OK. Afterwards they check the
 * server's photo rows with photos and the served bytes with assertServed. The gps field keeps the
 * service running from locate until the @After teardown destroys it. lastRequest empties the
 * started-activity queue so the next read sees only new requests.
 */
package com.daltator.logistics.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.consts.NetURL;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.service.ServiceLocationSubmit;
import com.daltator.logistics.transport.activity.ArrivalConfirmationActivity;
import com.daltator.logistics.transport.activity.ArrivalPhotoActivity;
import com.daltator.logistics.transport.activity.DispatchInfoActivity;
import com.daltator.logistics.transport.activity.RecipientActivity;
import com.daltator.logistics.transport.activity.TakePhotoActivity;
import com.daltator.logistics.transport.activity.UnloadingPhotoActivity;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Store;
import stubs.server.StubServer;

/** Arrival, unloading and receipt photos: camera answers, positions, uploads kept by the server. */
public class PhotoJobsTest extends TransportSteps {

    /**
     * Set by locate and null in tests that never call it, which is why the teardown checks it.
     */
    private ServiceController<ServiceLocationSubmit> gps;

    @After
    public void stopLocation() {
        if (gps != null) {
            gps.destroy();
        }
    }

    /**
     * Upload needs a photo, and taking a photo needs GPS enabled. A successful upload moves the
     * order to status 2 and stores the photo with the located position.
     */
    @Test
    public void arriveAtOriginWithPhotoAndPosition() throws Exception {
        MainActivity main = loginAs("driver01");
        locate(36.6512, 117.1205);
        press(row(dispatchTab(main), "DD240501001"), "到达原发地");
        ArrivalConfirmationActivity screen = follow(main, ArrivalConfirmationActivity.class);
        click(screen, R.id.btnUpload);
        assertEquals("请选择要上传的照片", lastToast());

        gpsOn(false);
        // Drains the started screens so the null check below can only see a request made by the
        // blocked tap.
        lastRequest(screen);
        click(screen, R.id.btnTakePhotos);
        assertEquals("未开启定位不允许拍照，检查定位权限是否打开", text(latestDialog().getWindow().getDecorView(), R.id.content_update));
        latestDialog().dismiss();
        // With GPS off, the tap shows the message dialog and starts no camera.
        assertNull(lastRequest(screen));
        gpsOn(true);
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPhoto).getVisibility());
        click(screen, R.id.btnUpload);
        waitFor(screen::isFinishing);
        assertEquals("到达原发地确认成功", lastToast());
        assertEquals("2", order("DD240501001", "status"));
        JsonObject photo = photos("DD240501001", "1").get(0);
        // Position strings are String.valueOf of the doubles given to locate, so 117.1205 stays
        // "117.1205".
        assertEquals("117.1205", Store.s(photo, "lon"));
        assertEquals("36.6512", Store.s(photo, "lat"));
        // The served photo must equal gtd.jpg in external storage byte for byte.
        assertServed(photo, new File(Environment.getExternalStorageDirectory(), "gtd.jpg"));
    }

    /**
     * Each of the two goods lines takes and uploads its own photo, after which its strip shows
     * only 拍照 again. Both lines end with photoStatus 1 and a served image path, and two kind-4
     * photos are kept.
     */
    @Test
    public void arrivalPhotoForEachGoodsLine() throws Exception {
        MainActivity main = loginAs("supplier01");
        locate(36.6600, 117.0300);
        press(row(dispatchTab(main), "DD240502001"), "到货拍照");
        ArrivalPhotoActivity screen = follow(main, ArrivalPhotoActivity.class);
        RecyclerView lines = screen.findViewById(R.id.recyclerview);
        waitFor(() -> lines.getAdapter() != null && lines.getChildCount() == 2);
        pressLine(lines, 0, "上传");
        assertEquals("请先拍需要上传的到货照片！", lastToast());

        for (int i = 0; i < 2; i++) {
            // A final copy of the index for the lambda in the wait below.
            final int line = i;
            pressLine(lines, line, "拍照");
            takePhoto(screen);
            pressLine(lines, line, "上传");
            // The wait ends when the line's strip is down to the single 拍照 button after its
            // upload.
            waitFor(() -> lineButtons(lines.getChildAt(line).findViewById(R.id.recycleBtn)).equals(Arrays.asList("拍照")));
        }
        assertEquals(Arrays.asList("拍照"), lineButtons(lines.getChildAt(0).findViewById(R.id.recycleBtn)));
        for (String code : new String[]{"DDD240502001", "DDD240502002"}) {
            JsonObject line = StubServer.store().find("dispatchDetails", "dispatchOrderDetailCode", code);
            assertEquals("1", Store.s(line, "photoStatus"));
            assertTrue(Store.s(line, "imagePath"), Store.s(line, "imagePath").startsWith(NetURL.BASEURL + "file/"));
        }
        List<JsonObject> kept = photos("DD240502001", "4");
        assertEquals(2, kept.size());
        // locate(36.6600, 117.0300) stores String.valueOf(117.03), which is "117.03", so the
        // trailing zeros are gone.
        assertEquals("117.03", Store.s(kept.get(1), "lon"));
    }

    /**
     * With an empty gallery, upload is refused for lack of new photos. Two new photos show as new
     * until uploaded and then as uploaded. The order moves to status 3, and each kept photo
     * carries the located position.
     */
    @Test
    public void arrivalGalleryUploadsNewPhotosWithTheirPositions() throws Exception {
        MainActivity main = loginAs("driver01");
        locate(36.7400, 117.5530);
        press(row(dispatchTab(main), "DD240501002"), "到货照片");
        TakePhotoActivity screen = follow(main, TakePhotoActivity.class);
        waitFor(() -> "暂无照片".equals(lastToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llBottom).getVisibility());
        click(screen, R.id.btnUpload);
        assertEquals("没有新增图片", lastToast());

        GridView grid = screen.findViewById(R.id.gvPhotos);
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        Thread.sleep(1000); // the photo's file is named by its second
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        assertEquals(2, grid.getAdapter().getCount());
        // The second cell is labelled as new before upload.
        assertEquals("新   增", text(grid.getAdapter().getView(1, null, grid), R.id.tv_xinzen));
        // The first photo's path on the device, compared later with what the server serves.
        File local = new File(((PhotoBean) grid.getAdapter().getItem(0)).getFilePath());
        click(screen, R.id.btnUpload);
        // Upload is over once the grid still holds two cells and the second item's type has become
        // "1".
        waitFor(() -> grid.getAdapter().getCount() == 2 && "1".equals(((PhotoBean) grid.getAdapter().getItem(1)).getType()));
        assertEquals("已上传", text(grid.getAdapter().getView(0, null, grid), R.id.tv_xinzen));
        assertEquals("3", order("DD240501002", "status"));
        List<JsonObject> kept = photos("DD240501002", "1");
        assertEquals(2, kept.size());
        // 36.7400 comes back as "36.74".
        assertEquals("36.74", Store.s(kept.get(0), "lat"));
        assertServed(kept.get(0), local);
    }

    /**
     * A photo timed 11 minutes back is refused against the 10-minute limit and dropped from the
     * grid, nothing is stored, and the status stays 2. The same gallery opened by carrier01
     * through 調度明細 hides the bottom bar.
     */
    @Test
    public void galleryRefusesPhotosOlderThanTenMinutesAndHidesUploadForCarriers() throws Exception {
        MainActivity main = loginAs("driver01");
        press(row(dispatchTab(main), "DD240501002"), "到货照片");
        TakePhotoActivity screen = follow(main, TakePhotoActivity.class);
        GridView grid = screen.findViewById(R.id.gvPhotos);
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        ((PhotoBean) grid.getAdapter().getItem(0)).setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 11 * 60 * 1000)));
        click(screen, R.id.btnUpload);
        assertEquals("当前拍摄图片已超过最长时限10分钟，不允许上传！请重新拍照！", lastToast());
        // The refused photo is removed, leaving the grid empty.
        assertEquals(0, grid.getAdapter().getCount());
        assertTrue(photos("DD240501002", "1").isEmpty());
        assertEquals("2", order("DD240501002", "status"));

        while (Shadows.shadowOf(screen).getNextStartedActivity() != null) {
            // the camera and screens started so far, so that the next login is seen
        }
        MainActivity carrier = loginAs("carrier01");
        press(row(rows(tabList(carrier, 2), 3), 0), "调度明细");
        DispatchInfoActivity info = follow(carrier, DispatchInfoActivity.class);
        press(row(rows(info, R.id.xl_list, 2), "DD240501002"), "到货照片");
        // For the carrier the bottom bar with the upload button is GONE.
        assertEquals(View.GONE, follow(info, TakePhotoActivity.class).findViewById(R.id.llBottom).getVisibility());
    }

    /**
     * Upload without a photo is refused. With one, the screen finishes, the order gets an unload
     * time, and a kind-2 photo matches gtd.jpg.
     */
    @Test
    public void unloadingPhotoUpload() throws Exception {
        MainActivity main = loginAs("driver02");
        press(row(dispatchTab(main), "DD240502001"), "卸货照片");
        UnloadingPhotoActivity screen = follow(main, UnloadingPhotoActivity.class);
        // The order code reaches the screen as the dispatchOrderCode extra.
        assertEquals("DD240502001", screen.getIntent().getStringExtra("dispatchOrderCode"));
        click(screen, R.id.btnUpload);
        assertEquals("请选择要上传的照片", lastToast());
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPhoto).getVisibility());
        click(screen, R.id.btnUpload);
        waitFor(screen::isFinishing);
        assertEquals("卸货照片上传成功", lastToast());
        assertFalse(order("DD240502001", "unloadTime").isEmpty());
        assertServed(photos("DD240502001", "2").get(0), new File(Environment.getExternalStorageDirectory(), "gtd.jpg"));
    }

    /**
     * Quantity and weight alone are not enough, because upload needs new photos. After two photos
     * the order reaches status 4 with the typed values and two kind-3 photos. Reopened from the
     * reloaded list, the screen is read-only, hides its bottom bar and loads both photos.
     */
    @Test
    public void receiptConfirmationWithQuantityWeightAndPhotos() throws Exception {
        MainActivity main = loginAs("driver02");
        ListView list = dispatchTab(main);
        press(row(list, "DD240502001"), "收货确认");
        RecipientActivity screen = follow(main, RecipientActivity.class);
        waitFor(() -> "暂无照片".equals(lastToast()));
        assertTrue(screen.findViewById(R.id.etQuality).isEnabled());
        type(screen, R.id.etQuality, "2");
        type(screen, R.id.etWeight, "34.6");
        click(screen, R.id.btnUpload);
        // Filled fields still get the no-new-photo toast.
        assertEquals("没有新增图片", lastToast());
        GridView grid = screen.findViewById(R.id.gvPhoto);
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        Thread.sleep(1000);
        click(screen, R.id.btnTakePhotos);
        takePhoto(screen);
        assertEquals(2, grid.getAdapter().getCount());
        click(screen, R.id.btnUpload);
        waitFor(() -> "收货确认成功".equals(lastToast()) && "1".equals(((PhotoBean) grid.getAdapter().getItem(1)).getType()));
        assertEquals("4", order("DD240502001", "status"));
        assertEquals("2", order("DD240502001", "actualAcceptQuantity"));
        assertEquals("34.6", order("DD240502001", "actualAcceptWeight"));
        assertEquals(2, photos("DD240502001", "3").size());

        // the list reloads; the received order opens read-only
        waitFor(() -> "4".equals(((DispatchInfoBean) data(list).getItem(indexOf(list, "DD240502001"))).getStatus()));
        // Opens the screen directly, with the list's bean as the data extra.
        RecipientActivity done = launch(RecipientActivity.class,
                new Intent().putExtra("data", (DispatchInfoBean) data(list).getItem(indexOf(list, "DD240502001"))));
        assertFalse(done.findViewById(R.id.etWeight).isEnabled());
        assertEquals("34.6", text(done, R.id.etWeight));
        assertEquals(View.GONE, done.findViewById(R.id.llBottom).getVisibility());
        GridView shown = done.findViewById(R.id.gvPhoto);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 2);
    }

    // ---------------------------------------------------------------- steps

    /** The 调度单 tab with the logged-in user's rows loaded. */
    private static ListView dispatchTab(MainActivity main) {
        // Tab 1's list, returned once its adapter is set and holds at least one row.
        ListView list = tabList(main, 1);
        waitFor(() -> list.getAdapter() != null && data(list).getCount() > 0);
        return list;
    }

    /** Runs the app's location service and feeds it one GPS fix. */
    private void locate(double lat, double lon) {
        // Both location permissions are granted before the service starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // startCommand with flags 0 and start id 1.
        gps = Robolectric.buildService(ServiceLocationSubmit.class).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The shadow location manager passes this location to the listeners registered with it.
        Shadows.shadowOf(locationManager()).simulateLocation(fix);
        // Waits until the app's stored longitude equals String.valueOf(lon), e.g. "117.1205",
        // which shows the position has reached the app.
        waitFor(() -> String.valueOf(lon).equals(MyApplication.lon));
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void gpsOn(boolean on) {
        // Switches the shadow GPS provider, which the arrival screen consults before opening the
        // camera.
        Shadows.shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** 拍照 in the photo-source sheet, then the camera's answer: a real small JPEG written to image_temp.jpg. */
    static void takePhoto(Activity screen) throws Exception {
        // The item is searched for in the latest dialog, which must be the photo-source sheet the
        // caller's tap opened.
        View item = findByText(latestDialog().getWindow().getDecorView(), "拍照");
        assertNotNull(item);
        // Clears older started screens so the next read is the request made by this tap.
        lastRequest(screen);
        item.performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // That request must be an image-capture action.
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            // One pixel per column along a diagonal: y = x * 47 / 63 runs from 0 at x = 0 to 47 at
            // x = 63, staying inside the 48 rows. For example, x = 32 gives 1504 / 63 = 23.
            image.setRGB(x, x * 47 / 63, 0xff8800);
        }
        ImageIO.write(image, "jpg", new File(Environment.getExternalStorageDirectory(), "image_temp.jpg"));
        // The result carries a null intent, so the picture exists only as the file written above.
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Runs work posted to the main looper so the screen has handled the result before the
        // caller checks it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Passes over the screens started so far; returns the latest, or null. */
    private static ShadowActivity.IntentForResult lastRequest(Activity screen) {
        // Keeps the first request the shadow hands back and drains the rest, leaving the queue
        // empty.
        ShadowActivity.IntentForResult latest = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        while (Shadows.shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the older ones
        }
        return latest;
    }

    /** Presses a button of goods line i of the arrival-photo list. */
    private static void pressLine(RecyclerView lines, int i, String label) throws InterruptedException {
        View buttons = lines.getChildAt(i).findViewById(R.id.recycleBtn);
        View v = findByText(buttons, label);
        assertNotNull(label, v);
        // The label may sit deep inside a cell. Climbing parents reaches the strip's direct child,
        // and that child is what gets tapped.
        while (v.getParent() != buttons) {
            v = (View) v.getParent();
        }
        tap(v);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> lineButtons(View strip) {
        List<String> labels = new ArrayList<>();
        RecyclerView grid = (RecyclerView) strip;
        // One label per child currently laid out in the strip, read from each cell's tvSingeBgBtn.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(text(grid.getChildAt(i), R.id.tvSingeBgBtn));
        }
        return labels;
    }

    /** The server's photo rows of an order and kind (1 arrival, 2 unloading, 3 receipt, 4 goods line). */
    private static List<JsonObject> photos(String dispatchOrderCode, String fileType) {
        List<JsonObject> out = StubServer.store().findAll("photos", "dispatchOrderCode", dispatchOrderCode);
        // findAll's list is filtered in place, down to one photo kind.
        out.removeIf(p -> !fileType.equals(Store.s(p, "fileType")));
        return out;
    }

    /** The server serves the photo under file/ with the bytes the app uploaded. */
    private static void assertServed(JsonObject photo, File uploaded) throws Exception {
        try (InputStream in = new URL(NetURL.BASEURL + "file/" + Store.s(photo, "filePath")).openStream()) {
            // One byte larger than the upload, so a served body longer than the file fills the
            // extra byte and fails the comparison. For example, a 1000-byte file gets a 1001-byte
            // buffer.
            byte[] served = new byte[(int) uploaded.length() + 1];
            int n = 0;
            // read returns -1 at the end of the stream and 0 once the buffer is full, because the
            // length asked for is then 0; either ends the loop.
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
                n += r;
            }
            // Only the n bytes actually read are compared.
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), Arrays.copyOf(served, n));
        }
    }
}
