/*
 * Covers three profile forms: the carrier's company info reached from the home grid, the carrier
 * licence form, and the driver's own details form, the last two launched directly. Each test waits
 * for the form to load its data, triggers one validation toast, fills the fields through typing
 * and picker helpers, and saves. It then reads the stub server rows to check how the fields were
 * mapped. Region picks and typed street details come back joined into single address strings.
 */
package com.daltator.logistics.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.daltator.logistics.R;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.mine.activity.CarrierInfoActivity;
import com.daltator.logistics.mine.activity.InformationActivity;
import com.daltator.logistics.mine.activity.NewInformationActivity;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The company info (信息维护) and the two older info forms. */
public class InfoTest extends MineTestBase {

    @Test
    public void companyInfoLoadsAndSavesBack() {
        MainActivity main = loginAs("carrier01");
        homeGrid(main, "信息维护");
        NewInformationActivity info = opened(main, NewInformationActivity.class);
        // The form loads asynchronously, so the test waits for the company name before reading the
        // other fields.
        waitFor(() -> "顺达物流有限公司".equals(text(info, R.id.tvCompanyName)));
        assertEquals("carrier01", text(info, R.id.etLogincode));
        assertEquals("山东省济南市历下区", text(info, R.id.tvDestination));
        assertEquals("经十路100号", text(info, R.id.etDetail));

        // Clearing the contact name makes save fail with its toast, and the screen stays open for
        // the next attempt.
        type(info, R.id.tvContactsName, "");
        click(info, R.id.subBtn);
        assertEquals("联系人姓名不能为空", lastToast());
        type(info, R.id.tvContactsName, "王主管");
        type(info, R.id.tvLandline, "024-22220001");
        pickRegion(info, R.id.tvDestination);
        assertEquals("辽宁省沈阳市和平区", text(info, R.id.tvDestination));
        type(info, R.id.etDetail, "中山路9号");
        click(info, R.id.subBtn);
        waitFor(info::isFinishing);
        assertEquals("保存成功", lastToast());

        // The region pick is stored as areaCode 210102 with provName 辽宁省, and addressDetail joins
        // the region text with the typed street.
        JsonObject corp = row("corps", "corpCode", "C001");
        assertEquals("王主管", field(corp, "linkman"));
        assertEquals("024-22220001", field(corp, "telNo"));
        assertEquals("210102", field(corp, "areaCode"));
        assertEquals("辽宁省", field(corp, "provName"));
        assertEquals("辽宁省沈阳市和平区中山路9号", field(corp, "addressDetail"));
    }

    /** Nothing starts this form: a carrier that is not yet checked fills in its licences and photos. */
    @Test
    public void carrierInfoFormSavesLicencesAndPhotos() throws Exception {
        loginAs("carrier02");
        CarrierInfoActivity info = launch(CarrierInfoActivity.class, null);
        waitFor(() -> "新运物流有限公司".equals(text(info, R.id.tvCompanyName)));
        assertEquals("山东省淄博市张店区", text(info, R.id.tvDestination));
        click(info, R.id.subBtn);
        assertEquals("法人姓名不能为空", lastToast());

        type(info, R.id.tvBossName, "吴总");
        type(info, R.id.tvBossPhone, "13800000096");
        // Each row holds one licence's number, issuing office, start date, end date and photo
        // area, so one loop fills all four licences the same way.
        int[][] licences = {
                {R.id.tvLicenseNmber, R.id.tvLicenseDepartment, R.id.tvLicenseStart, R.id.tvLicenseEnd, R.id.llBusinessPhoto},
                {R.id.tvBankNmber, R.id.tvBankDepartment, R.id.tvBankStart, R.id.tvBankEnd, R.id.llBankPhoto},
                {R.id.tvBossNmber, R.id.tvBossDepartment, R.id.tvBossStart, R.id.tvBossEnd, R.id.llBossPhoto},
                {R.id.tvTransNmber, R.id.tvTransDepartment, R.id.tvTransStart, R.id.tvTransEnd, R.id.llTransPhoto}};
        for (int[] licence : licences) {
            // Prefixing the view id makes every licence number distinct and lets the
            // transport-number assertion rebuild the expected value.
            type(info, licence[0], "NO-" + licence[0]);
            type(info, licence[1], "淄博市市场监管局");
            pickDate(info, licence[2]);
            pickDate(info, licence[3]);
            galleryPhoto(info, licence[4]);
        }
        click(info, R.id.subBtn);
        // The loop never fills the reverse ID photo, so save still fails until llBossPhotoSide
        // gets one.
        assertEquals("法人身份证反面照图片不能为空", lastToast());
        galleryPhoto(info, R.id.llBossPhotoSide);
        click(info, R.id.subBtn);
        waitFor(info::isFinishing);
        assertEquals("保存成功", lastToast());

        JsonObject corp = row("corps", "corpCode", "C002");
        assertEquals("吴总", field(corp, "legalLinkman"));
        assertEquals("NO-" + R.id.tvTransNmber, field(corp, "transportNum"));
        // The assertion expects the picked start date to be today, formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), field(corp, "licenseBeginTime"));
        assertEquals("淄博市", field(corp, "cityName"));
        // All five picked photos reach the corp row, and picProxy, which is never picked, stays
        // empty.
        for (String pic : new String[]{"picLicense", "picBank", "picIdCard", "picIdCardReverse", "picTransport"}) {
            assertFalse(pic, field(corp, pic).isEmpty());
        }
        assertEquals("", field(corp, "picProxy"));
    }

    /** Nothing starts this form: a driver edits their own details. */
    @Test
    public void informationFormSavesTheDriversDetails() {
        loginAs("driver01");
        InformationActivity info = launch(InformationActivity.class, null);
        // Waits for the driver's name to load before the login number and address are read.
        waitFor(() -> "李师傅".equals(text(info, R.id.etName)));
        assertEquals("driver01", text(info, R.id.tvLoginNumber));
        assertEquals("山东省济南市历下区", text(info, R.id.tvAddress));

        // A seven-digit phone is rejected; the eleven-digit one typed next is accepted.
        type(info, R.id.etlinkPhone, "1390000");
        click(info, R.id.subBtn);
        assertEquals("请输入正确的手机号", lastToast());
        type(info, R.id.etlinkPhone, "13900000077");
        type(info, R.id.etName, "李大师傅");
        click(info, R.id.tvSex);
        pick("女");
        pickRegion(info, R.id.tvAddress);
        type(info, R.id.etDetails, "中山路1号");
        click(info, R.id.subBtn);
        // Success is detected by the toast, not by the screen finishing.
        waitFor(() -> "保存成功".equals(lastToast()));

        // One save updates two rows: the users row for id 3 gets the name, sex and phone, and the
        // drivers row for U1001 gets the region code and the joined address.
        JsonObject user = row("users", "id", "3");
        assertEquals("李大师傅", field(user, "userName"));
        assertEquals("女", field(user, "sexName"));
        assertEquals("13900000077", field(user, "phone"));
        JsonObject driver = row("drivers", "userCode", "U1001");
        assertEquals("210102", field(driver, "areaCode"));
        assertEquals("辽宁省沈阳市和平区中山路1号", field(driver, "addressDeatil"));
    }
}
