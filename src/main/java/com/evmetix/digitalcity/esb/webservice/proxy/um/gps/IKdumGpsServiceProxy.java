/*
 * Declares a SOAP service, marked @WebService, for registering and updating cars and units,
 * listing districts and units, and reporting track points. It also sends limits and messages to a
 * car identified by its number. Write operations return an int, and the interface constants define
 * named int values alongside them. Each parameter carries a @WebParam name, so the SOAP element
 * names stay fixed even if the Java parameter names change. Extending Serializable makes every
 * implementing class Serializable.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gps;

import com.evmetix.digitalcity.esb.gzgps.beans.KdumDistrict;
import com.evmetix.digitalcity.esb.gzgps.beans.KdumUnit;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IKdumGpsServiceProxy extends Serializable {
	/**
	 * Interface fields are implicitly public static final compile-time constants, so callers
	 * inline their values. Changing one requires recompiling the code that uses it.
	 */
	int INFO_NOVAIL = -3;
	int INFO_EXIST = -2;
	int INFO_NO_EXIST = -2;
	int INFO_SAVE_FAIL = 0;
	int INFO_SAVE_OK = 1;

	@WebMethod
	public int addCar(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "vinNo") String vinNo,
			@WebParam(name = "fdjNo") String fdjNo,
			@WebParam(name = "habitat") String habitat,
			@WebParam(name = "workType") int workType,
			@WebParam(name = "carModel") String carModel,
			@WebParam(name = "carColor") String carColor,
			@WebParam(name = "ccrq") Date ccrq,
			@WebParam(name = "cgrq") Date cgrq,
			@WebParam(name = "djrq") Date djrq,
			@WebParam(name = "workWidth") double workWidth,
			@WebParam(name = "carLoad") double carLoad,
			@WebParam(name = "rfidNo") String rfidNo,
			@WebParam(name = "gpsId") String gpsId,
			@WebParam(name = "gpsSim") String gpsSim,
			@WebParam(name = "gpsMfsCode") String gpsMfsCode,
			@WebParam(name = "driverName") String driverName,
			@WebParam(name = "idCardNo") String idCardNo,
			@WebParam(name = "driveingNo") String driveingNo,
			@WebParam(name = "driverSex") int driverSex,
			@WebParam(name = "unitId") String unitId,
			@WebParam(name = "remarks") String remarks);

	@WebMethod
	public int updateCar(@WebParam(name = "oldCarNo") String oldCarNo,
			@WebParam(name = "newCarNo") String newCarNo,
			@WebParam(name = "vinNo") String vinNo,
			@WebParam(name = "fdjNo") String fdjNo,
			@WebParam(name = "habitat") String habitat,
			@WebParam(name = "workType") int workType,
			@WebParam(name = "carModel") String carModel,
			@WebParam(name = "carColor") String carColor,
			@WebParam(name = "ccrq") Date ccrq,
			@WebParam(name = "cgrq") Date cgrq,
			@WebParam(name = "djrq") Date djrq,
			@WebParam(name = "workWidth") double workWidth,
			@WebParam(name = "carLoad") double carLoad,
			@WebParam(name = "rfidNo") String rfidNo,
			@WebParam(name = "gpsId") String gpsId,
			@WebParam(name = "gpsSim") String gpsSim,
			@WebParam(name = "gpsMfsCode") String gpsMfsCode,
			@WebParam(name = "driverName") String driverName,
			@WebParam(name = "idCardNo") String idCardNo,
			@WebParam(name = "driveingNo") String driveingNo,
			@WebParam(name = "driverSex") int driverSex,
			@WebParam(name = "unitId") String unitId,
			@WebParam(name = "remarks") String remarks);

	@WebMethod
	public int addUnit(@WebParam(name = "name") String name,
			@WebParam(name = "districtId") String districtId,
			@WebParam(name = "principal") String principal,
			@WebParam(name = "tel") String tel,
			@WebParam(name = "fax") String fax,
			@WebParam(name = "address") String address);

	/**
	 * Mirrors addUnit, with name split into oldName and newName and the other five parameters kept
	 * in the same order.
	 */
	@WebMethod
	public int updateUnit(@WebParam(name = "oldName") String oldName,
			@WebParam(name = "newName") String newName,
			@WebParam(name = "districtId") String districtId,
			@WebParam(name = "principal") String principal,
			@WebParam(name = "tel") String tel,
			@WebParam(name = "fax") String fax,
			@WebParam(name = "address") String address);

	@WebMethod
	public List<KdumDistrict> getAllDistricts();

	@WebMethod
	public List<KdumUnit> getAllUnits();

	/**
	 * Position and motion arrive as double values, while gpsstate is an int. Alarm and status are
	 * passed as Strings whose layout the signature does not fix.
	 */
	@WebMethod
	public int addGpsTrack(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "gpsTime") Date gpsTime,
			@WebParam(name = "longitude") double longitude,
			@WebParam(name = "latitude") double latitude,
			@WebParam(name = "speed") double speed,
			@WebParam(name = "altitude") double altitude,
			@WebParam(name = "azimuth") double azimuth,
			@WebParam(name = "gpsstate") int gpsstate,
			@WebParam(name = "alarmString") String alarmString,
			@WebParam(name = "statusString") String statusString);


	/**
	 * Speed is an int here, whereas addGpsTrack reports speed as a double.
	 */
	@WebMethod
	public int setMaxSpeed(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "speed") int speed);

	@WebMethod
	public int setDriverFatigueTime(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "time") int time);

	@WebMethod
	public int sendTextMessage(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "message") String message);

	/**
	 * setRectangleLimit has the same shape, with recId in place of lineId. Points is an array of
	 * Strings, so the type does not fix the text form of each point.
	 */
	@WebMethod
	public int setLineLimit(@WebParam(name = "lineId") int lineId,
			@WebParam(name = "operType") int operType,
			@WebParam(name = "carNo") String carNo,
			@WebParam(name = "points") String[] points,
			@WebParam(name = "start") Date start,
			@WebParam(name = "end") Date end);

	@WebMethod
	public int setRectangleLimit(@WebParam(name = "recId") int recId,
			@WebParam(name = "operType") int operType,
			@WebParam(name = "carNo") String carNo,
			@WebParam(name = "points") String[] points,
			@WebParam(name = "start") Date start,
			@WebParam(name = "end") Date end);
}
