/*
 * Carries one vehicle row between the database and the car entity classes. A query built from
 * getGpsCarFullSqlString, or a caller's own from clause plus getGpsCarColumnSqlString, yields
 * Object[] rows whose positions must match the select list. getGpsCarBean maps one such row onto a
 * new bean, turning numeric columns from BigDecimal and date columns from to_char text. The bean
 * then builds a GpsCar, YNTransPortCar or CleWorkCar, picked by subtype name or class, each
 * copying its own subset of the fields. Equality and hashing use only id, and the text form is the
 * car number.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity;

import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Plain mutable holder: every getter and setter reads or writes its field directly with no checks,
 * so nulls, zeros and negative numbers pass through unchanged.
 */
public class GpsCarBean implements Serializable {

    private static final long serialVersionUID = -1769355774267617571L;

    /**
     * One parser shared by every instance and thread; its pattern matches the to_char mask used
     * for the date columns in both SQL builders, so that text parses back to a Date. It is used
     * only inside getGpsCarBean, which is synchronized on the class, so two parses never run at
     * once.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // type
    private String dtype;

    // id
    private String id;

    // car_no
    private String carNo;

    // vinno
    private String vinNo;

    // fdjno
    private String fdjNo;

    // gpsid
    private String gpsid;

    // validatecode
    private String validateCode;

    // mfscode
    private String mfsCode;

    // simId
    private String simid;

    // doOnline
    private boolean doOnline;

    // db_status
    private int db_status;

    // car_state
    private int car_state;

    // car_habitat
    private String car_habitat;

    // order_num
    private int order_num;

    // driver_id
    private GpsPerson driver;

    // carColor
    private String carColor;

    // car_model
    private String car_model;

    // ccrq 出产日期
    private Date ccrq;

    // cgrq 采购日期
    private Date cgrq;

    // djrq 登记日期
    private Date djrq;

    // car_load
    private double car_load;

    // car_rfid
    private String car_rfid;

    // remarks
    private String remarks;

    // car_type
    private int car_type;

    // cleUnit 所属作业单位
    private CleUnit cleUnit;

    // workWidth
    private double workWidth;

    // car_use_type
    private String car_use_type;

    // enterprise 隶属企业
    private YNEnterprise enterprise;

    // qualifications
    private String qualifications;

    // zyzh 运输许可
    private String zyzh;

    // zyzyxq
    private Date zyzyxq;

    // xszyxrq
    private Date xszyxrq;

    // shr 审查人
    private String shr;

    // shrq 审查日期
    private Date shrq;

    // augeId
    private String augeId;

    public String getDtype() {
        return dtype;
    }

    public void setDtype(final String dtype) {
        this.dtype = dtype;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(final String carNo) {
        this.carNo = carNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(final String vinNo) {
        this.vinNo = vinNo;
    }

    public String getFdjNo() {
        return fdjNo;
    }

    public void setFdjNo(final String fdjNo) {
        this.fdjNo = fdjNo;
    }

    public String getGpsid() {
        return gpsid;
    }

    public void setGpsid(final String gpsid) {
        this.gpsid = gpsid;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(final String validateCode) {
        this.validateCode = validateCode;
    }

    public String getMfsCode() {
        return mfsCode;
    }

    public void setMfsCode(final String mfsCode) {
        this.mfsCode = mfsCode;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(final String simid) {
        this.simid = simid;
    }

    public boolean isDoOnline() {
        return doOnline;
    }

    public void setDoOnline(final boolean doOnline) {
        this.doOnline = doOnline;
    }

    public int getDb_status() {
        return db_status;
    }

    public void setDb_status(final int db_status) {
        this.db_status = db_status;
    }

    public int getCar_state() {
        return car_state;
    }

    public void setCar_state(final int car_state) {
        this.car_state = car_state;
    }

    public String getCar_habitat() {
        return car_habitat;
    }

    public void setCar_habitat(final String car_habitat) {
        this.car_habitat = car_habitat;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(final int order_num) {
        this.order_num = order_num;
    }

    public GpsPerson getDriver() {
        return driver;
    }

    public void setDriver(final GpsPerson driver) {
        this.driver = driver;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(final String carColor) {
        this.carColor = carColor;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(final String car_model) {
        this.car_model = car_model;
    }

    public Date getCcrq() {
        return ccrq;
    }

    public void setCcrq(final Date ccrq) {
        this.ccrq = ccrq;
    }

    public Date getCgrq() {
        return cgrq;
    }

    public void setCgrq(final Date cgrq) {
        this.cgrq = cgrq;
    }

    public Date getDjrq() {
        return djrq;
    }

    public void setDjrq(final Date djrq) {
        this.djrq = djrq;
    }

    public double getCar_load() {
        return car_load;
    }

    public void setCar_load(final double car_load) {
        this.car_load = car_load;
    }

    public String getCar_rfid() {
        return car_rfid;
    }

    public void setCar_rfid(final String car_rfid) {
        this.car_rfid = car_rfid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(final String remarks) {
        this.remarks = remarks;
    }

    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(final int car_type) {
        this.car_type = car_type;
    }

    public CleUnit getCleUnit() {
        return cleUnit;
    }

    public void setCleUnit(final CleUnit cleUnit) {
        this.cleUnit = cleUnit;
    }

    public double getWorkWidth() {
        return workWidth;
    }

    public void setWorkWidth(final double workWidth) {
        this.workWidth = workWidth;
    }

    public String getCar_use_type() {
        return car_use_type;
    }

    public void setCar_use_type(final String car_use_type) {
        this.car_use_type = car_use_type;
    }

    public YNEnterprise getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(final YNEnterprise enterprise) {
        this.enterprise = enterprise;
    }

    public String getQualifications() {
        return qualifications;
    }

    public void setQualifications(final String qualifications) {
        this.qualifications = qualifications;
    }

    public String getZyzh() {
        return zyzh;
    }

    public void setZyzh(final String zyzh) {
        this.zyzh = zyzh;
    }

    public Date getZyzyxq() {
        return zyzyxq;
    }

    public void setZyzyxq(final Date zyzyxq) {
        this.zyzyxq = zyzyxq;
    }

    public Date getXszyxrq() {
        return xszyxrq;
    }

    public void setXszyxrq(final Date xszyxrq) {
        this.xszyxrq = xszyxrq;
    }

    public String getShr() {
        return shr;
    }

    public void setShr(final String shr) {
        this.shr = shr;
    }

    public Date getShrq() {
        return shrq;
    }

    public void setShrq(final Date shrq) {
        this.shrq = shrq;
    }

    public String getAugeId() {
        return augeId;
    }

    public void setAugeId(final String augeId) {
        this.augeId = augeId;
    }

    /**
     * Builds the car entity whose subtype matches the given dtype name.
     * @param dtype simple class name of the car subtype
     * @return GpsCar
     */
    public GpsCar getGpsCar(final String dtype) {
        // Compares against the bare simple class name, so a fully qualified name or a different
        // letter case falls through to the plain GpsCar; a null dtype also falls through because
        // equals(null) is false. For example "CleWorkCar" goes to getCleWorkCar.
        if (YNTransPortCar.class.getSimpleName().equals(dtype)) {
            return getYnTransPortCar();
        }
        else if (CleWorkCar.class.getSimpleName().equals(dtype)) {
            return getCleWorkCar();
        }
        else {
            return getGpsCar();
        }
    }

    /**
     * Each check succeeds when classType is the named class or a subtype of it. Any other type,
     * including the base car class, gives a plain GpsCar.
     */
    public GpsCar getGpsCar(final Class<?> classType) {
        // isAssignableFrom throws NullPointerException for a null argument, so unlike the String
        // overload this one needs a non-null classType.
        if (YNTransPortCar.class.isAssignableFrom(classType)) {
            return getYnTransPortCar();
        }
        else if (CleWorkCar.class.isAssignableFrom(classType)) {
            return getCleWorkCar();
        }
        else {
            return getGpsCar();
        }
    }
    
    /**
     * driver must be non-null or this throws NullPointerException. The driver id is taken from the
     * driver's id, as in the other two builders.
     */
    public YNTransPortCar getYnTransPortCar() {
    	// Copies the shared base fields plus augeId, enterprise, qualifications, shr, shrq,
    	// xszyxrq, zyzh and zyzyxq; car_type, car_use_type, cleUnit, workWidth and dtype are not
    	// carried over to the transport car.
    	final YNTransPortCar transPortCar = new YNTransPortCar();
        transPortCar.setAugeId(augeId);
        transPortCar.setCar_habitat(car_habitat);
        transPortCar.setCar_load(car_load);
        transPortCar.setCar_model(car_model);
        transPortCar.setCar_rfid(car_rfid);
        transPortCar.setCar_state(car_state);
        transPortCar.setCarColor(carColor);
        transPortCar.setCarNo(carNo);
        transPortCar.setCcrq(ccrq);
        transPortCar.setCgrq(cgrq);
        transPortCar.setDb_status(db_status);
        transPortCar.setDjrq(djrq);
        transPortCar.setDoOnline(doOnline);
        // Only the driver's id reaches the entity; the realname that getGpsCarBean loads onto the
        // driver is not passed on.
        transPortCar.setDriver_id(driver.getId());
        transPortCar.setEnterprise(enterprise);
        transPortCar.setFdjNo(fdjNo);
        transPortCar.setGpsid(gpsid);
        transPortCar.setId(id);
        transPortCar.setMfsCode(mfsCode);
        transPortCar.setOrder_num(order_num);
        transPortCar.setQualifications(qualifications);
        transPortCar.setRemarks(remarks);
        transPortCar.setShr(shr);
        transPortCar.setShrq(shrq);
        transPortCar.setSimid(simid);
        transPortCar.setValidateCode(validateCode);
        transPortCar.setVinNo(vinNo);
        transPortCar.setXszyxrq(xszyxrq);
        transPortCar.setZyzh(zyzh);
        transPortCar.setZyzyxq(zyzyxq);
		return transPortCar;
    }

    public CleWorkCar getCleWorkCar() {
    	// Copies the shared base fields plus car_type, car_use_type, cleUnit and workWidth;
    	// augeId, enterprise, qualifications and the zyzh, zyzyxq, xszyxrq, shr and shrq fields
    	// stay unset on the result.
    	final CleWorkCar cleWorkCar = new CleWorkCar();
        cleWorkCar.setCar_habitat(car_habitat);
        cleWorkCar.setCar_load(car_load);
        cleWorkCar.setCar_model(car_model);
        cleWorkCar.setCar_rfid(car_rfid);
        cleWorkCar.setCar_state(car_state);
        cleWorkCar.setCar_type(car_type);
        cleWorkCar.setCar_use_type(car_use_type);
        cleWorkCar.setCarColor(carColor);
        cleWorkCar.setCarNo(carNo);
        cleWorkCar.setCcrq(ccrq);
        cleWorkCar.setCgrq(cgrq);
        cleWorkCar.setCleUnit(cleUnit);
        cleWorkCar.setDb_status(db_status);
        cleWorkCar.setDjrq(djrq);
        cleWorkCar.setDoOnline(doOnline);
        // Dereferences driver, so a bean whose driver was never set throws NullPointerException
        // here; beans from getGpsCarBean get a driver object once the row has been read past index
        // 22, though its id may still be null.
        cleWorkCar.setDriver_id(driver.getId());
        cleWorkCar.setFdjNo(fdjNo);
        cleWorkCar.setGpsid(gpsid);
        cleWorkCar.setId(id);
        cleWorkCar.setMfsCode(mfsCode);
        cleWorkCar.setOrder_num(order_num);
        cleWorkCar.setRemarks(remarks);
        cleWorkCar.setSimid(simid);
        cleWorkCar.setValidateCode(validateCode);
        cleWorkCar.setVinNo(vinNo);
        cleWorkCar.setWorkWidth(workWidth);
		return cleWorkCar;
    }

    public GpsCar getGpsCar() {
    	// Copies exactly the fields that the two subtype builders have in common, so none of the
    	// subtype-only values appear on a plain GpsCar.
    	final GpsCar gpsCar = new GpsCar();
    	gpsCar.setCar_habitat(car_habitat);
        gpsCar.setCar_load(car_load);
        gpsCar.setCar_model(car_model);
        gpsCar.setCar_rfid(car_rfid);
        gpsCar.setCar_state(car_state);
        gpsCar.setCarColor(carColor);
        gpsCar.setCarNo(carNo);
        gpsCar.setCcrq(ccrq);
        gpsCar.setCgrq(cgrq);
        gpsCar.setDb_status(db_status);
        gpsCar.setDjrq(djrq);
        gpsCar.setDoOnline(doOnline);
        gpsCar.setDriver_id(driver.getId());
        gpsCar.setFdjNo(fdjNo);
        gpsCar.setGpsid(gpsid);
        gpsCar.setId(id);
        gpsCar.setMfsCode(mfsCode);
        gpsCar.setOrder_num(order_num);
        gpsCar.setRemarks(remarks);
        gpsCar.setSimid(simid);
        gpsCar.setValidateCode(validateCode);
        gpsCar.setVinNo(vinNo);
		return gpsCar;
    }

    // Maps a result row selected in the column order of getGpsCarColumnSqlString()
    public static synchronized GpsCarBean getGpsCarBean(final Object[] objects) {
        // Index i of objects is the i-th column of the select list, 0 through 38; reordering
        // either SQL builder without changing these indices silently puts values into the wrong
        // fields.
        final GpsCarBean bean = new GpsCarBean();
        // Any failure outside the per-field try blocks, such as a non-String value in a text
        // column or an array shorter than 38 entries, jumps to the outer catch, and the bean comes
        // back holding only the fields set before the failure.
        try {
            bean.setDtype((String) objects[0]);
            bean.setId((String) objects[1]);
            bean.setCarNo((String) objects[2]);
            try {
                // Numeric columns must arrive as BigDecimal; a null or other type throws inside
                // its own try, is ignored, and the field keeps its default of 0.
                bean.setDb_status(((BigDecimal) objects[3]).intValue());
            }
            catch (final Exception e) {
            }
            try {
                // Only a value whose intValue is 1 counts as online: 0, 2 or a null column all
                // leave doOnline false.
                bean.setDoOnline(((BigDecimal) objects[4]).intValue() == 1);
            }
            catch (final Exception e) {
            }
            bean.setGpsid((String) objects[5]);
            bean.setMfsCode((String) objects[6]);
            try {
                bean.setOrder_num(((BigDecimal) objects[7]).intValue());
            }
            catch (final Exception e) {
            }
            bean.setSimid((String) objects[8]);
            bean.setValidateCode((String) objects[9]);
            bean.setVinNo((String) objects[10]);
            bean.setCar_habitat((String) objects[11]);
            try {
                // A null load column leaves car_load at 0.0, which cannot be told apart from a
                // stored zero.
                bean.setCar_load(((BigDecimal) objects[12]).doubleValue());
            }
            catch (final Exception e) {
            }
            bean.setCar_model((String) objects[13]);
            bean.setCar_rfid((String) objects[14]);
            try {
                bean.setCar_state(((BigDecimal) objects[15]).intValue());
            }
            catch (final Exception e) {
            }
            try {
                bean.setCar_type(((BigDecimal) objects[16]).intValue());
            }
            catch (final Exception e) {
            }
            bean.setCar_use_type((String) objects[17]);
            bean.setQualifications((String) objects[18]);
            bean.setRemarks((String) objects[19]);
            // The unit, enterprise and driver start as stubs holding only their id from the row;
            // the joined name columns read further down then fill in one name on each stub.
            CleUnit cleUnit = new CleUnit();
            cleUnit.setUnit_id((String) objects[20]);
            bean.setCleUnit(cleUnit);
            YNEnterprise ynEnterprise = new YNEnterprise();
            ynEnterprise.setId((String) objects[21]);
            bean.setEnterprise(ynEnterprise);
            GpsPerson gpsPerson = new GpsPerson();
            gpsPerson.setId((String) objects[22]);
            bean.setDriver(gpsPerson);
            bean.setCarColor((String) objects[23]);
            try {
                // doubleValue keeps the fraction, so a workwidth of 2.5 is stored as 2.5.
                bean.setWorkWidth(((BigDecimal) objects[24]).doubleValue());
            }
            catch (final Exception e) {
            }
            bean.setFdjNo((String) objects[25]);
            try {
                // Dates come in as to_char text; a null column sets null, and text the shared
                // format cannot parse is dropped, leaving the field null.
                bean.setCcrq(objects[26] == null ? null : format.parse((String) objects[26]));
            }
            catch (Exception e) {
            }
            try {
                bean.setCgrq(objects[27] == null ? null : format.parse((String) objects[27]));
            }
            catch (Exception e) {
            }
            try {
                bean.setDjrq(objects[28] == null ? null : format.parse((String) objects[28]));
            }
            catch (Exception e) {
            }
            bean.setZyzh((String) objects[29]);
            try {
                bean.setZyzyxq(objects[30] == null ? null : format.parse((String) objects[30]));
            }
            catch (Exception e) {
            }
            try {
                bean.setXszyxrq(objects[31] == null ? null : format.parse((String) objects[31]));
            }
            catch (Exception e) {
            }
            bean.setShr((String) objects[32]);
            try {
                bean.setShrq(objects[33] == null ? null : format.parse((String) objects[33]));
            }
            catch (Exception e) {
            }
            // Relies on the stubs created above; with the left joins these names are null when the
            // car has no matching unit, enterprise or person row.
            bean.getCleUnit().setUnit_name((String) objects[34]);
            bean.getEnterprise().setEnterprisemc((String) objects[35]);
            bean.getDriver().setRealname((String) objects[36]);
            bean.setAugeId((String) objects[37]);
            try {
               // Kept in its own try so a 38-entry row without the district column still returns a
               // complete bean, holding a District with no id.
               bean.getCleUnit().setDistrict(new District());
               bean.getCleUnit().getDistrict().setId((String) objects[38]);
            }
            catch (final Exception e) {
            }
        }
        catch (Exception e) {
            // The exception is only printed, never rethrown, so callers cannot tell a partial bean
            // from a full one.
            e.printStackTrace();
        }
        // A null objects array throws at index 0 inside the outer try, so even then an empty bean
        // is returned rather than an exception.
        return bean;
    }

    public static String getGpsCarColumnSqlString() {
        // Column list only, with no select or from; the caller's from clause must bind the aliases
        // t, u, e and p as getGpsCarFullSqlString does, and the order must stay in step with the
        // indices in getGpsCarBean.
        StringBuffer columnString = new StringBuffer();
        columnString.append(" t.dtype, ");
        columnString.append(" t.id, ");
        columnString.append(" t.car_no, ");
        columnString.append(" t.db_status, ");
        columnString.append(" t.doonline, ");
        columnString.append(" t.gpsid, ");
        columnString.append(" t.mfscode, ");
        columnString.append(" t.order_num, ");
        columnString.append(" t.simid, ");
        columnString.append(" t.validatecode, ");
        columnString.append(" t.vinno, ");
        columnString.append(" t.car_habitat, ");
        columnString.append(" t.car_load, ");
        columnString.append(" t.car_model, ");
        columnString.append(" t.car_rfid, ");
        columnString.append(" t.car_state, ");
        columnString.append(" t.car_type, ");
        columnString.append(" t.car_use_type, ");
        columnString.append(" t.qualifications, ");
        columnString.append(" t.remarks, ");
        columnString.append(" t.car_department_unit_id, ");
        columnString.append(" t.enterprise_id, ");
        columnString.append(" t.driver_id, ");
        columnString.append(" t.carcolor, ");
        columnString.append(" t.workwidth, ");
        columnString.append(" t.fdjno, ");
        // to_char renders each date in the same layout as the shared format, keeping seconds, so
        // getGpsCarBean can parse it back.
        columnString.append(" to_char(t.ccrq,'yyyy-MM-dd HH24:mi:ss') ccrq, ");
        columnString.append(" to_char(t.cgrq,'yyyy-MM-dd HH24:mi:ss') cgrq, ");
        columnString.append(" to_char(t.djrq,'yyyy-MM-dd HH24:mi:ss') djrq, ");
        columnString.append(" t.zyzh, ");
        columnString.append(" to_char(t.zyzyxq,'yyyy-MM-dd HH24:mi:ss') zyzyxq, ");
        columnString.append(" to_char(t.xszyxrq,'yyyy-MM-dd HH24:mi:ss') xszyxrq, ");
        columnString.append(" t.shr, ");
        columnString.append(" to_char(t.shrq,'yyyy-MM-dd HH24:mi:ss') shrq, ");
        columnString.append(" u.unit_name, ");
        columnString.append(" e.enterprisemc, ");
        columnString.append(" p.realname, ");
        columnString.append(" t.augeId, ");
        columnString.append(" u.district_id ");
        return columnString.toString();
    }

    public static String getGpsCarFullSqlString() {
        // Repeats the select list of getGpsCarColumnSqlString word for word, so a column change
        // must be made in both builders and in getGpsCarBean.
        StringBuffer sqlString = new StringBuffer();
        sqlString.append(" select ");
        sqlString.append(" t.dtype, ");
        sqlString.append(" t.id, ");
        sqlString.append(" t.car_no, ");
        sqlString.append(" t.db_status, ");
        sqlString.append(" t.doonline, ");
        sqlString.append(" t.gpsid, ");
        sqlString.append(" t.mfscode, ");
        sqlString.append(" t.order_num, ");
        sqlString.append(" t.simid, ");
        sqlString.append(" t.validatecode, ");
        sqlString.append(" t.vinno, ");
        sqlString.append(" t.car_habitat, ");
        sqlString.append(" t.car_load, ");
        sqlString.append(" t.car_model, ");
        sqlString.append(" t.car_rfid, ");
        sqlString.append(" t.car_state, ");
        sqlString.append(" t.car_type, ");
        sqlString.append(" t.car_use_type, ");
        sqlString.append(" t.qualifications, ");
        sqlString.append(" t.remarks, ");
        sqlString.append(" t.car_department_unit_id, ");
        sqlString.append(" t.enterprise_id, ");
        sqlString.append(" t.driver_id, ");
        sqlString.append(" t.carcolor, ");
        sqlString.append(" t.workwidth, ");
        sqlString.append(" t.fdjno, ");
        sqlString.append(" to_char(t.ccrq,'yyyy-MM-dd HH24:mi:ss') ccrq, ");
        sqlString.append(" to_char(t.cgrq,'yyyy-MM-dd HH24:mi:ss') cgrq, ");
        sqlString.append(" to_char(t.djrq,'yyyy-MM-dd HH24:mi:ss') djrq, ");
        sqlString.append(" t.zyzh, ");
        sqlString.append(" to_char(t.zyzyxq,'yyyy-MM-dd HH24:mi:ss') zyzyxq, ");
        sqlString.append(" to_char(t.xszyxrq,'yyyy-MM-dd HH24:mi:ss') xszyxrq, ");
        sqlString.append(" t.shr, ");
        sqlString.append(" to_char(t.shrq,'yyyy-MM-dd HH24:mi:ss') shrq, ");
        sqlString.append(" u.unit_name, ");
        sqlString.append(" e.enterprisemc, ");
        sqlString.append(" p.realname, ");
        sqlString.append(" t.augeId, ");
        sqlString.append(" u.district_id ");
        // Left joins keep cars that have no unit, enterprise or driver row; for those cars
        // unit_name, enterprisemc, realname and district_id come back null.
        sqlString.append(" from gps_t_car t ");
        sqlString.append(" left join fac_t_cle_unit u ");
        sqlString.append(" on t.car_department_unit_id = u.unit_id ");
        sqlString.append(" left join yn_t_enterprise e ");
        sqlString.append(" on t.enterprise_id = e.id ");
        sqlString.append(" left join gps_t_person p ");
        sqlString.append(" on t.driver_id = p.id ");
        // The always-true condition lets callers append further filters, each starting with and,
        // without checking whether a where is already present.
        sqlString.append(" where 1 = 1 ");
        return sqlString.toString();
    }
    
    @Override
	public int hashCode() {
		// Depends only on id, matching equals; a null id hashes to 31 * 1 + 0 = 31, and any other
		// id to 31 + id.hashCode().
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class comparison means an instance of a subclass is never equal to a
		// GpsCarBean, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		final GpsCarBean other = (GpsCarBean) obj;
		// Two beans that both have a null id count as equal, whatever their other fields hold.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Returns carNo as stored, so the result is null when no car number was set.
		return carNo;
	}
    
}
