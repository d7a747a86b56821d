/*
 * Extends the YNApplication entity with seven text values: enterprise_name, transPortRoute_name,
 * ynemission_name, create_username, approve_username, codeYear and codeNum. Every accessor stores
 * or returns its string unchanged, and each field starts as null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNApplication;

public class QueryInfoYsApplication extends YNApplication
{
	private static final long serialVersionUID = -1745831982206122811L;
	private String enterprise_name;
	private String transPortRoute_name;
	private String ynemission_name;
	private String create_username;
	private String approve_username;
	/**
	 * codeYear and codeNum are kept as separate strings, and nothing in this class parses them as
	 * numbers or combines them, so their format is whatever callers set.
	 */
	private String codeYear;
	private String codeNum;
	
	public String getEnterprise_name()
	{
		return enterprise_name;
	}

	public void setEnterprise_name(String enterprise_name)
	{
		this.enterprise_name = enterprise_name;
	}

	public String getTransPortRoute_name()
	{
		return transPortRoute_name;
	}

	public void setTransPortRoute_name(String transPortRoute_name)
	{
		this.transPortRoute_name = transPortRoute_name;
	}

	public String getYnemission_name()
	{
		return ynemission_name;
	}

	public void setYnemission_name(String ynemission_name)
	{
		this.ynemission_name = ynemission_name;
	}

	public String getCreate_username()
	{
		return create_username;
	}

	public void setCreate_username(String create_username)
	{
		this.create_username = create_username;
	}

	public String getApprove_username()
	{
		return approve_username;
	}

	public void setApprove_username(String approve_username)
	{
		this.approve_username = approve_username;
	}

	public String getCodeYear()
	{
		return codeYear;
	}

	public void setCodeYear(String codeYear)
	{
		this.codeYear = codeYear;
	}

	public String getCodeNum()
	{
		return codeNum;
	}

	public void setCodeNum(String codeNum)
	{
		this.codeNum = codeNum;
	}
}
