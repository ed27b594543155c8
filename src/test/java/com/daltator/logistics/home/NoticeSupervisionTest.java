/*
 * Drives the home screen's navigation, supervision photo and bidding notice screens against a stub
 * server, after logging in through the base class as a seeded user. Each test checks what the
 * screen shows and, where the app writes data, the records in the stub store. The bidding tests
 * keep the MainActivity returned by loginAs and later check that closing a notice screen left its
 * supply tab showing. Bid-notice fragments are hosted in a bare support activity, and the isRead
 * flag of a bid message is read straight from the store.
 */
package com.daltator.logistics.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.home.activity.BiddingSystemActivity;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.home.activity.MyNoticeActivity;
import com.daltator.logistics.home.activity.SuperLoadingActivity;
import com.daltator.logistics.home.fragment.OfferFragment;
import com.daltator.logistics.home.fragment.WinBidFragment;
import com.daltator.logistics.newsupply.fragment.NewSupplyFragment;
import com.elneren.lbslibrary.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubs.server.StubServer;

/** 开始导航 without push info, 监装照片, and the bidding notices nothing opens. */
public class NoticeSupervisionTest extends HomeGridTestBase {

    @Test
    public void startNavigationWithoutPushInfoAsksToEnterFirst() {
        // Blanking both static fields gives this test the no-push-info state it needs, whatever an
        // earlier test left behind.
        MyApplication.carNo = "";
        MyApplication.dispatchOrderCode = "";
        MainActivity main = loginAs("driver02");
        tapGrid(main, "开始导航");
        assertEquals("请在操作进厂之后开启导航", lastToast());
        // Drains every queued start: intents without a component are allowed, but none may open
        // the permission screen that navigation would need.
        for (Intent next; (next = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().equals(PermissionActivity.class.getName()));
        }
    }

    @Test
    public void supervisionPhotosListsSupervisedCars() {
        SuperLoadingActivity a = openFromGrid("monitor01", "监装照片", SuperLoadingActivity.class);
        assertEquals("监装照片", text(a, R.id.actionbarText));
        recyclerRowWith(a, R.id.recyclerview, R.id.tvCarNo, "鲁F11111");
        // -1 means no row carries this car number, so the unsupervised car is absent from the
        // list.
        assertEquals(-1, recyclerIndex(a, R.id.recyclerview, R.id.tvCarNo, "鲁F20001")); // not supervised
        // Tapping the row's llAll container must finish the screen and return the chosen car
        // number in the result intent's carNo extra.
        recyclerRowWith(a, R.id.recyclerview, R.id.tvCarNo, "鲁A12345").findViewById(R.id.llAll).performClick();
        assertTrue(a.isFinishing());
        assertEquals("鲁A12345", Shadows.shadowOf(a).getResultIntent().getStringExtra("carNo"));
    }

    @Test
    public void biddingRulesShowTheTenderText() {
        loginAs("carrier01");
        BiddingSystemActivity a = launch(BiddingSystemActivity.class, new Intent());
        assertEquals("招标制度", text(a, R.id.actionbarText));
        WebView web = (WebView) a.findViewById(R.id.wvContent);
        // The tender text reaches the WebView asynchronously, so the test polls the shadow until a
        // loadDataWithBaseURL call has been recorded before reading its data.
        waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每轮报价不得高于上一轮最低价"));
        click(a, R.id.onclickLayoutLeft);
        assertTrue(a.isFinishing());
    }

    @Test
    public void myNoticesMarkReadAndSwitchTheMainTab() {
        MainActivity main = loginAs("carrier01");
        MyNoticeActivity a = launch(MyNoticeActivity.class, new Intent());
        assertEquals("我的通知", text(a, R.id.actionbarText));
        ListView list = (ListView) a.findViewById(R.id.xlList);
        // carrier01 is seeded with two notices; waiting for that count means the list has loaded
        // before any row is read.
        waitFor(() -> count(a, R.id.xlList) == 2);
        // getView with a null convertView inflates a fresh row from the data adapter, so its text
        // can be read without the row being drawn.
        View first = rows(list, R.id.xlList).getView(0, null, list);
        assertEquals("锰铁合金运输竞价", text(first, R.id.tvProjectName));
        assertEquals("中标   中标价格：9000", text(first, R.id.tvIsWinBid));
        assertEquals("未读", text(first, R.id.tvstate));
        // The click passes list position 1 for the row built from adapter index 0; afterwards bid
        // message 1 must be stored as read.
        list.performItemClick(first, 1, 1);
        waitFor(a::isFinishing);
        assertEquals("1", message("1"));
        // The notice screen has finished, and the MainActivity kept from login must now show its
        // supply tab.
        waitFor(() -> supplyTabShown(main));
    }

    @Test
    public void wonBidsAndOffersMarkTheirModelRead() {
        MainActivity main = loginAs("carrier01");
        FragmentActivity host = hostOf(new WinBidFragment());
        ListView won = (ListView) host.findViewById(R.id.xlList);
        waitFor(() -> count(host, R.id.xlList) == 2);
        assertEquals("焦炭运输竞价", text(rows(won, R.id.xlList).getView(1, null, won), R.id.tvProjectName));
        // Clicking this entry marks only message 1 read; message 3 stays "0" until its own notice
        // is clicked in the offers list.
        won.performItemClick(null, 1, 1);
        waitFor(host::isFinishing);
        assertEquals("1", message("1"));
        assertEquals("0", message("3"));
        waitFor(() -> supplyTabShown(main));

        // The offers fragment gets its own host, so its list and finish state are checked apart
        // from the won-bids host.
        FragmentActivity offers = hostOf(new OfferFragment());
        ListView offered = (ListView) offers.findViewById(R.id.xlList);
        waitFor(() -> count(offers, R.id.xlList) == 2);
        assertEquals("铁精粉运输竞价已开始，请及时报价。", text(rows(offered, R.id.xlList).getView(0, null, offered), R.id.tvNoticeText));
        offered.performItemClick(null, 1, 1);
        waitFor(offers::isFinishing);
        assertEquals("1", message("3"));
    }

    /**
     * Builds and sets up a bare support activity, then adds the fragment into the content root
     * with commitNow, so the fragment's view exists and can be searched through the host as soon
     * as this returns.
     */
    private static FragmentActivity hostOf(androidx.fragment.app.Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Looks through the platform android.app fragment manager of the main activity, not the
     * support one; true only when a NewSupplyFragment is present and not hidden, false when none
     * matches.
     */
    private static boolean supplyTabShown(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof NewSupplyFragment && !f.isHidden()) return true;
        }
        return false;
    }

    /**
     * Returns the isRead field of the bidMessages record with the given id, as a string such as
     * "0" or "1".
     */
    private static String message(String id) {
        return StubServer.store().find("bidMessages", "id", id).get("isRead").getAsString();
    }
}
