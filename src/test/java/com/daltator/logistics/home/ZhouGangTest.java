/*
 * Drives the 周钢 screens end to end against the stub server: the pre-sale dispatch list (filter,
 * revoke, detail) and the sales-order grab flow. Each test logs in as a supplier account, opens a
 * screen from the home grid and polls with waitFor until the list, a dialog or the stored record
 * reaches the expected state. Assertions check both the UI and the stub store's JSON records, so a
 * flow passes only if the screen and the server agree. Dialogs are read through ShadowDialog, and
 * each new dialog is told apart from earlier ones by identity.
 */
package com.daltator.logistics.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.ZhouGangPreSaleDispatchActivity;
import com.daltator.logistics.home.activity.ZhouGangSalesOrderGrabbingActivity;
import com.google.gson.JsonObject;
import com.daltator.logistics.transport.activity.ZhouGangPreSaleDispatchDeteilActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** 周钢预调度单 (list, filter, revoke, detail) and 周钢销售抢单. */
public class ZhouGangTest extends HomeGridTestBase {

    @Test
    public void preSaleListFiltersAndRevokes() {
        // As supplier02 the list holds two pre-dispatch orders, which must both load before any
        // filter is applied.
        ZhouGangPreSaleDispatchActivity a = openFromGrid("supplier02", "周钢预调度单", ZhouGangPreSaleDispatchActivity.class);
        waitFor(() -> count(a, R.id.xl_list) == 2);
        View first = row(a, R.id.xl_list, 0);
        assertEquals("DD240504001", text(first, R.id.tvDispatchCode));
        assertEquals("承运商抢单", text(first, R.id.tvDataSource));
        // A carrier-grabbed order hides the driver-name row, and its action buttons are read in
        // order and joined by commas.
        assertEquals(View.GONE, first.findViewById(R.id.linearDriverName).getVisibility());
        assertEquals("查看详情,撤销,查看轨迹", buttons(first));

        // Opens the right-side filter menu and filters by the plate prefix 鲁A, after which only
        // DD240504002 remains.
        click(a, R.id.onclickLayoutRight);
        type(a, R.id.etCarNo, "鲁A");
        click(a, R.id.confirmButton);
        waitFor(() -> count(a, R.id.xl_list) == 1);
        assertEquals("DD240504002", text(row(a, R.id.xl_list, 0), R.id.tvDispatchCode));

        // Revoking goes through a confirm dialog; the stored order's status turns to "9" before
        // the row is redrawn, so the store and the row are each waited on.
        clickButton(row(a, R.id.xl_list, 0), "撤销");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定撤销该预调度单吗？", text(confirm.getWindow().getDecorView(), R.id.text1));
        confirm.findViewById(R.id.bt2_queding).performClick();
        waitFor(() -> "9".equals(StubServer.store().find("dispatchOrders", "dispatchOrderCode", "DD240504002").get("status").getAsString()));
        waitFor(() -> "已撤销".equals(text(row(a, R.id.xl_list, 0), R.id.state)));
        // After revoking, only 查看详情 is left on the row.
        assertEquals("查看详情", buttons(row(a, R.id.xl_list, 0)));

        // Reset clears the plate filter; the actual-dispatch field then opens a picker, which is
        // told apart from the earlier confirm dialog by identity.
        click(a, R.id.resetButton);
        a.findViewById(R.id.menu_right).findViewById(R.id.tvActualDispatch).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog(R.id.lv_list, "已调度");
        assertEquals("已调度", text(a.findViewById(R.id.menu_right), R.id.tvActualDispatch));
        click(a, R.id.confirmButton);
        // Filtering by 已调度 leaves only DD240504001.
        waitFor(() -> count(a, R.id.xl_list) == 1 && "DD240504001".equals(text(row(a, R.id.xl_list, 0), R.id.tvDispatchCode)));
    }

    @Test
    public void preSaleDetailShowsHeaderAndGoods() {
        // As supplier01 the second row is DD240504002, and its detail screen is launched from the
        // intent the list started.
        ZhouGangPreSaleDispatchActivity a = openFromGrid("supplier01", "周钢预调度单", ZhouGangPreSaleDispatchActivity.class);
        waitFor(() -> count(a, R.id.xl_list) == 2);
        clickButton(row(a, R.id.xl_list, 1), "查看详情");
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        ZhouGangPreSaleDispatchDeteilActivity d = launch(ZhouGangPreSaleDispatchDeteilActivity.class, intent);
        assertEquals("预调度单详情", text(d, R.id.actionbar_text));
        assertEquals("DD240504002", text(d, R.id.tvdispatchnumber));
        assertEquals("鲁A12345", text(d, R.id.tvcarno));
        assertEquals("34", text(d, R.id.tvTotalWeight));
        ListView lines = (ListView) d.findViewById(R.id.lv_list);
        // Goods lines load after the header fields, so the row count is waited on before the first
        // line is read.
        waitFor(() -> count(d, R.id.lv_list) == 1);
        assertEquals("中厚板", text(rows(lines, R.id.lv_list).getView(0, null, lines), R.id.tv_goodname));
    }

    @Test
    public void salesGrabWithCarThenCancel() {
        ZhouGangSalesOrderGrabbingActivity a = openFromGrid("supplier02", "周钢销售抢单", ZhouGangSalesOrderGrabbingActivity.class);
        // Both orders start as 待抢单; a cargo-source filter narrows the list to one, and reset plus
        // confirm brings both back.
        waitFor(() -> count(a, R.id.xl_list) == 2);
        assertEquals("待抢单", text(row(a, R.id.xl_list, 0), R.id.state));
        click(a, R.id.onclickLayoutRight);
        type(a, R.id.etCargoSourceNO, "ZG240504002");
        click(a, R.id.confirmButton);
        waitFor(() -> count(a, R.id.xl_list) == 1);
        assertEquals("ZG240504002", text(row(a, R.id.xl_list, 0), R.id.tvCargoSourceNO));
        click(a, R.id.resetButton);
        click(a, R.id.confirmButton);
        waitFor(() -> count(a, R.id.xl_list) == 2);

        // 抢单 holds the order, then asks for a car; confirming without one is refused
        clickButton(row(a, R.id.xl_list, 0), "抢单");
        // Any showing dialog that has the plate field counts here; by the time it opens, the goods
        // order is already held with status "3".
        Dialog grab = carDialog(null);
        assertEquals("3", goods("ZG240504001").get("status").getAsString());
        grab.findViewById(R.id.bt2_queding).performClick();
        assertEquals("请选择车牌号", lastToast());
        // Tapping the plate field opens a second dialog listing cars, and picking 鲁F11111 writes
        // the plate back into the grab dialog.
        grab.findViewById(R.id.tvLastPrice).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != grab);
        pickInDialog(R.id.lv_list, "鲁F11111");
        assertEquals("鲁F11111", text(grab.getWindow().getDecorView(), R.id.tvLastPrice));
        grab.findViewById(R.id.bt2_queding).performClick();
        waitFor(() -> "抢单成功".equals(lastToast()) && !grab.isShowing());
        // A successful grab moves the goods order to status "2" and stores the chosen car's code.
        assertEquals("2", goods("ZG240504001").get("status").getAsString());
        assertEquals("CAR003", goods("ZG240504001").get("carCode").getAsString());
        // Index 1 is the second dispatch order with this orderCode, the one the grab created,
        // carrying generateType "5" and the chosen plate.
        JsonObject pre = StubServer.store().findAll("dispatchOrders", "orderCode", "ZG240504001").get(1);
        assertEquals("5", pre.get("generateType").getAsString());
        assertEquals("鲁F11111", pre.get("carNo").getAsString());
        waitFor(() -> count(a, R.id.xl_list) == 1);

        // closing the car dialog gives the order back
        clickButton(row(a, R.id.xl_list, 0), "抢单");
        // Passing grab makes the helper wait for a new dialog instead of returning the one from
        // the first grab.
        Dialog second = carDialog(grab);
        assertEquals("3", goods("ZG240504002").get("status").getAsString());
        second.findViewById(R.id.bt1_quxiao).performClick();
        waitFor(() -> "已取消抢单".equals(lastToast()) && !second.isShowing());
        // Cancelling releases the hold: the status goes from "3" back to "1", and the row shows
        // 待抢单 again.
        assertEquals("1", goods("ZG240504002").get("status").getAsString());
        waitFor(() -> count(a, R.id.xl_list) == 1 && "待抢单".equals(text(row(a, R.id.xl_list, 0), R.id.state)));
    }

    /** The car dialog that a held order opens (a new one, not the earlier one). */
    private static Dialog carDialog(Dialog earlier) {
        // The plate field identifies the car dialog, so confirm or picker dialogs that happen to
        // be newest are skipped.
        waitFor(() -> ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvLastPrice) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject goods(String code) {
        // Looks up a goods order in the stub store by its code; the tests read its status and
        // carCode fields.
        return StubServer.store().find("goodsOrders", "goodsOrderCode", code);
    }
}
