/*
 * Tests a supplier's 周钢采购短途 list together with the detail and add screens it opens, and the order,
 * driver and car pickers the add screen relies on. shortList opens the list and waits for the two
 * seeded orders, so every test starts from the same rows. Screens a button starts are launched
 * from the recorded intent. For the driver and car pickers, returnResult passes each result back,
 * since Robolectric does not deliver results between activities launched this way. Outcomes are
 * checked on screen and in the stub server's dispatchOrders records, found by dispatch code or
 * ship number.
 */
package com.daltator.logistics.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.AddShortDistanceZGActivity;
import com.daltator.logistics.home.activity.OrderListActivity;
import com.daltator.logistics.home.activity.ShortDistanceDetailActivity;
import com.daltator.logistics.home.activity.ShortDistanceZGActivity;
import com.daltator.logistics.transport.activity.CarActivity;
import com.daltator.logistics.transport.activity.DriverActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** 周钢采购短途 list, add, order picker and detail. */
public class ShortDistanceTest extends HomeGridTestBase {

    private static ShortDistanceZGActivity shortList() {
        ShortDistanceZGActivity a = openFromGrid("supplier03", "周钢采购短途", ShortDistanceZGActivity.class);
        // Exactly two rows are expected for supplier03 before any test goes on.
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 2);
        return a;
    }

    @Test
    public void listFiltersByTypeAndRevokes() {
        ShortDistanceZGActivity a = shortList();
        View first = recyclerRow(a, R.id.recyclerview, 0);
        assertEquals("DD240505001", text(first, R.id.tvDistanceNo));
        assertEquals("港口短倒", text(first, R.id.tvTypeName));
        // An order that can still be revoked shows three buttons; once revoked, only 查看详情 is left,
        // as the end of this test checks.
        assertEquals("撤销,查看详情,查看轨迹", buttons(first, R.id.recycleBtn));

        // The type filter sits in the panel opened from the right action; choosing 厂内短倒 must leave
        // only DD240505002.
        click(a, R.id.onclickLayoutRight);
        click(a, R.id.tvState);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog(R.id.lv_list, "厂内短倒");
        click(a, R.id.confirmButton);
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 1);
        View row = recyclerRow(a, R.id.recyclerview, 0);
        assertEquals("DD240505002", text(row, R.id.tvDistanceNo));
        assertEquals("TGHU0000001", text(row, R.id.tvContainer));

        // The revoke asks for confirmation; only the dialog's bt2_queding click sends it.
        clickButton(row, R.id.recycleBtn, "撤销");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定撤销吗？", text(confirm.getWindow().getDecorView(), R.id.text1));
        confirm.findViewById(R.id.bt2_queding).performClick();
        waitFor(() -> "已撤销".equals(text(recyclerRow(a, R.id.recyclerview, 0), R.id.tvStateName)));
        // The store must hold status "9" for the revoked order, and the row's buttons must shrink
        // to 查看详情 alone.
        assertEquals("9", order("DD240505002").get("status").getAsString());
        assertEquals("查看详情", buttons(recyclerRow(a, R.id.recyclerview, 0), R.id.recycleBtn));
    }

    @Test
    public void detailShowsHeaderAndGoods() {
        ShortDistanceZGActivity a = shortList();
        // Row 1 is DD240505002, the second seeded order; its detail is launched from the intent
        // the button started.
        clickButton(recyclerRow(a, R.id.recyclerview, 1), R.id.recycleBtn, "查看详情");
        ShortDistanceDetailActivity d = launch(ShortDistanceDetailActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals("DD240505002", text(d, R.id.tvDistanceNo));
        assertEquals("HX2024", text(d, R.id.tvShipNumber));
        assertEquals("厂内短倒", text(d, R.id.tvTypeName));
        assertEquals("日照港", text(d, R.id.tvTargetName));
        // Header fields are checked first; the goods line is read only after the wait sees exactly
        // one row.
        waitFor(() -> recyclerCount(d, R.id.recyclerview) == 1);
        View line = recyclerRow(d, R.id.recyclerview, 0);
        assertEquals("石灰石", text(line, R.id.tvGoodname));
        assertEquals("20-80mm", text(line, R.id.tvSpec));
    }

    @Test
    public void orderPickerSearchesAndHandsBackTheOrder() {
        ShortDistanceZGActivity a = shortList();
        click(a, R.id.tvAdd);
        // The add screen is launched as its own activity while the list stays alive, so later
        // tests can check the list refreshing after a save.
        AddShortDistanceZGActivity add = launch(AddShortDistanceZGActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        OrderListActivity orders = pickOrder(add);
        // A search by supplier name 华兴 must return no orders; after clearing it, searching by SAP
        // number 4500000202 must return only PO240506.
        type(orders, R.id.etSupplierName, "华兴");
        click(orders, R.id.tvSearch);
        waitFor(() -> recyclerCount(orders, R.id.recyclerview) == 0);
        type(orders, R.id.etSupplierName, "");
        type(orders, R.id.etSAPOrderNo, "4500000202");
        click(orders, R.id.tvSearch);
        waitFor(() -> recyclerCount(orders, R.id.recyclerview) == 1);
        View row = recyclerRow(orders, R.id.recyclerview, 0);
        assertEquals("PO240506", text(row, R.id.tvOrderNo));
        // Unlike the driver and car pickers, no result is passed back by the test here; the wait
        // polls until the add screen shows the chosen order.
        row.findViewById(R.id.llAll).performClick();
        assertTrue(orders.isFinishing());
        waitFor(() -> "PO240506".equals(text(add, R.id.tvOrderNo)));
        assertEquals("周钢原料部", text(add, R.id.tvSupplier));
        assertEquals("白云石", text(add, R.id.tvGoodName));
        // Once an order is chosen, tapping the goods name must only toast 请先更换订单号.
        click(add, R.id.tvGoodName);
        assertEquals("请先更换订单号", lastToast());
    }

    @Test
    public void addShortDispatchSavesAndRefreshesList() {
        ShortDistanceZGActivity a = shortList();
        click(a, R.id.tvAdd);
        AddShortDistanceZGActivity add = launch(AddShortDistanceZGActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals("添加短途派车单", text(add, R.id.actionbarText));
        // Destination and carrier name must already be filled in before any input.
        assertEquals("河南省周口市沈丘县", text(add, R.id.tvDestination));
        assertEquals("华兴矿业供应公司", text(add, R.id.tvCarrierName));

        OrderListActivity orders = pickOrder(add);
        // Row 0 of the picker is PO240505, which the save below stores as orderCode.
        recyclerRow(orders, R.id.recyclerview, 0).findViewById(R.id.llAll).performClick();
        waitFor(() -> "PO240505".equals(text(add, R.id.tvOrderNo)));

        click(add, R.id.tvTypeName);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog(R.id.lv_list, "港口短倒");
        assertEquals("港口短倒", text(add, R.id.tvTypeName));
        click(add, R.id.tvAdd);
        // Saving without a ship or container number is refused with a toast. The car field also
        // refuses until a driver is chosen, which fixes the order of the steps that follow.
        assertEquals("集装箱号/船号不能为空", lastToast());
        type(add, R.id.etShipNumber, "HX2025");
        type(add, R.id.tvContainerNo, "TGHU0000002");
        click(add, R.id.tvCarNo);
        assertEquals("请先选择司机姓名", lastToast());

        // driver and car pickers
        click(add, R.id.tvDriverName);
        // The driver picker is started for a result; it must list three drivers, and the one at
        // index 2 is 赵师傅.
        DriverActivity drivers = launchForResult(add, DriverActivity.class);
        ListView dl = (ListView) drivers.findViewById(R.id.lvlist);
        waitFor(() -> dl.getAdapter() != null && dl.getAdapter().getCount() == 3);
        dl.performItemClick(dl.getAdapter().getView(2, null, dl), 2, 2);
        returnResult(add, drivers);
        assertEquals("赵师傅", text(add, R.id.tvDriverName));
        click(add, R.id.tvCarNo);
        CarActivity cars = launchForResult(add, CarActivity.class);
        // The car picker receives the chosen driver's code U1003 as its driverCode extra and must
        // then list exactly one car, 鲁F11111.
        assertEquals("U1003", cars.getIntent().getStringExtra("driverCode"));
        ListView cl = (ListView) cars.findViewById(R.id.lvlist);
        waitFor(() -> cl.getAdapter() != null && cl.getAdapter().getCount() == 1);
        cl.performItemClick(cl.getAdapter().getView(0, null, cl), 0, 0);
        returnResult(add, cars);
        assertEquals("鲁F11111", text(add, R.id.tvCarNo));

        type(add, R.id.etOriginalWeight, "31.5");
        type(add, R.id.etAddress, "港区路2号");
        // Entering 2 here makes one save create two dispatch orders, which findAll on ship number
        // HX2025 counts.
        type(add, R.id.etGenerateSingular, "2");
        click(add, R.id.tvAdd);
        waitFor(add::isFinishing);
        List<JsonObject> made = StubServer.store().findAll("dispatchOrders", "shipNo", "HX2025");
        assertEquals(2, made.size());
        // In the first created record, carCode and userCode come from the pickers, shortType "1"
        // goes with the chosen 港口短倒, and putGoodsPlace joins the prefilled destination with the
        // typed address: 河南省周口市沈丘县 plus 港区路2号.
        JsonObject o = made.get(0);
        assertEquals("PO240505", o.get("orderCode").getAsString());
        assertEquals("CAR003", o.get("carCode").getAsString());
        assertEquals("U1003", o.get("userCode").getAsString());
        assertEquals("1", o.get("shortType").getAsString());
        assertEquals("31.5", o.get("originalWeight").getAsString());
        assertEquals("河南省周口市沈丘县港区路2号", o.get("putGoodsPlace").getAsString());
        assertEquals("TGHU0000002", o.get("container").getAsString());

        // The list stayed alive behind the add screen; two seeded plus two created orders make
        // four rows, and index 3 is the last one.
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 4);
        View newest = recyclerRow(a, R.id.recyclerview, 3);
        assertEquals("HX2025", text(newest, R.id.tvShipNumber));
        assertEquals("31.5", text(newest, R.id.tvOriginalWeight));
        assertEquals("港口短倒", text(newest, R.id.tvTypeName));
        // The SAP order number shown is the one that belongs to PO240505, the order chosen in the
        // picker.
        assertEquals("4500000201", text(newest, R.id.tvSAPOrderNo));
        clickButton(newest, R.id.recycleBtn, "查看详情");
        ShortDistanceDetailActivity d = launch(ShortDistanceDetailActivity.class, Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals("周钢原料部", text(d, R.id.tvSupplierName));
    }

    /**
     * Taps the order number field, checks that the started intent targets OrderListActivity,
     * launches it and checks its title. Callers get the picker only after its two orders have
     * loaded.
     */
    private static OrderListActivity pickOrder(AddShortDistanceZGActivity add) {
        click(add, R.id.tvOrderNo);
        Intent intent = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        OrderListActivity orders = launch(OrderListActivity.class, intent);
        assertEquals("选择订单", text(orders, R.id.actionbarText));
        waitFor(() -> recyclerCount(orders, R.id.recyclerview) == 2);
        return orders;
    }

    /**
     * Takes the caller's next start-for-result, checks that it targets the expected class, and
     * launches that intent as the picker.
     */
    private static <T extends Activity> T launchForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return launch(type, started.intent);
    }

    /** Hands the finished picker's result back to the screen that asked for it. */
    private static void returnResult(Activity to, Activity picker) {
        // The picker must already have finished. Its result code and data are delivered with a new
        // intent naming the picker class, which receiveResult matches against the caller's pending
        // request.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Intent request = new Intent(to, picker.getClass());
        Shadows.shadowOf(to).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Returns the whole dispatchOrders record with this code, so callers can read any field from
     * it.
     */
    private static JsonObject order(String code) {
        return StubServer.store().find("dispatchOrders", "dispatchOrderCode", code);
    }
}
