/*
 * Covers the carrier's 運輸單 tab: its list and filters, the order detail, dispatching goods lines to
 * a driver and a car chosen on picker screens, and the 調度明細 list that shows the new dispatch. Each
 * test logs in as carrier01 and acts on list rows or picker screens through TransportSteps. It
 * then checks the views and the stub server's tables. The weight helper enters dispatch weights
 * while the field holds focus, and the dispatch test uses it for every line it fills.
 */
package com.daltator.logistics.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.transport.activity.CarActivity;
import com.daltator.logistics.transport.activity.DispatchActivity;
import com.daltator.logistics.transport.activity.DispatchInfoActivity;
import com.daltator.logistics.transport.activity.DriverActivity;
import com.daltator.logistics.transport.activity.TransportDetailActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

import stubs.server.Store;
import stubs.server.StubServer;

/** 运输单 tab (carrier, driverType 0): list and filter, detail, dispatch with the pickers, 调度明细. */
public class TransportOrderTest extends TransportSteps {

    /**
     * Tab 2's list, once it shows three rows.
     */
    private static ListView transportTab(MainActivity main) {
        return rows(tabList(main, 2), 3);
    }

    /**
     * Row 0 offers 調度, 調度明細 and 查看詳情, while row 2 offers only the last two. Filtering by goods
     * number leaves one row. After a reset, the second status from the three-entry picker leaves
     * another single row.
     */
    @Test
    public void transportTabListsAndFilters() {
        MainActivity main = loginAs("carrier01");
        ListView list = transportTab(main);
        View first = row(list, 0);
        assertEquals("YS240501001", text(first, R.id.tvtransportcode));
        assertEquals("HY240501001", text(first, R.id.tvsupplycode));
        assertEquals(Arrays.asList("调度", "调度明细", "查看详情"), buttons(first));
        assertEquals(Arrays.asList("调度明细", "查看详情"), buttons(row(list, 2)));

        // 货源单号 (G13: it was also sent as goodsOrderType, so nothing matched)
        type(main, R.id.etGoodsNo, "HY240502");
        // Kept so reloaded can tell the search's adapter from this one.
        ListAdapter before = data(list);
        click(main, R.id.confirmButton);
        rows(reloaded(list, before), 1);
        assertEquals("YS240502001", text(row(list, 0), R.id.tvtransportcode));

        // status from the dictionary picker
        click(main, R.id.resetButton);
        click(main, R.id.tvStatus);
        waitFor(() -> dialogView(R.id.lv_list) != null);
        ListView statuses = dialogView(R.id.lv_list);
        assertEquals(3, statuses.getAdapter().getCount());
        // Clicks position 1 with id 1, as a tap on the second status would.
        statuses.performItemClick(statuses.getAdapter().getView(1, null, statuses), 1, 1);
        assertEquals("已调度完", text(main, R.id.tvStatus));
        before = data(list);
        click(main, R.id.confirmButton);
        rows(reloaded(list, before), 1);
        assertEquals("YS240503001", text(row(list, 0), R.id.tvtransportcode));
    }

    /**
     * The detail screen shows the order's header fields and both goods lines.
     */
    @Test
    public void detailShowsOrderAndGoodsLines() {
        MainActivity main = loginAs("carrier01");
        press(row(transportTab(main), 0), "查看详情");
        TransportDetailActivity detail = follow(main, TransportDetailActivity.class);
        assertEquals("YS240501001", text(detail, R.id.tv_contract_number));
        assertEquals("济南重工", text(detail, R.id.tv_customer));
        assertEquals("28", text(detail, R.id.leftWeight));
        ListView goods = rows(detail, R.id.lv_list, 2);
        assertNotNull(findByText(row(goods, 0), "货物名称：热轧卷板"));
        assertNotNull(findByText(row(goods, 1), "货物名称：冷轧卷板"));
    }

    /**
     * Submit and the car picker both require a driver first, and the car picker receives the
     * chosen driver's code. Submit then asks for a selected line, then for a weight. 5 on the
     * first line is refused with the remaining-weight toast, while the second line with 20
     * succeeds. The new dispatch then appears in 調度明細.
     */
    @Test
    public void dispatchToPickedDriverAndCar() {
        MainActivity main = loginAs("carrier01");
        ListView list = transportTab(main);
        press(row(list, 0), "调度");
        // The intent is read and launched by hand so its transOrderCode extra can be checked
        // first.
        Intent open = nextScreen(main);
        assertEquals("YS240501001", open.getStringExtra("transOrderCode"));
        DispatchActivity dispatch = launch(DispatchActivity.class, open);
        ListView goods = rows(dispatch, R.id.lv_list, 2);

        click(dispatch, R.id.onclickLayoutRight);
        assertEquals("司机不能为空", lastToast());
        click(dispatch, R.id.tvcar);
        assertEquals("请先选择司机", lastToast());

        // driver picker: three drivers, searched by name
        click(dispatch, R.id.tvdriver);
        DriverActivity drivers = picker(dispatch, DriverActivity.class);
        rows(drivers, R.id.lvlist, 3);
        type(drivers, R.id.etDriverName, "赵");
        ListAdapter before = data(drivers.findViewById(R.id.lvlist));
        click(drivers, R.id.tvSearch);
        reloaded(drivers.findViewById(R.id.lvlist), before);
        choose(dispatch, drivers, 1, 0);
        assertEquals("赵师傅", text(dispatch, R.id.tvdriver));

        // car picker: the cars of the picked driver
        click(dispatch, R.id.tvcar);
        CarActivity cars = picker(dispatch, CarActivity.class);
        // U1003 belongs to the driver chosen just before.
        assertEquals("U1003", cars.getIntent().getStringExtra("driverCode"));
        choose(dispatch, cars, 1, 0);
        assertEquals("鲁F11111", text(dispatch, R.id.tvcar));

        click(dispatch, R.id.onclickLayoutRight);
        assertEquals("请选择所要调度的数据", lastToast());
        View line1 = row(goods, 0);
        line1.findViewById(R.id.radioButton).performClick();
        click(dispatch, R.id.onclickLayoutRight);
        assertEquals("请输入调度重量", lastToast());
        weight(row(goods, 0), "5");
        click(dispatch, R.id.onclickLayoutRight);
        // The refusal toast arrives later, hence the wait; the screen stays open.
        waitFor(() -> "调度重量须大于0且不超过剩余重量".equals(lastToast()));
        assertFalse(dispatch.isFinishing());

        row(goods, 1).findViewById(R.id.radioButton).performClick();
        weight(row(goods, 1), "20");
        click(dispatch, R.id.onclickLayoutRight);
        waitFor(dispatch::isFinishing);
        assertEquals("调度成功", lastToast());
        List<JsonObject> made = StubServer.store().findAll("dispatchOrders", "transOrderCode", "YS240501001");
        // YS240501001 now has three dispatch orders, and the test takes the third as the one just
        // made.
        assertEquals(3, made.size());
        JsonObject created = made.get(2);
        assertEquals("鲁F11111", Store.s(created, "carNo"));
        assertEquals("U1003", Store.s(created, "userCode"));
        assertEquals("20", Store.s(created, "totalWeight"));
        assertEquals("8", Store.s(StubServer.store().find("transOrderDetails", "id", "TD2"), "leftWeight"));

        // 调度明细 of the same order now lists the new dispatch
        press(row(list, 0), "调度明细");
        Intent details = nextScreen(main);
        assertEquals("YS240501001", details.getStringExtra("ordercode"));
        DispatchInfoActivity info = launch(DispatchInfoActivity.class, details);
        // The list must reach three rows, and the new dispatch is found among them by its code.
        ListView dispatched = rows(info, R.id.xl_list, 3);
        assertEquals("鲁F11111", text(row(dispatched, Store.s(created, "dispatchOrderCode")), R.id.tvcarno));
        assertEquals("20", text(row(dispatched, Store.s(created, "dispatchOrderCode")), R.id.tvweightcount));
    }

    /**
     * With fromType AddShortDistanceZGActivity the car picker shows the add button. A plate such
     * as AB123 is refused, while a valid one is stored as a car and returned as the result.
     */
    @Test
    public void carPickerAddsShortHaulPlate() {
        loginAs("carrier01");
        Intent intent = new Intent().putExtra("driverCode", "U1002").putExtra("fromType", "AddShortDistanceZGActivity");
        CarActivity cars = launch(CarActivity.class, intent);
        rows(cars, R.id.lvlist, 1);
        assertEquals(View.VISIBLE, cars.findViewById(R.id.tvAdd).getVisibility());
        type(cars, R.id.etDriverName, "AB123");
        click(cars, R.id.tvAdd);
        assertEquals("车牌号不合法，请输入正确的车牌号", lastToast());
        type(cars, R.id.etDriverName, "鲁B54321");
        click(cars, R.id.tvAdd);
        waitFor(cars::isFinishing);
        // The result carries the plate as carName and the server's new carCode.
        Intent picked = Shadows.shadowOf(cars).getResultIntent();
        assertEquals("鲁B54321", picked.getStringExtra("carName"));
        JsonObject car = StubServer.store().find("cars", "carNo", "鲁B54321");
        assertEquals(Store.s(car, "carCode"), picked.getStringExtra("carCode"));
    }

    /** Types a dispatch weight into a goods line the way the screen takes it: while the field has focus. */
    private static void weight(View line, String tons) {
        EditText field = line.findViewById(R.id.etdispatchweight);
        assertTrue(field.requestFocus());
        field.setText(tons);
        // Leaves no field focused, so the next call's requestFocus is a fresh focus change.
        field.clearFocus();
    }
}
