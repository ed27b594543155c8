package com.daltator.logistics.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.ChecklistActivity;
import com.daltator.logistics.home.activity.NewsCrowdActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** 周钢验单 and 群发消息. */
public class ChecklistNewsTest extends HomeGridTestBase {

    @Test
    public void checklistPagesFiltersAndChecks() {
        ChecklistActivity a = openFromGrid("check01", "周钢验单", ChecklistActivity.class);
        assertEquals("周钢验单", text(a, R.id.actionbarText));
        // The first page holds 10 rows, so the test waits until the adapter reports exactly that
        // before asking for more.
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 10);
        // the pull-up gesture itself needs a footer (none is set); its listener is the screen's onLoadMore
        a.onLoadMore((SmartRefreshLayout) a.findViewById(R.id.refreshLayout));
        // After one load-more call the list must hold every row of the dispatchOrders table, so
        // the second page brings all the rest.
        int all = StubServer.store().table("dispatchOrders").size();
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == all);

        click(a, R.id.onclickLayoutRight);
        type(a, R.id.etSupplierName, "周钢");
        click(a, R.id.confirmButton);
        // The supplier filter alone leaves 4 orders.
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 4);
        // The supplier name stays typed, so this confirm applies both filters together and leaves
        // 2 orders.
        type(a, R.id.etCarNo, "鲁F");
        click(a, R.id.confirmButton);
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 2);
        View row = recyclerRow(a, R.id.recyclerview, 1);
        assertEquals("周钢原料部", text(row, R.id.tvSupplierName));
        assertEquals("待验单", text(row, R.id.tvStateName));
        clickButton(row, R.id.recycleBtn, "验单");
        waitFor(() -> "验单成功".equals(lastToast()));
        // The server side records the check as checkStatus "1" on order DD240505002, the order
        // shown in row 1.
        assertEquals("1", StubServer.store().find("dispatchOrders", "dispatchOrderCode", "DD240505002").get("checkStatus").getAsString());
        // Rows are rebuilt from the adapter on each call, so this waits until the screen has
        // reloaded and rebound row 1.
        waitFor(() -> "已验单".equals(text(recyclerRow(a, R.id.recyclerview, 1), R.id.tvStateName)));
        assertEquals(View.GONE, recyclerRow(a, R.id.recyclerview, 1).findViewById(R.id.recycleBtn).getVisibility());
        // Row 0 is still unchecked, so only the tapped order changed.
        assertEquals("待验单", text(recyclerRow(a, R.id.recyclerview, 0), R.id.tvStateName));
    }

    @Test
    public void groupMessagesFilterByRangeAndTime() {
        NewsCrowdActivity a = openFromGrid("carrier01", "群发消息", NewsCrowdActivity.class);
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 3);
        View first = recyclerRow(a, R.id.recyclerview, 0);
        assertEquals("2024-04-28 10:00:00", text(first, R.id.tvCreateTime));
        assertEquals("全部", text(first, R.id.tvNewsRange));
        // Once carrier01's list has loaded, the store holds notice 2 as read.
        assertEquals("1", StubServer.store().find("notices", "id", "2").get("isRead").getAsString());

        click(a, R.id.onclickLayoutRight);
        View drawer = a.findViewById(R.id.menu_right);
        drawer.findViewById(R.id.tvNewsRange).performClick();
        // The range field opens a dialog, which must be showing before an entry can be picked from
        // its list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInDialog(R.id.lv_list, "司机");
        assertEquals("司机", text(drawer, R.id.tvNewsRange));
        click(a, R.id.confirmButton);
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 1);
        assertEquals("司机进厂须佩戴安全帽，违者不得装车。", text(recyclerRow(a, R.id.recyclerview, 0), R.id.tvNewsText));

        // Reset comes first so the 司机 range does not narrow the time filter; the times are then
        // written straight into the drawer's text views.
        click(a, R.id.resetButton);
        ((android.widget.TextView) drawer.findViewById(R.id.tvStartTime)).setText("2024-05-01 00:00:00");
        ((android.widget.TextView) drawer.findViewById(R.id.tvEndTime)).setText("2024-05-02 23:59:59");
        click(a, R.id.confirmButton);
        waitFor(() -> recyclerCount(a, R.id.recyclerview) == 1);
        assertEquals("2024-05-02 08:00:00", text(recyclerRow(a, R.id.recyclerview, 0), R.id.tvCreateTime));
    }
}
