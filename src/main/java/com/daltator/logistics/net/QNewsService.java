/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to one POST endpoint and
 * returns an RxJava Observable that emits the parsed response. Most requests send their data as
 * URL query parameters through a string map. Some send multipart parts, which are JSON or text
 * request bodies plus file parts. Two send form-encoded fields, and one sends a raw body. Most
 * responses are wrapped in BaseBean with a screen-specific payload type, and the interface keeps
 * no state of its own. Paths that start with "/" resolve against the host root rather than the
 * base URL's path, unlike the relative paths.
 */
package com.daltator.logistics.net;

import com.daltator.logistics.bean.AdmissionCarBean;
import com.daltator.logistics.bean.AdmissionDriverBean;
import com.daltator.logistics.bean.ArrivalPhotoBean;
import com.daltator.logistics.bean.BaseBean;
import com.daltator.logistics.bean.BidPriceBean;
import com.daltator.logistics.bean.BiddPriceBean;
import com.daltator.logistics.bean.CarAdmissionListBean;
import com.daltator.logistics.bean.CarManageListBean;
import com.daltator.logistics.bean.CheckListBean;
import com.daltator.logistics.bean.DictListBean;
import com.daltator.logistics.bean.DispatchDetailBean;
import com.daltator.logistics.bean.DispatchInfoBean;
import com.daltator.logistics.bean.DriverAdmissionListBean;
import com.daltator.logistics.bean.DriverBean;
import com.daltator.logistics.bean.DriverManageListBean;
import com.daltator.logistics.bean.HistorySupplyBean;
import com.daltator.logistics.bean.InformationBean;
import com.daltator.logistics.bean.InitConfigBean;
import com.daltator.logistics.bean.LineDataBean;
import com.daltator.logistics.bean.LoginEntity;
import com.daltator.logistics.bean.LotlatDataEntity;
import com.daltator.logistics.bean.NewInformationBean;
import com.daltator.logistics.bean.NewSupplyBean;
import com.daltator.logistics.bean.NewSupplyDetailBean;
import com.daltator.logistics.bean.NewsBean;
import com.daltator.logistics.bean.NormalResultBean;
import com.daltator.logistics.bean.OrderBean;
import com.daltator.logistics.bean.OrderCountBean;
import com.daltator.logistics.bean.OriginalWeightDataBean;
import com.daltator.logistics.bean.PhotoBean;
import com.daltator.logistics.bean.PurchaseBean;
import com.daltator.logistics.bean.PushInfoBean;
import com.daltator.logistics.bean.SecurityBean;
import com.daltator.logistics.bean.SeeCarBean;
import com.daltator.logistics.bean.SuperCarBean;
import com.daltator.logistics.bean.TranSportBean;
import com.daltator.logistics.bean.TransportDetailBean;
import com.daltator.logistics.bean.WinBidBean;
import com.daltator.logistics.bean.ZhouGangPreSaleDispatchBean;
import com.daltator.logistics.bean.ZhouGangSalesOrderGrabbingBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectCargoOwnerBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectCommonInformationBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectOreOccurrenceBean;
import com.daltator.logistics.newdispatchsheet.bean.SelectTransportationBean;
import com.daltator.logistics.securitycheck.bean.AssignUnloadingAddressBean;
import com.daltator.logistics.securitycheck.bean.SecurityOperationBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QNewsService {

    //司机端登录
    @POST("app/user/loginAction")
    Observable<BaseBean<LoginEntity>> login(@QueryMap HashMap<String, String> params);

    //获取登录验证码
    @POST("app/system/validCode")
    Observable<BaseBean<LoginEntity>> gainmessage(@QueryMap HashMap<String, String> params);

    //获取初始配置
    @POST("app/system/initConfig")
    Observable<BaseBean<InitConfigBean>> initConfig(@QueryMap HashMap<String, String> params);

    //发送工单获取车辆
    @POST("app/transorder/listCarData")
    Observable<BaseBean<DriverBean>> carlist(@QueryMap HashMap<String, String> params);

    //更换关联车辆   更换关联司机
    @POST("app/transorder/changeCar")
    Observable<BaseBean<DriverBean>> changeCar(@QueryMap HashMap<String, String> params);


    //发送工单获取驾驶员   接受工单获取驾驶员
    @POST("app/transorder/listDriverData")
    Observable<BaseBean<DriverBean>> driverlist(@QueryMap HashMap<String, String> params);

    //司机修改密码
    @POST("app/transport/modifyPassword")
    Observable<BaseBean<DriverBean>> getDriverChangepass(@QueryMap HashMap<String, String> params);

    //修改密码
    @POST("app/user/modifyPassword")
    Observable<BaseBean<DriverBean>> getchagepass(@QueryMap HashMap<String, String> params);

    //可入场车辆列表
    @POST("app/transport/listCarData")
    Observable<BaseBean<CarAdmissionListBean>> listCarData(@QueryMap HashMap<String, String> params);

    //可入场司机列表
    @POST("app/transport/listDriverData")
    Observable<BaseBean<DriverAdmissionListBean>> driverList(@QueryMap HashMap<String, String> params);

    //入场车辆接受或拒绝
    @POST("app/transport/accpetCar")
    Observable<BaseBean<AdmissionDriverBean>> accpetCar(@QueryMap HashMap<String, String> params);

    //入场司机接受或拒绝
    @POST("app/transport/accpetDriver")
    Observable<BaseBean<DriverBean>> setAccpetDriver(@QueryMap HashMap<String, String> params);

    //撤销调度
    @POST("app/transorder/cancelDispatch")
    Observable<BaseBean<DispatchInfoBean>> revokediaodu(@QueryMap HashMap<String, String> params);

    //执行车辆列表
    @POST("app/list/executeCarList")
    Observable<BaseBean> executeCarList(@QueryMap HashMap<String, String> params);


    //提交调度单
    @POST("app/transorder/dispatch")
    @Multipart
    Observable<BaseBean<DriverBean>> dispatch(@Part("dispatchOrderDetailss") RequestBody dispatchOrderDetailss, @Part("dispatchorder") RequestBody dispatchorder);


    //车辆管理列表
    @POST("app/transport/carList")
    Observable<BaseBean<CarManageListBean.CarBean>> carManageList(@QueryMap HashMap<String, String> params);

    //全部车辆管理列表
    @POST("app/transport/carAllList")
    Observable<BaseBean<CarManageListBean.CarBean>> allCarManageList(@QueryMap HashMap<String, String> params);

    //设置/取消默认车辆
    @POST("app/transport/modifyData")
    Observable<BaseBean<DriverBean>> defaultCar(@QueryMap HashMap<String, String> params);

    //车辆解除绑定
    @POST("app/transport/unbindCar")
    Observable<BaseBean<CarManageListBean>> relieveBinding(@QueryMap HashMap<String, String> params);

    //司机管理列表
    @POST("app/transport/driverList")
    Observable<BaseBean<DriverManageListBean.SelfDriverBean>> driverManageList(@QueryMap HashMap<String, String> params);

    //解绑司机
    @POST("app/transport/unbindDriver")
    Observable<BaseBean<DriverManageListBean>> relieveRelevance(@QueryMap HashMap<String, String> params);

    //冻结/解冻司机
    @POST("app/transport/modifyStatusData")
    Observable<BaseBean<DriverManageListBean>> driverfrozen(@QueryMap HashMap<String, String> params);

    //移除司机
    @POST("app/transport/removeCarData")
    Observable<BaseBean<AdmissionDriverBean>> unbindDriver(@QueryMap HashMap<String, String> params);

    //查看车辆信息
    @POST("app/transport/queryCarInfo")
    Observable<BaseBean<AdmissionCarBean>> queryCarInfo(@QueryMap HashMap<String, String> params);

    //查看司机信息
    @POST("app/transport/getDriverData")
    Observable<BaseBean<AdmissionDriverBean>> queryDriverInfo(@QueryMap HashMap<String, String> params);

    //调度单列表
    @POST("app/transorder/listDataDispatch")
    Observable<BaseBean<TransportDetailBean>> listDataDispatch(@QueryMap HashMap<String, String> params);

    //更换车辆
    @POST("app/transorder/replaceCar")
    Observable<BaseBean> replaceCar(@QueryMap HashMap<String, String> params);

    //查询车辆信息
    @POST("app/transport/getCarData")
    Observable<BaseBean<CarManageListBean>> getCarData(@QueryMap HashMap<String, String> params);

    //获取个人中心信息
    @POST("app/user/getMessageInfo")
    Observable<BaseBean<InformationBean>> getMessageInfo();

    //保存个人中心信息
    @Multipart
    @POST("app/user/saveMessageInfo")
    Observable<NormalResultBean> saveMessageCompany(@Part("corp") RequestBody corp,@Part("user") RequestBody user,
                                                    @Part("driver") RequestBody driver,@Part List<MultipartBody.Part> partFiles);

    //保存个人信息
    @POST("app/user/saveData")
    Observable<NormalResultBean> saveMessageData(@QueryMap HashMap<String, String> params);

    //保存车辆信息
    @Multipart
    @POST("app/transport/saveCarData")
    Observable<NormalResultBean> saveCarData(@Part("car") RequestBody car, @Part List<MultipartBody.Part> partFiles);

    //保存司机信息
    @Multipart
    @POST("app/transport/saveDriverData")
    Observable<NormalResultBean> saveDriverData(@Part("selfDriver") RequestBody driver, @Part List<MultipartBody.Part> partFiles);


    //运单列表
    @POST("app/order/orderListData")
    Observable<BaseBean<SelectTransportationBean>> getTransportationPlanData(@QueryMap HashMap<String,String> map);

    //业务品类
    @POST("app/basicmaintenance/getBillAuxiliary")
    Observable<BaseBean<SelectOreOccurrenceBean>> getOreOccurrenceData(@QueryMap HashMap<String,String> map);

    //业务品类保存
    @POST("app/dispatch/saveBillAuxiliary")
    Observable<BaseBean> saveBillAuxiliary(@QueryMap HashMap<String,String> map);

    //发货调度单并发自有车辆
    @POST("app/dispatch/selfCarSave")
    Observable<NormalResultBean> selfCarSave(@QueryMap HashMap<String,String> map);

    //调度单撤销
    @POST("app/transorder/revokeSelDispatchorder")
    Observable<BaseBean> revokeSelDispatchorder(@Query("id") String id);

    //发货订单列表
    @POST("app/order/orderListDataDispatch")
    Observable<BaseBean<PurchaseBean>> getPurchaseList(@QueryMap HashMap<String,String> map);

    //获取发货单位数据
    @POST("app/basicmaintenance/getCargoOwnerData")
    Observable<BaseBean<SelectCargoOwnerBean>> getCargoOwnerData(@QueryMap HashMap<String,String> map);

    //获取联系人单位数据
    @POST("app/basicmaintenance/getLinkmanData")
    Observable<BaseBean<SelectCommonInformationBean>> getCommonInformationData(@QueryMap HashMap<String,String> map);

    //字典接口
    @POST("app/system/code")
    Observable<BaseBean<DictListBean>> dictDate(@QueryMap HashMap<String,String> map);

    //保存发货调度单并发自有驾驶员
    @POST("app/dispatch/selfSaveData")
    Observable<NormalResultBean> selfSaveData(@QueryMap HashMap<String,String> map);

    //保存原始重量
    @Multipart
    @POST("app/transorder/saveDataOriginalWeight")
    Observable<BaseBean> saveDataOriginalWeight(@Part("tDispatchOrder") RequestBody tDispatchOrder,
                                                @Part("tDispatchOrderDetails") RequestBody tDispatchOrderDetails,
                                                @Part List<MultipartBody.Part> partFiles);

    //自有发货调度单列表
    @POST("app/dispatch/listDispatchDetailData")
    Observable<BaseBean<DispatchDetailBean>> listDispatchDetailData(@QueryMap HashMap<String,String> map);

    //当前配置数据（运输中，库内等等）
    @POST("app/transport/listLoneShortType")
    Observable<BaseBean<DictListBean>> listLoneShortType(@QueryMap HashMap<String,String> map);

    //查询所有车辆
    @POST("app/transport/listAllCarData")
    Observable<BaseBean<SeeCarBean>> seeCarListAll(@QueryMap HashMap<String,String> map);

    //删除司机
    @POST("app/transport/removeData")
    Observable<BaseBean<DriverAdmissionListBean>> removeDriver(@QueryMap HashMap<String,String> map);

    //修改司机冻结状态
    @POST("app/transport/modifyDriverData")
    Observable<BaseBean<DriverAdmissionListBean>> thawDriver(@QueryMap HashMap<String,String> map);

    //车型列表
    @POST("app/transport/listCarKind")
    Observable<BaseBean<DictListBean>> listCarKind();

    //车长列表
    @POST("app/transport/listCarLength")
    Observable<BaseBean<DictListBean>> listCarLength();

    //保存运单重量时间
    @POST("/app/transorder/saveDataPage")
    Observable<OriginalWeightDataBean> saveDataPage(@QueryMap HashMap<String,String> map);

    //运单行驶路线
    @POST("app/list/listLotlatDataApp")
    Observable<LotlatDataEntity> listLotlatDataApp();

    //查询已上传图片
    @POST("app/transorder/listImage")
    Observable<BaseBean<PhotoBean>> selectUploadedPhoto(@QueryMap HashMap<String,String> map);

    //查询最新公告
    @POST("app/publishInfo/listData")
    Observable<BaseBean<NewsBean>> getNewsCrowdList(@QueryMap HashMap<String, String> map);

    //查询全部未读公告
    @POST("app/publishInfo/findUnreadData")
    Observable<BaseBean<NewsBean>> getFindUnreadList();

    //获取车辆围栏信息
    @POST("app/dispatch/getCarFanceInfo")
    Observable<LineDataBean> getCarFanceInfo(@QueryMap HashMap<String,String> map);

    //获取车辆离线推送信息
    @POST("app/dispatch/getPushInfo")
    Observable<PushInfoBean> getPushInfo(@QueryMap HashMap<String,String> map);

    //锁货
    @POST("app/dispatch/lockStatusData")
    Observable<BaseBean> doLock(@QueryMap HashMap<String,String> map);

    //审核
    @POST("app/dispatch/doExamine")
    Observable<BaseBean> doExamine(@QueryMap HashMap<String,String> map);

    //锁货/审核
    @POST("/app/transorder/flagPage")
    Observable<BaseBean> flagPage(@QueryMap HashMap<String,String> map);

    //锁货/审核
    @POST("app/transorder/allocationFlagPage")
    Observable<BaseBean> allocationFlagPage(@QueryMap HashMap<String,String> map);

    //预调度状态
    @POST("app/transorder/anticipateDispatchStatus")
    Observable<BaseBean<DictListBean>> anticipateDispatchStatus();

    //改派
    @POST("app/transorder/replaceUserCode")
    Observable<BaseBean> replaceUserCode(@QueryMap HashMap<String,String> map);

    //装货完成
    @POST("/app/transorder/insertLoadingOver")
    Observable<BaseBean> insertLoadingOver(@QueryMap HashMap<String,String> map);

    @POST("app/dispatch/alloySaveData")
    @FormUrlEncoded
    Observable<BaseBean> saveAlloySaveData(@FieldMap HashMap<String,String> map);

    //发货调度单并发车辆司机
    @POST("app/dispatch/selfSolventSaveData")
    Observable<BaseBean> saveSolventSaveData(@QueryMap HashMap<String,String> map);

    //预售调度流向列表
    @POST("app/transorder/listDispatchData")
    Observable<BaseBean<ZhouGangPreSaleDispatchBean>> getZGPreSaleDispatch(@QueryMap HashMap<String, String> map);

    //司机接调度单获取车辆
    @POST("app/transorder/listDataDispatchDetail")
    Observable<BaseBean<DispatchInfoBean>> dispatchinfo(@QueryMap HashMap<String, String> params);

    //到货照片列表
    @POST("app/transorder/listDispatchDetailData")
    Observable<BaseBean<ArrivalPhotoBean>> getArrivalPhotoList(@QueryMap HashMap<String, String> params);

    //上传到货照片
    @Multipart
    @POST("app/transorder/saveArrivalPhoto")
    Observable<BaseBean<ArrivalPhotoBean>> setArrivalPhotoData(@Part("tDispatchOrderDetail") RequestBody tDispatchOrderDetail, @Part List<MultipartBody.Part> partFiles);

    //到货确认
    @Multipart
    @POST("app/transorder/saveArrivalConfirmation")
    Observable<NormalResultBean> saveArrivalConfirmation(@Part("dispatchOrderCode") RequestBody dispatchOrderCode,
                                                         @Part("actualAcceptQuantity") RequestBody actualAcceptQuantity,
                                                         @Part("actualAcceptWeight") RequestBody actualAcceptWeight,
                                                         @Part List<MultipartBody.Part> partFiles);

    //到达仓库
    @POST("app/transorder/arriveWarehouse")
    Observable<BaseBean> setarriveWarehouse(@QueryMap HashMap<String, String> params);

    //修改车牌号
    @POST("app/dispatch/editCarNo")
    Observable<BaseBean> editCarNo(@QueryMap HashMap<String, String> params);

    //自有发货调度单列表
    @POST("app/transorder/listDispatchDetailData")
    Observable<BaseBean<DispatchDetailBean>> dispatchDetailList(@QueryMap HashMap<String, String> params);

    //撤销发货单
    @POST("app/transorder/cancelPurDispatch")
    Observable<BaseBean<DispatchInfoBean>> cancelPurDispatch(@QueryMap HashMap<String, String> params);

    //司机接调度单获取车辆
    @POST("app/transorder/listDispatchData")
    Observable<BaseBean<DispatchInfoBean>> driverDispatchinfo(@QueryMap HashMap<String, String> params);

    //获取原始重量数据
    @POST("/app/transorder/saveDataOriginalWeightData")
    Observable<OriginalWeightDataBean> getDataOriginalWeightData(@QueryMap HashMap<String, String> params);

    //到达货场图片
    @Multipart
    @POST("app/transorder/saveOriginComplete")
    Observable<BaseBean<PhotoBean>> saveOriginComplete(@Part("tDispatchOrder") RequestBody tDispatchOrder, @Part List<MultipartBody.Part> partFiles);

    //运输单列表
    @POST("app/transorder/listTransorderData")
    Observable<BaseBean<TranSportBean>> transportList(@QueryMap HashMap<String,String> map);

    //运输单货物详情
    @POST("app/transorder/listDataGoodsDetail")
    Observable<BaseBean<NewSupplyDetailBean>> transportGoodsDetail(@QueryMap HashMap<String, String> map);

    //招标数据
    @POST("app/orderBill/getTenderData")
    Observable<BaseBean<WinBidBean>> getBiddingSystem();

    //订单数量
    @POST("app/newgoods/getOrderCount")
    Observable<BaseBean<OrderCountBean>> getOrderCount(@QueryMap HashMap<String, String> params);

    //卸货完成
    @Multipart
    @POST("app/dispatch/saveUnloadingData")
    Observable<BaseBean<PhotoBean>> saveUnloadingData(@Query("dispatchOrderCode")String dispatchOrderCode, @Part List<MultipartBody.Part> partFiles);

    //获取司机信息
    @POST("app/transport/getDriverData")
    Observable<BaseBean<DriverManageListBean>> getDriverData(@QueryMap HashMap<String, String> params);

    //抢单
    @POST("app/newgoods/raceOrder")
    Observable<BaseBean<NewSupplyDetailBean>> raceOrder(@QueryMap HashMap<String, String> map);

    @POST("app/dispatch/saveQualityTime")
    Observable<BaseBean> saveQualityTime(@QueryMap HashMap<String,String> map);

    //检查单列表
    @POST("app/dispatch/checklistData")
    Observable<BaseBean<CheckListBean>> getZGCheckList(@QueryMap HashMap<String, String> map);

    //保存检查单
    @POST("app/dispatch/saveChecklist")
    Observable<BaseBean> setCheckOrder(@QueryMap HashMap<String, String> map);

    //预售期货 -> 抢单列表
    @POST("app/newgoods/listData")
    Observable<BaseBean<ZhouGangSalesOrderGrabbingBean>> getZGSalesOrderGrabbing(@QueryMap HashMap<String, String> map);

    //预售期货 -> 抢单
    @POST("app/newgoods/raceOrder")
    Observable<BaseBean<BaseBean>> grabOrdersZG(@QueryMap HashMap<String, String> map);

    //预售期货 -> 抢单取消
    @POST("/app/newgoods/cancel")
    Observable<BaseBean<BaseBean>> grabOrdersZGCancel(@QueryMap HashMap<String, String> map);

    //现货 -> 公开订单列表
    @POST("app/newgoods/listData")
    Observable<BaseBean<NewSupplyBean>> newsupplylist(@QueryMap HashMap<String, String> map);

    //现货 -> 公开订单列表详情
    @POST("app/newgoods/listDataGoodOrderDetail")
    Observable<BaseBean<NewSupplyDetailBean>> newsupplyDetail(@QueryMap HashMap<String, String> map);

    //注册
    @POST("app/user/register")
    @Multipart
    Observable<BaseBean<LoginEntity>> registerbusiness(@Part("register") RequestBody register, @Part List<MultipartBody.Part> partFiles);

    //计划订单列表
    @POST("app/order/orderListDataPlan?businessType=2&&orderResource=2")
    Observable<BaseBean<OrderBean>> getOrderList(@Query("current") String current, @Query("size") String size, @Query("orderCode") String orderCode, @Query("sapOrderCode") String sapOrderCode, @Query("supplierName") String supplierName);

    //中标列表
    @POST("app/orderBill/listBidOrderData")
    Observable<BaseBean<WinBidBean>> getWinBidList(@QueryMap HashMap<String, String> params);

    //报价列表
    @POST("app/orderBill/listOfferDate")
    Observable<BaseBean<WinBidBean>> getOfferList(@QueryMap HashMap<String, String> params);

    //安检
    @POST("app/dispatch/toSecurityCheckPage")
    Observable<BaseBean<SecurityOperationBean>> toSecurityCheckPage(@QueryMap HashMap<String, String> params);

    //安检
    @POST("app/dispatch/getSecurityCheckData")
    Observable<BaseBean<SecurityBean>> getSecurityCheckData(@QueryMap HashMap<String, String> params);

    //指定卸货地址
    @POST("app/basicmaintenance/getBillAuxiliary")
    Observable<BaseBean<AssignUnloadingAddressBean>> getBillAuxiliary(@QueryMap HashMap<String, String> params);

    //监装车辆列表
    @POST("app/dispatch/carList")
    Observable<BaseBean<SuperCarBean>> getSuperCarList(@QueryMap HashMap<String, String> params);

    //保存监装信息
    @POST("app/dispatch/saveSupervisionInfo")
    @Multipart
    Observable<BaseBean> saveSuperLoading(@Part("supervision") RequestBody corp, @Part List<MultipartBody.Part> partFiles);

    @FormUrlEncoded
    @POST("app/dispatch/saveShortData")
    Observable<BaseBean> saveShortData(@FieldMap HashMap<String, String> map);

    //保存监装时间
    @POST("app/dispatch/supervisionTimeData")
    Observable<BaseBean> saveSupervisionTimeData(@QueryMap HashMap<String, String> params);

    //短途添加车辆
    @POST("app/transport/shortAddCar")
    Observable<BaseBean<DriverBean>> shortAddCar(@QueryMap HashMap<String, String> params);

    //完成确认并上传图片
    @Multipart
    @POST("app/transorder/finishConfirm")
    Observable<BaseBean<PhotoBean>> uploadPhoto(@Part("submitData") RequestBody submitData, @Part("points") RequestBody points, @Part List<MultipartBody.Part> partFiles);

    //提交路线
    @Multipart
    @POST("app/orderTrace/saveData")
    Observable<NormalResultBean> submitTrace(@Part("points") RequestBody points);

    //保存报价
    @POST("app/orderBill/saveData")
    Observable<BaseBean<BiddPriceBean>> setQuotedPrice(@QueryMap HashMap<String, String> map);

    //竞价列表
    @POST("app/orderBill/orderBillList")
    Observable<BaseBean<BiddPriceBean>> getBiddPricelist(@QueryMap HashMap<String, String> params);

    //放弃竞价
    @POST("app/orderBill/disCardOrder")
    Observable<BaseBean<BiddPriceBean>> setDiscardBid(@QueryMap HashMap<String, String> params);

    //更新状态
    @POST("app/orderBill/saveMessageData")
    Observable<BaseBean<DictListBean>> updateState(@QueryMap HashMap<String, String> params);

    //短倒类型列表
    @POST("app/system/shortType")
    Observable<BaseBean<DictListBean>> getShortTypeList();

    //下拉框数据
    @POST("app/orderBill/listDropBoxData")
    Observable<BaseBean<DictListBean>> getDropBoxData();

    //竞价详情
    @POST("app/orderBill/getBidScene")
    Observable<BaseBean<BidPriceBean>> getBidPriceDetail(@QueryMap HashMap<String, String> map);

    //提交路线
    @POST("/api")
    Observable<NormalResultBean> submitTraceAG(@Body RequestBody body);

    //出价
    @POST("app/newgoods/bidPrice")
    Observable<BaseBean<NewSupplyDetailBean>> bidPrice(@QueryMap HashMap<String, String> map);

    //历史报价列表
    @POST("app/newgoods/priceHistory")
    Observable<BaseBean<HistorySupplyBean>> historybidList(@QueryMap HashMap<String, String> map);

    //获取企业信息
    @POST("app/user/getCorpData")
    Observable<BaseBean<NewInformationBean>> getNewMessageInfo();

}
