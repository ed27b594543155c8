package com.daltator.logistics.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.bean.FunctionPartBean;
import com.daltator.logistics.home.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import stubs.server.StubServer;

/** Helpers for the 我的 area (company info, cars, drivers, admissions): grid, lists, pickers, photos. */
abstract class MineTestBase extends AppTestBase {

    /** A 1x1 PNG, the picture handed back by the gallery. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** A server row (live) found by one field. */
    static JsonObject row(String table, String field, String value) {
        return StubServer.store().find(table, field, value);
    }

    static String field(JsonObject row, String name) {
        return row.get(name) == null ? "" : row.get(name).getAsString();
    }

    /** Taps the home grid item with this name (the grid drops taps closer than 600 ms). */
    static void homeGrid(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.functionRecycler);
        layout(grid);
        List<?> items = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((FunctionPartBean) items.get(i)).getFunctionName())) {
                pause();
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no grid item " + name);
    }

    /** The screen the activity starts next, checked for its class and launched with that Intent. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The list's own adapter (XListView wraps it with its header and footer). */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static void waitRows(final ListView list, final int count) {
        waitFor(() -> rows(list) != null && rows(list).getCount() == count);
    }

    /** Row i as the adapter binds it, measured and laid out (so its button grid has its buttons). */
    static View row(ListView list, int i) {
        View view = rows(list).getView(i, null, list);
        layout(view);
        return view;
    }

    /** Waits until the list shows exactly these texts in the given view of its rows. */
    static void waitColumn(final ListView list, final int id, final String... texts) {
        waitFor(() -> {
            if (rows(list) == null || rows(list).getCount() != texts.length) {
                return false;
            }
            for (int i = 0; i < texts.length; i++) {
                if (!texts[i].equals(text(row(list, i), id))) {
                    return false;
                }
            }
            return true;
        });
    }

    /** 收纳管理 on the home grid, then one choice of its bottom dialog (tv_camera 车辆, tv_xiangce 司机). */
    static <T extends Activity> T admission(MainActivity main, int choice, Class<T> type) {
        homeGrid(main, "收纳管理");
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return opened(main, type);
    }

    /** Whether a visible view under root shows this text. */
    static boolean shows(View root, String label) {
        return find(root, label) != null;
    }

    /** Taps the row button (or any view) showing this text; false when no view shows it. */
    static boolean tap(View root, String label) {
        View view = find(root, label);
        if (view == null) {
            return false;
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        pause();
        view.performClick();
        return true;
    }

    /** Picks the entry with this label in the bottom list dialog that a dictionary request opens. */
    static void pick(final String label) {
        final ListView[] list = new ListView[1];
        waitFor(() -> (list[0] = shownList()) != null);
        ListAdapter adapter = list[0].getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list[0]);
            if (find(item, label) != null) {
                list[0].performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Presses 确定 in the region picker on its first entries (辽宁省沈阳市和平区), once province.json has loaded. */
    static void pickRegion(final Activity activity, final int viewId) {
        waitFor(() -> {
            click(activity, viewId);
            Dialog dialog = ShadowDialog.getLatestDialog();
            NumberPicker province = first(dialog.getWindow().getDecorView(), NumberPicker.class);
            String[] names = province.getDisplayedValues();
            if (names != null && "辽宁省".equals(names[0])) {
                return tap(dialog.getWindow().getDecorView(), "确定");
            }
            dialog.dismiss();
            return false;
        });
    }

    /** Opens a time picker by its field and presses 确定 (today). */
    static void pickDate(Activity activity, int viewId) {
        click(activity, viewId);
        assertEquals(true, tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /** Taps the photo button, chooses 从相册选择 and hands back a picture from the gallery. */
    static void galleryPhoto(Activity activity, int buttonId) throws Exception {
        click(activity, buttonId);
        assertEquals(true, tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("gallery", ".png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static ListView shownList() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View list = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.lv_list) : null;
            if (list instanceof ListView && ((ListView) list).getAdapter() != null) {
                return (ListView) list;
            }
        }
        return null;
    }

    /** The visible TextView under root (root included) that shows this text. */
    private static View find(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The grid and the row buttons ignore a second tap within 600 ms. */
    private static void pause() {
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
