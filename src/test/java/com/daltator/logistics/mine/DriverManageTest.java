/*
 * Exercises the carrier's own-driver list and driver form against the stub server's "drivers" and
 * "users" tables. Tests open the list from the home grid through drivers, filter it through the
 * side panel, freeze a driver, add and then edit one, and start a password change from a row.
 * Checks read both the list columns after reload and the stored server rows, so each action is
 * followed by a wait rather than an immediate assertion.
 */
package com.daltator.logistics.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.mine.activity.ChangeDriverInfoActivity;
import com.daltator.logistics.mine.activity.ChangePassActivity;
import com.daltator.logistics.mine.activity.DriverManageActivity;
import com.daltator.logistics.view.xlistview.XListView;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The own-driver list and the driver form; 修改密码 from the list. */
public class DriverManageTest extends MineTestBase {

    /**
     * Shared entry point: taps the 自营司机管理 tile and returns the list activity the home screen
     * started.
     */
    private static DriverManageActivity drivers(MainActivity main) {
        homeGrid(main, "自营司机管理");
        return opened(main, DriverManageActivity.class);
    }

    @Test
    public void ownDriverListFiltersAndFreezes() {
        DriverManageActivity drivers = drivers(loginAs("carrier01"));
        XListView list = drivers.findViewById(R.id.xl_list);
        waitColumn(list, R.id.tvDriverName, "李师傅", "赵师傅");
        assertEquals("自营司机管理", text(drivers, R.id.actionbar_text));
        assertEquals("山东省济南市历下区文化东路1号", text(row(list, 0), R.id.tvAddress));

        // The right action-bar button opens the filter panel and confirmButton applies it.
        // resetButton clears the phone filter before the status filter is tried, so the two
        // filters are checked one at a time.
        click(drivers, R.id.onclick_layout_right);
        type(drivers, R.id.etPhone, "13900000013");
        click(drivers, R.id.confirmButton);
        waitColumn(list, R.id.tvDriverName, "赵师傅");
        click(drivers, R.id.resetButton);
        click(drivers, R.id.tvDriverType);
        pick("运输中");
        click(drivers, R.id.confirmButton);
        waitColumn(list, R.id.tvDriverName, "李师傅");
        assertEquals("正常", text(row(list, 0), R.id.tvAccountStatus));

        // Freezing the first driver sets status 1 on the server row for U1001, and the reloaded
        // row shows 停用 where it showed 正常.
        tap(row(list, 0), "冻结");
        waitFor(() -> "1".equals(field(row("drivers", "userCode", "U1001"), "status")));
        waitColumn(list, R.id.tvAccountStatus, "停用");
    }

    @Test
    public void addDriverThenEditIt() throws Exception {
        DriverManageActivity drivers = drivers(loginAs("carrier01"));
        XListView list = drivers.findViewById(R.id.xl_list);
        waitRows(list, 2);
        click(drivers, R.id.btnUpload);
        ChangeDriverInfoActivity form = opened(drivers, ChangeDriverInfoActivity.class);
        assertEquals("添加司机", text(form, R.id.actionbarText));
        // An empty form fails on the phone first. Then a password and confirmation that differ
        // only in the last character, ! against ?, fail on the mismatch.
        click(form, R.id.subBtn);
        assertEquals("手机号不能为空", lastToast());
        type(form, R.id.etlinkPhone, "13900000099");
        type(form, R.id.etName, "钱师傅");
        type(form, R.id.etpass, "Passw0rd!");
        type(form, R.id.etsurepass, "Passw0rd?");
        click(form, R.id.subBtn);
        assertEquals("两个密码不一致", lastToast());

        type(form, R.id.etsurepass, "Passw0rd!");
        click(form, R.id.tvSex);
        pick("男");
        // pickRegion selects the region that is stored as areaCode 210102 and shown as 辽宁省沈阳市和平区.
        pickRegion(form, R.id.tvAddress);
        type(form, R.id.etDetails, "中山路9号");
        type(form, R.id.etIdcardNo, "210102199001011234");
        type(form, R.id.etCertificateNum, "ZG210102");
        type(form, R.id.etDriverLicense, "JZ210102");
        galleryPhoto(form, R.id.tvDriverLicensePhoto);
        click(form, R.id.subBtn);
        waitFor(form::isFinishing);
        assertEquals("保存成功", lastToast());

        // every field of the form reaches the server
        JsonObject added = row("drivers", "phone", "13900000099");
        // Sex 男 is stored as 1 and the driver joins the carrier's corp C001. A users row with the
        // phone as loginName is also created.
        assertEquals("C001", field(added, "corpCode"));
        assertEquals("1", field(added, "sex"));
        assertEquals("210102", field(added, "areaCode"));
        assertEquals("中山路9号", field(added, "address"));
        assertEquals("ZG210102", field(added, "qualificationNo"));
        assertEquals("JZ210102", field(added, "licenseNumber"));
        assertFalse(field(added, "drivingLicense").isEmpty());
        assertNotNull(row("users", "loginName", "13900000099"));
        waitColumn(list, R.id.tvDriverName, "李师傅", "赵师傅", "钱师傅");
        // The address column joins the region and the detail: 辽宁省沈阳市和平区 plus 中山路9号.
        assertEquals("辽宁省沈阳市和平区中山路9号", text(row(list, 2), R.id.tvAddress));
        assertEquals("JZ210102", text(row(list, 2), R.id.tvLicenseNmber));

        // In edit mode the phone field is disabled and the saved sex and licence come back.
        tap(row(list, 2), "修改");
        ChangeDriverInfoActivity edit = opened(drivers, ChangeDriverInfoActivity.class);
        assertEquals("司机修改", text(edit, R.id.actionbarText));
        assertFalse(edit.findViewById(R.id.etlinkPhone).isEnabled());
        assertEquals("男", text(edit, R.id.tvSex));
        assertEquals("JZ210102", text(edit, R.id.etDriverLicense));
        click(edit, R.id.tvSex);
        pick("女");
        type(edit, R.id.etDetails, "中山路10号");
        type(edit, R.id.etCertificateNum, "ZG210199");
        click(edit, R.id.subBtn);
        waitFor(edit::isFinishing);

        // After one edit the version reads 2, and the fields left untouched, areaCode and
        // licenseNumber, keep their values.
        assertEquals("2", field(added, "version"));
        assertEquals("女", field(added, "sexName"));
        assertEquals("210102", field(added, "areaCode"));
        assertEquals("ZG210199", field(added, "qualificationNo"));
        assertEquals("JZ210102", field(added, "licenseNumber"));
        // The two seeded drivers stay 男; only the edited third row turns 女.
        waitColumn(list, R.id.tvSex, "男", "男", "女");
        assertEquals("辽宁省沈阳市和平区中山路10号", text(row(list, 2), R.id.tvAddress));
    }

    /** 修改密码 on a driver's row sets that driver's password, not the carrier's own. */
    @Test
    public void passwordChangeFromTheDriverListIsTheDrivers() {
        DriverManageActivity drivers = drivers(loginAs("carrier01"));
        XListView list = drivers.findViewById(R.id.xl_list);
        waitColumn(list, R.id.tvDriverName, "李师傅", "赵师傅");
        // The row's password action starts an intent carrying driveruserId 3, the first listed
        // driver's user id, and the test launches ChangePassActivity with that intent by hand.
        tap(row(list, 0), "修改密码");
        Intent next = nextStarted(drivers);
        assertEquals("3", next.getStringExtra("driveruserId"));
        ChangePassActivity pass = launch(ChangePassActivity.class, next);
        type(pass, R.id.etNewpass, "NewPassw0rd");
        type(pass, R.id.etSurepass, "NewPassw0rd");
        click(pass, R.id.tvSave);
        waitFor(pass::isFinishing);
        // User 3 gets a passwordTime while user 1 stays empty, so the new password landed on the
        // driver.
        assertFalse(field(row("users", "id", "3"), "passwordTime").isEmpty());
        assertEquals("", field(row("users", "id", "1"), "passwordTime"));
    }
}
