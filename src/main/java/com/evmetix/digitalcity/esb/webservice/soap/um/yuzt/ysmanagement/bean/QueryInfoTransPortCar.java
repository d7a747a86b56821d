/*
 * Extends the YNTransPortCar entity with three text values, ynenterprisename, rfidcode and
 * ynconstructionname. Each is held in its own field with plain accessors that do no checks, so
 * null and empty strings pass through unchanged.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

public class QueryInfoTransPortCar extends YNTransPortCar
{

	private static final long serialVersionUID = 5309455322590636740L;
	/**
	 * Each of these fields stays null until its setter is called.
	 */
	private String ynenterprisename;
	private String rfidcode;
	private String ynconstructionname;

	public String getYnenterprisename()
	{
		return ynenterprisename;
	}

	public void setYnenterprisename(String ynenterprisename)
	{
		this.ynenterprisename = ynenterprisename;
	}

	public String getRfidcode()
	{
		return rfidcode;
	}

	public void setRfidcode(String rfidcode)
	{
		this.rfidcode = rfidcode;
	}

	public String getYnconstructionname()
	{
		return ynconstructionname;
	}

	public void setYnconstructionname(String ynconstructionname)
	{
		this.ynconstructionname = ynconstructionname;
	}

}
