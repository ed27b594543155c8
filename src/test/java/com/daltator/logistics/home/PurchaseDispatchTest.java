/*
 * Tests a supplier's purchase dispatch list opened from the home grid, with its filter panel,
 * per-row buttons and the detail page, plus a driver's dispatch list that leads to a short-haul
 * detail. purchaseList opens the list and looks up a known order before handing the screen to a
 * test. Row buttons are clicked by their label, and their effects are checked as started intents
 * and as changed fields of the stub server's dispatchOrders records, read through order. For the
 * driver test, visibleList finds the list inside the main activity's fragments and position maps a
 * dispatch code to its data index.
 */
package com.daltator.logistics.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.home.activity.PurchaseDispatchActivity;
import com.daltator.logistics.home.activity.PurchaseDistanceDetailActivity;
import com.daltator.logistics.home.activity.ZGShortDispatchDetailActivity;
import com.daltator.logistics.transport.activity.LoadingConfirmationActivity;
import com.daltator.logistics.transport.activity.LocusActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** 采购调度单 and its row buttons, the purchase detail, the 周钢 short-haul detail of a driver. */
public class PurchaseDispatchTest extends HomeGridTestBase {

    /**
     * Looking up DD240503001 before returning makes that order's row a precondition for every test
     * using this list.
     */
    private static PurchaseDispatchActivity purchaseList() {
        PurchaseDispatchActivity a = openFromGrid("supplier01", "采购调度单", PurchaseDispatchActivity.class);
        recyclerRowWith(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240503001");
        return a;
    }

    @Test
    public void listFiltersAndRowButtonsAct() {
        PurchaseDispatchActivity a = purchaseList();
        // The 销售 order must be absent from the purchase list, which recyclerIndex shows by
        // returning -1.
        assertEquals(-1, recyclerIndex(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240501001")); // 销售
        View first = recyclerRowWith(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240503001");
        // The expected string fixes both which buttons the row shows and their order, comma
        // separated.
        assertEquals("录入原发重量,装车确认,撤销调度,查看详情", buttons(first, R.id.recycleBtn));
        clickButton(first, R.id.recycleBtn, "装车确认");
        // The loading confirmation screen is only checked as a started intent with its title
        // extra; it is not launched.
        Intent load = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LoadingConfirmationActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("装车确认", load.getStringExtra("title"));

        // status filter: 已装车
        click(a, R.id.onclickLayoutRight);
        // The status field is reached after opening the filter panel; its choices come up in a
        // dialog, so the test waits until the dialog shows before picking one.
        click(a, R.id.tvStatus);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog(R.id.lv_list, "已装车");
        click(a, R.id.confirmButton);
        // Waiting for DD240503001 to disappear confirms the filtered reload has replaced the list
        // before rows are read.
        waitFor(() -> recyclerIndex(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240503001") < 0);
        View loaded = recyclerRowWith(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240503002");
        // Every remaining row must show 已装车, so the filter holds for the whole list, not just one
        // row.
        for (int i = 0; i < recyclerCount(a, R.id.recyclerview); i++) {
            assertEquals("已装车", text(recyclerRow(a, R.id.recyclerview, i), R.id.tvStateName));
        }
        assertEquals("2024-05-03 10:50:00", text(loaded, R.id.tvSupervisionPhotoTime));
        clickButton(loaded, R.id.recycleBtn, "查看轨迹");
        assertEquals(LocusActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 监装质检 records the photo time, then the list reloads
        clickButton(loaded, R.id.recycleBtn, "监装质检");
        // The confirm dialog's message is read from its decor view, and clicking bt2_queding sends
        // the save that the toast then confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("请确认操作监装质检？", text(confirm.getWindow().getDecorView(), R.id.text1));
        confirm.findViewById(R.id.bt2_queding).performClick();
        waitFor(() -> "监拍时间已保存".equals(lastToast()));
        // The stored photoTime must differ from the seeded 10:50:00 value, and the reloaded row
        // must then show that same stored value.
        String photoTime = order("DD240503002", "photoTime");
        assertNotEquals("2024-05-03 10:50:00", photoTime);
        // The row is looked up again inside the wait, because the reload can rebind or replace the
        // view held in loaded.
        waitFor(() -> photoTime.equals(text(recyclerRowWith(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240503002"), R.id.tvSupervisionPhotoTime)));

        // 撤销调度 of one order found by its number
        click(a, R.id.resetButton);
        type(a, R.id.etTransNo, "DD240503003");
        click(a, R.id.confirmButton);
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 1 && "DD240503003".equals(text(recyclerRow(a, R.id.recyclerview, 0), R.id.tvDistanceNo)));
        clickButton(recyclerRow(a, R.id.recyclerview, 0), R.id.recycleBtn, "撤销调度");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt2_queding).performClick();
        waitFor(() -> "已撤销".equals(text(recyclerRow(a, R.id.recyclerview, 0), R.id.tvStateName)));
        // After the revoke, the store must hold status "9" for this order, alongside the 已撤销 label
        // on the row.
        assertEquals("9", order("DD240503003", "status"));
    }

    @Test
    public void detailShowsWeightsPlacesAndGoods() {
        PurchaseDispatchActivity a = purchaseList();
        clickButton(recyclerRowWith(a, R.id.recyclerview, R.id.tvDistanceNo, "DD240503002"), R.id.recycleBtn, "查看详情");
        // The intent started by 查看详情 is launched directly, so the detail screen gets the same
        // extras the list passed it.
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        PurchaseDistanceDetailActivity d = launch(PurchaseDistanceDetailActivity.class, intent);
        assertEquals("DD240503002", text(d, R.id.tvDistanceNo));
        assertEquals("38", text(d, R.id.tvOriginalWeight));
        assertEquals("烟台市芝罘区港城大道5号", text(d, R.id.tvLoadingAddress));
        assertEquals("陈经理", text(d, R.id.tvLoadingName));
        assertEquals("孙主任", text(d, R.id.tvPersonName));
        // The goods lines are only read after the wait sees one row, since they may arrive after
        // the header fields.
        waitFor(() -> recyclerCount(d, R.id.recyclerview) == 1);
        View line = recyclerRow(d, R.id.recyclerview, 0);
        assertEquals("铁精粉", text(line, R.id.tvGoodname));
        assertEquals("38", text(line, R.id.tvWeight));
    }

    @Test
    public void driverOpensZhouGangShortDetail() {
        MainActivity main = loginAs("driver02");
        tapGrid(main, "调度单");
        // For a driver, 调度单 opens inside MainActivity, so the list is found through its visible
        // fragment rather than a separate activity.
        ListView list = (ListView) visibleList(main);
        // A one-element array lets the lambda store the found position, since a lambda may only
        // capture effectively final locals; the wait ends once the index is non-negative.
        int[] at = new int[]{-1};
        waitFor(() -> (at[0] = position(list, "DD240505001")) >= 0);
        View row = unwrap(list).getView(at[0], null, list);
        // The row came from getView with no parent, so it is laid out at width 1080 before its
        // button is looked up and clicked.
        layout(row, 1080);
        clickButton(row, "查看详情");
        Intent intent = nextStarted(main);
        assertEquals(ZGShortDispatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        ZGShortDispatchDetailActivity d = launch(ZGShortDispatchDetailActivity.class, intent);
        assertEquals("调度单详情", text(d, R.id.actionbarText));
        assertEquals("DD240505001", text(d, R.id.tvDistanceNo));
        assertEquals("鲁A67890", text(d, R.id.tvCarNo));
        assertEquals("王师傅", text(d, R.id.tvDriverName));
        waitFor(() -> recyclerCount(d, R.id.recyclerview) == 1);
        View line = recyclerRow(d, R.id.recyclerview, 0);
        assertEquals("石灰石", text(line, R.id.tvGoodname));
        assertEquals("30", text(line, R.id.tvWeight));
    }

    /**
     * Polls the main activity's platform fragments for one that is not hidden, has a view and
     * contains xl_list; if several match, the last one checked wins.
     */
    private static View visibleList(MainActivity main) {
        View[] found = new View[1];
        waitFor(() -> {
            for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.xl_list) != null) {
                    found[0] = f.getView().findViewById(R.id.xl_list);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * ListView wraps its adapter in HeaderViewListAdapter when headers or footers are present;
     * unwrapping gives the data adapter, so indexes count only data rows.
     */
    private static ListAdapter unwrap(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Returns the first data index whose tvdispatchcode text equals the code, or -1 while no
     * adapter is set or no row matches; each row is inflated fresh to read it.
     */
    private static int position(ListView list, String dispatchOrderCode) {
        ListAdapter a = unwrap(list);
        if (a == null) return -1;
        for (int i = 0; i < a.getCount(); i++) {
            if (text(a.getView(i, null, list), R.id.tvdispatchcode).equals(dispatchOrderCode)) return i;
        }
        return -1;
    }

    /**
     * Returns one field of the dispatchOrders record with the given dispatchOrderCode, as a
     * string.
     */
    private static String order(String code, String field) {
        return StubServer.store().find("dispatchOrders", "dispatchOrderCode", code).get(field).getAsString();
    }
}
