/*
 * Holds a corporation's profile as flat String fields. These cover address and region code/name
 * pairs, naming variants, score figures and contacts. They also cover document groups that each
 * hold a number, an issuing department, a begin time and an end time, plus picture fields. Each
 * setter stores its argument and each getter returns it with no checks, so nothing ties related
 * fields together; for example, setting provCode leaves provName as it was. Every field is null
 * until set.
 */
package com.daltator.logistics.bean;

public class InfoCorpBean {
    private String address;
    private String addressDetail;
    /**
     * areaCode/areaName, cityCode/cityName and provCode/provName are separate code and name
     * fields, and the class never derives one from the other.
     */
    private String areaCode;
    private String areaName;
    /**
     * avgScore, scoreTimes and totalScore are independent Strings with no arithmetic link kept
     * between them. A caller that changes one must update the others itself, and must parse them
     * before doing any maths.
     */
    private String avgScore;
    private String cityCode;
    private String cityName;
    /**
     * corpName and its three variants are stored separately. None of them is filled from another
     * when left null.
     */
    private String corpName;
    private String corpNameAbbr;
    private String corpNameAlias;
    private String corpNameEng;
    /**
     * id is plain text like the rest and is not checked for being present or unique.
     */
    private String id;
    /**
     * These picture fields hold whatever String the caller sets; this class does not load, check
     * or resolve them.
     */
    private String picLicense;
    private String picOrg;
    private String picTax;
    private String picUnion;
    private String provCode;
    private String provName;
    private String scoreTimes;
    /**
     * Because sortOrder is text, comparing two values as Strings orders them lexically: "10" sorts
     * before "9". Parse it before any numeric ordering.
     */
    private String sortOrder;
    private String telNo;
    private String totalScore;
    /**
     * This contact pair is separate from legalLinkman and legalLinkmanMobile below. Setting one
     * pair leaves the other untouched.
     */
    private String linkman;
    private String linkmanMobile;

    private String corpTypeName;//合作伙伴分类.

    /**
     * No paired name field exists for this status in this class, so only the raw value is
     * available to readers.
     */
    private String checkStatus;//审核状态.
    /**
     * Declared apart from licenseBeginTime, businessLicenseNum and businessLicenseDept below, but
     * the four still form one group. Times are held as text with no enforced format, so any
     * before/after test needs parsing by the caller.
     */
    private String  licenseEndTime;//营业执照截止日期.
    private String legalLinkman;//法人名字.
    private String legalLinkmanMobile;//法人电话.

    // * [field.businessLicenseNum]营业执照编号:
    // * [field.businessLicenseDept]营业执照发证机关:
    // * [field.licenseBeginTime]营业执照开始时间:
    // * [field.licenseEndTime]营业执照结束时间:

    private String businessLicenseNum;
    private String businessLicenseDept;
    /**
     * Not checked against licenseEndTime, so a begin time later than the end time is stored as
     * given.
     */
    private String licenseBeginTime;

    //  * [field.bankNumber]开户行账号:
    //  * [field.bankDept]开户行:
    //  * [field.bankBeginTime]开户行开始时间:
    //  * [field.bankEndTime]开户行结束时间:
    private String bankNumber;
    /**
     * The bank group has the same number/department/begin/end shape as the licence group.
     * bankBeginTime and bankEndTime are not compared with each other.
     */
    private String bankDept;
    private String bankBeginTime;
    private String bankEndTime;
    //  * [field.idCardNum]身份证号:
    // * [field.idCardDept]身份证发证机关:
    // * [field.idCardBeginTime]身份证开始日期:
    // * [field.idCardEndTime]身份证结束日期:
    private String idCardNum;
    /**
     * In the identity-card group, idCardNum is kept as text, which preserves any leading zeros or
     * letters a numeric type would lose.
     */
    private String idCardDept;
    private String idCardBeginTime;
    private String idCardEndTime;
    //  * [field.transportNum]道路运输许可证:
    // * [field.transportDept]道路运输许可证发证机关:
    // * [field.transportBeginTime]道路运输证开始时间:
    // * [field.transportEndTime]道路运输证结束时间:
    private String transportNum;
    /**
     * The transport group repeats the same four-field shape. Like the others, its fields can be
     * filled partly, leaving the rest null.
     */
    private String transportDept;
    private String transportBeginTime;
    private String transportEndTime;

    /**
     * picBank, picIdCard, picIdCardReverse, picTransport and picProxy follow the same rule as the
     * earlier picture fields. picIdCard and picIdCardReverse are two separate values, and setting
     * one never fills the other.
     */
    private String picBank;//开户行
    private String picIdCard;//身份证
    private String picIdCardReverse;
    private String picTransport;
    private String picProxy;//授权书

    /**
     * From here on, each getter returns its stored field as-is, null included, and each setter
     * overwrites it without checks. The accessor order does not follow the field order above.
     */
    public String getLicenseEndTime() {
        return licenseEndTime;
    }

    public void setLicenseEndTime(String licenseEndTime) {
        this.licenseEndTime = licenseEndTime;
    }

    public String getLegalLinkman() {
        return legalLinkman;
    }

    public void setLegalLinkman(String legalLinkman) {
        this.legalLinkman = legalLinkman;
    }

    public String getLegalLinkmanMobile() {
        return legalLinkmanMobile;
    }

    public void setLegalLinkmanMobile(String legalLinkmanMobile) {
        this.legalLinkmanMobile = legalLinkmanMobile;
    }

    public String getBusinessLicenseNum() {
        return businessLicenseNum;
    }

    public void setBusinessLicenseNum(String businessLicenseNum) {
        this.businessLicenseNum = businessLicenseNum;
    }

    public String getBusinessLicenseDept() {
        return businessLicenseDept;
    }

    public void setBusinessLicenseDept(String businessLicenseDept) {
        this.businessLicenseDept = businessLicenseDept;
    }

    public String getLicenseBeginTime() {
        return licenseBeginTime;
    }

    public void setLicenseBeginTime(String licenseBeginTime) {
        this.licenseBeginTime = licenseBeginTime;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankDept() {
        return bankDept;
    }

    public void setBankDept(String bankDept) {
        this.bankDept = bankDept;
    }

    public String getBankBeginTime() {
        return bankBeginTime;
    }

    public void setBankBeginTime(String bankBeginTime) {
        this.bankBeginTime = bankBeginTime;
    }

    public String getBankEndTime() {
        return bankEndTime;
    }

    public void setBankEndTime(String bankEndTime) {
        this.bankEndTime = bankEndTime;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIdCardDept() {
        return idCardDept;
    }

    public void setIdCardDept(String idCardDept) {
        this.idCardDept = idCardDept;
    }

    public String getIdCardBeginTime() {
        return idCardBeginTime;
    }

    public void setIdCardBeginTime(String idCardBeginTime) {
        this.idCardBeginTime = idCardBeginTime;
    }

    public String getIdCardEndTime() {
        return idCardEndTime;
    }

    public void setIdCardEndTime(String idCardEndTime) {
        this.idCardEndTime = idCardEndTime;
    }

    public String getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(String transportNum) {
        this.transportNum = transportNum;
    }

    public String getTransportDept() {
        return transportDept;
    }

    public void setTransportDept(String transportDept) {
        this.transportDept = transportDept;
    }

    public String getTransportBeginTime() {
        return transportBeginTime;
    }

    public void setTransportBeginTime(String transportBeginTime) {
        this.transportBeginTime = transportBeginTime;
    }

    public String getTransportEndTime() {
        return transportEndTime;
    }

    public void setTransportEndTime(String transportEndTime) {
        this.transportEndTime = transportEndTime;
    }

    public String getPicBank() {
        return picBank;
    }

    public void setPicBank(String picBank) {
        this.picBank = picBank;
    }

    public String getPicIdCard() {
        return picIdCard;
    }

    public void setPicIdCard(String picIdCard) {
        this.picIdCard = picIdCard;
    }

    public String getPicIdCardReverse() {
        return picIdCardReverse;
    }

    public void setPicIdCardReverse(String picIdCardReverse) {
        this.picIdCardReverse = picIdCardReverse;
    }

    public String getPicTransport() {
        return picTransport;
    }

    public void setPicTransport(String picTransport) {
        this.picTransport = picTransport;
    }

    public String getPicProxy() {
        return picProxy;
    }

    public void setPicProxy(String picProxy) {
        this.picProxy = picProxy;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCorpTypeName() {
        return corpTypeName;
    }

    public void setCorpTypeName(String corpTypeName) {
        this.corpTypeName = corpTypeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpNameAbbr() {
        return corpNameAbbr;
    }

    public void setCorpNameAbbr(String corpNameAbbr) {
        this.corpNameAbbr = corpNameAbbr;
    }

    public String getCorpNameAlias() {
        return corpNameAlias;
    }

    public void setCorpNameAlias(String corpNameAlias) {
        this.corpNameAlias = corpNameAlias;
    }

    public String getCorpNameEng() {
        return corpNameEng;
    }

    public void setCorpNameEng(String corpNameEng) {
        this.corpNameEng = corpNameEng;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicLicense() {
        return picLicense;
    }

    public void setPicLicense(String picLicense) {
        this.picLicense = picLicense;
    }

    public String getPicOrg() {
        return picOrg;
    }

    public void setPicOrg(String picOrg) {
        this.picOrg = picOrg;
    }

    public String getPicTax() {
        return picTax;
    }

    public void setPicTax(String picTax) {
        this.picTax = picTax;
    }

    public String getPicUnion() {
        return picUnion;
    }

    public void setPicUnion(String picUnion) {
        this.picUnion = picUnion;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getScoreTimes() {
        return scoreTimes;
    }

    public void setScoreTimes(String scoreTimes) {
        this.scoreTimes = scoreTimes;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }
}
