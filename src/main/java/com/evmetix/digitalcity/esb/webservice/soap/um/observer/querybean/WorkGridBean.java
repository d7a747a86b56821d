/*
 * Holds the criteria of a grid query: a code, a street, an Integer patrol flag, a device ID and a
 * grid name. code and gridname pass through StringUtils.decoder in both setter and getter, while
 * street is stored as given.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;

import java.io.Serializable;

public class WorkGridBean implements Serializable {
	private static final long serialVersionUID = -8858385950325099176L;

	private String code; //坐标串

	private String street; //街道id

	private Integer ispatrol; //是否常规网格

	private String pdaMobileId; //第三方唯一id

	private String gridname; //网格名称

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCode() {
		return StringUtils.decoder(code);
	}

	public void setCode(String code) {
		this.code = StringUtils.decoder(code);
	}

	public String getGridname() {
		return StringUtils.decoder(gridname);
	}

	public void setGridname(String gridname) {
		this.gridname = StringUtils.decoder(gridname);
	}

	public Integer getIspatrol() {
		return ispatrol;
	}

	public void setIspatrol(Integer ispatrol) {
		this.ispatrol = ispatrol;
	}

	public String getPdaMobileId() {
		return pdaMobileId;
	}

	public void setPdaMobileId(String pdaMobileId) {
		// pdaMobileId goes through decoder only here; getPdaMobileId returns the stored value
		// without a second pass.
		this.pdaMobileId = StringUtils.decoder(pdaMobileId);
	}

}
