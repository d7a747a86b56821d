/*
 * A mutable data holder for one approval application record in which every value is a String. Each
 * field has a plain getter and setter that reads or writes it directly, with no validation,
 * conversion or defaults. A new instance therefore starts with every field null until its setter
 * is called. Because each accessor name repeats its field name exactly, JavaBeans introspection
 * reports property names such as CONTENT_ID unchanged: the decapitalize rule leaves a name alone
 * when its first two letters are uppercase.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.btbean;

/**
 * Has no constructor of its own, so only the implicit no-argument constructor exists, and state is
 * filled field by field through the setters.
 */
public class ApprovalData {

    private String CONTENT_ID;                  //内容ID(申请表编号)
    private String YSL_NO;                      //业务编号
    private String APPLY_NAME;                  //姓名
    private String APPLY_PHONE;                 //电话
    /**
     * The birth date is kept as text and never parsed, so no format or range check applies to it
     * here.
     */
    private String APPLY_BIRTHDAY;              //出生日期
    private String APPLY_PERSONAL_INFO;         //个人信息
    private String APPLY_EDUCATION;             //文化程度
    private String APPLY_SEX;                   //性别
    private String APPLY_STAYING;               //登记状态
    /**
     * Because this is a String, leading zeros and non-digit characters survive, which a numeric
     * type would lose.
     */
    private String APPLY_IDENTITY;              //身份证号码
    private String APPLY_NATION;                //民族
    private String APPLY_BIRTHPLACE;            //籍贯
    private String APPLY_LIVING_ADDRESS;        //居住地址
    /**
     * This yes/no style flag is held as a String, not a boolean, so any text, including null, is
     * accepted and returned as is.
     */
    private String BELONG_THIS_STREET;          //是否属于本街道
    private String SDQMC;                       //申请人所在镇街
    private String REGION_NAME;                 //申请人所在社区
    private String PLACE;                       //摊位所在地点
    private String BT_NAME;                     //摊位类型
    /**
     * Both the start and end dates are plain Strings, and nothing checks that the start comes
     * before the end.
     */
    private String START_DATE_STR;              //批准经营起始日期
    private String END_DATE_STR;                //摊位有效期
    private String APPLY_REASON;                //申请理由
    /**
     * This is the only field without an inline note, and like the others it is stored and returned
     * verbatim.
     */
    private String NSQBMSJD;

    /**
     * Each getter hands back the stored reference, so it returns null for a field that was never
     * set.
     */
    public String getCONTENT_ID() {
        return CONTENT_ID;
    }

    /**
     * Each setter stores the argument as given, with no trimming, null check or length limit, so a
     * later call overwrites the earlier value.
     */
    public void setCONTENT_ID(String CONTENT_ID) {
        this.CONTENT_ID = CONTENT_ID;
    }

    public String getYSL_NO() {
        return YSL_NO;
    }

    public void setYSL_NO(String YSL_NO) {
        this.YSL_NO = YSL_NO;
    }

    public String getAPPLY_NAME() {
        return APPLY_NAME;
    }

    public void setAPPLY_NAME(String APPLY_NAME) {
        this.APPLY_NAME = APPLY_NAME;
    }

    public String getAPPLY_PHONE() {
        return APPLY_PHONE;
    }

    public void setAPPLY_PHONE(String APPLY_PHONE) {
        this.APPLY_PHONE = APPLY_PHONE;
    }

    public String getAPPLY_BIRTHDAY() {
        return APPLY_BIRTHDAY;
    }

    public void setAPPLY_BIRTHDAY(String APPLY_BIRTHDAY) {
        this.APPLY_BIRTHDAY = APPLY_BIRTHDAY;
    }

    public String getAPPLY_PERSONAL_INFO() {
        return APPLY_PERSONAL_INFO;
    }

    public void setAPPLY_PERSONAL_INFO(String APPLY_PERSONAL_INFO) {
        this.APPLY_PERSONAL_INFO = APPLY_PERSONAL_INFO;
    }

    public String getAPPLY_EDUCATION() {
        return APPLY_EDUCATION;
    }

    public void setAPPLY_EDUCATION(String APPLY_EDUCATION) {
        this.APPLY_EDUCATION = APPLY_EDUCATION;
    }

    public String getAPPLY_SEX() {
        return APPLY_SEX;
    }

    public void setAPPLY_SEX(String APPLY_SEX) {
        this.APPLY_SEX = APPLY_SEX;
    }

    public String getAPPLY_STAYING() {
        return APPLY_STAYING;
    }

    public void setAPPLY_STAYING(String APPLY_STAYING) {
        this.APPLY_STAYING = APPLY_STAYING;
    }

    public String getAPPLY_IDENTITY() {
        return APPLY_IDENTITY;
    }

    public void setAPPLY_IDENTITY(String APPLY_IDENTITY) {
        this.APPLY_IDENTITY = APPLY_IDENTITY;
    }

    public String getAPPLY_NATION() {
        return APPLY_NATION;
    }

    public void setAPPLY_NATION(String APPLY_NATION) {
        this.APPLY_NATION = APPLY_NATION;
    }

    public String getAPPLY_BIRTHPLACE() {
        return APPLY_BIRTHPLACE;
    }

    public void setAPPLY_BIRTHPLACE(String APPLY_BIRTHPLACE) {
        this.APPLY_BIRTHPLACE = APPLY_BIRTHPLACE;
    }

    public String getAPPLY_LIVING_ADDRESS() {
        return APPLY_LIVING_ADDRESS;
    }

    public void setAPPLY_LIVING_ADDRESS(String APPLY_LIVING_ADDRESS) {
        this.APPLY_LIVING_ADDRESS = APPLY_LIVING_ADDRESS;
    }

    public String getBELONG_THIS_STREET() {
        return BELONG_THIS_STREET;
    }

    public void setBELONG_THIS_STREET(String BELONG_THIS_STREET) {
        this.BELONG_THIS_STREET = BELONG_THIS_STREET;
    }

    public String getSDQMC() {
        return SDQMC;
    }

    public void setSDQMC(String SDQMC) {
        this.SDQMC = SDQMC;
    }

    public String getREGION_NAME() {
        return REGION_NAME;
    }

    public void setREGION_NAME(String REGION_NAME) {
        this.REGION_NAME = REGION_NAME;
    }

    public String getPLACE() {
        return PLACE;
    }

    public void setPLACE(String PLACE) {
        this.PLACE = PLACE;
    }

    public String getBT_NAME() {
        return BT_NAME;
    }

    public void setBT_NAME(String BT_NAME) {
        this.BT_NAME = BT_NAME;
    }

    public String getSTART_DATE_STR() {
        return START_DATE_STR;
    }

    public void setSTART_DATE_STR(String START_DATE_STR) {
        this.START_DATE_STR = START_DATE_STR;
    }

    public String getEND_DATE_STR() {
        return END_DATE_STR;
    }

    public void setEND_DATE_STR(String END_DATE_STR) {
        this.END_DATE_STR = END_DATE_STR;
    }

    public String getAPPLY_REASON() {
        return APPLY_REASON;
    }

    public void setAPPLY_REASON(String APPLY_REASON) {
        this.APPLY_REASON = APPLY_REASON;
    }

    public String getNSQBMSJD() {
        return NSQBMSJD;
    }

    public void setNSQBMSJD(String NSQBMSJD) {
        this.NSQBMSJD = NSQBMSJD;
    }
}
