/*
 * Drives supplier01 through the dispatch-sheet screens: the new, 周钢, solvent and alloy sheets and
 * 录入车辆信息. It checks both what the screens show and the rows saved into the StubServer store.
 * Screens are opened from the home grid, and each picker is launched from the Intent the sheet
 * started. openPicker and openPlans record that request in the request field, and handBack replays
 * the finished picker's result under it. Each open must therefore be followed by its own handBack
 * before another picker is opened. Lists are laid out 10000 px tall so every row exists as a view,
 * and taps on grid items and row buttons wait 650 ms because a second tap within 600 ms is
 * dropped.
 */
package com.daltator.logistics.newdispatchsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.logistics.AppTestBase;
import com.daltator.logistics.R;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.newdispatchsheet.activity.AddAlloyDispatchActivity;
import com.daltator.logistics.newdispatchsheet.activity.AddSolventDispatchActivity;
import com.daltator.logistics.newdispatchsheet.activity.AlloyPurchaseListActivity;
import com.daltator.logistics.newdispatchsheet.activity.PurchaseListActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * 调度单 made on the phone by a supplier (supplier01 sees every grid item): the new, solvent and
 * alloy sheets with their pickers, and 录入车辆信息 from the 调度单 tab.
 */
public class DispatchSheetTest extends AppTestBase {

    /** The request the last picker was opened with, to hand its result back under. */
    private Intent request;

    @Test
    public void newSheetIsSavedWithPickedOwnerPlanPlaceAndWeight() {
        NewDispatchSheetActivity sheet = openFromHome(loginAs("supplier01"), "新建调度单", NewDispatchSheetActivity.class);
        assertEquals("新建客户找车调度单", text(sheet, R.id.actionbar_text));
        // Choosing a plan before an owner is refused with a toast, and the field stays enabled.
        click(sheet, R.id.tvTransportPlan);
        assertEquals("请先选择货主信息", lastToast());
        assertTrue(sheet.findViewById(R.id.tvTransportPlan).isEnabled());
        pickOwner(sheet);
        assertEquals("华兴矿业供应公司", text(sheet, R.id.text4));
        pickPlan(sheet, "今日运输计划", "4500000101");
        assertEquals("华兴矿业供应公司", text(sheet, R.id.text2));
        assertEquals("铁精粉", text(sheet, R.id.text9));
        assertEquals("22", text(sheet, R.id.text10));
        // The picked place fills the contact 孙主任; the saved orders carry it as linkman.
        SelectCommonInformationActivity info = openPicker(sheet, R.id.tvCommonInformation, SelectCommonInformationActivity.class);
        pickRow(info, "地点名称：钢城原料库");
        handBack(sheet, info);
        assertEquals("孙主任", text(sheet, R.id.text7));
        // The region picker confirms its first entries; the saved areaCode is 210102.
        pickPlace(sheet, R.id.text5);
        assertEquals("辽宁省沈阳市和平区", text(sheet, R.id.text5));
        type(sheet, R.id.edit3, "100000");
        assertEquals("", text(sheet, R.id.edit3));
        // edit1 is the number of cars. Two cars produce two order rows on save.
        type(sheet, R.id.edit1, "2");
        type(sheet, R.id.edit3, "20.5");
        // Row count before saving, so subList can take exactly the rows this save adds.
        int before = orders().size();
        click(sheet, R.id.Define);
        waitFor(sheet::isFinishing);
        assertEquals("保存成功", lastToast());
        List<JsonObject> made = orders().subList(before, orders().size());
        assertEquals(2, made.size());
        for (JsonObject o : made) {
            assertEquals("P001", s(o, "senderCorpCode"));
            assertEquals("4500000101", s(o, "sapOrderCode"));
            assertEquals("KD02", s(o, "oreNode"));
            assertEquals("孙主任", s(o, "linkman"));
            assertEquals("210102", s(o, "areaCode"));
            assertEquals("工业北路8号", s(o, "address"));
            assertEquals("20.5", s(o, "goodsTotalWeight"));
            // orderResource is 1 for this sheet; the 周钢 sheet saves 2.
            assertEquals("1", s(o, "orderResource"));
        }
    }

    @Test
    public void zhouGangSheetShowsOnlyZhouGangPlansAndKeepsTheirSource() {
        // The 周钢 grid item opens the same activity, with its own plan list and order source.
        NewDispatchSheetActivity sheet = openFromHome(loginAs("supplier01"), "周钢新建调度单", NewDispatchSheetActivity.class);
        pickOwner(sheet);
        pickPlan(sheet, "今日运输计划", "4500000202");
        assertEquals("白云石", text(sheet, R.id.text9));
        assertEquals("日照港", text(sheet, R.id.text3));
        click(sheet, R.id.Define);
        // Saving without a destination is refused.
        assertEquals("目的地不能为空", lastToast());
        SelectCommonInformationActivity info = openPicker(sheet, R.id.tvCommonInformation, SelectCommonInformationActivity.class);
        pickRow(info, "地点名称：周钢原料场");
        handBack(sheet, info);
        type(sheet, R.id.edit1, "1");
        type(sheet, R.id.edit3, "30");
        click(sheet, R.id.Define);
        waitFor(sheet::isFinishing);
        JsonObject made = last(orders());
        assertEquals("2", s(made, "orderResource"));
        // putGoodsPlace joins the place name and its address.
        assertEquals("周钢原料场钢城大道1号", s(made, "putGoodsPlace"));
        // Here areaCode comes from the picked place, because the region picker is not used.
        assertEquals("370303", s(made, "areaCode"));
    }

    @Test
    public void transportPlanPickerListsTodayOrTomorrowAndSearches() {
        NewDispatchSheetActivity sheet = openFromHome(loginAs("supplier01"), "新建调度单", NewDispatchSheetActivity.class);
        pickOwner(sheet);
        SelectTransportationPlanActivity plans = openPlans(sheet, "明日运输计划");
        // The 明日 list holds one plan.
        waitFor(() -> rows(plans.findViewById(R.id.lvlist)) == 1);
        assertNotNull(textView(rowView(plans.findViewById(R.id.lvlist), 0), "球团矿"));
        // Searching by today's SAP code empties the 明日 list.
        type(plans, R.id.etSapOrderCode, "4500000101");
        click(plans, R.id.tvSearch);
        waitFor(() -> rows(plans.findViewById(R.id.lvlist)) == 0);
        // The code is cleared so that only the supplier filter applies.
        type(plans, R.id.etSapOrderCode, "");
        type(plans, R.id.etSupplierName, "华兴");
        click(plans, R.id.tvSearch);
        waitFor(() -> rows(plans.findViewById(R.id.lvlist)) == 1);
        pickRow(plans, "4500000103");
        handBack(sheet, plans);
        assertEquals("4500000103", text(sheet, R.id.text1));
        assertEquals("一号矿点", text(sheet, R.id.text3));
        assertEquals("200", text(sheet, R.id.text10));
    }

    @Test
    public void cargoOwnerPickerSearchesOwnersAndHandsOneBack() {
        // The alloy sheet's RecyclerView is laid out first, so the views its rows hold exist and
        // can be found and clicked.
        AddAlloyDispatchActivity sheet = openFromHome(loginAs("supplier01"), "合金调度单", AddAlloyDispatchActivity.class);
        tall(sheet.findViewById(R.id.recycleView));
        SelectCargoOwnerActivity owners = openPicker(sheet, R.id.tvCargoOwner, SelectCargoOwnerActivity.class);
        ListView list = owners.findViewById(R.id.lvlist);
        // Both owners show before any search.
        waitFor(() -> rows(list) == 2);
        type(owners, R.id.etCodeValue, "无此货主");
        click(owners, R.id.tvSearch);
        waitFor(() -> rows(list) == 0);
        // The search field also matches the owner code Z001.
        type(owners, R.id.etCodeValue, "Z001");
        click(owners, R.id.tvSearch);
        waitFor(() -> rows(list) == 1);
        pickRow(owners, "周钢原料部");
        handBack(sheet, owners);
        TextView owner = sheet.findViewById(R.id.tvCargoOwnertext);
        assertEquals("周钢原料部", owner.getText().toString());
        // The owner code travels in the view's tag, not in its text.
        assertEquals("Z001", owner.getTag());
    }

    @Test
    public void orePointPickerSearchesOrePointsOnly() {
        AddSolventDispatchActivity sheet = openFromHome(loginAs("supplier01"), "溶剂调度单", AddSolventDispatchActivity.class);
        SelectOreOccurrenceActivity ores = openPicker(sheet, R.id.tvSelectOreOccurrence, SelectOreOccurrenceActivity.class);
        // Two ore points are listed; the name filter 二号 leaves one.
        waitFor(() -> rows(ores.findViewById(R.id.lvlist)) == 2);
        type(ores, R.id.etAuxiliaryName, "二号");
        click(ores, R.id.tvSearch);
        waitFor(() -> rows(ores.findViewById(R.id.lvlist)) == 1);
        pickRow(ores, "二号矿点");
        handBack(sheet, ores);
        TextView ore = sheet.findViewById(R.id.tvOreOccurrence);
        assertEquals("二号矿点", ore.getText().toString());
        // The ore-point code KD02 is kept in the tag, and the saved newSheet orders carry it as
        // oreNode.
        assertEquals("KD02", ore.getTag());
        assertTrue(sheet.findViewById(R.id.tvSelectOreOccurrence).isEnabled());
    }

    @Test
    public void commonInformationPickerSearchesPlacesAndFillsTheAddress() {
        AddAlloyDispatchActivity sheet = openFromHome(loginAs("supplier01"), "合金调度单", AddAlloyDispatchActivity.class);
        tall(sheet.findViewById(R.id.recycleView));
        SelectCommonInformationActivity info = openPicker(sheet, R.id.tvCommonInformation, SelectCommonInformationActivity.class);
        waitFor(() -> rows(info.findViewById(R.id.lvlist)) == 2);
        type(info, R.id.etAddress, "周钢");
        click(info, R.id.tvSearch);
        waitFor(() -> rows(info.findViewById(R.id.lvlist)) == 1);
        pickRow(info, "地点名称：周钢原料场");
        handBack(sheet, info);
        assertEquals("周钢原料场", text(sheet, R.id.tvAddress));
        assertEquals("钢城大道1号", text(sheet, R.id.etDetails));
        assertEquals("钱调度", text(sheet, R.id.etContactsName));
        assertEquals("13700000003", text(sheet, R.id.etContactsPhone));
        // The province and city codes are kept as tags on tvAddress and tvCityCode.
        assertEquals("370000", sheet.findViewById(R.id.tvAddress).getTag());
        assertEquals("370300", sheet.findViewById(R.id.tvCityCode).getTag());
    }

    @Test
    public void solventSheetIsSavedWithOnePurchaseOrder() {
        AddSolventDispatchActivity sheet = openFromHome(loginAs("supplier01"), "溶剂调度单", AddSolventDispatchActivity.class);
        assertEquals("新建溶剂调度单", text(sheet, R.id.actionbarText));
        // The purchase list needs an owner first.
        click(sheet, R.id.tvPurchaseList);
        assertEquals("请先选择对应货主", lastToast());
        pickOwner(sheet);
        PurchaseListActivity purchases = openPicker(sheet, R.id.tvPurchaseList, PurchaseListActivity.class);
        // The chosen owner's code P001 reaches the purchase list as corpCode.
        assertEquals("P001", purchases.getIntent().getStringExtra("corpCode"));
        pickPurchase(purchases, "4500000104");
        handBack(sheet, purchases);
        assertEquals("生石灰", text(sheet, R.id.tvItemName));
        SelectCommonInformationActivity info = openPicker(sheet, R.id.tvCommonInformation, SelectCommonInformationActivity.class);
        pickRow(info, "地点名称：钢城原料库");
        handBack(sheet, info);
        type(sheet, R.id.etWeight, "12.3456");
        assertEquals("", text(sheet, R.id.etWeight));
        type(sheet, R.id.etWeight, "12.345");
        int before = orders().size();
        click(sheet, R.id.tvCreate);
        waitFor(sheet::isFinishing);
        // One purchase order gives exactly one saved order.
        assertEquals(before + 1, orders().size());
        JsonObject made = last(orders());
        assertEquals("PO240508", s(made, "orderCode"));
        assertEquals("4500000104", s(made, "sapOrderCode"));
        assertEquals("G603", s(made, "goodsCode"));
        assertEquals("12.345", s(made, "goodsTotalWeight"));
        assertEquals("钢城原料库", s(made, "targetPlace"));
        assertEquals("370112", s(made, "areaCode"));
        assertEquals("P001", s(made, "senderCorpCode"));
    }

    @Test
    public void purchasePickerListsSolventOrdersAndSearchesSupplier() {
        AddSolventDispatchActivity sheet = openFromHome(loginAs("supplier01"), "溶剂调度单", AddSolventDispatchActivity.class);
        pickOwner(sheet);
        PurchaseListActivity purchases = openPicker(sheet, R.id.tvPurchaseList, PurchaseListActivity.class);
        RecyclerView list = purchases.findViewById(R.id.recyclerview);
        // Two solvent orders are listed; the supplier filter 鲁中 leaves one.
        waitFor(() -> count(list) == 2);
        assertNotNull(textView(row(list, "4500000104"), "生石灰"));
        type(purchases, R.id.etSupplierName, "鲁中");
        click(purchases, R.id.tvSearch);
        waitFor(() -> count(list) == 1);
        pickPurchase(purchases, "4500000105");
        handBack(sheet, purchases);
        assertEquals("PO240509", text(sheet, R.id.tvOrderNo));
        assertEquals("鲁中石料厂", text(sheet, R.id.tvCustomer));
        assertEquals("90", text(sheet, R.id.tvremainingWeight));
    }

    @Test
    public void alloySheetIsSavedWithSeveralOrdersAndAWeightEach() {
        AddAlloyDispatchActivity sheet = openFromHome(loginAs("supplier01"), "合金调度单", AddAlloyDispatchActivity.class);
        RecyclerView rows = sheet.findViewById(R.id.recycleView);
        tall(rows);
        pickOwner(sheet);
        pickAlloys(sheet, "4500000102", "4500000107");
        tall(rows);
        // Two picked orders give three rows, since pickAlloys expects one row more than the orders
        // it checks.
        assertEquals(3, count(rows));
        weigh(row(rows, "4500000102"), "5.5");
        SelectCommonInformationActivity info = openPicker(sheet, R.id.tvCommonInformation, SelectCommonInformationActivity.class);
        pickRow(info, "地点名称：钢城原料库");
        handBack(sheet, info);
        click(sheet, R.id.tvCreate);
        // The car count is checked before any row weight.
        assertEquals("车数不能为空", lastToast());
        type(sheet, R.id.etCarNum, "1");
        click(sheet, R.id.tvCreate);
        // Row numbers in the message count from 1, so 第2条 is the second order, 4500000107, which
        // has no weight yet.
        assertEquals("第2条,重量不能为空", lastToast());
        weigh(row(rows, "4500000107"), "8");
        int before = orders().size();
        click(sheet, R.id.tvCreate);
        waitFor(sheet::isFinishing);
        assertEquals(before + 1, orders().size());
        JsonObject made = last(orders());
        // The total is the sum of the row weights: 5.5 + 8 = 13.5.
        assertEquals("13.5", s(made, "totalWeight"));
        assertEquals("孙主任", s(made, "linkman"));
        // sapOrderCodePur holds the first picked order's code.
        assertEquals("4500000102", s(made, "sapOrderCodePur"));
        // One detail row per order, linked by the new dispatchOrderCode, in the order the rows
        // were picked.
        List<JsonObject> details = StubServer.store().findAll("dispatchDetails", "dispatchOrderCode", s(made, "dispatchOrderCode"));
        assertEquals(2, details.size());
        assertEquals("锰铁合金", s(details.get(0), "goodsName"));
        assertEquals("5.5", s(details.get(0), "weight"));
        assertEquals("G403", s(details.get(1), "goodsCode"));
        assertEquals("8", s(details.get(1), "weight"));
    }

    @Test
    public void alloyPurchasePickerHandsBackOnlyCheckedOrders() {
        AddAlloyDispatchActivity sheet = openFromHome(loginAs("supplier01"), "合金调度单", AddAlloyDispatchActivity.class);
        tall(sheet.findViewById(R.id.recycleView));
        pickOwner(sheet);
        click(sheet, R.id.tvPurchaseList);
        Intent next = nextStarted(sheet);
        AlloyPurchaseListActivity picker = launch(AlloyPurchaseListActivity.class, next);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        waitFor(() -> count(list) == 3);
        // Confirming with nothing checked is refused, and the picker stays open.
        click(picker, R.id.btConfirm);
        assertEquals("请选择采购订单", lastToast());
        assertFalse(picker.isFinishing());
        // Taps toggle each order: 4500000106 is checked and then unchecked, so only 4500000107 and
        // 4500000102 are handed back.
        row(list, "4500000106").findViewById(R.id.llCheck).performClick();
        row(list, "4500000107").findViewById(R.id.llCheck).performClick();
        row(list, "4500000106").findViewById(R.id.llCheck).performClick();
        row(list, "4500000102").findViewById(R.id.llCheck).performClick();
        click(picker, R.id.btConfirm);
        assertTrue(picker.isFinishing());
        RecyclerView rows = sheet.findViewById(R.id.recycleView);
        assertEquals(3, count(rows));
        assertNotNull(textView(row(rows, "4500000107"), "铬铁合金"));
        assertNotNull(textView(row(rows, "4500000102"), "锰铁合金"));
        assertNull(textView(rows, "4500000106"));
        // The row's delete button removes it, leaving one order plus the extra row.
        row(rows, "4500000107").findViewById(R.id.btnDeleate).performClick();
        assertEquals(2, count(rows));
        // rowsOf lays the list out again before searching it, so the removed row is truly gone.
        assertNull(textView(rowsOf(rows), "4500000107"));
    }

    @Test
    public void alloyPickGoesOnlyToTheAlloySheetItWasMadeFor() {
        AddAlloyDispatchActivity alloy = openFromHome(loginAs("supplier01"), "合金调度单", AddAlloyDispatchActivity.class);
        tall(alloy.findViewById(R.id.recycleView));
        pickOwner(alloy);
        pickAlloys(alloy, "4500000106");
        // A fresh solvent sheet must not receive the alloy pick.
        AddSolventDispatchActivity solvent = launch(AddSolventDispatchActivity.class,
                new Intent().putExtra("title", "新建溶剂调度单").putExtra("intentFlag", "1"));
        assertEquals("", text(solvent, R.id.tvOrderNo));
        assertEquals("", text(solvent, R.id.tvItemName));
        AddAlloyDispatchActivity next = launch(AddAlloyDispatchActivity.class,
                new Intent().putExtra("title", "新建合金调度单").putExtra("intentFlag", "1"));
        // A new alloy sheet starts with only its extra row, while the first sheet keeps its order
        // row plus the extra row.
        assertEquals(1, count(next.findViewById(R.id.recycleView)));
        assertEquals(2, count(alloy.findViewById(R.id.recycleView)));
    }

    @Test
    public void vehicleInformationIsEnteredFromTheDispatchTab() {
        MainActivity main = loginAs("supplier01");
        // Switches MainActivity to the 调度单 tab, whose list is inflated later; hence the wait on
        // the next line.
        main.myClick(1);
        waitFor(() -> main.findViewById(R.id.xl_list) != null);
        ListView list = main.findViewById(R.id.xl_list);
        waitFor(() -> rows(list) > 0);
        // Finds the order's row by its code, then climbs from the button text to the child of the
        // enclosing RecyclerView, which holds the click listener.
        View button = textView(row(list, "DD240503003"), "录入车辆信息");
        while (!(button.getParent() instanceof RecyclerView)) button = (View) button.getParent();
        // Waits out the 600 ms guard before tapping the row button.
        afterLastTap();
        button.performClick();
        Intent next = nextStarted(main);
        // The row's order travels as a serializable DispatchInfoBean under the bean extra.
        assertEquals("DD240503003", ((DispatchInfoBean) next.getSerializableExtra("bean")).getDispatchOrderCode());
        EnterVehicleInformationActivity enter = launch(EnterVehicleInformationActivity.class, next);
        click(enter, R.id.tvSave);
        assertEquals("请输入车牌号", lastToast());
        type(enter, R.id.etCarNo, "AB1234");
        SelectCommonInformationActivity info = openPicker(enter, R.id.tvCommonInformation, SelectCommonInformationActivity.class);
        pickRow(info, "地点名称：周钢原料场");
        handBack(enter, info);
        // The picked place fills the driver name field.
        assertEquals("钱调度", text(enter, R.id.etDriverName));
        click(enter, R.id.tvSave);
        assertEquals("请输入正确的车牌号", lastToast());
        type(enter, R.id.etCarNo, "鲁B12345");
        click(enter, R.id.tvSave);
        waitFor(enter::isFinishing);
        JsonObject order = StubServer.store().find("dispatchOrders", "dispatchOrderCode", "DD240503003");
        assertEquals("鲁B12345", s(order, "carNo"));
        assertEquals("钱调度", s(order, "userName"));
        assertEquals("13700000003", s(order, "phone"));
        // The tab's list refreshes after the save to show the new plate.
        waitFor(() -> textView(rowsOf(list), "鲁B12345") != null);
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a grid item of the home tab and launches the screen it starts. */
    private static <T extends Activity> T openFromHome(MainActivity main, String name, Class<T> type) {
        waitFor(() -> main.findViewById(R.id.functionRecycler) != null);
        RecyclerView grid = main.findViewById(R.id.functionRecycler);
        // row lays the grid out and returns the grid child that shows the item name.
        View item = row(grid, name);
        afterLastTap();
        item.performClick();
        Intent next = nextStarted(main);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The grid and the row buttons drop a tap that comes within 600 ms of the one before. */
    private static void afterLastTap() {
        // Sleeps 650 ms, 50 ms more than the 600 ms guard.
        try {
            Thread.sleep(650);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a field that opens a picker for a result, and launches that picker. */
    private <T extends Activity> T openPicker(Activity from, int id, Class<T> type) {
        click(from, id);
        // The field must start the picker for a result. The recorded Intent is what handBack later
        // replies to.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        request = started.intent;
        return launch(type, started.intent);
    }

    /** Hands what the (finished) picker set as its result to the screen that opened it. */
    private void handBack(Activity from, Activity picker) {
        // The picker must already have set its result and called finish.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        // Delivers the picker's result code and data to the opener under the recorded request.
        // request must belong to this picker, which is why handBack follows its own openPicker.
        Shadows.shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private void pickOwner(Activity sheet) {
        SelectCargoOwnerActivity owners = openPicker(sheet, R.id.tvCargoOwner, SelectCargoOwnerActivity.class);
        // The search 华兴 leaves one owner, whose code P001 the later asserts expect.
        type(owners, R.id.etCodeValue, "华兴");
        click(owners, R.id.tvSearch);
        waitFor(() -> rows(owners.findViewById(R.id.lvlist)) == 1);
        pickRow(owners, "华兴矿业供应公司");
        handBack(sheet, owners);
    }

    /** Opens 今日/明日运输计划 from the sheet's bottom sheet. */
    private SelectTransportationPlanActivity openPlans(NewDispatchSheetActivity sheet, String which) {
        // The plan field opens a bottom dialog with two choices. The tapped choice starts the plan
        // list for a result, passing the owner's code.
        click(sheet, R.id.tvTransportPlan);
        Dialog sheetDialog = ShadowDialog.getLatestDialog();
        textView(sheetDialog.getWindow().getDecorView(), which).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals("P001", started.intent.getStringExtra("corpCode"));
        request = started.intent;
        return launch(SelectTransportationPlanActivity.class, started.intent);
    }

    private void pickPlan(NewDispatchSheetActivity sheet, String which, String sapOrderCode) {
        SelectTransportationPlanActivity plans = openPlans(sheet, which);
        // Each plan list used here holds one row.
        waitFor(() -> rows(plans.findViewById(R.id.lvlist)) == 1);
        pickRow(plans, sapOrderCode);
        handBack(sheet, plans);
        assertEquals(sapOrderCode, text(sheet, R.id.text1));
    }

    private void pickPurchase(PurchaseListActivity purchases, String sapOrderCode) {
        RecyclerView list = purchases.findViewById(R.id.recyclerview);
        waitFor(() -> count(list) > 0);
        // llAll is the part of a purchase row that takes the click.
        row(list, sapOrderCode).findViewById(R.id.llAll).performClick();
    }

    /** Opens the alloy purchase list, checks the orders and confirms; the sheet shows them on return. */
    private static void pickAlloys(AddAlloyDispatchActivity sheet, String... sapOrderCodes) {
        click(sheet, R.id.tvPurchaseList);
        // The alloy picker is started without a result request, so nothing goes through handBack;
        // the sheet's rows grow after confirm on their own.
        AlloyPurchaseListActivity picker = launch(AlloyPurchaseListActivity.class, nextStarted(sheet));
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        waitFor(() -> count(list) == 3);
        for (String code : sapOrderCodes) {
            row(list, code).findViewById(R.id.llCheck).performClick();
        }
        click(picker, R.id.btConfirm);
        assertTrue(picker.isFinishing());
        RecyclerView rows = sheet.findViewById(R.id.recycleView);
        // Waits for one row per checked order plus the sheet's extra row.
        waitFor(() -> count(rows) == sapOrderCodes.length + 1);
    }

    /** Types a weight into an alloy row the way a user does: focus, then text. */
    private static void weigh(View row, String weight) {
        EditText field = row.findViewById(R.id.etWeight);
        field.requestFocus();
        field.setText(weight);
    }

    /** Clicks the row showing the text (a ListView or XListView of a picker). */
    private static void pickRow(Activity picker, String shown) {
        ListView list = picker.findViewById(R.id.lvlist);
        // Waits for the picker's list to load before scanning it.
        waitFor(() -> rows(list) > 0);
        for (int i = 0; i < rows(list); i++) {
            // Positions passed to performItemClick include the header rows of an XListView, while
            // rowView takes the index without them.
            int position = list.getHeaderViewsCount() + i;
            if (textView(rowView(list, i), shown) != null) {
                list.performItemClick(null, position, position);
                return;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /** Runs the place picker the field opens (once the province data is read) and confirms the first place. */
    private static void pickPlace(Activity sheet, int id) {
        // Each attempt opens the picker again. Its first column has a max value of 0 until the
        // province data is read, and such a dialog is dismissed so the next attempt's latest
        // dialog is a new one.
        waitFor(() -> {
            click(sheet, id);
            Dialog picker = ShadowDialog.getLatestDialog();
            List<NumberPicker> columns = new ArrayList<>();
            collect(picker.getWindow().getDecorView(), NumberPicker.class, columns);
            if (columns.get(0).getMaxValue() > 0) {
                textView(picker.getWindow().getDecorView(), "确定").performClick();
                return true;
            }
            picker.dismiss();
            return false;
        });
    }

    /**
     * Collects depth-first, in layout order, and does not look inside a view that already matches.
     */
    private static <V extends View> void collect(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /** Rows of a list without its header and footer. */
    private static int rows(ListView list) {
        // Without an adapter the list counts as empty. For example, one header, one footer and
        // three rows make getCount 5, which gives 3.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View rowView(ListView list, int i) {
        // Binds a new view (null convertView) at the header-offset position, so index 0 is the
        // first real row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /**
     * Lays the list out again and returns it, so a search runs on current rows.
     */
    private static <V extends View> V rowsOf(V list) {
        tall(list);
        return list;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays a list out tall enough for all of its rows to be views. */
    private static void tall(View list) {
        // Exactly 720 by 10000 px, so the list binds every row rather than only those on a
        // phone-sized screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 10000);
    }

    /** The child of the list that shows the text. */
    private static View row(ViewGroup list, String shown) {
        tall(list);
        View view = textView(list, shown);
        assertNotNull("no row shows " + shown, view);
        // Climbs from the matched text to the list's direct child, which is the whole row.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first visible TextView under root whose text is the given text. */
    private static TextView textView(View root, String shown) {
        // GONE and INVISIBLE subtrees are skipped, and the first match in depth-first order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && shown.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> orders() {
        // The live store table. The tests compare its size before and after a save and read the
        // newly added rows at its end.
        return StubServer.store().table("dispatchOrders");
    }

    private static JsonObject last(List<JsonObject> rows) {
        // The tests take the last row as the one just saved.
        return rows.get(rows.size() - 1);
    }

    private static String s(JsonObject o, String field) {
        // A missing field or a JSON null reads as an empty string.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
