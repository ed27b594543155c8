package com.daltator.logistics.bean;

import java.util.List;

/**
 * Start-up configuration: a list of key/value rows (downloadUrl, version, forceUpate, interval).
 */
public class InitConfigBean {

    private List<ConfigListBean> configList;

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public static class ConfigListBean {

        private String codeKey;
        private String codeValue;

        public String getCodeKey() {
            return codeKey;
        }

        public String getCodeValue() {
            return codeValue;
        }
    }
}
