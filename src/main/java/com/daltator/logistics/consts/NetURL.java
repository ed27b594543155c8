/*
 * Builds the server base URLs from the JVM system properties logistics.server, logistics.port,
 * logistics.port.ag and logistics.port.wms, falling back to built-in defaults. Every field is
 * computed once when the class is initialized, so the properties must be set before NetURL is
 * first used. With no properties set, BASEURL uses port 8082, BASEURL_AG 8806 and URL_WMS 8804.
 */
package com.daltator.logistics.consts;

/**
 * 主服务器请求接口
 *
 */
public class NetURL {

    //服务器地址和端口: 系统属性 logistics.server / logistics.port(.ag/.wms) 可改 (指向本机的替身服务器)
    public static final String HOST = System.getProperty("logistics.server", "203.0.113.10");
    private static final String PORT = System.getProperty("logistics.port", "8082");
    private static final String PORT_AG = System.getProperty("logistics.port.ag", "8806");
    private static final String PORT_WMS = System.getProperty("logistics.port.wms", "8804");

    public static final String BASEURL = "http://" + HOST + ":" + PORT + "/";
    public static final String BASEURL_AG = "http://" + HOST + ":" + PORT_AG + "/";
    //图片服务器
    public static final String URL_IMAGE = "http://" + HOST + ":" + PORT + "/file/";

    public static final String URL_IMAGE_TRACK_LS = "http://" + HOST + ":" + PORT + "/file/ls/arrivalPhoto/";
    //临时图片服务器
    public static final String URL_IMAGE_LS = "http://" + HOST + ":" + PORT + "/file/ls/";

    //轨迹图片地址
    public static final String URL_TRACK_IMAGE = "http://" + HOST + ":" + PORT + "/arrivalPhoto/";
    //地图图层 (WMS) 服务器
    public static final String URL_WMS = "http://" + HOST + ":" + PORT_WMS + "/";

}
