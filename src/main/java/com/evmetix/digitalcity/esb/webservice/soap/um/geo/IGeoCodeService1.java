/*
 * SOAP contract for maintaining regions. It offers a paged listing of one parent's child regions
 * and a save operation. GeoCodeServiceImpl1 implements it on Hibernate.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.geo.Region;

import java.io.Serializable;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGeoCodeService1 extends Serializable{
	
	/**
	 * The page and pageSize values seed the returned PageVO, which then carries the Region rows of
	 * that page.
	 */
	@WebMethod public PageVO<Region> getRegionPageChilden(@WebParam(name="parentId") String parentId, @WebParam(name="page") int page, @WebParam(name="pageSize") int pageSize) throws Exception;
	
	public boolean saveRegion(@WebParam(name="region") Region region) throws Exception;
	
}
