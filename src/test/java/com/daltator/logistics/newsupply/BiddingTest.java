/*
 * Robolectric tests that drive the bidding screens against a stub server. Each test logs in, hosts
 * the bid list fragment in the main screen, filters and taps its rows, then launches the detail
 * and web screens from the intents those taps start. The helpers chain together: openFirstBid
 * builds on bidList and nextStarted, launchDetail waits for the base info view, and liveTab adds
 * the quote fragment with the same bean. Quotes and discards are checked both in the UI and in the
 * records the stub server keeps, which the round-two test edits directly.
 */
package com.daltator.logistics.newsupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.consts.NetURL;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.newsupply.activity.BiddPriceDetailActivity;
import com.daltator.logistics.newsupply.activity.BiddPriceWebActivity;
import com.daltator.logistics.newsupply.fragment.BiddPriceDetailFragment;
import com.daltator.logistics.newsupply.fragment.BiddPriceFragment;
import com.daltator.logistics.util.CookiesManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The bidding list, its detail (base info and the live quote tab), and the bidding web
 * page. Nothing in the app hosts BiddPriceFragment, so it is shown in the main screen's content
 * area; the live tab is added to the detail screen the way the screen builds its tabs.
 */
public class BiddingTest extends AppTestBase {

    @Test
    public void biddingListFiltersAndOpensRows() {
        MainActivity main = loginAs("carrier01");
        View list = bidList(main);
        assertEquals("我的竞价", text(list, R.id.actionbar_text));
        // The list loads asynchronously, so waitFor polls; rows returns -1 until an adapter
        // exists, so the condition stays false instead of throwing.
        waitFor(() -> rows(list) == 2);
        View open = row(list, 0);
        assertEquals("铁精粉运输竞价", text(open, R.id.tvProjName));
        // Only the first row shows the bid-price button, and webPageLoadsWithLoginAndCloses later
        // taps that button on this row.
        assertEquals(View.VISIBLE, open.findViewById(R.id.tvBidPrice).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvBidPrice).getVisibility());

        View drawer = list.findViewById(R.id.menu_right);
        // Tapping the state field opens a bottom list dialog; pick waits for it and clicks the
        // entry with the matching label.
        drawer.findViewById(R.id.tvState).performClick();
        pick("竞价中");
        assertEquals("竞价中", text(drawer, R.id.tvState));
        list.findViewById(R.id.confirmButto).performClick();
        // Confirming reloads the list, and only one stub bid matches the chosen state.
        waitFor(() -> rows(list) == 1);
        // Reset is pressed first so that the next search is expected to be filtered by goods type
        // alone.
        list.findViewById(R.id.resetButton).performClick();
        list.findViewById(R.id.tvGoodsType).performClick();
        pick("合金");
        list.findViewById(R.id.confirmButto).performClick();
        waitFor(() -> rows(list) == 1 && "锰铁合金运输竞价".equals(text(row(list, 0), R.id.tvProjName)));

        ((ListView) list.findViewById(R.id.xl_list)).performItemClick(null, 1, 0);
        Intent detail = nextStarted(main);
        assertEquals(BiddPriceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The filtered row's detail shows a different project number from the first unfiltered
        // row, which detailShowsBaseInfo checks.
        assertEquals("XM240502", text(launchDetail(detail).get().getWindow().getDecorView(), R.id.tvProjectNo));
    }

    @Test
    public void detailShowsBaseInfo() {
        BiddPriceDetailActivity detail = launchDetail(openFirstBid()).get();
        assertEquals("竞价详情", text(detail.getWindow().getDecorView(), R.id.actionbarText));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.mainTabLayout);
        // Launched alone, the screen has only the base info tab, which is why liveTab adds the
        // quote fragment by hand.
        assertEquals(1, tabs.getTabCount());
        assertEquals("基本信息", tabs.getTabAt(0).getText().toString());
        View info = detail.getWindow().getDecorView();
        assertEquals("XM240501", text(info, R.id.tvProjectNo));
        assertEquals("多轮竞价", text(info, R.id.tvBiddType));
        assertEquals("含税", text(info, R.id.tvIsTax));
        assertEquals("济南市历城区工业北路8号", text(info, R.id.tvAddress));
    }

    @Test
    public void liveTabQuotesAndDiscards() {
        Intent intent = openFirstBid();
        ActivityController<BiddPriceDetailActivity> screen = launchDetail(intent);
        View live = liveTab(screen.get(), intent);
        // The button bar becomes visible only after the live tab has loaded the bid, so waiting on
        // it gates every click that follows.
        waitFor(() -> live.findViewById(R.id.llbut).getVisibility() == View.VISIBLE);
        RecyclerView goods = (RecyclerView) live.findViewById(R.id.xrvBidItem);
        // bind creates and binds a holder directly instead of relying on the RecyclerView having
        // laid out its children.
        assertEquals("铁精粉", text(bind(goods, 0), R.id.tvProductName));

        live.findViewById(R.id.tvQuotedPrice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("第1轮报价：", text(dialog.getWindow().getDecorView(), R.id.text2));
        // Confirming with an empty field only shows a toast and leaves the dialog open, so the
        // same dialog is used again after the price is typed.
        dialog.findViewById(R.id.bt2_queding).performClick();
        assertEquals("请填写报价", lastToast());
        ((android.widget.EditText) dialog.findViewById(R.id.et_content)).setText("4800");
        dialog.findViewById(R.id.bt2_queding).performClick();
        RecyclerView prices = (RecyclerView) live.findViewById(R.id.xrvProject);
        // The adapter can be null until the price list first arrives, so both conditions are
        // checked.
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getItemCount() == 1);
        assertEquals("4800", text(bind(prices, 0), R.id.tvBidPrice));
        // After a quote, the button bar hides for the rest of that round.
        assertEquals(View.GONE, live.findViewById(R.id.llbut).getVisibility());
        // The saved quote is found in the stub store by order code and must carry the logged-in
        // user's corp code and round 1.
        JsonObject quote = StubServer.store().find("bidPrices", "orderCode", "JJ240501");
        assertEquals("C001", quote.get("corpCode").getAsString());
        assertEquals("1", quote.get("turn").getAsString());
        // The first screen is torn down so that later dialog and broadcast checks see only the
        // round-two screen.
        screen.pause().stop().destroy();

        // the next round opens: the last round's lowest price is shown, and this time the bid is dropped
        JsonObject bid = StubServer.store().find("bids", "orderCode", "JJ240501");
        // Editing the stored bid changes what the stub server returns on the next load, so the bar
        // shows again, as the waitFor below expects.
        bid.addProperty("currentTurn", "2");
        bid.addProperty("isBid", "0");
        ActivityController<BiddPriceDetailActivity> round2 = launchDetail(intent);
        View live2 = liveTab(round2.get(), intent);
        waitFor(() -> live2.findViewById(R.id.llbut).getVisibility() == View.VISIBLE);
        live2.findViewById(R.id.tvQuotedPrice).performClick();
        Dialog quote2 = ShadowDialog.getLatestDialog();
        // The round-two dialog shows the previous round's lowest price, here the 4800 quoted
        // above.
        assertEquals("4800", text(quote2.getWindow().getDecorView(), R.id.tvLastPrice));
        // Cancel closes the quote dialog without sending anything, which leaves discarding as the
        // only action in this round.
        quote2.findViewById(R.id.bt1_quxiao).performClick();
        live2.findViewById(R.id.tvDiscardBid).performClick();
        Dialog discard = ShadowDialog.getLatestDialog();
        assertEquals("是否弃标？", text(discard.getWindow().getDecorView(), R.id.tv_content));
        discard.findViewById(R.id.bt2_queding).performClick();
        // The activity finishes only after the discard reply, and by then the stored bid has isBid
        // "2" and discardTurn set to the current round, 2.
        waitFor(() -> round2.get().isFinishing());
        assertEquals("2", bid.get("isBid").getAsString());
        assertEquals("2", bid.get("discardTurn").getAsString());
        // The screen must also send a broadcast with the action refreshBidFragment.
        assertTrue(Shadows.shadowOf(round2.get().getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "refreshBidFragment".equals(i.getAction())));
        round2.pause().stop().destroy();
    }

    @Test
    public void webPageLoadsWithLoginAndCloses() {
        MainActivity main = loginAs("carrier01");
        View list = bidList(main);
        waitFor(() -> rows(list) == 2);
        row(list, 0).findViewById(R.id.tvBidPrice).performClick();
        Intent intent = nextStarted(main);
        assertEquals(BiddPriceWebActivity.class.getName(), intent.getComponent().getClassName());
        CookieSyncManager.createInstance(main); // on a device the WebView's creation allows getInstance()
        BiddPriceWebActivity web = launch(BiddPriceWebActivity.class, intent);
        assertEquals("竞价现场", text(web.getWindow().getDecorView(), R.id.actionbarText));
        WebView view = (WebView) web.findViewById(R.id.wvContent);
        // The shadow records the last loaded URL. The prefix and suffix are checked separately, so
        // any parameters between them are not pinned.
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(NetURL.BASEURL + "/biddingProgress/platMainListPage?orderCode=JJ240501&loginName=carrier01"));
        assertTrue(url, url.endsWith("&corpCode=C001&userCode=U0001"));
        // The login session cookie must already be in the WebView cookie store for the app's URLs.
        assertTrue(CookieManager.getInstance().getCookie(CookiesManager.getUrls()).contains("JSESSIONID="));

        android.webkit.WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        // An ordinary page URL is loaded in the same view, and the activity stays open.
        client.shouldOverrideUrlLoading(view, NetURL.BASEURL + "biddingProgress/detail");
        assertEquals(NetURL.BASEURL + "biddingProgress/detail", Shadows.shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        // A URL ending in jspreturn closes the page instead of loading it.
        client.shouldOverrideUrlLoading(view, NetURL.BASEURL + "jspreturn");
        assertTrue(web.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static View bidList(MainActivity main) {
        BiddPriceFragment fragment = new BiddPriceFragment();
        // commitNow attaches the fragment synchronously, so its view exists on return; the
        // framework manager is used here, whereas liveTab uses the support manager.
        main.getFragmentManager().beginTransaction().add(R.id.center_layout, fragment).commitNow();
        return fragment.getView();
    }

    private static Intent openFirstBid() {
        // Each call logs in again and hosts a fresh list, so tests do not share screen state.
        MainActivity main = loginAs("carrier01");
        View list = bidList(main);
        waitFor(() -> rows(list) == 2);
        ((ListView) list.findViewById(R.id.xl_list)).performItemClick(null, 1, 0);
        return nextStarted(main);
    }

    private static ActivityController<BiddPriceDetailActivity> launchDetail(Intent intent) {
        // setup drives the activity through create, start and resume, but base info may arrive
        // later, hence the wait.
        ActivityController<BiddPriceDetailActivity> c = Robolectric.buildActivity(BiddPriceDetailActivity.class, intent).setup();
        waitFor(() -> c.get().findViewById(R.id.tvProjectNo) != null);
        return c;
    }

    /** A second tab the way the detail screen builds its tabs: the bean and the tab's position. */
    private static View liveTab(BiddPriceDetailActivity detail, Intent intent) {
        BiddPriceDetailFragment fragment = new BiddPriceDetailFragment();
        Bundle args = new Bundle();
        // The same serialized bean that the list put into the intent is passed on, and position 1
        // marks it as the second tab.
        args.putSerializable("bean", intent.getSerializableExtra("bean"));
        args.putInt("position", 1);
        fragment.setArguments(args);
        // The fragment is added to android.R.id.content, on top of the activity's own layout.
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static Adapter rowsAdapter(View list) {
        Adapter a = ((ListView) list.findViewById(R.id.xl_list)).getAdapter();
        // Unwrapping the header adapter makes counts and row indexes cover data rows only. As a
        // result, row(list, 0) is the first data row, while performItemClick positions still count
        // the header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static int rows(View list) {
        Adapter a = rowsAdapter(list);
        // -1 means no adapter yet, which no expected row count matches.
        return a == null ? -1 : a.getCount();
    }

    private static View row(View list, int i) {
        // Rows are built fresh with no recycled view, straight from the data adapter.
        return rowsAdapter(list).getView(i, null, (ListView) list.findViewById(R.id.xl_list));
    }

    /** Picks an entry of the bottom list dialog the filter opened. */
    private static void pick(String label) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null);
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Each option is inflated and its label compared, and the first match is clicked.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(text(options.getAdapter().getView(i, null, options), R.id.tv_item))) {
                options.performItemClick(null, i, 0);
                return;
            }
        }
        // Fails with the missing label when no option matches.
        throw new AssertionError("no option " + label);
    }

    private static View bind(RecyclerView rv, int i) {
        // View type 0 is passed, which fits adapters with a single item type.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }
}
