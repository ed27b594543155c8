package com.daltator.logistics.consts;

/**
 * 主服务器请求接口
 *
 */
public class NetURL {

    public static final String BASEURL = "http://203.0.113.10:8082/";
    public static final String BASEURL_AG = "http://203.0.113.10:8806/";
    //图片服务器
    public static final String URL_IMAGE = "http://203.0.113.10:8082/file/";

    public static final String URL_IMAGE_TRACK_LS = "http://203.0.113.10:8082/file/ls/arrivalPhoto/";
    //临时图片服务器
    public static final String URL_IMAGE_LS = "http://203.0.113.10:8082/file/ls/";

    //轨迹图片地址
    public static final String URL_TRACK_IMAGE = "http://203.0.113.10:8082/arrivalPhoto/";

}
