/*
 * Carries a driver's record as plain serializable fields and converts it into the person entity
 * the caller asks for. getGpsPerson(String) picks the target by simple class name and
 * getGpsPerson(Class) by type, and each dispatches to the ClePerson builder, the YNPerson builder
 * or the plain GpsPerson builder. Each builder makes a new object on every call and copies the
 * shared fields into it. The ClePerson form also carries cleUnit and work_type, the YNPerson form
 * carries enterprise and work_type, and the plain form carries neither. The builders only read the
 * fields, so all values must be set before calling them.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNPerson;

import java.io.Serializable;
import java.sql.Timestamp;

public class GpsPersonBean implements Serializable {
    private static final long serialVersionUID = -8468605548344075128L;
    private String id; // '驾驶员id',
    /**
     * No builder reads dtype; getGpsPerson(String) uses its own parameter, which shadows this
     * field.
     */
    private String dtype; // '驾驶员类型',
    private String realname; // '姓名',
    private int sex; // '性别:1，男，2，女',
    private String card_id; // '从业资格证',
    private String idCardNo; // 身份证号',
    private String driveingNo; // '驾驶证号',
    private String cyzgzNo; // '从业资格证号',
    private String fzOrgName; // '发证机关',
    private String mobile; // '手机号',
    private int type; // '所属类型1=公司2=环卫处3=街道城管4=网络公司',
    private String login_name; // '司机登录账号',
    private String login_pwd; // '登录密码',
    private int serial;
    private Timestamp create_time; // '创建时间',
    private Timestamp modify_time; // '更新时间',
    private int status; // '状态',
    private int isonline; // '在线状态',
    private int gps_signal; // '信号状态',
    private int db_status;
    private String description; // '描述',
    /**
     * Integer rather than int, so it can be null when unset; only the ClePerson and YNPerson
     * builders copy it.
     */
    private Integer work_type; // 工作类型
    /**
     * Read only by getYnPerson; the other builders leave it out.
     */
    private YNEnterprise enterprise;// 所属企业(云南资讯所属的职业属性)
    /**
     * Read only by getClePerson; the other builders leave it out.
     */
    private CleUnit cleUnit;// 所属的清洁单位

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getDriveingNo() {
        return driveingNo;
    }

    public void setDriveingNo(String driveingNo) {
        this.driveingNo = driveingNo;
    }

    public String getCyzgzNo() {
        return cyzgzNo;
    }

    public void setCyzgzNo(String cyzgzNo) {
        this.cyzgzNo = cyzgzNo;
    }

    public String getFzOrgName() {
        return fzOrgName;
    }

    public void setFzOrgName(String fzOrgName) {
        this.fzOrgName = fzOrgName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLogin_pwd() {
        return login_pwd;
    }

    public void setLogin_pwd(String login_pwd) {
        this.login_pwd = login_pwd;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public Timestamp getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Timestamp create_time) {
        this.create_time = create_time;
    }

    public Timestamp getModify_time() {
        return modify_time;
    }

    public void setModify_time(Timestamp modify_time) {
        this.modify_time = modify_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public int getGps_signal() {
        return gps_signal;
    }

    public void setGps_signal(int gps_signal) {
        this.gps_signal = gps_signal;
    }

    public int getDb_status() {
        return db_status;
    }

    public void setDb_status(int db_status) {
        this.db_status = db_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getWork_type() {
        return work_type;
    }

    public void setWork_type(Integer work_type) {
        this.work_type = work_type;
    }

    public YNEnterprise getEnterprise() {
        return this.enterprise;
    }

    public void setEnterprise(YNEnterprise enterprise) {
        this.enterprise = enterprise;
    }

    public void setCleUnit(CleUnit cleUnit) {
        this.cleUnit = cleUnit;
    }

    public CleUnit getCleUnit() {
        return cleUnit;
    }

    /**
     * 构造默认的GpsPerson
     */
    public GpsPerson getGpsPerson() {
        // Copies only the fields common to every person form; work_type, enterprise, cleUnit and
        // dtype are not carried into this plain GpsPerson.
        GpsPerson person = new GpsPerson();
        person.setCard_id(card_id);
        person.setCreate_time(create_time);
        person.setCyzgzNo(cyzgzNo);
        person.setDb_status(db_status);
        person.setDescription(description);
        person.setDriveingNo(driveingNo);
        person.setFzOrgName(fzOrgName);
        person.setGps_signal(gps_signal);
        // The same id string goes into every form built from this bean, so repeated builder calls
        // give separate objects with the same id.
        person.setId(id);
        person.setIdCardNo(idCardNo);
        person.setIsonline(isonline);
        person.setLogin_name(login_name);
        person.setLogin_pwd(login_pwd);
        person.setMobile(mobile);
        person.setModify_time(modify_time);
        person.setRealname(realname);
        person.setSerial(serial);
        person.setSex(sex);
        person.setStatus(db_status);
        person.setType(type);
        return person;
    }

    /**
     * 根据传入的dtype返回GpsPerson
     */
    public GpsPerson getGpsPerson(String dtype) {
        // Matches only the exact, case-sensitive simple name: "ClePerson" selects getClePerson. A
        // fully qualified class name, a different spelling or null falls through to the later
        // checks.
        if (ClePerson.class.getSimpleName().equals(dtype)) {
            return getClePerson();
        }
        // Checked second: with dtype "YNPerson" the result is a YNPerson that carries enterprise.
        if (YNPerson.class.getSimpleName().equals(dtype)) {
            return getYnPerson();
        }
        // Any other value, null included, gets the plain GpsPerson form.
        return getGpsPerson();
    }

    /**
     * 根据传入的类型返回GpsPerson
     */
    public GpsPerson getGpsPerson(Class<?> classType) {
        // A type matches when it is ClePerson, or YNPerson, or a subtype of it. Any other type,
        // including the base person class, gives a plain GpsPerson. A null classType throws
        // NullPointerException here.
        if (ClePerson.class.isAssignableFrom(classType)) {
            return getClePerson();
        }
        if (YNPerson.class.isAssignableFrom(classType)) {
            return getYnPerson();
        }
        return getGpsPerson();
    }

    /**
     * 构造ClePerson
     */
    public GpsPerson getClePerson() {
        // Declared to return GpsPerson, but the object is always a ClePerson, so a cast to
        // ClePerson succeeds when its extra fields are needed.
        ClePerson person = new ClePerson();
        person.setCard_id(card_id);
        // cleUnit is set here and in no other builder; it is whatever setCleUnit last stored, and
        // null by default.
        person.setCleUnit(cleUnit);
        person.setCreate_time(create_time);
        person.setCyzgzNo(cyzgzNo);
        person.setDb_status(db_status);
        person.setDescription(description);
        person.setDriveingNo(driveingNo);
        person.setFzOrgName(fzOrgName);
        person.setGps_signal(gps_signal);
        person.setId(id);
        person.setIdCardNo(idCardNo);
        person.setIsonline(isonline);
        person.setLogin_name(login_name);
        person.setLogin_pwd(login_pwd);
        person.setMobile(mobile);
        person.setModify_time(modify_time);
        person.setRealname(realname);
        person.setSerial(serial);
        person.setSex(sex);
        person.setStatus(db_status);
        person.setType(type);
        person.setWork_type(work_type);
        return person;
    }

    /**
     * 构建YNPerson
     */
    public GpsPerson getYnPerson() {
        // Same copy as getClePerson, except that enterprise takes the place of cleUnit; the
        // returned object is always a YNPerson.
        YNPerson person = new YNPerson();
        person.setCard_id(card_id);
        person.setCreate_time(create_time);
        person.setCyzgzNo(cyzgzNo);
        person.setDb_status(db_status);
        person.setDescription(description);
        person.setDriveingNo(driveingNo);
        // enterprise is set only by this builder; it is null by default when setEnterprise was
        // never called.
        person.setEnterprise(enterprise);
        person.setFzOrgName(fzOrgName);
        person.setGps_signal(gps_signal);
        person.setId(id);
        person.setIdCardNo(idCardNo);
        person.setIsonline(isonline);
        person.setLogin_name(login_name);
        person.setLogin_pwd(login_pwd);
        person.setMobile(mobile);
        person.setModify_time(modify_time);
        person.setRealname(realname);
        person.setSerial(serial);
        person.setSex(sex);
        person.setStatus(db_status);
        person.setType(type);
        person.setWork_type(work_type);
        return person;
    }
}
