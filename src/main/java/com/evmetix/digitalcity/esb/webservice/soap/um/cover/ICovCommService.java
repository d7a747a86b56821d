/*
 * Declares SOAP lookups that walk down the administrative hierarchy: first districts, then the
 * streets of one district by its id, then the communities of one street by its id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover;

import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface ICovCommService {
	
	/**
	 * 管理权限内的行政区id
	 */
	@WebMethod
	List<District> getDisList();
	
	/**
	 * 管理权限内的街道
	 */
	@WebMethod
	List<Street> getStrList(String  disId);
	
	/**
	 * 管理权限内的路段
	 */
	@WebMethod
	List<Community> getComList(String streetId);

}
