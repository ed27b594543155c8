package com.daltator.logistics.bean;

/**
 * A goods line waiting for its arrival photo; imagePath is the local photo taken for it and
 * buttonNameList a comma separated list of button names.
 */
public class ArrivalPhotoBean {

    private String dispatchOrderCode;
    private String dispatchOrderDetailCode;
    private String goodsName;
    private String goodsSpec;
    private String goodsMaterial;
    private String goodsDesc;
    private String buttonNameList;
    private String status;
    private String imagePath;

    public String getDispatchOrderCode() {
        return dispatchOrderCode;
    }

    public String getDispatchOrderDetailCode() {
        return dispatchOrderDetailCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getButtonNameList() {
        return buttonNameList;
    }

    public String getStatus() {
        return status;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
