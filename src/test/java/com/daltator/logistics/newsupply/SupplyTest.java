/*
 * Drives the carrier's supply tab (NewSupplyFragment inside MainActivity), reached through
 * supplyTab after loginAs, and checks what it shows against the StubServer.store() tables. Rows
 * are read by building views from the list's unwrapped adapter, never from the ListView's own
 * children. Screens are opened by taking the Intent that nextStarted captures and handing it to
 * launch. The grab and quote actions are checked twice: once in the UI (toasts, row status,
 * finishing screens) and once in the store rows they change.
 */
package com.daltator.logistics.newsupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.newsupply.activity.HistorySupplyActivity;
import com.daltator.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.daltator.logistics.newsupply.fragment.NewSupplyFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.server.StubServer;

/** The 货源单 tab of a carrier, its detail, 抢单, 报价 and 历史报价. */
public class SupplyTest extends AppTestBase {

    @Test
    public void supplyTabListsAndFilters() {
        MainActivity main = loginAs("carrier01");
        View tab = supplyTab(main);
        assertEquals("货源单", text(tab, R.id.actionbarText));
        // rows returns -1 until an adapter is set, so waiting for 5 also waits for the first page
        // to arrive.
        waitFor(() -> rows(tab) == 5);
        assertEquals("HY240501001", text(row(tab, 0), R.id.tv_contract_number));
        assertEquals("发布中", text(row(tab, 0), R.id.tvStatus));

        // Taps the title bar's right control before the filter fields are filled in.
        tab.findViewById(R.id.onclickLayoutRight).performClick();
        ((TextView) tab.findViewById(R.id.etGoodsNo)).setText("HY2405");
        tab.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> rows(tab) == 3);
        ((TextView) tab.findViewById(R.id.etOreOccurrence)).setText("二号矿点");
        tab.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> rows(tab) == 1);
        assertEquals("HY240503001", text(row(tab, 0), R.id.tv_contract_number));

        // Reset clears both earlier conditions, so only the time window decides the two rows; the
        // order found above lands at index 1.
        tab.findViewById(R.id.resetButton).performClick();
        ((TextView) tab.findViewById(R.id.tvStartTime)).setText("2024-05-02 00:00:00");
        ((TextView) tab.findViewById(R.id.tvEndTime)).setText("2024-05-03 23:59:59");
        tab.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> rows(tab) == 2);
        assertEquals("HY240503001", text(row(tab, 1), R.id.tv_contract_number));
    }

    @Test
    public void detailShowsGoodsLinesAndAuctionCountdown() {
        MainActivity main = loginAs("carrier01");
        View tab = supplyTab(main);
        waitFor(() -> rows(tab) == 5);
        ListView list = (ListView) tab.findViewById(R.id.xl_list);
        // Position 1 is the first data row because the XListView header sits at position 0; the
        // detail below shows HY240501001, which is row 0.
        list.performItemClick(null, 1, 0);
        Intent intent = nextStarted(main);
        // A plain item click sends an empty flag, and that detail hides its bottom action bar.
        assertEquals("", intent.getStringExtra("flag"));
        NewSupplyDetailActivity detail = launch(NewSupplyDetailActivity.class, intent);
        assertEquals("货源单详情", text(detail, R.id.actionbarText));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        ListView lines = (ListView) detail.findViewById(R.id.lv_list);
        // The adapter is checked for null because the goods lines arrive after the screen opens.
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 3);
        assertEquals("HY240501001", text(lines.getAdapter().getView(0, null, lines), R.id.tv_contract_number));
        assertEquals("冷轧卷板", text(lines.getAdapter().getView(2, null, lines), R.id.tv_goodname));

        // Position 2 maps to row 1, HY240502001, which is an auction order with a running
        // countdown.
        list.performItemClick(null, 2, 0);
        NewSupplyDetailActivity auction = launch(NewSupplyDetailActivity.class, nextStarted(main));
        waitFor(() -> auction.findViewById(R.id.ll_downtime).getVisibility() == View.VISIBLE);
        assertTrue(text(auction, R.id.tv_time).matches("\\d+天\\d+时\\d+分\\d+秒"));

        // an auction past its stop time offers no action
        StubServer.store().find("goodsOrders", "goodsOrderCode", "HY240502001").addProperty("auctionStopTime", "2024-05-03 18:00:00");
        clickButton(row(tab, 1), "查看详情");
        NewSupplyDetailActivity expired = launch(NewSupplyDetailActivity.class, nextStarted(main));
        assertEquals("报价", text(expired, R.id.actionbarText));
        waitFor(() -> expired.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals(View.GONE, expired.findViewById(R.id.ll_downtime).getVisibility());
    }

    @Test
    public void grabOrderFromRowButton() {
        MainActivity main = loginAs("carrier01");
        View tab = supplyTab(main);
        waitFor(() -> rows(tab) == 5);
        // clickButton sleeps past the 600 ms tap guard before it clicks.
        clickButton(row(tab, 0), "抢单");
        // String.valueOf turns a missing toast into "null", so startsWith never throws while the
        // wait polls.
        waitFor(() -> String.valueOf(lastToast()).startsWith("抢单成功"));
        JsonObject order = StubServer.store().find("goodsOrders", "goodsOrderCode", "HY240501001");
        // After the grab, the store shows status "2", the carrier's corp code "C001" and two
        // transOrders rows for this goods order.
        assertEquals("2", order.get("status").getAsString());
        assertEquals("C001", order.get("grabCorpCode").getAsString());
        assertEquals(2, StubServer.store().findAll("transOrders", "goodsOrderCode", "HY240501001").size());
        // The row is rebuilt from the adapter on each poll, so this passes once the list data has
        // been reloaded.
        waitFor(() -> "已抢单".equals(text(row(tab, 0), R.id.tvStatus)));

        // the detail's 抢单 (flag "1" for a 抢单 order): a free order is taken, a taken one is refused
        clickButton(row(tab, 3), "查看详情");
        NewSupplyDetailActivity free = launch(NewSupplyDetailActivity.class, nextStarted(main));
        assertEquals("抢单", text(free, R.id.actionbarText));
        free.findViewById(R.id.tv_qiangdan).performClick();
        waitFor(free::isFinishing);
        assertEquals("2", StubServer.store().find("goodsOrders", "goodsOrderCode", "ZG240504001").get("status").getAsString());
        // Row 0 was grabbed above, so its detail refuses with a toast and stays open.
        clickButton(row(tab, 0), "查看详情");
        NewSupplyDetailActivity taken = launch(NewSupplyDetailActivity.class, nextStarted(main));
        taken.findViewById(R.id.tv_qiangdan).performClick();
        waitFor(() -> "该货源已被抢".equals(lastToast()));
        assertFalse(taken.isFinishing());
    }

    @Test
    public void quotePriceFromDetail() {
        MainActivity main = loginAs("carrier01");
        View tab = supplyTab(main);
        waitFor(() -> rows(tab) == 5);
        clickButton(row(tab, 2), "查看详情");
        Intent intent = nextStarted(main);
        // Row 2, HY240503001, is a quote order, so it opens with flag "2" and shows the quote
        // panel.
        assertEquals("2", intent.getStringExtra("flag"));
        NewSupplyDetailActivity detail = launch(NewSupplyDetailActivity.class, intent);
        assertEquals("报价", text(detail, R.id.actionbarText));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_baojia).getVisibility());

        // With the offer field empty, the tap only raises a toast.
        detail.findViewById(R.id.tv_offer).performClick();
        assertEquals("请输入报价价格", lastToast());
        type(detail, R.id.et_offer, "96.555");
        // The third decimal is cut off rather than rounded: 96.555 becomes 96.55, where rounding
        // half up would give 96.56.
        assertEquals("96.55", text(detail, R.id.et_offer));
        assertEquals("输入价格只能到小数点后两位", lastToast());
        detail.findViewById(R.id.tv_offer).performClick();
        // A successful quote closes the detail, and the quote is then read back from the
        // priceHistory table.
        waitFor(detail::isFinishing);
        assertEquals("报价成功", lastToast());
        JsonObject quote = StubServer.store().find("priceHistory", "goodsOrderCode", "HY240503001");
        assertEquals("96.55", quote.get("unitPrice").getAsString());
        assertEquals("C001", quote.get("auctionCorp").getAsString());

        // The detail's right title-bar control starts HistorySupplyActivity with this order's code
        // as "goodcode".
        detail.findViewById(R.id.onclickLayoutRight).performClick();
        Intent history = nextStarted(detail);
        assertEquals(HistorySupplyActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("HY240503001", history.getStringExtra("goodcode"));
    }

    @Test
    public void historyListsEarlierQuotes() {
        MainActivity main = loginAs("carrier01");
        View tab = supplyTab(main);
        waitFor(() -> rows(tab) == 5);
        clickButton(row(tab, 1), "历史报价");
        Intent intent = nextStarted(main);
        assertEquals("HY240502001", intent.getStringExtra("goodcode"));
        HistorySupplyActivity history = launch(HistorySupplyActivity.class, intent);
        assertEquals("历史报价", text(history, R.id.actionbarText));
        ListView list = (ListView) history.findViewById(R.id.lv_historylist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Entries show their price with a "报价：" prefix; the second of the two entries shows 115.
        assertEquals("报价：115", text(list.getAdapter().getView(1, null, list), R.id.tvUnitPrice));
    }

    @Test
    public void supplyListPagesByTen() {
        // Six deep copies of HY240501001, each with a new id, code and createTime, are inserted
        // before login, so the first load sees 11 rows.
        for (int i = 1; i <= 6; i++) {
            // deepCopy leaves the original row in the store unchanged.
            JsonObject extra = StubServer.store().find("goodsOrders", "goodsOrderCode", "HY240501001").deepCopy();
            extra.addProperty("id", "9" + i);
            extra.addProperty("goodsOrderCode", "HY2406000" + i);
            extra.addProperty("createTime", "2024-06-0" + i + " 08:00:00");
            StubServer.store().insert("goodsOrders", extra);
        }
        MainActivity main = loginAs("carrier01");
        View tab = supplyTab(main);
        // The first page holds at most 10 rows, so one of the 11 is left out.
        waitFor(() -> rows(tab) == 10);
        fragment(main).onLoadMore();
        // onLoadMore adds the remaining row, the sixth copy, HY24060006, at index 10.
        waitFor(() -> rows(tab) == 11);
        assertEquals("HY24060006", text(row(tab, 10), R.id.tv_contract_number));
        fragment(main).onRefresh();
        // onRefresh starts over from the first page, so the count drops back to 10.
        waitFor(() -> rows(tab) == 10);
    }

    // ---------------------------------------------------------------- helpers

    private static View supplyTab(MainActivity main) {
        // Selects the tab at index 1, then waits until NewSupplyFragment has been added and has
        // created its view.
        main.myClick(1);
        waitFor(() -> fragment(main) != null && fragment(main).getView() != null);
        return fragment(main).getView();
    }

    /**
     * Returns null while the fragment is not yet in the manager, which is the case supplyTab waits
     * out.
     */
    private static NewSupplyFragment fragment(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof NewSupplyFragment) {
                return (NewSupplyFragment) f;
            }
        }
        return null;
    }

    private static Adapter rowsAdapter(View tab) {
        Adapter a = ((ListView) tab.findViewById(R.id.xl_list)).getAdapter();
        // A list with header or footer views wraps its adapter, so the wrapped adapter is returned
        // to keep the header and footer out of counts and positions.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int rows(View tab) {
        Adapter a = rowsAdapter(tab);
        // -1 means no adapter yet, which keeps "not loaded" apart from an empty list that has 0
        // rows.
        return a == null ? -1 : a.getCount();
    }

    /** Row i as the list would show it, laid out so its button strip has its buttons. */
    private static View row(View tab, int i) {
        ViewGroup list = (ViewGroup) tab.findViewById(R.id.xl_list);
        View row = rowsAdapter(tab).getView(i, null, list);
        // The width is fixed at exactly 1080 px and the height is left unspecified, so the row
        // takes its natural height; without measure and layout the RecyclerView strip would have
        // no child views to search.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        return row;
    }

    private static void clickButton(View row, String name) {
        RecyclerView strip = (RecyclerView) row.findViewById(R.id.recycle);
        // Only the strip's laid-out children are searched, so a button that is never laid out is
        // not found.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View b = strip.getChildAt(i);
            if (name.equals(text(b, R.id.tvSingeBgBtn))) {
                try {
                    Thread.sleep(650); // the buttons ignore a second tap within 600 ms
                } catch (InterruptedException e) {
                    // An interrupted sleep fails the test rather than clicking inside the guard
                    // window.
                    throw new AssertionError(e);
                }
                b.performClick();
                return;
            }
        }
        // Fails with the label that was looked for when no button in the strip matches.
        throw new AssertionError("no button " + name);
    }
}
