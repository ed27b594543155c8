package com.daltator.logistics.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** Helpers for the screens opened from the home grid (issue 13 tests). */
public abstract class HomeGridTestBase extends AppTestBase {

    /** Logs in, taps the home-grid item with this name and launches the screen it starts. */
    protected static <T extends Activity> T openFromGrid(String loginName, String item, Class<T> type) {
        MainActivity main = loginAs(loginName);
        tapGrid(main, item);
        Intent intent = nextStarted(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected static void tapGrid(MainActivity main, String item) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.functionRecycler);
        layout(grid, 1080);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (item.equals(text(cell, R.id.tvItem))) {
                pause();
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no grid item " + item);
    }

    /** The rows' own adapter of a list (under XListView's header and footer). */
    protected static Adapter rows(View parent, int listId) {
        Adapter a = ((AdapterView<?>) parent.findViewById(listId)).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    protected static int count(View parent, int listId) {
        Adapter a = rows(parent, listId);
        return a == null ? -1 : a.getCount();
    }

    protected static int count(Activity activity, int listId) {
        return count(activity.getWindow().getDecorView(), listId);
    }

    /** Row i as the list would show it, laid out so its button strip has its buttons. */
    protected static View row(Activity activity, int listId, int i) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        View row = rows(list, listId).getView(i, null, list);
        layout(row, 1080);
        return row;
    }

    protected static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Rows of a RecyclerView list: the adapter's count, -1 before it has an adapter. */
    protected static int recyclerCount(Activity activity, int listId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    /** Row i of a RecyclerView list, made and bound by its adapter and laid out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View recyclerRow(Activity activity, int listId, int i) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        layout(holder.itemView, 1080);
        return holder.itemView;
    }

    /** Index of the RecyclerView row whose text view shows this text, or -1. */
    protected static int recyclerIndex(Activity activity, int listId, int textId, String value) {
        for (int i = 0; i < recyclerCount(activity, listId); i++) {
            if (value.equals(text(recyclerRow(activity, listId, i), textId))) return i;
        }
        return -1;
    }

    /** Waits for the row showing this text and returns it. */
    protected static View recyclerRowWith(Activity activity, int listId, int textId, String value) {
        waitFor(() -> recyclerIndex(activity, listId, textId, value) >= 0);
        return recyclerRow(activity, listId, recyclerIndex(activity, listId, textId, value));
    }

    /** Taps a row button of the ButtonRecycleAdapter strip (R.id.recycle) by its label. */
    protected static void clickButton(View row, String name) {
        clickButton(row, R.id.recycle, name);
    }

    protected static void clickButton(View row, int stripId, String name) {
        RecyclerView strip = (RecyclerView) row.findViewById(stripId);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View b = strip.getChildAt(i);
            if (name.equals(text(b, R.id.tvSingeBgBtn))) {
                pause();
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + name);
    }

    protected static String buttons(View row) {
        return buttons(row, R.id.recycle);
    }

    protected static String buttons(View row, int stripId) {
        RecyclerView strip = (RecyclerView) row.findViewById(stripId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(text(strip.getChildAt(i), R.id.tvSingeBgBtn));
        }
        return sb.toString();
    }

    /** Picks the entry with this text in the list of the latest dialog (bottom dict dialogs). */
    protected static void pickInDialog(int listId, String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = (ListView) d.findViewById(listId);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (v instanceof TextView ? label.equals(((TextView) v).getText().toString()) : contains(v, label)) {
                lv.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    private static boolean contains(View v, String label) {
        if (v instanceof TextView) return label.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** The buttons and the grid drop a second tap within 600 ms. */
    protected static void pause() {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
