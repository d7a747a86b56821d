/*
 * SOAP contract for the region hierarchy. It covers insert, update, lookup by id or code, filtered
 * search and listing direct children. It also builds an XML tree of one root and its children,
 * with a per-root cache that clearRegionsXMLTree evicts. GeoCodeServiceImpl2 implements it over
 * plain JDBC.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo;

import com.evmetix.digitalcity.esb.webservice.soap.um.geo.bean.RegionBean;
import com.evmetix.kdum2.server.entities.geo.Region;

import java.io.Serializable;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGeoCodeService2 extends Serializable{
	/**
	 * 保存区域
	 */
	@WebMethod public boolean saveRegion(@WebParam(name="region") Region region) throws Exception;
	/**
	 * 修改区域
	 */
	@WebMethod public boolean updateRegion(@WebParam(name="region") Region region) throws Exception;
	
	@WebMethod public Region findRegionById(@WebParam(name="id") String id) throws Exception;
	
	@WebMethod public Region findRegionByCode(@WebParam(name="code") String code) throws Exception;
	
	@WebMethod public void clearRegionsXMLTree(String rootId);
	
	@WebMethod public List<RegionBean> getChilden(@WebParam(name="parentId") String parentId, @WebParam(name="isCalcChildCount") boolean isCalcChildCount) throws Exception;
	
	/**
	 * When isNullParent is true, results are limited to top-level regions and any parent on region
	 * is ignored.
	 */
	@WebMethod public List<Region> findRegions(@WebParam(name="region") Region region, @WebParam(name="isNullParent") boolean isNullParent, @WebParam(name="orderName") String orderName) throws Exception;
	
	@WebMethod public String getRegionsToXMLTree(@WebParam(name="rootId") String rootId, @WebParam(name="rootText") String rootText, @WebParam(name="isInit") boolean isInit) throws Exception;
	
}
