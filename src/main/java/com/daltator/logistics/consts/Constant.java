/*
 * Holds app-wide constants and a few mutable static values shared across screens: role and
 * response codes compared against server replies, photo-type numbers, request codes, broadcast
 * action strings, and the home grid's titles and icons. ArrivalPhotoFlag, isContains,
 * locationListDTO and the two current position fields are plain public statics, so any class can
 * read or replace them at any time.
 */
package com.daltator.logistics.consts;

import com.daltator.logistics.R;
import com.daltator.logistics.bean.LotlatDataEntity;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    //身份标记
    public static final String TRANS="C";//运输
    public static final String TRANSP="P";//点
    public static final String SENDER="S";
    public static final String RECEIVER="R";
    public static final String SENDER_S="3";
    /**
     * Response code "2" is the value MyNoticeActivity treats as needing a fresh login, opening
     * LoginActivity when it sees it.
     */
    public static final String LOGINTIMEOUT="2";
    public static final String TRANBUSSNESS="0";//运输
    public static final String SOCIOLOGYDRIVER="1";//社会司机
    public static final String PERSONDRIVER="2";//个人司机
    public static final String SUPPLIER="4";//供应商
    public static final String MONITORTRANSFER="5";//搬运工
    public static final String LOGINTHREE="3";
    /**
     * Titles and images are paired by index, so both arrays must keep the same length and order;
     * each holds six entries.
     */
    public static String[] HOME_GRIDVIEW_TITLES = {"货源单", "运输单", "车辆管理", "司机管理", "收纳管理", "信息维护"};
    public static int[] HOME_GRIDVIEW_IMAGES = {R.drawable.myresoure, R.drawable.mycontract, R.drawable.mybill,
                    R.drawable.myprice, R.drawable.dispatch, R.drawable.myshopcar};
    public static final String APPNAME="示例应用";
    public static final String IMAGE_FILE_NAME = "image_temp.jpg";

    public static final int PHOTOTIMEOUT=600;//本地图片缓存时间

    public static final String APPISRUNNING="示例应用正在运行";
    public static final String HTTPFAIL="1";//未登录或信息提交失败
    /**
     * Success is "0" and failure "1"; the activities here compare a reply's code against the
     * literal "0" rather than these names.
     */
    public static final String HTTPSUCCESS="0";//登录或提交成功
    //照片类型
    public static final int BUSINESSPHOTO=1;//营业执照
    public static final int TAXATIONPHOTO=2;//税务登记
    public static final int CREDITPHOTO=3;//信用代码
    public static final int ORGPHOTO=4;//组织机构
    public static final int DRIVERLICENSEPHOTO=5;//驾驶证
    public static final int IDCARDPHOTO=6;//身份证
    public static final int CARPOHOTO=7;//车头照
    public static final int  BANKPHOTO=8;//银行卡
    public static final int BOSSPHOTO=9;//车辆年审
    public static final int TRANSPHOTO=10;//车辆年审
    public static final int WEITUOPHOTO=11;//委托协议
    public static final int BOSSPHOTOSIDE=12;//车身非车头
    public static final int BUSINESSLICENSE=12;
    public static final String PHOTOTYPELOADED="1";//已经上传照片
    public static final String PHOTOTYPENEW="2";//未上传照片
    /**
     * These two and REQUESTCODE_CUTTING take 1, 2 and 3, distinct values so a result handler can
     * tell which request returned.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    public static final int REQUESTCODE_CUTTING = 3;
    public static final int REQUEST_WRITE_READ_PERMISSION = 10112;
    public static final String ZGChecklistLimits="R000010764216002";//质管检验
    public static final String RJdispatchLimits="R000000500196002";//热轧调度
    public static final String HJdispatchLimits="R000001303230002";//电炉调度
    public static final String ADDALLOYDISPATCHPURCHASE = "add_SolventDispatch_purchase";

    /**
     * Holds the same string as ADDALLOYDISPATCHPURCHASE, so a broadcast sent under either name
     * reaches receivers registered for either.
     */
    public static final String addsolventDispatchpurchase= "add_SolventDispatch_purchase";
    public static final String addShortdistance = "add_Shortdistance";
    public static final String refreshPurchaseDistanceList = "refresh_PurchaseDistanceList";
    public static final String refreshShortDistanceList = "refresh_ShortDistanceList";
    public static final String refreshZGCheckList = "refresh_ZGCheckList";
    public static final String refreshArrivalPhotoList ="refresh_ArrivalPhotoList" ;

    public static int ArrivalPhotoFlag;


    public static boolean isContains=true;//默认直接初始化，超出再释放



    /*地理围栏*/
    public static final String GEOFENCE_BROADCAST_ACTION =
            "com.location.apis.geofencedemo.broadcast";
    /**
     * One list instance is created when the class loads; code that replaces the reference instead
     * of filling the list changes it for every reader.
     */
    public static List<LotlatDataEntity.ResultDTO.InLocationListDTO> locationListDTO = new ArrayList<>();

    /**
     * Both position fields start null until some code stores a value, so readers must handle null.
     * One uses the Baidu LatLng type and the other the AMap type, and nothing here converts
     * between them.
     */
    public static LatLng currentLatLng = null;
    public static com.amap.api.maps.model.LatLng currentLatLng_GD = null;
}
