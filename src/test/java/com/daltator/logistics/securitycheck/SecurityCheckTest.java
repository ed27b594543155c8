/*
 * Tests the security-check tab for the check01 login, its check, unloading-address and detail
 * screens, the SecurityActivity list, and the monitor tab for monitor01. Expected rows are not
 * hard-coded: orders, rows and s compute them from the StubServer.store() tables in table order,
 * and codes reads the same values back from the list. Row buttons come from buttons, which binds
 * each item of a row's RecyclerView adapter directly. press drains earlier started activities,
 * waits out the 600 ms tap guard, clicks, and returns the Intent that was started.
 * assertDrawerOpen steps the filter drawer's slide by hand, because no frames are drawn.
 */
package com.daltator.logistics.securitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.daltator.logistics.transport.activity.AssignUnloadingLocationActivity;
import com.daltator.logistics.transport.activity.DispatchDeteilActivity;
import com.daltator.logistics.transport.activity.LoadingConfirmationActivity;
import com.daltator.logistics.transport.activity.LocusActivity;
import com.daltator.logistics.transport.activity.SwitchVehiclesActivity;
import com.daltator.logistics.transport.activity.TakePhotoActivity;
import com.daltator.logistics.transport.fragment.MonitorTransferFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The security check tab and its screens, and the supervise-loading (监装) tab. */
public class SecurityCheckTest extends AppTestBase {

    @Test
    public void checkTabPagesAndFilters() {
        MainActivity main = loginAs("check01");
        SecurityCheckFragment tab = openTab(main, SecurityCheckFragment.class);
        View v = tab.getView();
        ListView list = (ListView) v.findViewById(R.id.xl_list);
        List<String> all = orders(o -> true);
        // The first page must equal the first ten matching store rows in store order; one
        // onLoadMore must then bring the whole table.
        waitFor(() -> codes(list, R.id.tvDispatchCode).equals(all.subList(0, 10)));
        tab.onLoadMore();
        waitFor(() -> codes(list, R.id.tvDispatchCode).equals(all));
        View first = row(list, 0);
        assertEquals("DD240501001", text(first, R.id.tvDispatchCode));
        assertEquals("鲁A12345", text(first, R.id.tvCarNo));
        assertEquals("未锁定", text(first, R.id.tvLockStatus));
        // An unlocked row offers its three buttons in this order; labels is compared through
        // List.toString.
        assertEquals("[安检, 分配卸货地址, 查看详情]", labels(first).toString());

        v.findViewById(R.id.onclickLayoutRight).performClick();
        assertDrawerOpen(v, true);
        ((EditText) v.findViewById(R.id.etCarNo)).setText("鲁A12345");
        ((EditText) v.findViewById(R.id.etSupplierName)).setText("钢城");
        v.findViewById(R.id.confirmButton).performClick();
        assertDrawerOpen(v, false);
        // The expected rows match both fields as substrings, combined with AND.
        List<String> filtered = orders(o -> s(o, "carNo").contains("鲁A12345") && s(o, "supplierName").contains("钢城"));
        // This makes sure the filter narrows the list yet still leaves more than one row, so the
        // equality below compares a real ordering.
        assertTrue(filtered.size() >= 2 && filtered.size() < all.size());
        waitFor(() -> codes(list, R.id.tvDispatchCode).equals(filtered));

        v.findViewById(R.id.resetButton).performClick();
        assertEquals("", ((EditText) v.findViewById(R.id.etCarNo)).getText().toString());
        assertEquals("", ((EditText) v.findViewById(R.id.etSupplierName)).getText().toString());
        // Reset clears the fields but does not reload, so the list still holds the filtered rows.
        assertEquals(filtered.size(), count(list));
        ((EditText) v.findViewById(R.id.etCarNo)).setText("无此车");
        v.findViewById(R.id.confirmButton).performClick();
        // No match gives 0 rows, not -1, because the adapter stays set.
        waitFor(() -> count(list) == 0);
    }

    /** A page that fails (offline, server down) is asked for again; replies after the tab is gone do no harm. */
    @Test
    public void checkTabRetriesAFailedPageAndOutlivesItsReplies() {
        MainActivity main = loginAs("check01");
        SecurityCheckFragment tab = openTab(main, SecurityCheckFragment.class);
        ListView list = (ListView) tab.getView().findViewById(R.id.xl_list);
        waitFor(() -> count(list) == 10);
        // While offline, the toast appears at once with no wait, so no request is made.
        online(false);
        tab.onLoadMore();
        assertEquals("网络异常，请检查网络", lastToast());
        online(true);
        // With the server stopped, the request fails and the toast is the net_exception string
        // resource.
        StubServer.stop();
        tab.onLoadMore();
        waitFor(() -> main.getString(R.string.net_exception).equals(lastToast()));
        StubServer.start();
        tab.onLoadMore();
        // After the restart, the failed page is asked for again; equality with the full table
        // shows that no page was skipped or added twice.
        waitFor(() -> codes(list, R.id.tvDispatchCode).equals(orders(o -> true)));

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception thrown by a late reply, on any thread, is recorded here instead of ending
        // the run.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            tab.onRefresh();
            // The latest dialog is the loading dialog that onRefresh shows.
            Dialog loading = ShadowDialog.getLatestDialog();
            // commitNow removes the fragment at once, before the refresh reply can arrive.
            main.getFragmentManager().beginTransaction().remove(tab).commitNow();
            waitFor(() -> !loading.isShowing());
            // Runs three seconds of main-looper time, so delayed callbacks for the removed
            // fragment run now.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with "[]" puts any recorded exception into the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void checkItemsPassFailAndLockWithReason() {
        MainActivity main = loginAs("check01");
        ListView list = (ListView) openTab(main, SecurityCheckFragment.class).getView().findViewById(R.id.xl_list);
        waitFor(() -> count(list) == 10);
        Intent next = press(main, row(list, 0), "安检");
        assertEquals(SecurityCheckOperationlActivity.class.getName(), next.getComponent().getClassName());
        // The 安检 button passes the row's id "1" along with its dispatch code.
        assertEquals("1", next.getStringExtra("id"));
        SecurityCheckOperationlActivity op = launch(SecurityCheckOperationlActivity.class, next);
        assertEquals("DD240501001", ((TextView) op.findViewById(R.id.tvDispatchCode)).getText().toString());
        ListView items = (ListView) op.findViewById(R.id.xl_list);
        waitFor(() -> count(items) == 3);
        assertEquals("车辆检查", text(row(items, 0), R.id.text1));

        Dialog audit = openItemDialog(items, 0);
        // The item dialog's bt2_queding button is labelled 通过.
        assertEquals("通过", text(audit.getWindow().getDecorView(), R.id.bt2_queding));
        audit.findViewById(R.id.bt2_queding).performClick();
        waitFor(() -> "通过".equals(text(row(items, 0), R.id.text2)));
        // Once an item has passed, its row no longer shows the action button.
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.textBtn1).getVisibility());
        // bt1_quxiao records the item as 不通过.
        openItemDialog(items, 1).findViewById(R.id.bt1_quxiao).performClick();
        waitFor(() -> "不通过".equals(text(row(items, 1), R.id.text2)));
        assertEquals("Y", op("DD240501001", "1").get("checkResult").getAsString());
        // Each result is stored in securityOps under the dispatch code and a checkType, "1" and
        // "2" for the first two items, as "Y" or "N".
        assertEquals("N", op("DD240501001", "2").get("checkResult").getAsString());

        Dialog lock = openItemDialog(items, 2);
        // The third item opens a lock dialog rather than a pass/fail one.
        assertEquals("锁定", text(lock.getWindow().getDecorView(), R.id.title));
        lock.findViewById(R.id.bt2_queding).performClick();
        assertEquals("锁定原因不能为空！", lastToast());
        // An empty reason is refused with a toast, and the dialog stays open.
        assertTrue(lock.isShowing());
        ((EditText) lock.findViewById(R.id.et_content)).setText("  货物超载 ");
        lock.findViewById(R.id.bt2_queding).performClick();
        waitFor(op::isFinishing);
        JsonObject order = find("dispatchOrders", "dispatchOrderCode", "DD240501001");
        assertEquals("1", order.get("lockStatus").getAsString());
        // The reason is trimmed: "  货物超载 " is stored as "货物超载".
        assertEquals("货物超载", order.get("lockReason").getAsString());
        // The lock status shows in the tab's row after the list reloads.
        waitFor(() -> "已锁定".equals(text(row(list, 0), R.id.tvLockStatus)));
    }

    @Test
    public void assignUnloadingAddressSearchesByNameAndSavesTheTick() {
        MainActivity main = loginAs("check01");
        ListView list = (ListView) openTab(main, SecurityCheckFragment.class).getView().findViewById(R.id.xl_list);
        waitFor(() -> count(list) == 10);
        Intent next = press(main, row(list, 0), "分配卸货地址");
        assertEquals(AssignUnloadingAddressActivity.class.getName(), next.getComponent().getClassName());
        AssignUnloadingAddressActivity assign = launch(AssignUnloadingAddressActivity.class, next);
        assertEquals("DD240501001", ((TextView) assign.findViewById(R.id.tvDispatchOrderCode)).getText().toString());
        ListView places = (ListView) assign.findViewById(R.id.xl_list);
        // Unloading places are the auxiliaries with auxiliaryType "3"; at least two are needed so
        // the name search can narrow them.
        List<String> unloading = rows("auxiliaries", "auxiliaryCode", o -> "3".equals(s(o, "auxiliaryType")));
        assertTrue(unloading.size() >= 2);
        waitFor(() -> codes(places, R.id.tvCode).equals(unloading));

        type(assign, R.id.etAuxiliaryName, "二号");
        click(assign, R.id.tvSelect);
        List<String> found = rows("auxiliaries", "auxiliaryCode", o -> "3".equals(s(o, "auxiliaryType")) && s(o, "auxiliaryName").contains("二号"));
        // The search matches names by substring and must both keep XH02 and drop some places.
        assertTrue(found.contains("XH02") && found.size() < unloading.size());
        waitFor(() -> codes(places, R.id.tvCode).equals(found));
        View pick = row(places, found.indexOf("XH02"));
        // Ticking a place's checkbox saves it at once and closes the screen.
        pick.findViewById(R.id.checkBox).performClick();
        waitFor(assign::isFinishing);
        assertEquals("分配成功", lastToast());
        // id "1" is the DD240501001 order whose row was pressed; both the code and the name of the
        // place are stored.
        JsonObject order = find("dispatchOrders", "id", "1");
        assertEquals("XH02", order.get("unloadAddress").getAsString());
        assertEquals("二号卸货场", order.get("unloadAddressName").getAsString());
    }

    @Test
    public void detailShowsTheRowAndItsGoodsLines() {
        MainActivity main = loginAs("check01");
        ListView list = (ListView) openTab(main, SecurityCheckFragment.class).getView().findViewById(R.id.xl_list);
        waitFor(() -> count(list) == 10);
        View third = row(list, 2);
        // The third row, DD240502001, offers only 查看详情.
        assertEquals("[查看详情]", labels(third).toString());
        Intent next = press(main, third, "查看详情");
        assertEquals(SecurityCheckItemDetailActivity.class.getName(), next.getComponent().getClassName());
        SecurityCheckItemDetailActivity detail = launch(SecurityCheckItemDetailActivity.class, next);
        View root = detail.getWindow().getDecorView();
        assertEquals("DD240502001", text(root, R.id.tv_dispatch_number));
        assertEquals("鲁A67890", text(root, R.id.tvCarNo));
        assertEquals("青岛市黄岛区前湾港", text(root, R.id.tv_targetPlace));
        ListView goods = (ListView) detail.findViewById(R.id.lv_list);
        waitFor(() -> count(goods) == 2);
        // Specs are shown with a "规格：" prefix, one per goods line.
        assertEquals("规格：Φ25*12m", text(row(goods, 0), R.id.tvGoodsSpec));
        assertEquals("规格：Φ22*12m", text(row(goods, 1), R.id.tvGoodsSpec));
        click(detail, R.id.onclickLayoutLeft);
        assertTrue(detail.isFinishing());
    }

    /** SecurityActivity: nothing starts it; started the way its code expects (no extras). */
    @Test
    public void supplyTitledListPagesAndOpensSupplyDetail() {
        loginAs("check01");
        // Launched with no Intent, so the screen runs without extras.
        SecurityActivity supply = launch(SecurityActivity.class, null);
        assertEquals("货源单", ((TextView) supply.findViewById(R.id.actionbarText)).getText().toString());
        ListView list = (ListView) supply.findViewById(R.id.xl_list);
        List<String> all = orders(o -> true);
        waitFor(() -> count(list) == 10);
        supply.onLoadMore();
        waitFor(() -> codes(list, R.id.tvDispatchCode).equals(all));
        // Position 1 maps to row 0 past the list header, so DD240501001 is the row passed on as a
        // SecurityBean.
        list.performItemClick(null, 1, 1);
        Intent next = nextStarted(supply);
        assertEquals(NewSupplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("flag"));
        assertEquals("DD240501001", ((SecurityBean) next.getSerializableExtra("bean")).getDispatchOrderCode());
        NewSupplyDetailActivity detail = launch(NewSupplyDetailActivity.class, next);
        View root = detail.getWindow().getDecorView();
        assertEquals("货源单详情", text(root, R.id.actionbarText));
        assertEquals("HY240501001", text(root, R.id.tv_contract_number));
        ListView goods = (ListView) detail.findViewById(R.id.lv_list);
        // The expected number of goods lines is the count of goodsOrderDetails rows for
        // HY240501001.
        int lines = rows("goodsOrderDetails", "goodsOrderCode", o -> "HY240501001".equals(s(o, "goodsOrderCode"))).size();
        waitFor(() -> count(goods) == lines);
    }

    @Test
    public void monitorTabFiltersAndRowButtonsOpenTheirScreens() {
        MainActivity main = loginAs("monitor01");
        MonitorTransferFragment tab = openTab(main, MonitorTransferFragment.class);
        View v = tab.getView();
        ListView list = (ListView) v.findViewById(R.id.xl_list);
        // The monitor tab lists dispatch orders with identType "12" and businessType "2".
        List<String> supervised = orders(o -> "12".equals(s(o, "identType")) && "2".equals(s(o, "businessType")));
        assertTrue(supervised.size() >= 2);
        waitFor(() -> codes(list, R.id.tvdispatchcode).equals(supervised));
        View loading = row(list, supervised.indexOf("DD240503001"));
        assertEquals("[监装, 分配卸货地址, 装车确认, 更换车辆, 查看详情]", labels(loading).toString());

        // 监装 and 装车确认 open the same screen and differ only in the "title" extra.
        Intent next = press(main, loading, "监装");
        assertOpens(next, LoadingConfirmationActivity.class, "DD240503001");
        assertEquals("监装", next.getStringExtra("title"));
        next = press(main, loading, "装车确认");
        assertOpens(next, LoadingConfirmationActivity.class, "DD240503001");
        assertEquals("装车确认", next.getStringExtra("title"));
        next = press(main, loading, "分配卸货地址");
        assertOpens(next, AssignUnloadingLocationActivity.class, "DD240503001");
        // From this tab, the unloading screen gets id "5" and type "refresh" along with the bean.
        assertEquals("5", next.getStringExtra("id"));
        assertEquals("refresh", next.getStringExtra("type"));
        assertOpens(press(main, loading, "更换车辆"), SwitchVehiclesActivity.class, "DD240503001");
        assertOpens(press(main, loading, "查看详情"), DispatchDeteilActivity.class, "DD240503001");
        View loaded = row(list, supervised.indexOf("DD240503002"));
        next = press(main, loaded, "到货照片");
        assertEquals(TakePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DD240503002", next.getStringExtra("dispatchOrderCode"));
        // The photo screen receives status "11", the same status the 已装车 filter below selects.
        assertEquals("11", next.getStringExtra("status"));
        next = press(main, loaded, "查看轨迹");
        assertEquals(LocusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DD240503002", next.getStringExtra("dispatchOrderCode"));

        v.findViewById(R.id.onclickLayoutRight).performClick();
        assertDrawerOpen(v, true);
        v.findViewById(R.id.tvStatus).performClick();
        // Waits for the status-picker dialog, identified by its ll_type view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_type) != null);
        ListView statuses = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Picking position 1 sets 已装车, so confirm keeps only supervised orders with status "11".
        statuses.performItemClick(null, 1, 1);
        assertEquals("已装车", ((TextView) v.findViewById(R.id.tvStatus)).getText().toString());
        v.findViewById(R.id.confirmButton).performClick();
        List<String> loadedOnes = orders(o -> supervised.contains(s(o, "dispatchOrderCode")) && "11".equals(s(o, "status")));
        assertTrue(loadedOnes.contains("DD240503002") && loadedOnes.size() < supervised.size());
        waitFor(() -> codes(list, R.id.tvdispatchcode).equals(loadedOnes));
        v.findViewById(R.id.resetButton).performClick();
        // Reset clears the status, so the car-number filter below is applied alone, by substring.
        assertEquals("", ((TextView) v.findViewById(R.id.tvStatus)).getText().toString());
        ((EditText) v.findViewById(R.id.etCarNO)).setText("鲁F");
        v.findViewById(R.id.confirmButton).performClick();
        List<String> byCar = orders(o -> supervised.contains(s(o, "dispatchOrderCode")) && s(o, "carNo").contains("鲁F"));
        assertTrue(byCar.contains("DD240503001") && byCar.size() < supervised.size());
        waitFor(() -> codes(list, R.id.tvdispatchcode).equals(byCar));
    }

    /** The title-bar back button (its case label carries the pinned id) and an order the server lacks. */
    @Test
    public void backButtonAndUnknownOrder() {
        loginAs("check01");
        // Starts the screen directly with the extras a row button would pass.
        Intent toOp = new Intent().putExtra("dispatchOrderCode", "DD240501001").putExtra("id", "1");
        SecurityCheckOperationlActivity op = launch(SecurityCheckOperationlActivity.class, toOp);
        waitFor(() -> count((ListView) op.findViewById(R.id.xl_list)) == 3);
        click(op, R.id.onclickLayoutLeft);
        assertTrue(op.isFinishing());
        // A SecurityBean holding only an id and a dispatch code is enough for the unloading screen
        // to open and close.
        SecurityBean bean = new Gson().fromJson("{\"id\":\"1\",\"dispatchOrderCode\":\"DD240501001\"}", SecurityBean.class);
        AssignUnloadingAddressActivity assign = launch(AssignUnloadingAddressActivity.class,
                new Intent().putExtra("dispatchOrderCode", "DD240501001").putExtra("bean", bean));
        click(assign, R.id.onclickLayoutLeft);
        assertTrue(assign.isFinishing());

        // An unknown code with an empty id: the screen shows a toast, never sets its adapter
        // (count stays -1) and stays open.
        Intent toMissing = new Intent().putExtra("dispatchOrderCode", "DD000000000").putExtra("id", "");
        SecurityCheckOperationlActivity missing = launch(SecurityCheckOperationlActivity.class, toMissing);
        waitFor(() -> "调度单不存在".equals(lastToast()));
        assertEquals(-1, count((ListView) missing.findViewById(R.id.xl_list)));
        assertFalse(missing.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Fragment> T openTab(MainActivity main, Class<T> type) {
        // Selects tab index 1, then waits until a fragment of the requested type has a view; the
        // list carries the result out of the lambda.
        main.myClick(1);
        final List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : main.getFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        // The wait ends only after the list has received an entry.
        return found.get(0);
    }

    /** Rows of a list without XListView's header and footer; -1 before an adapter is set. */
    private static int count(ListView list) {
        ListAdapter a = rows(list);
        return a == null ? -1 : a.getCount();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static View row(ListView list, int i) {
        // Passing a null convertView builds a new view, so the list's own children are left alone.
        return rows(list).getView(i, null, list);
    }

    /** The code shown in each row, in list order. */
    private static List<String> codes(ListView list, int codeView) {
        List<String> out = new ArrayList<>();
        // count is read again on each pass, and each row view is built fresh.
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), codeView));
        return out;
    }

    /** The codes of the server's rows that match, in its order. */
    private static List<String> orders(Predicate<JsonObject> match) {
        return rows("dispatchOrders", "dispatchOrderCode", match);
    }

    /**
     * Collects the code field of each matching row in the table's order, for comparison with list
     * order.
     */
    private static List<String> rows(String table, String codeField, Predicate<JsonObject> match) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : StubServer.store().table(table)) {
            if (match.test(o)) out.add(s(o, codeField));
        }
        return out;
    }

    private static String s(JsonObject o, String field) {
        // A missing field or a JSON null reads as "", so the contains and equals predicates never
        // see null.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** The labels of a row's button grid, bound through the row's own button adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<View> buttons(View row) {
        // Each holder is created and bound straight from the adapter, so unlike SupplyTest's row
        // no measure or layout is needed, and the views are not attached to the grid.
        RecyclerView grid = (RecyclerView) row.findViewById(R.id.recycle);
        RecyclerView.Adapter a = grid.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(grid, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    private static List<String> labels(View row) {
        List<String> out = new ArrayList<>();
        for (View b : buttons(row)) out.add(text(b, R.id.tvSingeBgBtn));
        return out;
    }

    /** Taps a row button and returns the screen it starts (the buttons ignore taps within 600 ms). */
    private static Intent press(Activity host, View row, String label) {
        for (View b : buttons(row)) {
            if (label.equals(text(b, R.id.tvSingeBgBtn))) {
                // Drains every Intent still queued, so nextStarted returns the one this tap
                // starts.
                while (Shadows.shadowOf(host).getNextStartedActivity() != null) {
                    // drop screens started before this tap
                }
                try {
                    Thread.sleep(650);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                b.performClick();
                return nextStarted(host);
            }
        }
        // The failure lists the row's labels to show what was there instead.
        throw new AssertionError("no button " + label + " in " + labels(row));
    }

    private static void assertOpens(Intent next, Class<?> screen, String dispatchOrderCode) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Screens opened from the monitor tab receive a DispatchInfoBean under "bean".
        assertEquals(dispatchOrderCode, ((DispatchInfoBean) next.getSerializableExtra("bean")).getDispatchOrderCode());
    }

    /** Lets the filter drawer slide (Robolectric draws no frames, so each frame's scroll step is run here). */
    private static void assertDrawerOpen(View fragmentView, boolean open) {
        DrawerLayout drawer = (DrawerLayout) fragmentView.findViewById(R.id.drawerLayout);
        View menu = fragmentView.findViewById(R.id.menu_right);
        // Up to 40 steps of 50 ms gives the drawer two seconds of looper time; computeScroll moves
        // it one settle step each time.
        for (int i = 0; i < 40 && drawer.isDrawerOpen(menu) != open; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(menu));
    }

    private static Dialog openItemDialog(ListView items, int i) {
        // Tapping the row's textBtn1 opens the item's dialog, which is taken as the latest dialog
        // shown.
        row(items, i).findViewById(R.id.textBtn1).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject find(String table, String field, String value) {
        for (JsonObject o : StubServer.store().table(table)) {
            // Returns the first row that has the field with that value; rows without the field are
            // skipped.
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        throw new AssertionError("no " + table + " row " + field + "=" + value);
    }

    private static JsonObject op(String dispatchOrderCode, String checkType) {
        for (JsonObject o : StubServer.store().table("securityOps")) {
            // Matches on both dispatch code and checkType and returns the first such securityOps
            // row.
            if (dispatchOrderCode.equals(o.get("dispatchOrderCode").getAsString()) && checkType.equals(o.get("checkType").getAsString())) return o;
        }
        throw new AssertionError("no check " + checkType);
    }
}
