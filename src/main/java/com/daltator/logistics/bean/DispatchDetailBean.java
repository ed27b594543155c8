/*
 * Holds one goods line of a dispatch order as eleven Strings. Every field except inputWeight is
 * read-only, so inputWeight is the only value that can change through this class once the bean is
 * filled.
 */
package com.daltator.logistics.bean;

/**
 * A goods line of a dispatch order; inputWeight holds the weight typed in on the loading screen.
 */
public class DispatchDetailBean {

    private String dispatchOrderDetailCode;
    private String goodsBillDetailCode;
    private String goodsCode;
    private String parentTypeName;
    private String typeName;
    private String goodsName;
    private String goodsMaterial;
    private String goodsSpec;
    private String goodsDesc;
    /**
     * The received weight and the typed inputWeight are kept apart, so writing inputWeight never
     * overwrites weight.
     */
    private String weight;
    private String inputWeight;

    public String getDispatchOrderDetailCode() {
        return dispatchOrderDetailCode;
    }

    public String getGoodsBillDetailCode() {
        return goodsBillDetailCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getWeight() {
        return weight;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    /**
     * Stores the text exactly as given; nothing here checks that it is numeric or non-empty.
     */
    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }
}
