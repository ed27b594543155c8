/*
 * Tests the carrier's admission screens (收纳管理) for cars and drivers against the stub server. Each
 * test logs in as carrier01 and opens a list through MineTestBase helpers, using tv_camera for
 * cars and tv_xiangce for drivers. It then drives add, search, release, freeze and thaw actions
 * and polls until the list rows and the stub store's records agree. Rows are matched by column
 * text in order, and store records are read with row and field. Some tests first create state in
 * 自营司机管理 so that the admission screens must reflect it.
 */
package com.daltator.logistics.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.mine.activity.AddCarAdmissionActivity;
import com.daltator.logistics.mine.activity.AddDriverAdmissionActivity;
import com.daltator.logistics.mine.activity.AdmissionDriverSeeCarActivity;
import com.daltator.logistics.mine.activity.ChangeDriverInfoActivity;
import com.daltator.logistics.mine.activity.CarAdmissionActivity;
import com.daltator.logistics.mine.activity.DriverAdmissionActivity;
import com.daltator.logistics.mine.activity.DriverManageActivity;
import com.daltator.logistics.view.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubs.server.StubServer;

/** Car and driver admissions (收纳管理), an admitted driver's cars, and the row buttons. */
public class AdmissionTest extends MineTestBase {

    @Test
    public void addCarAdmissionThenSearchAndRelease() {
        // carrier01 starts with no admitted cars.
        CarAdmissionActivity cars = admission(loginAs("carrier01"), R.id.tv_camera, CarAdmissionActivity.class);
        XListView list = cars.findViewById(R.id.xlList);
        waitRows(list, 0);
        click(cars, R.id.onclickLayoutRight);
        AddCarAdmissionActivity add = opened(cars, AddCarAdmissionActivity.class);
        click(add, R.id.onclickLayoutRight);
        // Submitting with no plate stops in the app; an unknown plate is refused by the server and
        // the field is cleared.
        assertEquals("请输入车牌号", lastToast());
        type(add, R.id.etCarNo, "鲁Z99999");
        click(add, R.id.onclickLayoutRight);
        waitFor(() -> "未查询到该车辆，请先添加车辆".equals(lastToast()));
        assertEquals("", text(add, R.id.etCarNo));

        type(add, R.id.etCarNo, "鲁A67890");
        click(add, R.id.onclickLayoutRight);
        waitFor(add::isFinishing);
        // After the car is found, the form shows the owner, transport card and type before the
        // screen finishes.
        assertEquals("钢城自营车队", text(add, R.id.etOwnerName));
        assertEquals("370100000002", text(add, R.id.etTransCard));
        assertEquals("自卸车", text(add, R.id.etCarType));
        // Admitting reassigns CAR002 to C001 with source name 收纳, and the list row shows the
        // admitting company.
        JsonObject car = row("cars", "carCode", "CAR002");
        assertEquals("C001", field(car, "corpCode"));
        assertEquals("收纳", field(car, "sourceName"));
        waitColumn(list, R.id.tvCarNo, "鲁A67890");
        assertEquals("顺达物流有限公司", text(row(list, 0), R.id.tvCompany));
        assertEquals("370100000002", text(row(list, 0), R.id.tvTransportNo));

        // The search box filters plates by substring: F1 matches none, and A6 brings back 鲁A67890.
        type(cars, R.id.mjhyEdit, "F1");
        click(cars, R.id.tvSearch);
        waitRows(list, 0);
        type(cars, R.id.mjhyEdit, "A6");
        click(cars, R.id.tvSearch);
        waitColumn(list, R.id.tvCarNo, "鲁A67890");

        // Releasing deletes the car record from the store and then empties the list.
        row(list, 0).findViewById(R.id.tvRelieve).performClick();
        waitFor(() -> row("cars", "carCode", "CAR002") == null);
        waitRows(list, 0);
    }

    /** A page of cars that failed offline is asked for again by the next load-more. */
    @Test
    public void carAdmissionRetriesAPageThatFailedOffline() {
        MainActivity main = loginAs("carrier01");
        // Eleven extra cars for C001 make the list span two pages: the first load shows 10.
        for (int i = 0; i < 11; i++) {
            StubServer.store().insert("cars", new Gson().fromJson("{\"carCode\":\"CARX" + i + "\",\"carNo\":\"鲁X000" + i
                    + "\",\"corpCode\":\"C001\",\"source\":\"2\"}", JsonObject.class));
        }
        CarAdmissionActivity cars = admission(main, R.id.tv_camera, CarAdmissionActivity.class);
        XListView list = cars.findViewById(R.id.xlList);
        waitRows(list, 10);
        // The first load-more fails while offline; once back online, the next load-more must ask
        // for the same page, reaching 11 rows without gaps or repeats.
        online(false);
        cars.onLoadMore();
        online(true);
        cars.onLoadMore();
        waitRows(list, 11);
    }

    @Test
    public void driverAdmissionListFilters() {
        DriverAdmissionActivity drivers = admission(loginAs("carrier01"), R.id.tv_xiangce, DriverAdmissionActivity.class);
        XListView list = drivers.findViewById(R.id.lvlist);
        // Rows come in server order: the accepted driver first, then the pending one.
        waitColumn(list, R.id.tvAccount, "已接受", "待接受");
        assertEquals("李师傅", text(row(list, 0), R.id.tvDriverName));
        assertEquals("鲁A12345", text(row(list, 0), R.id.tvCarNo));

        click(drivers, R.id.onclickLayoutRight);
        click(drivers, R.id.tvStatus);
        // Filtering by status 待接受 leaves 赵师傅; after reset, a name filter of 李 leaves 李师傅.
        pick("待接受");
        click(drivers, R.id.confirmButton);
        waitColumn(list, R.id.tvDriverName, "赵师傅");
        click(drivers, R.id.resetButton);
        type(drivers, R.id.etDriver, "李");
        click(drivers, R.id.confirmButton);
        waitColumn(list, R.id.tvDriverName, "李师傅");
    }

    @Test
    public void addDriverAdmissionFindsTheDriverByPhone() {
        MainActivity main = loginAs("carrier01");
        // a driver added in the app gets a userCode, by which it is admitted below
        homeGrid(main, "自营司机管理");
        DriverManageActivity manage = opened(main, DriverManageActivity.class);
        click(manage, R.id.btnUpload);
        ChangeDriverInfoActivity form = opened(manage, ChangeDriverInfoActivity.class);
        type(form, R.id.etlinkPhone, "13900000099");
        type(form, R.id.etName, "钱师傅");
        type(form, R.id.etpass, "Passw0rd!");
        type(form, R.id.etsurepass, "Passw0rd!");
        click(form, R.id.subBtn);
        waitFor(form::isFinishing);

        DriverAdmissionActivity drivers = admission(main, R.id.tv_xiangce, DriverAdmissionActivity.class);
        XListView list = drivers.findViewById(R.id.lvlist);
        waitRows(list, 3);
        click(drivers, R.id.btnUpload);
        AddDriverAdmissionActivity add = opened(drivers, AddDriverAdmissionActivity.class);
        // Submitting before any search and searching with no phone each give their own toast; an
        // unknown phone gives 未查询到该司机.
        click(add, R.id.onclickLayoutRight);
        assertEquals("请输入手机号查询司机信息", lastToast());
        click(add, R.id.tvSelect);
        assertEquals("请输入手机号", lastToast());
        type(add, R.id.etPhone, "13900000000");
        click(add, R.id.tvSelect);
        waitFor(() -> "未查询到该司机".equals(lastToast()));

        type(add, R.id.etPhone, "13900000012");
        click(add, R.id.tvSelect);
        ListView found = add.findViewById(R.id.lvList);
        // Found drivers are labelled with a 司机姓名： prefix in the result list.
        waitColumn(found, R.id.tvDriverName, "司机姓名：王师傅");
        click(add, R.id.onclickLayoutRight);
        waitFor(add::isFinishing);
        // Admitting U1002 moves it to C001 with acceptDriverStatus "1", and the list grows to four
        // names in order.
        JsonObject driver = row("drivers", "userCode", "U1002");
        assertEquals("C001", field(driver, "corpCode"));
        assertEquals("1", field(driver, "acceptDriverStatus"));
        waitColumn(list, R.id.tvDriverName, "李师傅", "王师傅", "赵师傅", "钱师傅");

        click(drivers, R.id.btnUpload);
        AddDriverAdmissionActivity again = opened(drivers, AddDriverAdmissionActivity.class);
        // The driver created in the app can also be found and admitted by phone, and its stored
        // record has a non-empty userCode.
        type(again, R.id.etPhone, "13900000099");
        click(again, R.id.tvSelect);
        waitColumn(again.findViewById(R.id.lvList), R.id.tvDriverName, "司机姓名：钱师傅");
        click(again, R.id.onclickLayoutRight);
        waitFor(again::isFinishing);
        assertFalse(field(row("drivers", "phone", "13900000099"), "userCode").isEmpty());
    }

    /** 查看详情 on an admitted driver opens that driver's cars. */
    @Test
    public void admittedDriversCarsFromTheRowDetails() {
        DriverAdmissionActivity drivers = admission(loginAs("carrier01"), R.id.tv_xiangce, DriverAdmissionActivity.class);
        XListView list = drivers.findViewById(R.id.lvlist);
        waitColumn(list, R.id.tvDriverName, "李师傅", "赵师傅");
        // tap reports whether the row had the button; the opened screen receives the driver's
        // userCode U1001.
        assertTrue(tap(row(list, 0), "查看详情"));
        AdmissionDriverSeeCarActivity seeCar = opened(drivers, AdmissionDriverSeeCarActivity.class);
        assertEquals("U1001", seeCar.getIntent().getStringExtra("userCode"));
        ListView cars = seeCar.findViewById(R.id.lvList);
        // Car rows carry 车牌号： and 车主： prefixes; searching F1 matches none of this driver's cars.
        waitColumn(cars, R.id.tvCarNo, "车牌号：鲁A12345");
        assertEquals("车主：李师傅", text(row(cars, 0), R.id.tvCarOwnerName));

        type(seeCar, R.id.mjhyEdit, "F1");
        click(seeCar, R.id.tvSearch);
        waitRows(cars, 0);
    }

    /** A driver frozen in 自营司机管理 shows 解冻 in 司机收纳, and 解冻 restores the account. */
    @Test
    public void frozenDriverIsThawedFromTheAdmissionList() {
        MainActivity main = loginAs("carrier01");
        homeGrid(main, "自营司机管理");
        DriverManageActivity manage = opened(main, DriverManageActivity.class);
        XListView managed = manage.findViewById(R.id.xl_list);
        waitRows(managed, 2);
        // Freezing the first managed driver sets U1001's stored status to "1".
        tap(row(managed, 0), "冻结");
        waitFor(() -> "1".equals(field(row("drivers", "userCode", "U1001"), "status")));

        DriverAdmissionActivity drivers = admission(main, R.id.tv_xiangce, DriverAdmissionActivity.class);
        XListView list = drivers.findViewById(R.id.lvlist);
        waitColumn(list, R.id.tvDriverName, "李师傅", "赵师傅");
        // Only the frozen driver shows 解冻; tapping it sets the status back to "0", and the button
        // then disappears.
        assertFalse(shows(row(list, 1), "解冻"));
        assertTrue(tap(row(list, 0), "解冻"));
        waitFor(() -> "0".equals(field(row("drivers", "userCode", "U1001"), "status")));
        waitFor(() -> !shows(row(list, 0), "解冻"));
    }
}
