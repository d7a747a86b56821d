/*
 * Publishes transport-vehicle operations over SOAP: delete by ids, fetch, save, update and paged
 * listing of YNTransPortCar; a paged listing of GpsCar records; and bad-score statistics per
 * enterprise. Paged results use the observer.vo VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.YNEnterpriseStatisticsBean;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IYNTransPortCarService {
	@WebMethod
	public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

	@WebMethod
	public YNTransPortCar getById(@WebParam(name = "id") String id);

	@WebMethod
	public VO<YNTransPortCar> findList(@WebParam(name = "object") YNTransPortCar object,
			@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	@WebMethod
	public boolean save(@WebParam(name = "entity") YNTransPortCar bean);

	@WebMethod
	public boolean update(@WebParam(name = "entity") YNTransPortCar bean);

	/**
	 * Lists GpsCar, a different entity from YNTransPortCar, using the same example-filter and page
	 * arguments.
	 */
	@WebMethod
	public VO<GpsCar> findgpscarList(@WebParam(name = "object") GpsCar object, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * Takes one enterprise plus a start and an end Date, and returns a List of
	 * YNEnterpriseStatisticsBean. Under JAXB the Dates travel as XML dateTime values in the SOAP
	 * message.
	 */
	@WebMethod
	public List<YNEnterpriseStatisticsBean> statisticBadScores(@WebParam(name = "enterprise") YNEnterprise enterprise,
			@WebParam(name = "start") Date start, @WebParam(name = "end") Date end);
}
