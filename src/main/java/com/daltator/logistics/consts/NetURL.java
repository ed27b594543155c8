package com.daltator.logistics.consts;

/**
 * 主服务器请求接口
 *
 */
public class NetURL {

    //服务器地址: 系统属性 logistics.server 可改 (指向本机的替身服务器)
    public static final String HOST = System.getProperty("logistics.server", "203.0.113.10");

    public static final String BASEURL = "http://" + HOST + ":8082/";
    public static final String BASEURL_AG = "http://" + HOST + ":8806/";
    //图片服务器
    public static final String URL_IMAGE = "http://" + HOST + ":8082/file/";

    public static final String URL_IMAGE_TRACK_LS = "http://" + HOST + ":8082/file/ls/arrivalPhoto/";
    //临时图片服务器
    public static final String URL_IMAGE_LS = "http://" + HOST + ":8082/file/ls/";

    //轨迹图片地址
    public static final String URL_TRACK_IMAGE = "http://" + HOST + ":8082/arrivalPhoto/";
    //地图图层 (WMS) 服务器
    public static final String URL_WMS = "http://" + HOST + ":8804/";

}
