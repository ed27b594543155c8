package com.daltator.logistics.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.home.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;
import stubs.server.StubServer;

/** Steps shared by the transport and dispatch tests: lists, row buttons, pickers, dialogs. */
abstract class TransportSteps extends AppTestBase {

    private static ShadowActivity.IntentForResult request;
    private static long lastPress;

    /** Switches the main screen to a tab and returns the list of the fragment it shows. */
    static ListView tabList(MainActivity main, int tab) {
        main.myClick(tab);
        final Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : main.getFragmentManager().getFragments()) {
                if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.xl_list) != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView().findViewById(R.id.xl_list);
    }

    /** The rows behind a list, without the XListView's header and footer. */
    static ListAdapter data(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Waits until the list holds n rows. */
    static ListView rows(ListView list, int n) {
        waitFor(() -> list.getAdapter() != null && data(list).getCount() == n);
        return list;
    }

    static ListView rows(Activity screen, int listId, int n) {
        return rows((ListView) screen.findViewById(listId), n);
    }

    /** Waits until the list has been loaded again (the screens build a new adapter for page 1). */
    static ListView reloaded(ListView list, ListAdapter before) {
        waitFor(() -> list.getAdapter() != null && data(list) != before);
        return list;
    }

    /** The on-screen view of row i (0-based, not counting the header). */
    static View row(ListView list, int i) {
        int pos = i + list.getHeaderViewsCount();
        list.setSelection(pos);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        assertNotNull("row " + i, row);
        return row;
    }

    /** Index of the dispatch order's row. */
    static int indexOf(ListView list, String dispatchOrderCode) {
        for (int i = 0; i < data(list).getCount(); i++) {
            if (dispatchOrderCode.equals(((DispatchInfoBean) data(list).getItem(i)).getDispatchOrderCode())) {
                return i;
            }
        }
        throw new AssertionError(dispatchOrderCode + " not listed");
    }

    static View row(ListView list, String dispatchOrderCode) {
        return row(list, indexOf(list, dispatchOrderCode));
    }

    /** The labels of a row's buttons. */
    static List<String> buttons(View row) {
        RecyclerView grid = row.findViewById(R.id.recycle);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvSingeBgBtn)).getText().toString());
        }
        return labels;
    }

    /** Taps a row button by its label. */
    static void press(View row, String label) {
        View v = findByText(row.findViewById(R.id.recycle), label);
        assertNotNull(label, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Taps a button of a row's strip; the strips ignore a tap on the same id within 600 ms (wall clock) of the last one. */
    static void tap(View v) {
        long wait = lastPress + 700 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        lastPress = System.currentTimeMillis();
    }

    static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findByText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    static Intent nextScreen(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Checks that the activity opened no screen (permission requests aside). */
    static void noScreen(Activity from) {
        Intent i;
        while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            assertEquals("started " + i, null, i.getComponent());
        }
    }

    /** Launches the screen the activity started, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Launches the picker the caller started for a result. */
    static <T extends Activity> T picker(Activity caller, Class<T> type) {
        request = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return launch(type, request.intent);
    }

    /** Taps row i of the picker's list (n rows) and hands the picker's answer back to the caller. */
    static void choose(Activity caller, Activity picker, int n, int i) {
        ListView list = rows(picker, R.id.lvlist, n);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(caller).receiveResult(request.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    /** Clicks a view of the newest showing dialog that has it. */
    static void inDialog(int id) {
        dialogView(id).performClick();
    }

    /** Clicks the view showing this text in the newest showing dialog that has one. */
    static void inDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? findByText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view of the newest showing dialog that has one with this id, or null. */
    static <T extends View> T dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    /** A field of a dispatch order on the server. */
    static String order(String dispatchOrderCode, String field) {
        return Store.s(StubServer.store().find("dispatchOrders", "dispatchOrderCode", dispatchOrderCode), field);
    }
}
