/*
 * Extends the YNTransProtRoute entity with six text values: a code and a name, plus code and name
 * pairs prefixed construction and emission. Every accessor stores or returns its value unchanged,
 * with no validation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

public class QueryInfoTransPortRoute extends YNTransProtRoute
{

	private static final long serialVersionUID = 3636833503545948770L;

	private String code;
	private String name;
	private String construction_code;
	private String construction_name;
	private String emission_code;
	private String emission_name;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Overrides the inherited setName but writes this class's own name field without calling
	 * super, so getName here returns what was set through this method.
	 */
	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	public String getConstruction_code()
	{
		return construction_code;
	}

	public void setConstruction_code(String construction_code)
	{
		this.construction_code = construction_code;
	}

	public String getConstruction_name()
	{
		return construction_name;
	}

	public void setConstruction_name(String construction_name)
	{
		this.construction_name = construction_name;
	}

	public String getEmission_code()
	{
		return emission_code;
	}

	public void setEmission_code(String emission_code)
	{
		this.emission_code = emission_code;
	}

	public String getEmission_name()
	{
		return emission_name;
	}

	public void setEmission_name(String emission_name)
	{
		this.emission_name = emission_name;
	}
}
