/*
 * Declares a SOAP contract for component statistics and paged component listing within an area,
 * plus fetch of a component by id. It does not extend IKDUMCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.part;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.DutyPatsStatisticsInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IDutyPartsQueryService {
    
    @WebMethod
    List<DutyPatsStatisticsInfo> findPartsStatisticsByArea(int field,String areaId);

    @WebMethod
    PageVO<GeoComponent> findByPage(int field,String areaId,String compType,
            @WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize);
    
    @WebMethod
    GeoComponent getGeoComponentById(@WebParam(name = "id")String id);
    
}
