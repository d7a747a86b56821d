package com.evmetix.digitalcity.esb.gzgps;

import com.evmetix.digitalcity.esb.gzgps.beans.KdumDistrict;
import com.evmetix.digitalcity.esb.gzgps.beans.KdumUnit;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 对外GPS接口：车辆、单位、区域、轨迹，以及下发到JT/T 808终端的限速、疲劳驾驶、文本命令
 */
@WebService
public interface IKdumGpsService extends Serializable {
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


	@WebMethod
	public int setMaxSpeed(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "speed") int speed);

	@WebMethod
	public int setDriverFatigueTime(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "time") int time);

	@WebMethod
	public int sendTextMessage(@WebParam(name = "carNo") String carNo,
			@WebParam(name = "message") String message);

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
