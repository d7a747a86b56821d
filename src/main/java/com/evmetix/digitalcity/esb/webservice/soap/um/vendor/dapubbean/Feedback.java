/*
 * A mutable bean of eleven String properties with plain getters and setters and no validation.
 * Some accessors keep the underscores of their fields, which fixes the bean property names that
 * reflection-based mapping would see.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dapubbean;

public class Feedback {
    private String ssq;
    private String sdqdz;
    private String sdqmz;
    private String twsl;
    private String gssj;
    /**
     * The accessors are getBt_id and setBt_id, so the bean property is named bt_id, unlike
     * camel-case names such as regionPoint.
     */
    private String bt_id;
    private String region_sale_period;//销售周期
    private String region_cleaning_time;//清扫周期
    private String op;
    private String regionPoint;
    private String regionPolygon;
    public String getSsq() {
        return ssq;
    }
    public void setSsq(String ssq) {
        this.ssq = ssq;
    }
    public String getSdqdz() {
        return sdqdz;
    }
    public void setSdqdz(String sdqdz) {
        this.sdqdz = sdqdz;
    }
    public String getSdqmz() {
        return sdqmz;
    }
    public void setSdqmz(String sdqmz) {
        this.sdqmz = sdqmz;
    }
    public String getTwsl() {
        return twsl;
    }
    public void setTwsl(String twsl) {
        this.twsl = twsl;
    }
    public String getGssj() {
        return gssj;
    }
    public void setGssj(String gssj) {
        this.gssj = gssj;
    }
    public String getOp() {
        return op;
    }
    public void setOp(String op) {
        this.op = op;
    }
	public String getBt_id() {
		return bt_id;
	}
	/**
	 * The parameter is named btId, not bt_id, so the field is assigned without this. and nothing
	 * shadows it.
	 */
	public void setBt_id(String btId) {
		bt_id = btId;
	}
	public String getRegionPoint() {
		return regionPoint;
	}
	public void setRegionPoint(String regionPoint) {
		this.regionPoint = regionPoint;
	}
	public String getRegionPolygon() {
		return regionPolygon;
	}
	public void setRegionPolygon(String regionPolygon) {
		this.regionPolygon = regionPolygon;
	}
	public String getRegion_sale_period() {
		return region_sale_period;
	}
	/**
	 * The accessors keep the underscored name region_sale_period, so renaming them would also
	 * rename the bean property.
	 */
	public void setRegion_sale_period(String regionSalePeriod) {
		region_sale_period = regionSalePeriod;
	}
	public String getRegion_cleaning_time() {
		return region_cleaning_time;
	}
	public void setRegion_cleaning_time(String regionCleaningTime) {
		region_cleaning_time = regionCleaningTime;
	}
}
