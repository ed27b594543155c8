/*
 * Robolectric tests of the 调度单 tab for drivers and suppliers. Each test logs in as a stub-server
 * user and takes the tab at index 1 on the main screen. It presses a row's buttons by their labels
 * and checks both the rows on screen and the stored rows the stub server changed. The fence and
 * locate helpers set the yard flag and the current position through the app's own broadcast
 * receiver and location service, because 申请排号 reads them.
 */
package com.daltator.logistics.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.consts.Constant;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.service.ServiceLocationSubmit;
import com.daltator.logistics.transport.activity.DispatchDeteilActivity;
import com.daltator.logistics.transport.activity.DispatchInfoActivity;
import com.daltator.logistics.transport.activity.DispatchinfoDetailCGActivity;
import com.daltator.logistics.transport.activity.LocusActivity;
import com.daltator.logistics.transport.adapter.DrivertTransportAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** 调度单 tab (drivers and suppliers) and the row buttons that act in place. */
public class DispatchOrderTest extends TransportSteps {

    /** driver01's four orders. */
    private static ListView driverTab(MainActivity main) {
        // The list of the tab at index 1, required to hold driver01's four rows before it is
        // returned.
        return rows(tabList(main, 1), 4);
    }

    @Test
    public void dispatchTabListsAndFilters() {
        MainActivity main = loginAs("driver01");
        ListView list = driverTab(main);
        View onWay = row(list, "DD240501002");
        assertEquals("运输中", text(onWay, R.id.state));
        assertEquals("顺达物流有限公司", text(onWay, R.id.tvdrivername));
        assertEquals(Arrays.asList("导航", "到达仓库", "到货照片", "查看轨迹", "查看详情"), buttons(onWay));
        // Of driver01's four codes (DD240501001, DD240501002, DD240503002, DD240504002), only
        // DD240503002 contains "DD2405030", so the filtered list must shrink to that one row.
        type(main, R.id.etTransNo, "DD2405030");
        // The adapter is taken before confirming and handed to reloaded afterwards, so the row
        // checks read the list the query reloads.
        ListAdapter before = data(list);
        click(main, R.id.confirmButton);
        rows(reloaded(list, before), 1);
        assertEquals("DD240503002", text(row(list, 0), R.id.tvdispatchcode));
    }

    @Test
    public void dispatchDetailShowsHeaderAndGoods() {
        MainActivity main = loginAs("driver02");
        // driver02 has three orders on the tab; this one opens the plain dispatch detail screen.
        press(row(rows(tabList(main, 1), 3), "DD240502001"), "查看详情");
        DispatchDeteilActivity detail = follow(main, DispatchDeteilActivity.class);
        assertEquals("DD240502001", text(detail, R.id.tvdispatchnumber));
        assertEquals("鲁A67890", text(detail, R.id.tvcarno));
        assertEquals("35", text(detail, R.id.tvTotalWeight));
        ListView goods = rows(detail, R.id.lv_list, 2);
        assertEquals("Φ25*12m", text(row(goods, 0), R.id.tv_spec));
        assertEquals("15", text(row(goods, 1), R.id.tv_weight));
    }

    @Test
    public void centralTransferDetailShowsHeaderAndGoods() {
        MainActivity main = loginAs("driver01");
        press(row(driverTab(main), "DD240504002"), "查看详情");
        DispatchinfoDetailCGActivity detail = follow(main, DispatchinfoDetailCGActivity.class);
        assertEquals("DD240504002", text(detail, R.id.tvDistanceNo));
        assertEquals("临沂市兰山区通达路9号", text(detail, R.id.tvHarvestAddress));
        // The original-weight block stays hidden for this central-transfer order.
        assertEquals(View.GONE, detail.findViewById(R.id.llOriginalWeight).getVisibility());
        RecyclerView goods = detail.findViewById(R.id.recyclerview);
        // The goods adapter arrives asynchronously, so the test waits for one item before touching
        // rows.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        // Idling the main looper lets the RecyclerView lay out its child, which getChildAt(0)
        // needs to return a row.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16*2000", text(goods.getChildAt(0), R.id.tvSpec));
    }

    @Test
    public void arriveAtWarehouseAfterConfirm() {
        MainActivity main = loginAs("driver01");
        ListView list = driverTab(main);
        press(row(list, "DD240501002"), "到达仓库");
        assertEquals("到达仓库确认", ((TextView) dialogView(R.id.title)).getText().toString());
        // Cancelling the confirm dialog must leave the order at status 2 on the server.
        inDialog(R.id.bt1_quxiao);
        assertEquals("2", order("DD240501002", "status"));

        ListAdapter before = data(list);
        press(row(list, "DD240501002"), "到达仓库");
        // Confirming moves the order to status 3, and the reloaded row then shows 已到货 and offers
        // 收货确认.
        inDialog(R.id.bt2_queding);
        reloaded(list, before);
        assertEquals("3", order("DD240501002", "status"));
        View arrived = row(list, "DD240501002");
        assertEquals("已到货", text(arrived, R.id.state));
        assertTrue(buttons(arrived).contains("收货确认"));
    }

    @Test
    public void driverRevokesDispatch() {
        MainActivity main = loginAs("driver01");
        ListView list = driverTab(main);
        ListAdapter before = data(list);
        press(row(list, "DD240501001"), "撤销调度");
        inDialog(R.id.bt2_queding);
        reloaded(list, before);
        // Revoking sets status 9 and returns the weight to leftWeight on the transport order and
        // its detail row. It also sets the car back to 空闲, so only 查看详情 remains on the row.
        assertEquals("9", order("DD240501001", "status"));
        assertEquals("58", stubs.server.Store.s(StubServer.store().find("transOrders", "transOrderCode", "YS240501001"), "leftWeight"));
        assertEquals("30", stubs.server.Store.s(StubServer.store().find("transOrderDetails", "id", "TD1"), "leftWeight"));
        assertEquals("空闲", stubs.server.Store.s(StubServer.store().find("cars", "carCode", "CAR001"), "statusName"));
        assertEquals(Arrays.asList("查看详情"), buttons(row(list, "DD240501001")));
    }

    @Test
    public void supplierRevokesPurchaseDispatch() {
        MainActivity main = loginAs("supplier01");
        // supplier01's tab must show ten rows before the purchase order is revoked.
        ListView list = rows(tabList(main, 1), 10);
        ListAdapter before = data(list);
        press(row(list, "DD240503003"), "撤销调度");
        inDialog(R.id.bt2_queding);
        reloaded(list, before);
        assertEquals("9", order("DD240503003", "status"));
        assertEquals("已撤销", text(row(list, "DD240503003"), R.id.state));
    }

    @Test
    public void queueNumberOnlyInsideTheYardAndCallSound() {
        MainActivity main = loginAs("driver01");
        ListView list = driverTab(main);
        // A left-fence event clears the yard flag, so 申请排号 only shows a toast and the order's
        // queueNo stays empty.
        fence(main, 2);
        press(row(list, "DD240503002"), "申请排号");
        assertEquals("不在排队区域，不能进行排队", lastToast());
        assertEquals("", order("DD240503002", "queueNo"));

        // The entered event sets the flag, and the fix fed next supplies the position the queue
        // request sends: longitude 117.023 as carXposition and latitude 36.67 as carYposition.
        fence(main, 1);
        ServiceController<ServiceLocationSubmit> gps = locate(36.6700, 117.0230);
        ListAdapter before = data(list);
        press(row(list, "DD240503002"), "申请排号");
        reloaded(list, before);
        assertEquals("1", order("DD240503002", "queueNo"));
        assertEquals("117.023", order("DD240503002", "carXposition"));
        assertEquals("36.67", order("DD240503002", "carYposition"));
        assertEquals("排队中(第1位)", text(row(list, "DD240503002"), R.id.tvCallStatus));
        // The location service is destroyed once its position has been used, before the call-sound
        // part.
        gps.destroy();

        // ShadowMediaPlayer needs media info for the source it plays; every source is given a 2000
        // ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        press(row(list, "DD240503002"), "叫号");
        // 叫号 must create exactly one player and leave it started.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(players.get(0)).getState());
    }

    @Test
    public void navigateNeedsAnUnloadAddress() {
        MainActivity main = loginAs("driver01");
        ListView list = driverTab(main);
        // DD240501001 has no unload address, so 导航 only shows a toast.
        press(row(list, "DD240501001"), "导航");
        assertEquals("暂未分配地址，无法导航", lastToast());

        // Toasts are reset so the next check sees only what the second press produces. noScreen is
        // checked both before and after that press.
        ShadowToast.reset();
        noScreen(main);
        // DD240503002 has an address: no toast, and noScreen is checked again after the press.
        press(row(list, "DD240503002"), "导航");
        assertNull(lastToast());
        noScreen(main);

        // the per-order list sets no listener; a 导航 button there is ignored
        DispatchInfoActivity info = launch(DispatchInfoActivity.class, new Intent().putExtra("ordercode", "YS240501001"));
        // The per-order list for YS240501001 must show two rows.
        ListView rows = rows(info, R.id.xl_list, 2);
        ((DispatchInfoBean) data(rows).getItem(0)).setButtonNameList("导航,查看详情");
        ((android.widget.BaseAdapter) data(rows)).notifyDataSetChanged();
        // The first row was given a 导航 button and rebound by notifyDataSetChanged; pressing it
        // must neither toast nor open a screen.
        press(row(rows, 0), "导航");
        assertNull(lastToast());
        noScreen(info);
    }

    @Test
    public void trackPageLoadsTheRoute() {
        MainActivity main = loginAs("driver01");
        press(row(driverTab(main), "DD240501002"), "查看轨迹");
        LocusActivity locus = follow(main, LocusActivity.class);
        assertEquals("查看轨迹", text(locus, R.id.actionbarText));
        String url = Shadows.shadowOf((android.webkit.WebView) locus.findViewById(R.id.wvContent)).getLastLoadedUrl();
        // The track page loads the trace URL for this order's dispatch code into its WebView.
        assertTrue(url, url.endsWith("app/orderTrace/listPageTrace?dispatchOrderCode=DD240501002"));
    }

    @Test
    public void driverTransportRowsBindAndNavigate() {
        MainActivity main = loginAs("carrier01");
        List<DispatchInfoBean> beans = new ArrayList<>();
        // The adapter is fed beans parsed by Gson from the stub server's stored rows, so it is
        // tested apart from any screen's loading.
        for (String code : new String[]{"DD240501001", "DD240502001"}) {
            beans.add(new Gson().fromJson(StubServer.store().find("dispatchOrders", "dispatchOrderCode", code), DispatchInfoBean.class));
        }
        DrivertTransportAdapter adapter = new DrivertTransportAdapter(main, beans);
        List<String> navigated = new ArrayList<>();
        // The listener records each clicked bean's transport-order code. Clicking row 0 and then
        // row 1 yields YS240501001 and YS240502001 in that order.
        adapter.setOnButtonClickListener(bean -> navigated.add(bean.getTransOrderCode()));
        ListView parent = new ListView(main);
        // A null convertView makes the adapter build a fresh row view.
        View second = adapter.getView(1, null, parent);
        assertEquals("DD240502001", text(second, R.id.tvdispatchcode));
        assertEquals("王师傅", text(second, R.id.tvdrivername));
        assertEquals("鲁A67890", text(second, R.id.tvcarno));
        adapter.getView(0, null, parent).findViewById(R.id.ll_navigation).performClick();
        second.findViewById(R.id.ll_navigation).performClick();
        assertEquals(Arrays.asList("YS240501001", "YS240502001"), navigated);
    }

    /** The fence event the geofence client broadcasts: 1 entered, 2 left. */
    private static void fence(MainActivity main, int event) {
        // The broadcast is limited to the app's package. The event goes under key "3" and a fence
        // id under key "2".
        Intent intent = new Intent("com.location.apis.geofencedemo.broadcast").setPackage(main.getPackageName());
        intent.putExtra("3", event);
        intent.putExtra("2", "10010");
        main.sendBroadcast(intent);
        // Idling the main looper runs the receiver before the check. The yard flag must be true
        // only for event 1.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(event == 1, Constant.isContains);
    }

    /** Runs the app's location service and feeds it one GPS fix. */
    private static ServiceController<ServiceLocationSubmit> locate(double lat, double lon) {
        // Location permissions are granted before the service is created and started, and it is
        // started without the intent the main screen would send.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ServiceController<ServiceLocationSubmit> c = Robolectric.buildService(ServiceLocationSubmit.class).create().startCommand(0, 1);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).simulateLocation(fix);
        // Waiting until Constant.currentLatLng holds the fed latitude to within 1e-6 shows the fix
        // has passed through the service. The caller must destroy the returned controller.
        waitFor(() -> Constant.currentLatLng != null && Math.abs(Constant.currentLatLng.latitude - lat) < 1e-6);
        return c;
    }
}
