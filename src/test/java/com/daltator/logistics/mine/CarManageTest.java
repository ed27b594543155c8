/*
 * Drives the carrier's own-car and all-car lists and the long- and short-haul car forms through
 * the UI, then checks both the rendered rows and the stub server's "cars" table. Each test logs in
 * as a seeded account and reaches a screen either from the home grid through ownCars or by
 * launching it directly. Lists load asynchronously, so tests wait on list columns rather than
 * asserting at once. Filter steps set a picker or text field and then press tvSelect, so each
 * check follows a full reload. The add-then-edit test uses the carCode of the server row it
 * created to find the same car again after editing.
 */
package com.daltator.logistics.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.mine.activity.AllCarManageActivity;
import com.daltator.logistics.mine.activity.CarManageActivity;
import com.daltator.logistics.mine.activity.ChangeCarInfoActivity;
import com.daltator.logistics.mine.activity.ChangeShortCarInfoActivity;
import com.daltator.logistics.view.xlistview.XListView;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.server.StubServer;

/** The car lists and the car forms. */
public class CarManageTest extends MineTestBase {

    /**
     * Taps the 自营车辆管理 tile and returns the activity the home screen started, so tests that enter
     * this way depend on that tile label.
     */
    private static CarManageActivity ownCars(MainActivity main) {
        homeGrid(main, "自营车辆管理");
        return opened(main, CarManageActivity.class);
    }

    @Test
    public void ownCarListFiltersByPlateStatusAndDistance() {
        CarManageActivity cars = ownCars(loginAs("carrier01"));
        XListView list = cars.findViewById(R.id.xl_list);
        waitColumn(list, R.id.tvCarNo, "鲁A12345", "鲁F11111");
        assertEquals("自营车辆管理", text(cars, R.id.actionbarText));
        assertEquals("长途", text(row(list, 1), R.id.tvLongAndShortDistance));
        // For the carrier, the set-default control stays hidden even on the long-haul second row.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.llDefaultCar).getVisibility());

        // Plate text matches as a fragment: "F1" keeps only 鲁F11111.
        type(cars, R.id.etCarNo, "F1");
        click(cars, R.id.tvSelect);
        waitColumn(list, R.id.tvCarNo, "鲁F11111");

        // The plate box is cleared first so only the status pick applies, and exactly one car is
        // 调度中.
        type(cars, R.id.etCarNo, "");
        click(cars, R.id.tvStatus);
        pick("调度中");
        click(cars, R.id.tvSelect);
        waitColumn(list, R.id.state, "调度中");
        assertEquals("鲁A12345", text(row(list, 0), R.id.tvCarNo));

        // The 调度中 pick is still in force, so adding 短途 narrows the two filters together and leaves
        // no rows.
        click(cars, R.id.tvLongAndShortDistance);
        pick("短途");
        click(cars, R.id.tvSelect);
        waitRows(list, 0);
        assertEquals("短途", text(cars, R.id.tvLongAndShortDistance));
    }

    @Test
    public void allCarListFiltersBySourceAndShowsIt() {
        MainActivity main = loginAs("carrier01");
        homeGrid(main, "全部车辆管理");
        AllCarManageActivity cars = opened(main, AllCarManageActivity.class);
        XListView list = cars.findViewById(R.id.xl_list);
        // Both seeded cars have the source 添加, and the row shows its source area.
        waitColumn(list, R.id.tvSourceName, "添加", "添加");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.linearSourceName).getVisibility());

        // No car has the source 收纳, so the reload empties the list.
        click(cars, R.id.tvVehicleSource);
        pick("收纳");
        click(cars, R.id.tvSelect);
        waitRows(list, 0);

        click(cars, R.id.tvVehicleSource);
        pick("添加");
        type(cars, R.id.etCarNo, "A12");
        click(cars, R.id.tvSelect);
        waitColumn(list, R.id.tvCarNo, "鲁A12345");

        // Source 添加 and plate A12 stay set, and adding status 空闲 leaves no car matching all three.
        click(cars, R.id.tvStatus);
        pick("空闲");
        click(cars, R.id.tvSelect);
        waitRows(list, 0);
    }

    @Test
    public void addCarWithPhotosAndPickersThenEditIt() throws Exception {
        CarManageActivity cars = ownCars(loginAs("carrier01"));
        XListView list = cars.findViewById(R.id.xl_list);
        // Waiting for the two seeded rows first lets the later check see the new car appended as
        // the third row.
        waitRows(list, 2);
        click(cars, R.id.onclickLayoutRight);
        ChangeCarInfoActivity form = opened(cars, ChangeCarInfoActivity.class);
        assertEquals("添加车辆", text(form, R.id.actionbar_text));
        click(form, R.id.subBtn);
        assertEquals("车牌号不能为空", lastToast());
        // This plate is one digit shorter than the one accepted below and fails the plate format
        // check.
        type(form, R.id.etCarNo, "鲁B5432");
        click(form, R.id.subBtn);
        assertEquals("请输入正确的车牌号", lastToast());

        type(form, R.id.etCarNo, "鲁B54321");
        type(form, R.id.etOwnerName, "周师傅");
        type(form, R.id.carOwnerMobile, "13900000088");
        type(form, R.id.etCarAxle, "6");
        type(form, R.id.etCarTransportNo, "370100000009");
        type(form, R.id.etWeight, "45");
        // Each picker is opened by tapping its field and closed by pick; choosing 长途运输车 as
        // transport type also fills the distance field with 长途, as checked after the picks.
        click(form, R.id.tvCarKindCode);
        pick("厢式车");
        click(form, R.id.tvCarLength);
        pick("17.5米");
        click(form, R.id.vehicleType);
        pick("重型厢式货车");
        click(form, R.id.tvVehicleAttribute);
        pick("自有车辆");
        click(form, R.id.transportVehicleType);
        pick("长途运输车");
        assertEquals("厢式车", text(form, R.id.tvCarKindCode));
        assertEquals("长途", text(form, R.id.tvLongAndShortDistance));
        galleryPhoto(form, R.id.tvDriverLicensePhoto);
        galleryPhoto(form, R.id.tvCarPhoto);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivCarPhoto).getVisibility());
        click(form, R.id.subBtn);
        waitFor(form::isFinishing);
        assertEquals("保存成功", lastToast());

        // The server row maps the picks to codes: 厢式车 becomes XS, 长途 becomes longShortType 1, and
        // the car joins the carrier's corp C001. The two gallery picks leave non-empty photo
        // paths.
        JsonObject car = row("cars", "carNo", "鲁B54321");
        assertEquals("C001", field(car, "corpCode"));
        assertEquals("XS", field(car, "carKindCode"));
        assertEquals("17.5米", field(car, "carLengthName"));
        assertEquals("重型厢式货车", field(car, "vehicleTypeName"));
        assertEquals("1", field(car, "longShortType"));
        assertFalse(field(car, "carRegistration").isEmpty());
        assertFalse(field(car, "carPhoto").isEmpty());
        waitColumn(list, R.id.tvCarNo, "鲁A12345", "鲁F11111", "鲁B54321");

        // 修改 on the new row: the same car is saved again, found by its code (G10)
        row(list, 2).findViewById(R.id.tvChange).performClick();
        // The same form reopens as 车辆修改 with the plate field disabled and the saved values filled
        // back in.
        ChangeCarInfoActivity edit = opened(cars, ChangeCarInfoActivity.class);
        assertEquals("车辆修改", text(edit, R.id.actionbar_text));
        assertFalse(edit.findViewById(R.id.etCarNo).isEnabled());
        assertEquals("45", text(edit, R.id.etWeight));
        assertEquals("厢式车", text(edit, R.id.tvCarKindCode));
        assertEquals("370100000009", text(edit, R.id.etCarTransportNo));
        type(edit, R.id.etOwnerName, "郑师傅");
        type(edit, R.id.etWeight, "46");
        click(edit, R.id.subBtn);
        waitFor(edit::isFinishing);

        // An edit must update rather than insert: only one row keeps this plate. The row found by
        // the carCode from the add reads version 2 after one edit, and fields left untouched keep
        // their values.
        assertEquals(1, StubServer.store().findAll("cars", "carNo", "鲁B54321").size());
        JsonObject same = row("cars", "carCode", field(car, "carCode"));
        assertEquals("郑师傅", field(same, "carOwnerName"));
        assertEquals("2", field(same, "version"));
        assertEquals("空闲", field(same, "statusName"));
        assertEquals("XS", field(same, "carKindCode"));
        assertEquals("370100000009", field(same, "carTransportNo"));
        // The list reloads after the edit, and only the third row shows the new owner and weight.
        waitColumn(list, R.id.tvOwnerName, "李师傅", "赵师傅", "郑师傅");
        assertEquals("46", text(row(list, 2), R.id.tvCarWeight));
    }

    @Test
    public void shortHaulCarFormAddsAShortCar() {
        // driver02 opens the short-haul form directly, with no intent.
        loginAs("driver02");
        ChangeShortCarInfoActivity form = launch(ChangeShortCarInfoActivity.class, null);
        assertEquals("添加车辆", text(form, R.id.actionbarText));
        // 鲁A1 is too short for a plate and is rejected while the other fields are still empty.
        type(form, R.id.etCarNo, "鲁A1");
        click(form, R.id.subBtn);
        assertEquals("请输入正确的车牌号", lastToast());

        type(form, R.id.etCarNo, "鲁A88888");
        type(form, R.id.etOwnerName, "王师傅");
        type(form, R.id.etWeight, "30");
        click(form, R.id.tvVehicleAttribute);
        pick("自有车辆");
        click(form, R.id.tvCarKindCode);
        pick("自卸车");
        click(form, R.id.tvLongAndShortDistance);
        pick("短途");
        assertEquals("自有车辆", text(form, R.id.tvVehicleAttribute));
        click(form, R.id.subBtn);
        waitFor(form::isFinishing);
        assertEquals("保存成功", lastToast());

        // 短途 is stored as longShortType 2 and 自卸车 as ZX, and the car belongs to the driver's corp
        // S001.
        JsonObject car = row("cars", "carNo", "鲁A88888");
        assertEquals("2", field(car, "longShortType"));
        assertEquals("短途", field(car, "longShortTypeName"));
        assertEquals("ZX", field(car, "carKindCode"));
        assertEquals("S001", field(car, "corpCode"));
    }

    /** A driver's car list (我的 车辆管理) offers 设默认 on the cars that are not the default. */
    @Test
    public void driverSetsTheDefaultCar() {
        loginAs("driver01");
        CarManageActivity cars = launch(CarManageActivity.class, null);
        XListView list = cars.findViewById(R.id.xl_list);
        waitColumn(list, R.id.tvCarNo, "鲁A12345", "鲁F11111");
        assertEquals("车辆管理", text(cars, R.id.actionbarText));
        // The first row is the default car, so its set-default control is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.llDefaultCar).getVisibility());

        // Setting the second row as default moves isDefault on the server from CAR001 to CAR003,
        // and after the reload the visible control moves to the other row.
        row(list, 1).findViewById(R.id.tvDefaultCar).performClick();
        waitFor(() -> "1".equals(field(row("cars", "carCode", "CAR003"), "isDefault")));
        assertEquals("0", field(row("cars", "carCode", "CAR001"), "isDefault"));
        waitFor(() -> row(list, 1).findViewById(R.id.llDefaultCar).getVisibility() == View.GONE
                && row(list, 0).findViewById(R.id.llDefaultCar).getVisibility() == View.VISIBLE);
    }
}
