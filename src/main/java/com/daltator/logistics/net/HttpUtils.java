/*
 * Runs each of the app's server requests through one static call and hands the reply back to
 * callbacks the caller supplies. Each public method takes its request data as a string map, JSON
 * strings or file lists. Where the QClitent method needs request bodies, the private helpers turn
 * strings into text/plain bodies and files into multipart image parts. The method then gets a
 * reactive source from QClitent.getInstance(), or from getAGInstance() for submitTraceAG,
 * subscribes it on the RxJava io scheduler and observes it on the Android main thread. The class
 * keeps no fields, so nothing here carries over between calls.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {

    /**
     * Each method below has this shape. The chain is built and subscribed inside the method and
     * the method returns void. The caller therefore gets no stream to compose, retry or cancel,
     * and the two consumers are the only way a result comes back. The Disposable that subscribe
     * returns is not stored anywhere. RxJava's subscribe rejects a null consumer with a
     * NullPointerException before any reply is awaited.
     */
    public static void login(HashMap<String,String> mMap, Consumer<BaseBean<LoginEntity>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // subscribeOn(Schedulers.io()) moves the subscription, and with it the blocking work of
        // the source, onto RxJava's io pool. observeOn(AndroidSchedulers.mainThread()) posts the
        // value or the error back to the main looper, so both consumers may touch views directly.
        // Removing observeOn would leave the consumers on an io thread.
        QClitent.getInstance().login(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * 获取消息数据
     * @param mMap
     * @param mConsumer
     * @param mthrowableConsumer
     */
    public static void gainmessage(HashMap<String,String> mMap, Consumer<BaseBean<LoginEntity>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Expects the same BaseBean<LoginEntity> reply type as login, so a success consumer
        // written for the login reply type fits here too; only the QClitent method that is called
        // differs.
        QClitent.getInstance().gainmessage(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void initConfig(HashMap<String,String> mMap, Consumer<BaseBean<InitConfigBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // The map is handed to QClitent unchanged, so the request keys and their spelling are
        // decided by the caller together with QClitent, not here; the reply arrives as
        // BaseBean<InitConfigBean>.
        QClitent.getInstance().initConfig(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Combines a JSON string with named photos. The JSON becomes one text/plain body, and each
     * PhotoBean becomes a part whose form field is that bean's photo name, so each image is keyed
     * by its name rather than by its position in the list.
     */
    public static void registerbusiness(String json,List<PhotoBean> fileList, Consumer<BaseBean<LoginEntity>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Both helper calls run on the calling thread, because Java evaluates the arguments before
        // subscribeOn exists in the chain. A null json or a null list therefore throws right here
        // and never reaches mthrowableConsumer. File contents are not read at this point, because
        // OkHttp's file body opens the file only when the body is written.
        QClitent.getInstance().registerbusiness(convertToRequestBody(json),filesToMultipartBodyPartsWithName(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void newsupplylist(HashMap<String,String> mMap, Consumer<BaseBean<NewSupplyBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // List request whose reply is wrapped as BaseBean<NewSupplyBean>; the single detail record
        // comes from newsupplydetail below, which uses a different bean.
        QClitent.getInstance().newsupplylist(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void newsupplydetail(HashMap<String,String> mMap, Consumer<BaseBean<NewSupplyDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // The QClitent method is spelled newsupplyDetail with a capital D, unlike this wrapper's
        // name, so a search by the wrapper name alone will not find the client call.
        QClitent.getInstance().newsupplyDetail(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Shares the NewSupplyDetailBean reply type with newsupplydetail, raceOrder and bidPrice, so
     * one success consumer type can serve all four calls.
     */
    public static void transportGoodsDetail(HashMap<String,String> mMap, Consumer<BaseBean<NewSupplyDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().transportGoodsDetail(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void raceOrder(HashMap<String,String> mMap, Consumer<BaseBean<NewSupplyDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Sends the map and reports the result as BaseBean<NewSupplyDetailBean>. Because the chain
        // subscribes immediately, calling this twice sends two separate requests; nothing here
        // suppresses a repeat.
        QClitent.getInstance().raceOrder(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void bidPrice(HashMap<String,String> mMap, Consumer<BaseBean<NewSupplyDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Same reply type as raceOrder; the map carries whatever bid fields QClitent.bidPrice
        // expects, untouched by this class.
        QClitent.getInstance().bidPrice(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void historybidList(HashMap<String,String> mMap, Consumer<BaseBean<HistorySupplyBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<HistorySupplyBean>, a different bean from the current-supply list in
        // newsupplylist.
        QClitent.getInstance().historybidList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getZGSalesOrderGrabbing(HashMap<String,String> mMap, Consumer<BaseBean<ZhouGangSalesOrderGrabbingBean>> mConsumer, Consumer<Throwable> mthrowableConsumer) {
        // Reply is BaseBean<ZhouGangSalesOrderGrabbingBean>; grabOrdersZG and grabOrdersZGCancel
        // below act on the same kind of order but reply with a different type.
        QClitent.getInstance().getZGSalesOrderGrabbing(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * The reply type nests BaseBean inside BaseBean, so the payload the success consumer unwraps
     * is itself another BaseBean, not a domain bean.
     */
    public static void grabOrdersZG(HashMap<String,String> mMap, Consumer<BaseBean<BaseBean>> mConsumer, Consumer<Throwable> mthrowableConsumer) {
        QClitent.getInstance().grabOrdersZG(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void grabOrdersZGCancel(HashMap<String,String> mMap, Consumer<BaseBean<BaseBean>> mConsumer, Consumer<Throwable> mthrowableConsumer) {
        // Same nested BaseBean<BaseBean> reply as grabOrdersZG, which lets a single consumer
        // handle both the grab result and the cancel result.
        QClitent.getInstance().grabOrdersZGCancel(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getZGPreSaleDispatch(HashMap<String,String> mMap, Consumer<BaseBean<ZhouGangPreSaleDispatchBean>> mConsumer, Consumer<Throwable> mthrowableConsumer) {
        // Reply is BaseBean<ZhouGangPreSaleDispatchBean>; the map goes through unchanged.
        QClitent.getInstance().getZGPreSaleDispatch(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void transportList(HashMap<String,String> mMap, Consumer<BaseBean<TranSportBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // The reply type TranSportBean differs from the TransportDetailBean of listDataDispatch,
        // so list and detail screens need separate consumers.
        QClitent.getInstance().transportList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listDataDispatch(HashMap<String,String> mMap, Consumer<BaseBean<TransportDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().listDataDispatch(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void dispatchinfo(HashMap<String,String> mMap, Consumer<BaseBean<DispatchInfoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply type DispatchInfoBean, shared with driverDispatchinfo, revokediaodu and
        // cancelPurDispatch.
        QClitent.getInstance().dispatchinfo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void driverDispatchinfo(HashMap<String,String> mMap, Consumer<BaseBean<DispatchInfoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reaches a separate QClitent method from dispatchinfo, yet the reply is the same
        // BaseBean<DispatchInfoBean>.
        QClitent.getInstance().driverDispatchinfo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * The consumer is typed with BaseBean and no type argument, so any payload reaches it untyped
     * and must be cast by the caller. The same holds for allocationFlagPage, flagPage and the
     * other plain BaseBean methods.
     */
    public static void replaceCar(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().replaceCar(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void allocationFlagPage(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().allocationFlagPage(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void flagPage(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().flagPage(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * The success consumer receives OriginalWeightDataBean itself, not wrapped in BaseBean, so
     * code that reads BaseBean wrapper fields elsewhere does not apply to this reply.
     */
    public static void saveDataPage(HashMap<String,String> mMap, Consumer<OriginalWeightDataBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveDataPage(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getDataOriginalWeightData(HashMap<String,String> mMap, Consumer<OriginalWeightDataBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Like saveDataPage, this delivers an unwrapped OriginalWeightDataBean, so the read and
        // the save share one consumer type.
        QClitent.getInstance().getDataOriginalWeightData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void insertLoadingOver(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().insertLoadingOver(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void replaceUserCode(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Map-only request answered with an untyped BaseBean; the map is forwarded as given.
        QClitent.getInstance().replaceUserCode(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void revokediaodu(HashMap<String,String> mMap, Consumer<BaseBean<DispatchInfoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // A revoke call whose reply is still BaseBean<DispatchInfoBean>, the same type as the
        // dispatch detail calls above.
        QClitent.getInstance().revokediaodu(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void cancelPurDispatch(HashMap<String,String> mMap, Consumer<BaseBean<DispatchInfoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Shares the DispatchInfoBean reply type with revokediaodu.
        QClitent.getInstance().cancelPurDispatch(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveQualityTime(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveQualityTime(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveSupervisionTimeData(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveSupervisionTimeData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void editCarNo(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().editCarNo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void setarriveWarehouse(HashMap<String,String> mMap, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Untyped BaseBean reply, like the other status-setting calls in this group.
        QClitent.getInstance().setarriveWarehouse(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void dispatchDetailList(HashMap<String,String> mMap, Consumer<BaseBean<DispatchDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply type DispatchDetailBean; listDispatchDetailData further down reaches another
        // QClitent method but expects the same type.
        QClitent.getInstance().dispatchDetailList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void driverlist(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // driverlist and carlist both expect BaseBean<DriverBean>, so the car list is also parsed
        // as DriverBean here.
        QClitent.getInstance().driverlist(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void carlist(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().carlist(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void shortAddCar(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply type DriverBean, the same as the driver and car lists.
        QClitent.getInstance().shortAddCar(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void changeCar(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Identical chain to the other methods, written on one line; its threading and consumer
        // behaviour match.
        QClitent.getInstance().changeCar(mMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mConsumer, mthrowableConsumer);
    }

    /**
     * Two separate JSON strings each become their own text/plain body, in the order json, json2.
     * Swapping the arguments swaps which QClitent parameter each string lands in, and the compiler
     * cannot catch this because both are Strings.
     */
    public static void dispatch(String json,String json2,Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().dispatch(convertToRequestBody(json),convertToRequestBody(json2)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Of the whole map, only the value under the key "points" is sent; every other entry is
     * ignored. If that key is missing, get returns null, and RequestBody.create throws a
     * NullPointerException on the calling thread before any request starts.
     */
    public static void submitTrace(HashMap<String, String> mMap,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().submitTrace(convertToRequestBody(mMap.get("points"))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void submitTraceAG(String json, Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // The only method that uses QClitent.getAGInstance() instead of getInstance(), so this
        // request goes through whichever client that factory returns. Unlike submitTrace, it takes
        // the JSON string directly rather than pulling it from a map.
        QClitent.getAGInstance().submitTraceAG(convertToRequestBody(json)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getPushInfo(HashMap<String, String> mMap,Consumer<PushInfoBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // PushInfoBean arrives unwrapped, without a BaseBean around it.
        QClitent.getInstance().getPushInfo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getCarFanceInfo(HashMap<String, String> mMap,Consumer<LineDataBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // LineDataBean also arrives unwrapped, so the consumer type differs from most methods
        // here.
        QClitent.getInstance().getCarFanceInfo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void selectUploadedPhoto(HashMap<String, String> mMap,Consumer<BaseBean<PhotoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // A lookup that returns BaseBean<PhotoBean>, the same reply type used by the upload
        // methods below.
        QClitent.getInstance().selectUploadedPhoto(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Uploads use positional part names here. Files go through filesToMultipartBodyParts, so the
     * fields are image0, image1 and so on in list order, while json and json2 each become a
     * text/plain body.
     */
    public static void uploadPhoto(String json,String json2,List<File> fileList,Consumer<BaseBean<PhotoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().uploadPhoto(convertToRequestBody(json),convertToRequestBody(json2),filesToMultipartBodyParts(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveOriginComplete(String json,List<File> fileList,Consumer<BaseBean<PhotoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Also positional naming, so the order of fileList decides which field name each image
        // carries.
        QClitent.getInstance().saveOriginComplete(convertToRequestBody(json),filesToMultipartBodyParts(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Id is passed to QClitent as a plain String, not through convertToRequestBody, so how it is
     * encoded is set by QClitent's own parameter declaration; the files still become positionally
     * named image parts.
     */
    public static void saveUnloadingData(String Id,List<File> fileList,Consumer<BaseBean<PhotoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveUnloadingData(Id,filesToMultipartBodyParts(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getchagepass(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getchagepass(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Takes no request data; the consumers are the only arguments, and the reply is
     * BaseBean<InformationBean>.
     */
    public static void getMessageInfo(Consumer<BaseBean<InformationBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getMessageInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void setAccpetDriver(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().setAccpetDriver(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void queryDriverInfo(HashMap<String,String> mMap, Consumer<BaseBean<AdmissionDriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().queryDriverInfo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void accpetCar(HashMap<String,String> mMap, Consumer<BaseBean<AdmissionDriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply type AdmissionDriverBean, the same as queryDriverInfo and unbindDriver.
        QClitent.getInstance().accpetCar(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void queryCarInfo(HashMap<String,String> mMap, Consumer<BaseBean<AdmissionCarBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().queryCarInfo(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listCarData(HashMap<String,String> mMap, Consumer<BaseBean<CarAdmissionListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply type CarAdmissionListBean; queryCarInfo above returns the single-car
        // AdmissionCarBean instead.
        QClitent.getInstance().listCarData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void unbindDriver(HashMap<String,String> mMap, Consumer<BaseBean<AdmissionDriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().unbindDriver(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void thawDriver(HashMap<String,String> mMap, Consumer<BaseBean<DriverAdmissionListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // thawDriver, removeDriver and driverList share DriverAdmissionListBean, so one consumer
        // type covers the list and the actions on it.
        QClitent.getInstance().thawDriver(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void removeDriver(HashMap<String,String> mMap, Consumer<BaseBean<DriverAdmissionListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().removeDriver(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void seeCarListAll(HashMap<String,String> mMap, Consumer<BaseBean<SeeCarBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SeeCarBean>, with the map passed unchanged.
        QClitent.getInstance().seeCarListAll(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void driverList(HashMap<String,String> mMap, Consumer<BaseBean<DriverAdmissionListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().driverList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void carManageList(HashMap<String,String> mMap, Consumer<BaseBean<CarManageListBean.CarBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Typed with the nested CarManageListBean.CarBean, while relieveBinding and getCarData use
        // the outer CarManageListBean. These related calls need different consumer types.
        QClitent.getInstance().carManageList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void allCarManageList(HashMap<String,String> mMap, Consumer<BaseBean<CarManageListBean.CarBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Same nested CarBean reply as carManageList, from a separate QClitent method.
        QClitent.getInstance().allCarManageList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void relieveBinding(HashMap<String,String> mMap, Consumer<BaseBean<CarManageListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().relieveBinding(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listCarLength(Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Takes no parameters; the reply is the shared DictListBean dictionary type, also used by
        // listCarKind, listLoneShortType and the other dictionary calls.
        QClitent.getInstance().listCarLength().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void anticipateDispatchStatus(Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().anticipateDispatchStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listLoneShortType(HashMap<String,String> mMap, Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Unlike listCarLength and listCarKind, this dictionary call sends a map along with the
        // request.
        QClitent.getInstance().listLoneShortType(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listCarKind(Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().listCarKind().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void driverManageList(HashMap<String,String> mMap, Consumer<BaseBean<DriverManageListBean.SelfDriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Typed with the nested DriverManageListBean.SelfDriverBean; driverfrozen,
        // relieveRelevance and getDriverData use the outer DriverManageListBean.
        QClitent.getInstance().driverManageList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void driverfrozen(HashMap<String,String> mMap, Consumer<BaseBean<DriverManageListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().driverfrozen(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void relieveRelevance(HashMap<String,String> mMap, Consumer<BaseBean<DriverManageListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().relieveRelevance(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getDriverChangepass(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getDriverChangepass(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void defaultCar(HashMap<String,String> mMap, Consumer<BaseBean<DriverBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply type DriverBean, the same as the password and driver list calls.
        QClitent.getInstance().defaultCar(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Three strings each become their own text/plain body, in the order head, data, Id. All three
     * go through convertToRequestBody, so none may be null. The photos are keyed by each bean's
     * photo name.
     */
    public static void saveMessageCompany(String head,String data,String Id,List<PhotoBean> fileList ,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveMessageCompany(convertToRequestBody(head), convertToRequestBody(data), convertToRequestBody(Id),
                filesToMultipartBodyPartsWithName(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveDriverData(String json, List<PhotoBean> fileList,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // JSON plus named photos, answered with NormalResultBean instead of BaseBean.
        QClitent.getInstance().saveDriverData(convertToRequestBody(json),filesToMultipartBodyPartsWithName(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getDriverData(HashMap<String,String> mMap,Consumer<BaseBean<DriverManageListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getDriverData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getCarData(HashMap<String,String> mMap,Consumer<BaseBean<CarManageListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getCarData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public  static  void saveCarData(String json,List<PhotoBean> fileList,Consumer<NormalResultBean> mConsumer,Consumer<Throwable> mthrowableConsumer){
        // Same body layout as saveDriverData: one JSON text body and photo parts named from each
        // PhotoBean.
        QClitent.getInstance().saveCarData(convertToRequestBody(json),filesToMultipartBodyPartsWithName(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getOrderCount(HashMap<String,String> mMap, Consumer<BaseBean<OrderCountBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<OrderCountBean>; the map is forwarded as given.
        QClitent.getInstance().getOrderCount(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Four body arguments are built before the call: json, carNo and driverPhone as text/plain
     * bodies, and the files as image0, image1 and so on. A null among the three strings throws on
     * the calling thread.
     */
    public static void saveArrivalConfirmation(String json,String carNo,String driverPhone,List<File> fileList,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveArrivalConfirmation(convertToRequestBody(json),convertToRequestBody(carNo),convertToRequestBody(driverPhone),filesToMultipartBodyParts(fileList)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void dictDate(HashMap<String,String> mMap, Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Another DictListBean dictionary lookup, this one driven by a map.
        QClitent.getInstance().dictDate(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getBiddPricelist(HashMap<String,String> mMap, Consumer<BaseBean<BiddPriceBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // getBiddPricelist, setDiscardBid and setQuotedPrice all answer with
        // BaseBean<BiddPriceBean>.
        QClitent.getInstance().getBiddPricelist(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void setDiscardBid(HashMap<String,String> mMap, Consumer<BaseBean<BiddPriceBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().setDiscardBid(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void setQuotedPrice(HashMap<String,String> mMap, Consumer<BaseBean<BiddPriceBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().setQuotedPrice(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getBiddingSystem(Consumer<BaseBean<WinBidBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Parameterless call whose reply shares WinBidBean with getWinBidList and getOfferList.
        QClitent.getInstance().getBiddingSystem().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getWinBidList(HashMap<String,String> mMap, Consumer<BaseBean<WinBidBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getWinBidList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getOfferList(HashMap<String,String> mMap, Consumer<BaseBean<WinBidBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getOfferList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getBidPriceDetail(HashMap<String,String> mMap, Consumer<BaseBean<BidPriceBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BidPriceBean, which is a different bean from the BiddPriceBean of the list and
        // quote calls.
        QClitent.getInstance().getBidPriceDetail(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getDropBoxData(Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Parameterless dictionary call that returns DictListBean.
        QClitent.getInstance().getDropBoxData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void updateState(HashMap<String,String> mMap, Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // A state change whose reply is still typed as DictListBean, so the consumer expects the
        // dictionary wrapper.
        QClitent.getInstance().updateState(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listLotlatDataApp(Consumer<LotlatDataEntity> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Takes no parameters and delivers LotlatDataEntity unwrapped.
        QClitent.getInstance().listLotlatDataApp().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void executeCarList(HashMap<String,String> mMap,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Map in, untyped BaseBean out.
        QClitent.getInstance().executeCarList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    //json字符串转换
    private static RequestBody convertToRequestBody(String param) {
        // "text/plain" names no charset, so OkHttp's String overload encodes param as UTF-8 and
        // appends charset=utf-8 to the content type. A JSON string is therefore sent labelled as
        // plain text. A null param makes create throw, on whatever thread called the public
        // method.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /***
     * 集合图片转换
     * @param files
     * @return
     */
    private static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Capacity is set to the input size, so adding one part per file never grows the list. An
        // empty list gives an empty part list, and a null list throws at size().
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        // An index loop is used because i becomes part of each form field name.
        for(int i =0;i<files.size();i++) {
            File file = files.get(i);
            // Each part is labelled image/png whatever the real file format is. OkHttp's file body
            // takes its length from the File and opens the file only when the request is written,
            // so nothing is read here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The field name is "image" plus the list index, and the filename is File.getName().
            // For example, [front.jpg, back.jpg] yields field image0 with front.jpg and image1
            // with back.jpg, so reordering the list renames the fields.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image"+i, file.getName(), requestBody);
            parts.add(part);
        }
        // Parts come back in the same order as the input files.
        return parts;
    }

    /***
     * 集合图片转换 携带参数
     * @param fileList
     * @return
     */
    private static List<MultipartBody.Part> filesToMultipartBodyPartsWithName(List<PhotoBean> fileList) {
        // Same sizing rule as filesToMultipartBodyParts: one part per bean, and an empty list
        // gives an empty result.
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        for(int i =0;i<fileList.size();i++) {
            // The file comes from the bean, so each PhotoBean must hold a File by the time this
            // runs.
            File file = fileList.get(i).getFile();
            // Labelled image/png regardless of format, and read lazily by OkHttp just as in the
            // positional helper.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The field name comes from getPhotoName() instead of the index. For example, a bean
            // named p1 holding a.png yields field p1 with filename a.png. Two beans with the same
            // photo name produce two parts under that name, because nothing here removes
            // duplicates.
            MultipartBody.Part part = MultipartBody.Part.createFormData(fileList.get(i).getPhotoName(), file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    //获取安检录入信息
    public static void getSecurityCheckData(HashMap<String, String> map, Consumer<BaseBean<SecurityBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SecurityBean>; the map is forwarded unchanged.
        QClitent.getInstance().getSecurityCheckData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void listDispatchDetailData(HashMap<String, String> map,Consumer<BaseBean<DispatchDetailBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Expects the same DispatchDetailBean as dispatchDetailList, although it calls another
        // QClitent method.
        QClitent.getInstance().listDispatchDetailData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getBillAuxiliary(HashMap<String, String> map,Consumer<BaseBean<AssignUnloadingAddressBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<AssignUnloadingAddressBean>; saveBillAuxiliary below sends its map and
        // gets an untyped BaseBean back.
        QClitent.getInstance().getBillAuxiliary(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveBillAuxiliary(HashMap<String, String> map,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveBillAuxiliary(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void toSecurityCheckPage(HashMap<String, String> map,Consumer<BaseBean<SecurityOperationBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SecurityOperationBean>; doExamine and doLock answer with untyped
        // BaseBean.
        QClitent.getInstance().toSecurityCheckPage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void doExamine(HashMap<String, String> map,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().doExamine(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void doLock(HashMap<String, String> map,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().doLock(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * noId and json each become a text/plain body and the photos are named from their beans.
     * Unlike saveDataPage, the reply is an untyped BaseBean rather than OriginalWeightDataBean.
     */
    public static void saveDataOriginalWeight(String noId, String json, List<PhotoBean> photoPic,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveDataOriginalWeight(convertToRequestBody(noId),convertToRequestBody(json),filesToMultipartBodyPartsWithName(photoPic))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getOreOccurrenceData(HashMap<String,String> mMap, Consumer<BaseBean<SelectOreOccurrenceBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SelectOreOccurrenceBean>, one of several selection lookups alongside
        // getCargoOwnerData, getCommonInformationData and getTransportationPlanData.
        QClitent.getInstance().getOreOccurrenceData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * 获取货主信息
     * @param mMap
     * @param mConsumer
     * @param mthrowableConsumer
     */
    public static void getCargoOwnerData(HashMap<String,String> mMap, Consumer<BaseBean<SelectCargoOwnerBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getCargoOwnerData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getCommonInformationData(HashMap<String,String> mMap, Consumer<BaseBean<SelectCommonInformationBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SelectCommonInformationBean>, with the map passed straight through.
        QClitent.getInstance().getCommonInformationData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getTransportationPlanData(HashMap<String,String> mMap, Consumer<BaseBean<SelectTransportationBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SelectTransportationBean>.
        QClitent.getInstance().getTransportationPlanData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getNewMessageInfo(Consumer<BaseBean<NewInformationBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Parameterless, and typed with NewInformationBean rather than the InformationBean of
        // getMessageInfo.
        QClitent.getInstance().getNewMessageInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveMessageData(HashMap<String,String> mMap,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // saveMessageData, selfSaveData and selfCarSave send only a map and answer with
        // NormalResultBean.
        QClitent.getInstance().saveMessageData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void selfSaveData(HashMap<String,String> mMap,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().selfSaveData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void selfCarSave(HashMap<String,String> mMap,Consumer<NormalResultBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().selfCarSave(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getArrivalPhotoList(HashMap<String,String> mMap,Consumer<BaseBean<ArrivalPhotoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reads the arrival photo list as BaseBean<ArrivalPhotoBean>; setArrivalPhotoData below
        // uploads photos and expects the same reply type.
        QClitent.getInstance().getArrivalPhotoList(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * JSON text body plus photos keyed by each bean's photo name.
     */
    public static void setArrivalPhotoData(String json, List<PhotoBean> photoPic,Consumer<BaseBean<ArrivalPhotoBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().setArrivalPhotoData(convertToRequestBody(json),filesToMultipartBodyPartsWithName(photoPic))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getShortTypeList(Consumer<BaseBean<DictListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Parameterless DictListBean lookup.
        QClitent.getInstance().getShortTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * json is handed to QClitent as a plain String, not wrapped by convertToRequestBody, so its
     * encoding follows QClitent's parameter declaration.
     */
    public static void revokeSelDispatchorder(String json,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().revokeSelDispatchorder(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * Five Strings are passed separately in the order startTime, endTime, id, operateType,
     * longTime. They share one type, so the compiler will not flag arguments given in the wrong
     * order.
     */
    public static void getOrderList(String startTime,String endTime,String id,String operateType,String longTime,Consumer<BaseBean<OrderBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().getOrderList(startTime,endTime,id,operateType,longTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveShortData(HashMap<String,String> mMap,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Map in, untyped BaseBean out.
        QClitent.getInstance().saveShortData(mMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getPurchaseList(HashMap<String,String> map, Consumer<BaseBean<PurchaseBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<PurchaseBean>; saveSolventSaveData and saveAlloySaveData below send
        // maps and answer with untyped BaseBean.
        QClitent.getInstance().getPurchaseList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveSolventSaveData(HashMap<String, String> map, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveSolventSaveData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void saveAlloySaveData(HashMap<String, String> map, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveAlloySaveData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getSuperCarList(HashMap<String, String> map, Consumer<BaseBean<SuperCarBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<SuperCarBean>.
        QClitent.getInstance().getSuperCarList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    /**
     * JSON text body plus photos named from their beans, answered with untyped BaseBean.
     */
    public static void saveSuperLoading(String json,List<PhotoBean> photoPic,Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().saveSuperLoading(convertToRequestBody(json),filesToMultipartBodyPartsWithName(photoPic))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getZGCheckList(HashMap<String, String> map, Consumer<BaseBean<CheckListBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Reply is BaseBean<CheckListBean>; setCheckOrder sends its map and gets an untyped
        // BaseBean.
        QClitent.getInstance().getZGCheckList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void setCheckOrder(HashMap<String, String> map, Consumer<BaseBean> mConsumer, Consumer<Throwable> mthrowableConsumer){
        QClitent.getInstance().setCheckOrder(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getNewsCrowdList(HashMap<String, String> map, Consumer<BaseBean<NewsBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // getNewsCrowdList sends a map, while getFindUnreadList takes none; both answer with
        // BaseBean<NewsBean>.
        QClitent.getInstance().getNewsCrowdList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }

    public static void getFindUnreadList(Consumer<BaseBean<NewsBean>> mConsumer, Consumer<Throwable> mthrowableConsumer){
        // Like every method here, this returns before any reply arrives, and the result reaches
        // only the consumers on the main thread.
        QClitent.getInstance().getFindUnreadList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mConsumer,mthrowableConsumer);
    }
}
