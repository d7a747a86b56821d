package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StationTotalStatisticalBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StationTotalStatisticalBeans;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StatisticalCarWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StatisticalDriverWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService //指定要发布成webservice的类
public interface IGtsStatisticsService extends Serializable {
	/**
	 * 按垃圾站统计所有垃圾站每日指定范围内的垃圾清运量
	 * @param start
	 * @param end
	 * @param district
	 * @param addTotal
	 * @return List<StationTotalStatisticalBean>
	 */
	@WebMethod
	List<StationTotalStatisticalBean> statisticalDistrictStationTotalWeights(@WebParam(name="start")Date start, @WebParam(name="end")Date end, @WebParam(name="district")District district, @WebParam(name="addTotal")boolean addTotal);
	/**
	 * 按垃圾站统计所有垃圾站每日指定范围内的垃圾清运量（图表数据）
	 * @param start
	 * @param end
	 * @param district
	 * @return List<StationTotalStatisticalBeans>
	 */
	@WebMethod
	List<StationTotalStatisticalBeans> statisticalDistrictStationTotalWeightsToChart(@WebParam(name="start")Date start, @WebParam(name="end")Date end, @WebParam(name="district")District district);
	/**
	 * 按垃圾站统计所有垃圾站指定范围内的垃圾清运量
	 * @param district
	 * @param start
	 * @param end
	 * @return List<StationTotalStatisticalBean>
	 */
	@WebMethod
	List<StationTotalStatisticalBean> statisticalStationTotalWeights(@WebParam(name="district")District district, @WebParam(name="start")Date start, @WebParam(name="end")Date end);
	/**
	 * 分行政区按垃圾站统计所有垃圾量流向示意图
	 * @param district
	 * @param start
	 * @param end
	 * @return List<StationTotalStatisticalBean>
	 */
	@WebMethod
	List<StationTotalStatisticalBean> statisticalGarbageFlow(@WebParam(name="district")District district, @WebParam(name="start")Date start, @WebParam(name="end")Date end);
	/**
	 * 司机工作量统计报表
	 * @param district
	 * @param driverId
	 * @param start
	 * @param end
	 * @return VO<StatisticalDriverWorkBean>
	 */
	@WebMethod
	VO<StatisticalDriverWorkBean> statisticalDriverWork(@WebParam(name="district")District district, @WebParam(name="driverId")String driverId, @WebParam(name="start")Date start, @WebParam(name="end")Date end);
	/**
	 * 垃圾清运车工作量统计报表
	 * @param district
	 * @param carId
	 * @param start
	 * @param end
	 * @return VO<StatisticalCarWorkBean>
	 */
	@WebMethod
	VO<StatisticalCarWorkBean> statisticalCarWork(@WebParam(name="district")District district, @WebParam(name="carId")String carId, @WebParam(name="start")Date start, @WebParam(name="end")Date end, @WebParam(name="page")int page, @WebParam(name="pageSize")int pageSize);
	
	/**
	 * 垃圾清运车工作量统计报表（无分页）
	 * @param district
	 * @param carId
	 * @param start
	 * @param end
	 * @return List<StatisticalCarWorkBean>
	 */
	@WebMethod
	List<StatisticalCarWorkBean> statisticalAllCarWork(@WebParam(name="district")District district, @WebParam(name="carId")String carId, @WebParam(name="start")Date start, @WebParam(name="end")Date end);
	
	/**
	 * 环卫清扫车工作量统计报表
	 * @param district
	 * @param carId
	 * @param start
	 * @param end
	 * @return VO<StatisticalCarWorkBean>
	 */
	@WebMethod
	VO<StatisticalCarWorkBean> statisticalCleanCarWork(@WebParam(name="district")District district, @WebParam(name="carId")String carId, @WebParam(name="start")Date start, @WebParam(name="end")Date end, @WebParam(name="page")int page, @WebParam(name="pageSize")int pageSize);
	
	/**
	 * 环卫清扫车工作量统计报表(无分页)
	 * @param district
	 * @param carId
	 * @param start
	 * @param end
	 * @return List<StatisticalCarWorkBean>
	 */
	@WebMethod
	List<StatisticalCarWorkBean> statisticalAllCleanCarWork(@WebParam(name="district")District district, @WebParam(name="carId")String carId, @WebParam(name="start")Date start, @WebParam(name="end")Date end);

	@WebMethod
	VO<GTSCarWorkWeightRecord> carWorkDetails(@WebParam(name="district")District district,
			@WebParam(name="station")GTSGarbageStation station, @WebParam(name="carId")String carId,
			@WebParam(name="type") Integer type, @WebParam(name="start") Date start, @WebParam(name="end")Date end, @WebParam(name="page")int page, @WebParam(name="pageSize")int pageSize);
	@WebMethod
	public double getCarTacklen(@WebParam(name="car_id")String car_id,
			@WebParam(name="sDate")Date sDate,
			@WebParam(name="eDate")Date eDate);
	
}
