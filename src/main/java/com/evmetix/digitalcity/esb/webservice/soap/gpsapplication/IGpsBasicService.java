/*
 * Declares the SOAP contract for reading GPS reference data: equipment, equipment types,
 * departments, persons, users, dispatch orders, alarm types, treaties and notices. Most findAll
 * operations take no arguments and return full lists; findAllGpsEquipmentAndPerson is the
 * exception and filters by a type code. The remaining lookups take an id, code, type code or GPS
 * id and return a single entity or a filtered list. getDepartmentTree alone returns a String.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.IDBPersistence;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsEquipmentPerson;
import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;
import com.evmetix.kdum2.server.entities.gps.GpsNotice;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;
import com.evmetix.kdum2.server.entities.gps.GpsUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Because it extends IDBPersistence, any implementation must also provide those persistence
 * operations alongside the lookups below.
 */
@WebService
public interface IGpsBasicService extends IDBPersistence{
	/**
	 * 查询所有设备类型
	 */
	public @WebMethod List<GpsEquipmentType> findAllGpsEquipmentType();
	/**
	 * 查询所有设备
	 */
	public @WebMethod List<GpsEquipment> findAllGpsEquipment();
	/**
	 * 查询所有组织机构
	 */
	public @WebMethod List<GpsDepartment> findAllGPSDepartment();
	/**
	 * 查询所有人员
	 */
	public @WebMethod List<GpsPerson> findAllGpsPerson();
	/**
	 * 查询所有用户
	 */
	public @WebMethod List<GpsUser> findAllGpsUser();
	/**
	 * 描述：查询所有调度单
	 */
	public @WebMethod List<GpsDispatchOrder> findAllGpsDispatchOrder();
	/**
	 * 描述：查询所有告警类型
	 */
	public @WebMethod List<GpsAlarmType> findAllGpsAlarmType();
	/**
	 * 查询所有协议类型
	 * @return
	 */
	public @WebMethod List<GpsTreaty> findAllGpsTreaty();
	/**
	 * 通过设备Id查询设备
	 */
	public @WebMethod GpsEquipment findGpsEquipmentById(
							@WebParam(name = "id") String id);	
	/**
	 * 根据设备类型查询设备
	 */
	public @WebMethod List<GpsEquipment> findGpsEquipmentByTypeCode(
							@WebParam(name = "typeCode") String typeCode);
	/**
	 * 根据设备类型查找设备及其人员信息
	 * @param typeCode 设备类型代码
	 * @return
	 */
	public @WebMethod List<GpsEquipmentPerson> findAllGpsEquipmentAndPerson(
			@WebParam (name = "typeCode") String typeCode);
	/**
	 * 根据GPSID查询设备
	 */
	public @WebMethod GpsEquipment findGpsEquipmentByGpsId(
								@WebParam(name = "id") String id);
	/**
	 * 通过告警类型代码查询告警类型
	 */
	public @WebMethod GpsAlarmType findGpsAlarmTypeByCode(
								@WebParam(name = "code") String code);
	/**
	 * 通过组织机构Id查询组织机构
	 */
	public @WebMethod GpsDepartment findGpsDepartmentById(
						@WebParam(name = "id") String id);

	/**
	 * 通过人员的Id查询人员信息
	 */
	public @WebMethod GpsPerson findGpsPersonById(
						@WebParam(name = "id") String id);
	/**
	 * 通过用户Id查询用户信息
	 */
	public @WebMethod GpsUser findGpsUserById(
							@WebParam(name = "id") String id);
	/**
	 * 通过调度单Id查询调度单详细信息
	 */
	public @WebMethod GpsDispatchOrder findGpsDispatchOrderById(
						@WebParam(name = "id") String id);
	
	/**
	 * 通过告警类型Id查询告警类型
	 */
	public @WebMethod GpsAlarmType findGpsAlarmTypeById(
							@WebParam(name = "id") String id);
	/**
	 * 描述：根据ID查询设备类型
	 */
	public @WebMethod GpsEquipmentType findGpsEquipmentTypeById(
				@WebParam(name = "id") String id);
	/**
	 * 描述：根据CODE查询设备类型
	 */
	public @WebMethod GpsEquipmentType findGpsEquipmentTypeByCode(
					@WebParam(name = "code") String code);
	/**
	 * 描述：根据ID查询GPS公告
	 */
	public @WebMethod GpsNotice findGpsNoticeById(
			@WebParam(name = "id") String id);
	
	/**
	 * Returns the department hierarchy as one String rather than as GpsDepartment entities. The
	 * implementation decides the String's layout.
	 */
	public @WebMethod String getDepartmentTree();
}
