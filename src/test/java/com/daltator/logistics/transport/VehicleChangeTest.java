/*
 * Drives the screens that change a dispatch order's car, driver, plate or quality-test time, under
 * Robolectric and against the stub server. Each test logs in, reaches a dispatch-order list
 * through the main tabs, taps a row button by its label and follows the screen or picker that
 * button starts. Picker answers are handed back to the caller with choose, and confirmations go
 * through the newest showing dialog. The test then reads the order's record on the server with
 * order. Where the list is still open, it waits for the list to get a new adapter and reads the
 * row again.
 */
package com.daltator.logistics.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.transport.activity.CarActivity;
import com.daltator.logistics.transport.activity.DispatchInfoActivity;
import com.daltator.logistics.transport.activity.ModifyCarNoActivity;
import com.daltator.logistics.transport.activity.QualityTestingActivity;
import com.daltator.logistics.transport.activity.ReplaceVehicleActivity;
import com.daltator.logistics.transport.activity.SelectCarActivity;
import com.daltator.logistics.transport.activity.SelectDriverActivity;
import com.daltator.logistics.transport.activity.SwitchVehiclesActivity;

import java.util.Arrays;

import org.junit.Test;

/** Changing the car or driver of a dispatch order, its plate and its quality-test time. */
public class VehicleChangeTest extends TransportSteps {

    /** carrier01: 运输单 row YS240501001 → 调度明细, two dispatch orders. */
    private static DispatchInfoActivity perOrderList() {
        MainActivity main = loginAs("carrier01");
        // Waits for three rows on tab 2 and presses the button on the first row. The details
        // screen must then show exactly two rows, and the tests rely on that count.
        press(row(rows(tabList(main, 2), 3), 0), "调度明细");
        DispatchInfoActivity info = follow(main, DispatchInfoActivity.class);
        rows(info, R.id.xl_list, 2);
        return info;
    }

    /**
     * Does not wait for anything, so callers wrap the result in rows or reloaded before reading
     * it.
     */
    private static ListView list(android.app.Activity screen) {
        return screen.findViewById(R.id.xl_list);
    }

    @Test
    public void assignCarFromDispatchRow() {
        DispatchInfoActivity info = perOrderList();
        View first = row(list(info), "DD240501001");
        // buttons reads the children of the row's RecyclerView, so this list also fixes the order
        // in which the buttons are shown.
        assertEquals(Arrays.asList("分配车辆", "更换车辆", "撤销调度", "查看详情"), buttons(first));
        press(first, "分配车辆");
        CarActivity cars = follow(info, CarActivity.class);
        assertEquals("YS240501001", cars.getIntent().getStringExtra("transOrderCode"));
        ListView carList = rows(cars, R.id.lvlist, 3);
        type(cars, R.id.etDriverName, "鲁F");
        // Captured before the search because reloaded waits for a different adapter object. If it
        // were captured after the click, the new adapter might already be in place and the wait
        // would never end.
        ListAdapter before = data(carList);
        click(cars, R.id.tvSearch);
        rows(reloaded(carList, before), 1);
        // The details list's adapter is captured now so that its rebuild, once the car screen
        // finishes, can be detected further down.
        ListAdapter shown = data(list(info));
        carList.performItemClick(carList.getAdapter().getView(0, null, carList), 0, 0);
        waitFor(cars::isFinishing);
        assertEquals("更换成功", lastToast());
        assertEquals("鲁F11111", order("DD240501001", "carNo"));
        // The second dispatch order keeps its plate, which shows that the assignment touches only
        // the chosen order.
        assertEquals("鲁A12345", order("DD240501002", "carNo"));
        reloaded(list(info), shown);
        assertEquals("鲁F11111", text(row(list(info), "DD240501001"), R.id.tvcarno));
    }

    @Test
    public void replaceDriverAndCar() {
        DispatchInfoActivity info = perOrderList();
        press(row(list(info), "DD240501001"), "更换车辆");
        ReplaceVehicleActivity replace = follow(info, ReplaceVehicleActivity.class);
        assertEquals("DD240501001", text(replace, R.id.tvDispatchCode));
        assertEquals("鲁A12345", text(replace, R.id.tvCurrentCarNo));
        assertEquals("李师傅", text(replace, R.id.tvCurrentDriverName));
        // Pressing confirm with nothing chosen shows the driver check comes first; the car check
        // is reached only once a driver is set.
        click(replace, R.id.btConfirm);
        assertEquals("请先选择司机", lastToast());

        click(replace, R.id.tvDriverName);
        // Picks row 1 of the three drivers; choose passes the picker's result intent back through
        // receiveResult.
        choose(replace, picker(replace, SelectDriverActivity.class), 3, 1);
        assertEquals("13900000012|王师傅", text(replace, R.id.tvDriverName));
        click(replace, R.id.btConfirm);
        assertEquals("请先选择车辆", lastToast());
        click(replace, R.id.tvCarNo);
        SelectCarActivity cars = picker(replace, SelectCarActivity.class);
        // The car picker is opened with the chosen driver's code and must then show exactly one
        // row.
        assertEquals("U1002", cars.getIntent().getStringExtra("driverCode"));
        choose(replace, cars, 1, 0);
        assertEquals("鲁A67890", text(replace, R.id.tvCarNo));

        click(replace, R.id.btConfirm);
        ((TextView) dialogView(R.id.et_content)).setText("司机临时换班");
        // Captured before confirming the dialog, since confirming both saves the change and
        // triggers the details list's reload.
        ListAdapter before = data(list(info));
        inDialog(R.id.bt2_queding);
        waitFor(replace::isFinishing);
        assertEquals("U1002", order("DD240501001", "userCode"));
        assertEquals("鲁A67890", order("DD240501001", "carNo"));
        assertEquals("司机临时换班", order("DD240501001", "carRemark"));
        reloaded(list(info), before);
        assertEquals("鲁A67890", text(row(list(info), "DD240501001"), R.id.tvcarno));
        assertEquals("王师傅", text(row(list(info), "DD240501001"), R.id.tvdrivername));
    }

    @Test
    public void revokeClosesThePerOrderList() {
        DispatchInfoActivity info = perOrderList();
        press(row(list(info), "DD240501001"), "撤销调度");
        inDialog(R.id.bt2_queding);
        waitFor(info::isFinishing);
        // No reload check here, because confirming the dialog finishes the details screen itself.
        assertEquals("9", order("DD240501001", "status"));
    }

    @Test
    public void swapVehiclesWithAnotherDispatch() {
        MainActivity main = loginAs("monitor01");
        ListView monitor = rows(tabList(main, 1), 3);
        assertTrue(buttons(row(monitor, "DD240503001")).contains("更换车辆"));
        press(row(monitor, "DD240503001"), "更换车辆");
        SwitchVehiclesActivity swap = follow(main, SwitchVehiclesActivity.class);
        assertEquals("鲁F11111", text(swap, R.id.tvCurrentCarNo));
        ListView candidates = rows(list(swap), 2);
        click(swap, R.id.btConfirmSwitch);
        // Confirming with no candidate selected only shows a toast; nothing is sent to the server.
        assertEquals("请选择切换的车辆", lastToast());

        type(swap, R.id.etCarNo, "鲁A6");
        ListAdapter before = data(candidates);
        click(swap, R.id.tvSelect);
        rows(reloaded(candidates, before), 1);
        View other = row(candidates, 0);
        assertEquals("DD240503004", text(other, R.id.tvDispatchOrderCode));
        // Only the radio button marks the candidate, so it is clicked directly rather than through
        // the row.
        other.findViewById(R.id.radioButton).performClick();
        click(swap, R.id.btConfirmSwitch);
        ((TextView) dialogView(R.id.et_content)).setText("装车顺序调整");
        inDialog(R.id.bt2_queding);
        waitFor(swap::isFinishing);
        assertEquals("鲁A67890", order("DD240503001", "carNo"));
        // The two orders swap plates. The remark is stored on the selected candidate's order, and
        // only that order is checked for it.
        assertEquals("鲁F11111", order("DD240503004", "carNo"));
        assertEquals("装车顺序调整", order("DD240503004", "carRemark"));
    }

    /** supplier01's 调度单 tab (ten orders), checking the buttons of the loaded alloy order DD240503005. */
    private static ListView supplierTab(MainActivity main) {
        ListView list = rows(tabList(main, 1), 10);
        // Checking the buttons here makes both supplier tests fail early if the order's row is not
        // in the expected state.
        assertEquals(Arrays.asList("修改车号", "质检时间", "查看轨迹", "查看详情"), buttons(row(list, "DD240503005")));
        return list;
    }

    @Test
    public void modifyPlateNumber() {
        MainActivity main = loginAs("supplier01");
        ListView list = supplierTab(main);
        press(row(list, "DD240503005"), "修改车号");
        // nextScreen is used instead of follow so that the intent's extra can be read before the
        // screen is launched.
        Intent open = nextScreen(main);
        assertEquals("DD240503005", ((DispatchInfoBean) open.getSerializableExtra("bean")).getDispatchOrderCode());
        ModifyCarNoActivity modify = launch(ModifyCarNoActivity.class, open);
        assertEquals("鲁F20001", text(modify, R.id.tvOldCarNo));
        click(modify, R.id.tvModify);
        assertEquals("新车牌号不能为空", lastToast());
        type(modify, R.id.tvNewCarNo, "鲁F2");
        // A two-character prefix passes the empty check but fails the plate-format check, so the
        // two toasts come from different rules.
        click(modify, R.id.tvModify);
        assertEquals("请输入正确的车牌号", lastToast());
        // Captured only before the valid submission, because the rejected attempts do not rebuild
        // the list.
        ListAdapter before = data(list);
        type(modify, R.id.tvNewCarNo, "鲁F20002");
        click(modify, R.id.tvModify);
        waitFor(modify::isFinishing);
        assertEquals("鲁F20002", order("DD240503005", "carNo"));
        reloaded(list, before);
        assertEquals("鲁F20002", text(row(list, "DD240503005"), R.id.tvcarno));
    }

    @Test
    public void saveQualityTestTime() {
        MainActivity main = loginAs("supplier01");
        press(row(supplierTab(main), "DD240503005"), "质检时间");
        QualityTestingActivity quality = follow(main, QualityTestingActivity.class);
        click(quality, R.id.tvSaveTime);
        assertEquals("质检时间不能为空", lastToast());
        click(quality, R.id.tvTime);
        // Confirms the picker dialog opened by tapping the time field with its default value, so
        // the exact time is unknown in advance.
        inDialog("确定");
        String time = text(quality, R.id.tvTime);
        // Seconds are optional in the pattern, so only the general layout of the time is fixed.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?"));
        click(quality, R.id.tvSaveTime);
        waitFor(quality::isFinishing);
        // The saved value must match the shown text exactly.
        assertEquals(time, order("DD240503005", "qualityTime"));
    }
}
