/*
 * Builds the home screen: it inflates the home layout, binds its views, reads the user's role code
 * and limit strings from saved preferences, and picks which set of function tiles to show in a
 * three-column grid under a banner of three local images. Setup in onCreateView has to run in
 * order, because initRoleFunction reads driverType and the limit strings, and initAdapter reads
 * the list that initRoleFunction fills. Tapping a tile switches MainActivity to a tab by index,
 * opens another activity, shows a bottom dialog, or requests route data before starting
 * navigation. The bottom dialog's buttons come back through onClick.
 */
package com.daltator.logistics.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;
import com.daltator.logistics.base.MyApplication;
import com.daltator.logistics.bean.FunctionPartBean;
import com.daltator.logistics.bean.LineDataBean;
import com.daltator.logistics.defaultView.MyToastView;
import com.daltator.logistics.home.activity.ChecklistActivity;
import com.daltator.logistics.home.activity.MainActivity;
import com.daltator.logistics.home.activity.NewsCrowdActivity;
import com.daltator.logistics.home.activity.PurchaseDispatchActivity;
import com.daltator.logistics.home.activity.ShortDistanceZGActivity;
import com.daltator.logistics.home.activity.SuperLoadingActivity;
import com.daltator.logistics.home.activity.ZhouGangPreSaleDispatchActivity;
import com.daltator.logistics.home.activity.ZhouGangSalesOrderGrabbingActivity;
import com.daltator.logistics.home.adapter.FunctionPartAdapter;
import com.daltator.logistics.imagecycleview.ADInfo;
import com.daltator.logistics.imagecycleview.ImageCycleView;
import com.daltator.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.daltator.logistics.mine.activity.AllCarManageActivity;
import com.daltator.logistics.mine.activity.CarAdmissionActivity;
import com.daltator.logistics.mine.activity.CarManageActivity;
import com.daltator.logistics.mine.activity.DriverAdmissionActivity;
import com.daltator.logistics.mine.activity.DriverManageActivity;
import com.daltator.logistics.mine.activity.NewInformationActivity;
import com.daltator.logistics.net.HttpUtils;
import com.daltator.logistics.newdispatchsheet.NewDispatchSheetActivity;
import com.daltator.logistics.newdispatchsheet.activity.AddAlloyDispatchActivity;
import com.daltator.logistics.newdispatchsheet.activity.AddSolventDispatchActivity;
import com.daltator.logistics.util.AntiShakeUtils;
import com.daltator.logistics.util.CommonUtils;
import com.daltator.logistics.util.PreforenceUtils;
import com.daltator.logistics.util.ScreenSizeUtil;
import com.elneren.lbslibrary.PermissionActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * Host captured in onAttach, which the platform runs before onCreateView. initAdapter uses it
     * as the grid's context and to switch tabs.
     */
    private MainActivity mainActivity;
    /**
     * These view fields are assigned by HomeFragment$$ViewInjector during ButterKnife.inject and
     * set back to null by reset in onDestroyView. That is why they are package-visible rather than
     * private.
     */
    TextView actionbarText;
    RelativeLayout onclickLayoutLeft;
    Button onclickLayoutRight;

    ImageCycleView adViewHome;

    RecyclerView functionRecycler;
    private View view;
    /**
     * Tile models in display order; the click listener looks items up here by adapter position, so
     * this list and the adapter must stay the same list.
     */
    private final ArrayList<FunctionPartBean> functionPartList=new ArrayList<>();
    //所用到的是本地图片地址
    int[] imageUrls_local = {R.drawable.play, R.drawable.play, R.drawable.play};
    private ArrayList<ADInfo> infos =new ArrayList<>();
    private LoginAndRegisterImpl loginAndRegister;
    /**
     * Role code that selects the tile set; the 我的 tile also reads it, together with corpType.
     */
    private String driverType;
    private String corpType;
    private Dialog dialog;
    private TextView tv_xiangce;
    private TextView tv_camera;
    private TextView tv_cancel;
    /**
     * These limit strings start empty, so the exact-match checks in initRoleFunction simply fail
     * when nothing is stored.
     */
    private String RJ_dispatch_limits="";
    private String HJ_dispatch_limits="";
    private String ZG_checkorder_limits="";

    /**
     * Banner callbacks: only displayImage_local draws anything, by loading the drawable id it is
     * given; the click and URL callbacks have empty bodies.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position,
                                 View imageView) {

        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {

        }

        @Override
        public void displayImage_local(int drawableId, ImageView imageView) {
            imageView.setImageDrawable(getResources().getDrawable(drawableId));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework adds the returned view to the
        // container itself.
        view= View.inflate(getActivity(), R.layout.homelayout,null);
        // Fills the bound view fields; every later step here touches them, so this must come
        // first.
        ButterKnife.inject(this,view);
        loginAndRegister = new LoginAndRegisterImpl();
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
        // Both values are read once per view creation, so a change in preferences shows up only
        // when the view is rebuilt.
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        //取出接单限制参数
        if(!TextUtils.isEmpty(PreforenceUtils.getStringData("loginInfo", "RJ_dispatch_limits"))){
            // The stored value replaces the empty default only when it is non-empty; a missing key
            // leaves the field as an empty string.
            RJ_dispatch_limits = PreforenceUtils.getStringData("loginInfo", "RJ_dispatch_limits");
        }
        if(!TextUtils.isEmpty(PreforenceUtils.getStringData("loginInfo", "HJ_dispatch_limits"))){
            HJ_dispatch_limits = PreforenceUtils.getStringData("loginInfo", "HJ_dispatch_limits");
        }
        if(!TextUtils.isEmpty(PreforenceUtils.getStringData("loginInfo", "ZG_checkorder_limits"))){
            ZG_checkorder_limits = PreforenceUtils.getStringData("loginInfo", "ZG_checkorder_limits");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshHomeFragment");
        // infos must be filled before initview hands it to the banner.
        intDatas();
        initview();
        return view;
    }
    private void initview(){
        actionbarText.setText("首页");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.GONE);
        // The banner gets the list built by intDatas and the listener above, which draws local
        // drawables.
        adViewHome.setImageResources(infos, mAdCycleViewListener);
        initRoleFunction();
        initAdapter();
    }

    /**
     * Picks a name array and an icon array from driverType, and for codes 3 and 4 also from the
     * limit strings, then pairs them item by item into functionPartList.
     */
    private void initRoleFunction() {
        int length;
        TypedArray typedArray;
        String[] Role_Names;
        if ("0".equals(driverType)) {
            Role_Names = getResources().getStringArray(R.array.Role_Carrier_Name);
            typedArray = getResources().obtainTypedArray(R.array.Role_Carrier_Icon);
        } else if ("3".equals(driverType)) {
            // Only an exact match with this stored value swaps in the limits name array. Both
            // shipper branches share Role_Shipper_Icon, so that icon array needs at least as many
            // entries as either name array.
            if(!TextUtils.isEmpty(ZG_checkorder_limits) && ZG_checkorder_limits.equals("R000010764216002")){
                Role_Names = getResources().getStringArray(R.array.Role_Shipper_Name_limits);
                typedArray = getResources().obtainTypedArray(R.array.Role_Shipper_Icon);
            }else {
                Role_Names = getResources().getStringArray(R.array.Role_Shipper_Name);
                typedArray = getResources().obtainTypedArray(R.array.Role_Shipper_Icon);
            }

        }else if ("4".equals(driverType)) {
            // The combined check has to come before the single ones. With both RJ and HJ values
            // matching, this branch gives the All arrays; moved lower, a user with both would
            // match the RJ-only branch first and get only the rj arrays.
            if(!TextUtils.isEmpty(RJ_dispatch_limits) && RJ_dispatch_limits.equals("R000000500196002") &&
                    !TextUtils.isEmpty(HJ_dispatch_limits) && HJ_dispatch_limits.equals("R000001303230002")){
                Role_Names = getResources().getStringArray(R.array.Role_Supplier_Name_All);
                typedArray = getResources().obtainTypedArray(R.array.Role_Supplier_Icon_All);
            }else if(!TextUtils.isEmpty(RJ_dispatch_limits) && RJ_dispatch_limits.equals("R000000500196002")){
                Role_Names = getResources().getStringArray(R.array.Role_Supplier_Name_limits_rj);
                typedArray = getResources().obtainTypedArray(R.array.Role_Supplier_Icon_rj);
            }else if(!TextUtils.isEmpty(HJ_dispatch_limits) && HJ_dispatch_limits.equals("R000001303230002")){
                Role_Names = getResources().getStringArray(R.array.Role_Supplier_Name_limits_hj);
                typedArray = getResources().obtainTypedArray(R.array.Role_Supplier_Icon_limits_hj);
            }else {
                Role_Names = getResources().getStringArray(R.array.Role_Supplier_Name_no_limits);
                typedArray = getResources().obtainTypedArray(R.array.Role_Supplier_Icon_no_limits);
            }
        }else if ("5".equals(driverType)) {
            Role_Names = getResources().getStringArray(R.array.Role_Monitor_Transfer_Name);
            typedArray = getResources().obtainTypedArray(R.array.Role_Monitor_Transfer_Icon);
        }else if ("1".equals(driverType) || "2".equals(driverType)) {
            Role_Names = getResources().getStringArray(R.array.Role_Driver_Name);
            typedArray = getResources().obtainTypedArray(R.array.Role_Driver_Icon);
        }else {
            // Any other driverType, including an empty or missing one, falls back to the same
            // driver arrays as codes 1 and 2.
            Role_Names = getResources().getStringArray(R.array.Role_Driver_Name);
            typedArray = getResources().obtainTypedArray(R.array.Role_Driver_Icon);
        }
        // Icon ids are copied into a plain array before recycle, since a TypedArray cannot be read
        // after it is recycled; an entry that is not a resource yields 0.
        length = typedArray.length();
        int[] resId = new int[length];
        for (int i = 0; i < length; i++) {
            resId[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        // Clearing first keeps a second call from appending a duplicate set of tiles.
        functionPartList.clear();
        // Loops over names and reads resId at the same index, so a name array longer than its icon
        // array would throw ArrayIndexOutOfBoundsException; extra icons are simply unused.
        for (int i = 0; i < Role_Names.length; i++) {
            functionPartList.add(new FunctionPartBean(Role_Names[i],resId[i]));

        }
    }
    private void initAdapter(){
        // Three tiles per row; for example, nine names fill three rows.
        functionRecycler.setLayoutManager(new GridLayoutManager(mainActivity,3));
        FunctionPartAdapter functionPartAdapter=new FunctionPartAdapter(functionPartList);
        functionRecycler.setAdapter(functionPartAdapter);
        functionPartAdapter.addChildClickViewIds(R.id.tvItem);
        functionPartAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that AntiShakeUtils.isFastClick flags are dropped before any action runs, so
            // one quick double tap does not open two screens.
            if (AntiShakeUtils.isFastClick(view)) {
                return;
            }
            FunctionPartBean functionPartBean = functionPartList.get(position);
            // Dispatch is by the tile's displayed name, so labels in the role string arrays must
            // match these literals exactly; a label with no branch does nothing. Several labels
            // pass the same index to MainActivity.myClick.
            if("货源单".equals(functionPartBean.getFunctionName())){
                mainActivity.myClick(1);
            }else if("运输单".equals(functionPartBean.getFunctionName())){
                mainActivity.myClick(2);
            }
            else if("调度单".equals(functionPartBean.getFunctionName())){
                mainActivity.myClick(1);
            }
            else if("安检".equals(functionPartBean.getFunctionName())){
                mainActivity.myClick(1);
            }
            else if("监装".equals(functionPartBean.getFunctionName())){
                mainActivity.myClick(1);
            }
            else if("我的".equals(functionPartBean.getFunctionName())){
                // Index 2 is used when corpType is S or driverType is 2; every other user gets
                // index 3.
                if("S".equals(corpType)||"2".equals(driverType)){
                    //自有司机直接跳转我的，就是运输单页面
                    mainActivity.myClick(2);
                }else {
                    mainActivity.myClick(3);
                }
            }
            //自营车辆管理
            else if("自营车辆管理".equals(functionPartBean.getFunctionName())){
                Intent intent_change = new Intent(getActivity(), CarManageActivity.class);
                getActivity().startActivity(intent_change);
            }
            //自营司机管理
            else if("自营司机管理".equals(functionPartBean.getFunctionName())){
                Intent intent_change = new Intent(getActivity(), DriverManageActivity.class);
                getActivity().startActivity(intent_change);
            }
            else if("信息维护".equals(functionPartBean.getFunctionName())){
                Intent intent_change = new Intent(getActivity(), NewInformationActivity.class);
                getActivity().startActivity(intent_change);
            }
            //新建调度单
            else if("新建调度单".equals(functionPartBean.getFunctionName())){
                // Flag 1 with this title opens the plain variant; the 周钢 tiles further down open
                // the same dispatch activities with flag 2 and their own title.
                Intent intent_change = new Intent(getActivity(), NewDispatchSheetActivity.class);
                intent_change.putExtra("title","新建客户找车调度单");
                intent_change.putExtra("intentFlag","1");
                getActivity().startActivity(intent_change);
            }
            //周钢预调度单
            else if("周钢预调度单".equals(functionPartBean.getFunctionName())){
                Intent intent_change = new Intent(getActivity(), ZhouGangPreSaleDispatchActivity.class);
                getActivity().startActivity(intent_change);
            }
            //周钢销售抢单
            else if("周钢销售抢单".equals(functionPartBean.getFunctionName())){
                Intent intent_change = new Intent(getActivity(), ZhouGangSalesOrderGrabbingActivity.class);
                getActivity().startActivity(intent_change);
            }
            //收纳管理
            else if("收纳管理".equals(functionPartBean.getFunctionName())){
                // Opens the two-option bottom dialog; its buttons are handled in onClick.
                showBottomDialog();
            }
            //周钢采购短途
            else if("周钢采购短途".equals(functionPartBean.getFunctionName())){
                Intent intent1 = new Intent(getActivity(), ShortDistanceZGActivity.class);
                getActivity().startActivity(intent1);
            }
            //溶剂调度单
            else if("溶剂调度单".equals(functionPartBean.getFunctionName())){
                Intent intent1 = new Intent(getActivity(), AddSolventDispatchActivity.class);
                intent1.putExtra("title","新建溶剂调度单");
                intent1.putExtra("intentFlag","1");
                getActivity().startActivity(intent1);
            }
            //合金调度单
            else if("合金调度单".equals(functionPartBean.getFunctionName())){
                Intent intent1 = new Intent(getActivity(), AddAlloyDispatchActivity.class);
                intent1.putExtra("title","新建合金调度单");
                intent1.putExtra("intentFlag","1");
                getActivity().startActivity(intent1);
            }
            //采购调度单
            else if("采购调度单".equals(functionPartBean.getFunctionName())){
                Intent intent1 = new Intent(getActivity(), PurchaseDispatchActivity.class);
                getActivity().startActivity(intent1);
            }
            //全部车辆管理
            else if("全部车辆管理".equals(functionPartBean.getFunctionName())){
                Intent intent2 = new Intent(getActivity(), AllCarManageActivity.class);
                getActivity().startActivity(intent2);
            }
            //开始导航
            else if("开始导航".equals(functionPartBean.getFunctionName())){
                // Navigation needs both the car number and the dispatch order code held in
                // MyApplication; if either is empty, only a toast is shown.
                if(!TextUtils.isEmpty(MyApplication.carNo) && !TextUtils.isEmpty(MyApplication.dispatchOrderCode)){
                    getLineData(MyApplication.dispatchOrderCode);
                }else {
                    MyToastView.showToast("请在操作进厂之后开启导航",getActivity());
                }
            }
            //监装照片
            else if("监装照片".equals(functionPartBean.getFunctionName())){
                Intent intent2 = new Intent(getActivity(), SuperLoadingActivity.class);
                getActivity().startActivity(intent2);
            }
            //周钢新建调度单
            else if("周钢新建调度单".equals(functionPartBean.getFunctionName())){
                Intent  intent = new Intent (getActivity(), NewDispatchSheetActivity.class );
                intent.putExtra("title","周钢新建调度单");
                intent.putExtra("intentFlag","2");
                getActivity().startActivity(intent);
            }
            //周钢溶剂调度单
            else if("周钢溶剂调度单".equals(functionPartBean.getFunctionName())){
                Intent  intent = new Intent (getActivity(), AddSolventDispatchActivity.class );
                intent.putExtra("title","周钢溶剂调度单");
                intent.putExtra("intentFlag","2");
                getActivity().startActivity(intent);
            }
            //周钢合金调度单
            else if("周钢合金调度单".equals(functionPartBean.getFunctionName())){
                Intent  intent = new Intent (getActivity(), AddAlloyDispatchActivity.class );
                intent.putExtra("title","周钢合金调度单");
                intent.putExtra("intentFlag","2");
                getActivity().startActivity(intent);
            }
            //周钢验单
            else if("周钢验单".equals(functionPartBean.getFunctionName())){
                Intent intent2 = new Intent(getActivity(), ChecklistActivity.class);
                getActivity().startActivity(intent2);
            }
            //群发消息
            else if("群发消息".equals(functionPartBean.getFunctionName())){
                Intent intent = new Intent(getActivity(), NewsCrowdActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 获取线路ID
     * @param dispatchOrderCode
     */
    private void getLineData(String dispatchOrderCode) {
        // With no network nothing happens and no message is shown; otherwise only
        // dispatchOrderCode is sent, and the reply is handled in the callbacks below.
        if (CommonUtils.isNetworkAvailable(getActivity())){
            HashMap<String, String> params = new HashMap<>();
            PreforenceUtils.getStringData("loginInfo", "userCode");
            params.put("dispatchOrderCode",dispatchOrderCode);
            HttpUtils.getCarFanceInfo(params, new Consumer<LineDataBean>() {
                @Override
                public void accept(LineDataBean lineDataBean) throws Exception {
                    // The reply can arrive after the fragment has been detached; returning when
                    // there is no activity avoids building intents without a context.
                    if (getActivity() == null) {
                        return;
                    }
                    String code = lineDataBean.getCode();
                    // Only code 0 is acted on; other codes and the error callback lead to no
                    // action.
                    if("0".equals(code)){
                        // Only the first route id in the result is passed on as line_id, together
                        // with the car number; an empty result shows a toast instead.
                        if(lineDataBean.getResult().size()>0){
                            Intent intent = new Intent(getActivity(), PermissionActivity.class);
                            intent.putExtra("car_no", MyApplication.carNo);
                            intent.putExtra("line_id",lineDataBean.getResult().get(0));
                            intent.putExtra("key","YOUR_MAP_KEY");
                            startActivity(intent);
                        }else {
                            MyToastView.showToast("没有线路信息,请联系场内人员", getActivity());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Builds a new dialog on every call and stores it in the dialog field, which onClick later
     * dismisses. The first two text views of bottom_dialog are relabeled for driver and
     * own-vehicle admission.
     */
    private void showBottomDialog(){
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View inflate = View.inflate(getActivity(), R.layout.bottom_dialog, null);
        //初始化控件
        tv_xiangce = (TextView) inflate.findViewById(R.id.tv_xiangce);
        tv_camera = (TextView) inflate.findViewById(R.id.tv_camera);
        tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_xiangce.setText("司机收纳");
        tv_camera.setText("自营车辆收纳");
        tv_xiangce.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 93 percent of the screen width from ScreenSizeUtil; for example, 1080 gives
        // (int)(1080 * 0.93) = 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
    }
    /**
     * infos is a field that outlives the view, so clearing it first keeps a rebuilt view from
     * showing six slides instead of three. Each entry gets a drawable id and a content label
     * top-->0 to top-->2.
     */
    private void intDatas() {
        infos.clear();
        for (int i = 0; i < 3; i++) {
            ADInfo info = new ADInfo();
            info.setId(imageUrls_local[i]);
            info.setContent("top-->" + i);
            infos.add(info);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be MainActivity; any other activity throws ClassCastException here.
        mainActivity= (MainActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, so the fragment holds no views once its view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom dialog's buttons are routed here, so dialog is already set. The first
        // two buttons start their admission activity and then dismiss the dialog; cancel just
        // dismisses it.
        switch (v.getId()) {
            //自营车辆收纳
            case R.id.tv_camera:
                startActivity(new Intent(getActivity(),CarAdmissionActivity.class));
                dialog.dismiss();
                break;
            //司机收纳
            case R.id.tv_xiangce:
                startActivity(new Intent(getActivity(),DriverAdmissionActivity.class));
                dialog.dismiss();
                break;
            //取消
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
