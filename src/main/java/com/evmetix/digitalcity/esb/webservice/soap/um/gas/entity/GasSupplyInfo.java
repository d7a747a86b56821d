/*
 * Holds one supply-station record, the element type of GasSupplyData's gyz array, as plain string
 * fields with simple getters and setters. It carries the same fields as GasStationInfo except
 * azxs, cgsl, cgzrj and dgzdrj, so copying between the two drops or leaves null those four.
 * Nothing is parsed or checked, and every field starts null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

public class GasSupplyInfo {
    /**
     * Station identifier, stored without any check for presence or uniqueness.
     */
    private String aoge_id;        // 台站ID aoge_id
    private String zdmc;           // 站点名称（区域名称解析）
    private String sslb;           // 所属类别（所属类别：1、社区卫生服务中心 等等）
    /**
     * Area as text; callers parse it into a number themselves.
     */
    private String zdmj;           // 站点面积（单位：平方米）
    private String lxdh;           // 联系人电话(联系电话，单位名称解析)
    private String zddz;           // 地址(地址解析，地址+门牌号)
    private String service_phone;  // 服务总机电话
    private String zyfzr;          // 主要负责人
    private String aqfzr;          // 安全负责人
    /**
     * Listed here right after aqfzr, whereas GasStationInfo places it after the certificate
     * fields; field order differs between the two classes but the names match.
     */
    private String cscqr;          // 测试确认人
    /**
     * Date kept as a string with no enforced format.
     */
    private String comp_date;      // 竣工日期
    private String zjmc;           // 证件名称
    private String zsbh;           // 证件编号
    private String fzrq;           // 发证日期
    private String yxq;            // 有效期
    private String fzjg;           // 发证机关
    /**
     * Separate code from aoge_id; nothing relates the two.
     */
    private String siteCode;       // 站点编码
    private String community;      // 社区信息
    private String street;         // 街道信息
    private String district;       // 区域信息
    /**
     * Coordinates are strings, so a null or non-numeric value has to be handled by whoever
     * converts them.
     */
    private String abs_x;          // 煤气表X  x坐标
    private String abs_y;          // 煤气表Y  y坐标
    private String descript;       // 描述
    private String region;         // 区域
    /**
     * Date kept as text, like comp_date.
     */
    private String period_date;    // 周期日期
    
	/**
	 * Getters return the stored value directly, null if never set.
	 */
	public String getAoge_id() {
		return aoge_id;
	}
	/**
	 * Setters accept null or empty strings and replace the previous value.
	 */
	public void setAoge_id(String aoge_id) {
		this.aoge_id = aoge_id;
	}
	public String getZdmc() {
		return zdmc;
	}
	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
	public String getSslb() {
		return sslb;
	}
	public void setSslb(String sslb) {
		this.sslb = sslb;
	}
	public String getZdmj() {
		return zdmj;
	}
	public void setZdmj(String zdmj) {
		this.zdmj = zdmj;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getZddz() {
		return zddz;
	}
	public void setZddz(String zddz) {
		this.zddz = zddz;
	}
	public String getService_phone() {
		return service_phone;
	}
	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}
	public String getZyfzr() {
		return zyfzr;
	}
	public void setZyfzr(String zyfzr) {
		this.zyfzr = zyfzr;
	}
	public String getAqfzr() {
		return aqfzr;
	}
	public void setAqfzr(String aqfzr) {
		this.aqfzr = aqfzr;
	}
	public String getCscqr() {
		return cscqr;
	}
	public void setCscqr(String cscqr) {
		this.cscqr = cscqr;
	}
	public String getComp_date() {
		return comp_date;
	}
	public void setComp_date(String comp_date) {
		this.comp_date = comp_date;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	public String getZsbh() {
		return zsbh;
	}
	public void setZsbh(String zsbh) {
		this.zsbh = zsbh;
	}
	public String getFzrq() {
		return fzrq;
	}
	public void setFzrq(String fzrq) {
		this.fzrq = fzrq;
	}
	public String getYxq() {
		return yxq;
	}
	public void setYxq(String yxq) {
		this.yxq = yxq;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getSiteCode() {
		return siteCode;
	}
	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}
	public String getCommunity() {
		return community;
	}
	public void setCommunity(String community) {
		this.community = community;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getAbs_x() {
		return abs_x;
	}
	public void setAbs_x(String abs_x) {
		this.abs_x = abs_x;
	}
	public String getAbs_y() {
		return abs_y;
	}
	public void setAbs_y(String abs_y) {
		this.abs_y = abs_y;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getPeriod_date() {
		return period_date;
	}
	/**
	 * The last setter, like the others, just stores the value.
	 */
	public void setPeriod_date(String period_date) {
		this.period_date = period_date;
	}
    
}
