package com.daltator.logistics.bean;

import java.io.File;

/**
 * A photo: either one already on the server (type "1", server path in filePath) or a new one to
 * upload (type "2"), sent as the part photoName with the file.
 */
public class PhotoBean {

    private String filePath;
    private String photoName;
    private String type;
    private String time;
    private String lon;
    private String lat;
    private String address;
    /** The local file to upload; not part of the server's JSON. */
    private transient File file;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
