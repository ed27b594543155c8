package com.daltator.logistics.bean;

import java.util.List;

/**
 * Reply of the waiting-area lookup, not wrapped in BaseBean: the corner points of the area as
 * latitude/longitude text.
 */
public class LotlatDataEntity {

    private String code;
    private ResultDTO result;

    public String getCode() {
        return code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {

        private List<InLocationListDTO> waitLocationList;

        public List<InLocationListDTO> getWaitLocationList() {
            return waitLocationList;
        }

        public static class InLocationListDTO {

            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
