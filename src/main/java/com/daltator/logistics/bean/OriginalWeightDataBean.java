/*
 * Holds a response-style record: a code, a message, a success flag and one nested ResultDTO that
 * carries weight figures for a dispatch, its transport order, its order and its plan. Both classes
 * only store values through getters and setters, and nothing is computed, validated or converted.
 * Every weight, flag and date in ResultDTO is kept as a String, so callers must parse the text
 * themselves before doing arithmetic or comparisons. Both the outer class and ResultDTO implement
 * Serializable, so a whole instance, result included, can be written by Java object serialization.
 */
package com.daltator.logistics.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field here therefore makes previously serialized instances fail to read back with
 * InvalidClassException.
 */
public class OriginalWeightDataBean implements Serializable {

    private String code;
    private String msg;
    /**
     * Stays null until setResult is called, because nothing in this class creates a ResultDTO;
     * callers reading weights through getResult() must check for null first.
     */
    private ResultDTO result;
    /**
     * A boxed Boolean rather than a boolean, so it is null when never set. Writing if
     * (bean.getSuccess()) then throws NullPointerException on unboxing, while
     * Boolean.TRUE.equals(bean.getSuccess()) treats null as false.
     */
    private Boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance. It implements
     * Serializable itself because serializing an outer bean with a non-null result would otherwise
     * throw NotSerializableException.
     */
    public static class ResultDTO implements Serializable {

        private String id;
        private String dispatchOrderCode;
        /**
         * All weights are text, so ordering them as strings misleads: "9.5".compareTo("10") is
         * positive because '9' sorts after '1', although 9.5 is less than 10. Parse with new
         * BigDecimal or Double.parseDouble before comparing, and expect NumberFormatException on
         * empty or non-numeric text.
         */
        private String originalWeight;
        private String carNo;
        private String goodsName;
        private String transOrderCode;
        /**
         * The trans, order and plan groups share one shape: a weight, a surplus weight with its
         * is-flag, and an over weight with its is-flag. The flags are plain Strings, and this
         * class does not restrict what text they hold or keep them consistent with the weights
         * beside them.
         */
        private String transWeight;
        private String transSurplusWeight;
        /**
         * The getter is getIsTransSurplusWeight rather than isTransSurplusWeight, so
         * accessor-based tools see a property literally named isTransSurplusWeight, matching the
         * field name; the same holds for every is-prefixed field in this class.
         */
        private String isTransSurplusWeight;
        private String transOverWeight;
        private String isTransOverWeight;
        private String orderCode;
        private String orderWeight;
        private String orderSurplusWeight;
        private String isOrderSurplusWeight;
        private String orderOverWeight;
        private String isOrderOverWeight;
        /**
         * plannedQuantity and planWeight are separate fields, so a count and a weight for the plan
         * are stored independently and nothing keeps them consistent.
         */
        private String plannedQuantity;
        private String planWeight;
        private String planSurplusWeight;
        private String isPlanSurplusWeight;
        private String planOverWeight;
        private String isPlanOverWeight;
        private String nodeType;
        private String remarks;
        private String flagResult;
        private String operateResult;
        private String recordUserCode;
        private String recordUserName;
        /**
         * Stored as text with no format enforced here, so turning it into a date requires knowing
         * the pattern of whatever text was set.
         */
        private String recordDate;

        /**
         * Getters return the stored reference directly and setters replace it, with no trimming or
         * defaulting, so null or empty text passes through unchanged.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDispatchOrderCode() {
            return dispatchOrderCode;
        }

        public void setDispatchOrderCode(String dispatchOrderCode) {
            this.dispatchOrderCode = dispatchOrderCode;
        }

        public String getOriginalWeight() {
            return originalWeight;
        }

        public void setOriginalWeight(String originalWeight) {
            this.originalWeight = originalWeight;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getTransOrderCode() {
            return transOrderCode;
        }

        public void setTransOrderCode(String transOrderCode) {
            this.transOrderCode = transOrderCode;
        }

        public String getTransWeight() {
            return transWeight;
        }

        public void setTransWeight(String transWeight) {
            this.transWeight = transWeight;
        }

        public String getTransSurplusWeight() {
            return transSurplusWeight;
        }

        public void setTransSurplusWeight(String transSurplusWeight) {
            this.transSurplusWeight = transSurplusWeight;
        }

        public String getIsTransSurplusWeight() {
            return isTransSurplusWeight;
        }

        public void setIsTransSurplusWeight(String isTransSurplusWeight) {
            this.isTransSurplusWeight = isTransSurplusWeight;
        }

        public String getTransOverWeight() {
            return transOverWeight;
        }

        public void setTransOverWeight(String transOverWeight) {
            this.transOverWeight = transOverWeight;
        }

        public String getIsTransOverWeight() {
            return isTransOverWeight;
        }

        public void setIsTransOverWeight(String isTransOverWeight) {
            this.isTransOverWeight = isTransOverWeight;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderWeight() {
            return orderWeight;
        }

        public void setOrderWeight(String orderWeight) {
            this.orderWeight = orderWeight;
        }

        public String getOrderSurplusWeight() {
            return orderSurplusWeight;
        }

        public void setOrderSurplusWeight(String orderSurplusWeight) {
            this.orderSurplusWeight = orderSurplusWeight;
        }

        public String getIsOrderSurplusWeight() {
            return isOrderSurplusWeight;
        }

        public void setIsOrderSurplusWeight(String isOrderSurplusWeight) {
            this.isOrderSurplusWeight = isOrderSurplusWeight;
        }

        public String getOrderOverWeight() {
            return orderOverWeight;
        }

        public void setOrderOverWeight(String orderOverWeight) {
            this.orderOverWeight = orderOverWeight;
        }

        public String getIsOrderOverWeight() {
            return isOrderOverWeight;
        }

        public void setIsOrderOverWeight(String isOrderOverWeight) {
            this.isOrderOverWeight = isOrderOverWeight;
        }

        public String getPlannedQuantity() {
            return plannedQuantity;
        }

        public void setPlannedQuantity(String plannedQuantity) {
            this.plannedQuantity = plannedQuantity;
        }

        public String getPlanWeight() {
            return planWeight;
        }

        public void setPlanWeight(String planWeight) {
            this.planWeight = planWeight;
        }

        public String getPlanSurplusWeight() {
            return planSurplusWeight;
        }

        public void setPlanSurplusWeight(String planSurplusWeight) {
            this.planSurplusWeight = planSurplusWeight;
        }

        public String getIsPlanSurplusWeight() {
            return isPlanSurplusWeight;
        }

        public void setIsPlanSurplusWeight(String isPlanSurplusWeight) {
            this.isPlanSurplusWeight = isPlanSurplusWeight;
        }

        public String getPlanOverWeight() {
            return planOverWeight;
        }

        public void setPlanOverWeight(String planOverWeight) {
            this.planOverWeight = planOverWeight;
        }

        public String getIsPlanOverWeight() {
            return isPlanOverWeight;
        }

        public void setIsPlanOverWeight(String isPlanOverWeight) {
            this.isPlanOverWeight = isPlanOverWeight;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getFlagResult() {
            return flagResult;
        }

        public void setFlagResult(String flagResult) {
            this.flagResult = flagResult;
        }

        public String getOperateResult() {
            return operateResult;
        }

        public void setOperateResult(String operateResult) {
            this.operateResult = operateResult;
        }

        public String getRecordUserCode() {
            return recordUserCode;
        }

        public void setRecordUserCode(String recordUserCode) {
            this.recordUserCode = recordUserCode;
        }

        public String getRecordUserName() {
            return recordUserName;
        }

        public void setRecordUserName(String recordUserName) {
            this.recordUserName = recordUserName;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
