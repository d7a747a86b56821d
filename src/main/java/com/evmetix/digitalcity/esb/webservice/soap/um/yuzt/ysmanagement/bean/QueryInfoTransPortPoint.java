/*
 * Extends the YNTransPortPoint entity with one extra text value, route_name, which its setter
 * stores and its getter returns exactly as given.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNTransPortPoint;

public class QueryInfoTransPortPoint extends YNTransPortPoint
{

	private static final long serialVersionUID = 3636833503545948770L;

	private String route_name;

	public String getRoute_name()
	{
		return route_name;
	}

	public void setRoute_name(String route_name)
	{
		this.route_name = route_name;
	}

}
