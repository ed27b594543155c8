/*
 * Drives the loading screens for monitor01's dispatch order DD240503001 through the app and checks
 * what the stub server stores afterwards. Each test logs in, opens a screen from the order's row,
 * and fills in weights, a load time, a photo or an unloading address. It then submits and reads
 * the server's tables through the steps inherited from TransportSteps. Tests that expect the
 * excess prompt call overload first, before any screen opens. The footer, prompt and records
 * helpers find the views and rows that several checks share.
 */
package com.daltator.logistics.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.EnterOriginalWeightActivity;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.transport.activity.AssignUnloadingLocationActivity;
import com.daltator.logistics.transport.activity.LoadingConfirmationActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.Store;
import stubs.server.StubServer;

/** Loading confirmation, 监装 and the unloading address. */
public class LoadingConfirmationTest extends TransportSteps {

    /**
     * In 装车确认 mode the address row stays hidden. Submit is refused until both weights are set and
     * then until a load time is picked, and each refusal is read from its toast in that order.
     */
    @Test
    public void confirmLoadingSendsEveryGoodsLineWithTimeAndPhoto() throws Exception {
        LoadingConfirmationActivity screen = openLoading("装车确认");
        ListView lines = rows(screen, R.id.lvlist, 2);
        View footer = footer(lines);
        assertEquals(View.GONE, footer.findViewById(R.id.linearAssignUnloadingLocation).getVisibility());
        footer.findViewById(R.id.btnYEs).performClick();
        assertEquals("请输入原发重量", lastToast());
        weigh(lines, 0, "28.5");
        weigh(lines, 1, "11");
        footer.findViewById(R.id.btnYEs).performClick();
        assertEquals("请选择装车时间", lastToast());
        String time = pickTime(footer);
        footer.findViewById(R.id.tvPhoto).performClick();
        PhotoJobsTest.takePhoto(screen);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.ivPhoto).getVisibility());

        footer.findViewById(R.id.btnYEs).performClick();
        waitFor(screen::isFinishing);
        // Each goods line keeps its own weight, and the order stores their sum: 28.5 + 11 = 39.5.
        assertEquals("28.5", line("DDD240503001", "originalWeight"));
        assertEquals("11", line("DDD240503011", "originalWeight"));
        assertEquals("11", order("DD240503001", "status"));
        assertEquals("39.5", order("DD240503001", "originalWeight"));
        assertEquals(time, order("DD240503001", "loadCarTime"));
        // Exactly one photo row is kept for the order.
        assertEquals(1, StubServer.store().findAll("photos", "dispatchOrderCode", "DD240503001").size());
    }

    /**
     * With overload in place, 監装 also requires an unloading address, chosen on the address screen
     * and returned as an activity result. Submit then raises the excess prompt, and its remarks
     * end up in the excess record.
     */
    @Test
    public void superviseLoadingTakesThePickedAddressAndRecordsTheExcess() throws Exception {
        overload();
        LoadingConfirmationActivity screen = openLoading("监装");
        ListView lines = rows(screen, R.id.lvlist, 2);
        View footer = footer(lines);
        weigh(lines, 0, "30");
        weigh(lines, 1, "10");
        pickTime(footer);
        footer.findViewById(R.id.btnYEs).performClick();
        assertEquals("请选择分配卸货地址", lastToast());

        footer.findViewById(R.id.tvAssignUnloadingLocation).performClick();
        // The address screen is started for a result with type "dataReturn". The picker is
        // launched with that same intent so it runs as it would when started from here.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("dataReturn", request.intent.getStringExtra("type"));
        AssignUnloadingLocationActivity picker = launch(AssignUnloadingLocationActivity.class, request.intent);
        row(rows(picker, R.id.xl_list, 2), 1).findViewById(R.id.checkBox).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        // The picker's result code and intent are handed back to the loading screen by hand,
        // because the shadow does not deliver them between the two activities on its own.
        Shadows.shadowOf(screen).receiveResult(request.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertEquals("二号卸货场", text(footer, R.id.tvAssignUnloadingLocation));

        footer.findViewById(R.id.btnYEs).performClick();
        Dialog prompt = prompt();
        assertEquals("30", text(prompt.getWindow().getDecorView(), R.id.originalWeight));
        assertEquals("已超出货单重量", text(prompt.getWindow().getDecorView(), R.id.dialogTitle));
        ((TextView) prompt.findViewById(R.id.etRemarks)).setText("超载已报备");
        prompt.findViewById(R.id.bt2_queding).performClick();
        waitFor(screen::isFinishing);
        JsonObject record = records().get(0);
        assertEquals("30", Store.s(record, "originalWeight"));
        // 131 matches the 101 that overload set on DD240503002 plus the 30 typed on the first
        // goods line.
        assertEquals("131", Store.s(record, "orderWeight"));
        assertEquals("continue", Store.s(record, "operateResult"));
        assertEquals("超载已报备", Store.s(record, "remarks"));
        assertEquals("XH02", order("DD240503001", "unloadAddress"));
        assertEquals("二号卸货场", order("DD240503001", "unloadAddressName"));
        // The order's own weight is still both lines together: 30 + 10 = 40.
        assertEquals("40", order("DD240503001", "originalWeight"));
    }

    /**
     * Assigning from the list row: the name search narrows two addresses to one, and ticking it
     * stores XH02 and finishes. Without overload no excess record is written.
     */
    @Test
    public void assignUnloadingAddressFromTheMonitorRow() {
        AssignUnloadingLocationActivity screen = openAssign();
        assertEquals("DD240503001", text(screen, R.id.tvDispatchOrderCode));
        ListView list = rows(screen, R.id.xl_list, 2);
        type(screen, R.id.etAuxiliaryName, "二号");
        // Kept so reloaded can tell the search's adapter from this one.
        ListAdapter before = data(list);
        click(screen, R.id.tvSelect);
        rows(reloaded(list, before), 1);
        assertEquals("二号卸货场", text(row(list, 0), R.id.tvName));
        row(list, 0).findViewById(R.id.checkBox).performClick();
        waitFor(screen::isFinishing);
        assertEquals("分配成功", lastToast());
        assertEquals("XH02", order("DD240503001", "unloadAddress"));
        assertTrue(records().isEmpty());
    }

    /**
     * With overload in place, every pick asks first. Cancel writes a record with operateResult
     * cancel and nodeType 1, and leaves the screen open with no address. Confirming on the second
     * row writes a second record and assigns XH02.
     */
    @Test
    public void addressOverTheOrderWeightIsAskedFirstAndCancelKeepsItUnassigned() {
        overload();
        AssignUnloadingLocationActivity screen = openAssign();
        ListView list = rows(screen, R.id.xl_list, 2);
        row(list, 0).findViewById(R.id.checkBox).performClick();
        prompt().findViewById(R.id.bt1_quxiao).performClick();
        waitFor(() -> records().size() == 1);
        assertEquals("cancel", Store.s(records().get(0), "operateResult"));
        assertEquals("1", Store.s(records().get(0), "nodeType"));
        assertFalse(screen.isFinishing());
        // After cancel the unload address is still the empty string.
        assertEquals("", order("DD240503001", "unloadAddress"));

        row(list, 1).findViewById(R.id.checkBox).performClick();
        prompt().findViewById(R.id.bt2_queding).performClick();
        waitFor(screen::isFinishing);
        assertEquals("continue", Store.s(records().get(1), "operateResult"));
        assertEquals("XH02", order("DD240503001", "unloadAddress"));
    }

    @Test
    public void enterOriginalWeightScreenHoldsNothing() throws Exception {
        EnterOriginalWeightActivity screen = launch(EnterOriginalWeightActivity.class, null);
        // getActivityInfo throws NameNotFoundException when the activity is not declared in the
        // manifest, so this line fails the test in that case.
        screen.getPackageManager().getActivityInfo(new ComponentName(screen, EnterOriginalWeightActivity.class), 0);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The content view has no children, and passing it to onClick does not finish the screen.
        assertEquals(0, content.getChildCount());
        screen.onClick(content);
        assertFalse(screen.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    /** monitor01's row DD240503001 (two goods lines), button 装车确认 or 监装. */
    private static LoadingConfirmationActivity openLoading(String button) {
        MainActivity main = loginAs("monitor01");
        // Tab 1 must show three rows before the order's row is found by code and its button is
        // pressed by label.
        press(row(rows(tabList(main, 1), 3), "DD240503001"), button);
        LoadingConfirmationActivity screen = follow(main, LoadingConfirmationActivity.class);
        // The title must read the same as the pressed button, whichever of the two modes was
        // chosen.
        assertEquals(button, text(screen, R.id.actionbar_text));
        return screen;
    }

    private static AssignUnloadingLocationActivity openAssign() {
        MainActivity main = loginAs("monitor01");
        press(row(rows(tabList(main, 1), 3), "DD240503001"), "分配卸货地址");
        return follow(main, AssignUnloadingLocationActivity.class);
    }

    /** The order's purchase order (100 t) has already had 101 t loaded on another dispatch. */
    private static void overload() {
        // Holds the store's monitor so this edit does not interleave with other code synchronizing
        // on the same object.
        synchronized (StubServer.store()) {
            StubServer.store().find("dispatchOrders", "dispatchOrderCode", "DD240503002").addProperty("originalWeight", "101");
        }
    }

    /** The footer under the goods lines: time, photo, address and the confirm button. */
    private static View footer(ListView lines) {
        // The test treats the adapter's last position as the footer, so getView there returns the
        // time, photo, address and confirm views.
        return lines.getAdapter().getView(lines.getAdapter().getCount() - 1, null, lines);
    }

    /** Types a goods line's weight the way a finger does: touch, focus, text. */
    private static void weigh(ListView lines, int i, String weight) {
        EditText field = row(lines, i).findViewById(R.id.tvWeight);
        // A zero-time ACTION_UP at (0, 0) goes in before focus and text, the same order a real tap
        // produces.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        field.requestFocus();
        field.setText(weight);
    }

    /** Opens the load-time picker and takes the time it offers. */
    private static String pickTime(View footer) {
        footer.findViewById(R.id.tvTime).performClick();
        findByText(latestDialog().getWindow().getDecorView(), "确定").performClick();
        String time = text(footer, R.id.tvTime);
        // The label must match yyyy-MM-dd HH:mm:ss. It is returned so the caller can compare it
        // with the stored loadCarTime.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return time;
    }

    /** The excess prompt, once it shows. */
    private static Dialog prompt() {
        // An earlier dialog, such as the time picker, can still be the latest one. The wait
        // therefore also needs a bt2_queding button inside it.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.bt2_queding) != null);
        return latestDialog();
    }

    private static List<JsonObject> records() {
        // Excess records in stored order; tests read them by index as first and second.
        return StubServer.store().table("excessRecords");
    }

    private static String line(String detailCode, String field) {
        // A goods line is looked up by its detail code in dispatchDetails.
        return Store.s(StubServer.store().find("dispatchDetails", "dispatchOrderDetailCode", detailCode), field);
    }
}
