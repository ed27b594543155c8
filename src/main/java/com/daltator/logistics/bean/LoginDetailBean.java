package com.daltator.logistics.bean;

/**
 * One shape for the login parts: the user, the corp and the rows of authList and resList each
 * fill only the fields that part carries, the rest stay null.
 */
public class LoginDetailBean {

    private String userName;
    private String loginName;
    private String userCode;
    private String supportType;
    private String oreNodeName;
    private String checkStatus;
    private String corpCode;
    private String corpName;
    private String corpType;
    private String linkman;
    private String linkmanMobile;
    private String resCode;

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getSupportType() {
        return supportType;
    }

    public String getOreNodeName() {
        return oreNodeName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpType() {
        return corpType;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public String getResCode() {
        return resCode;
    }
}
