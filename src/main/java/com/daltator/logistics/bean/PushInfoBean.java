package com.daltator.logistics.bean;

/**
 * Reply of the push check, not wrapped in BaseBean: result tells whether a dispatch is being
 * tracked (isPush "1") and for which car and dispatch order.
 */
public class PushInfoBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String isPush;
        private String carNo;
        private String dispatchOrderCode;

        public String getIsPush() {
            return isPush;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getDispatchOrderCode() {
            return dispatchOrderCode;
        }
    }
}
