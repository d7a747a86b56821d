/*
 * Implements the GPS vehicle, unit and track operations by passing every argument unchanged to an
 * IKdumGpsServiceProxy and returning its result as is. The class holds no other state and adds no
 * checks, conversions or error handling. The proxy is supplied through setKdumGpsServiceProxy, so
 * it must be set before any operation is called. Until then, every method fails with a
 * NullPointerException.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.gzgps.IKdumGpsService;
import com.evmetix.digitalcity.esb.gzgps.beans.KdumDistrict;
import com.evmetix.digitalcity.esb.gzgps.beans.KdumUnit;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IKdumGpsServiceProxy;

import java.util.Date;
import java.util.List;

public class KdumGpsServiceImpl implements IKdumGpsService {
	private static final long serialVersionUID = -3071729063293610524L;
	/**
	 * Only collaborator; it is injected through the setter below rather than autowired, and it
	 * stays null until that setter is called.
	 */
	private IKdumGpsServiceProxy kdumGpsServiceProxy;

	@Override
	public int addCar(String carNo, String vinNo, String fdjNo,
			String habitat, int workType, String carModel, String carColor,
			Date ccrq, Date cgrq, Date djrq, double workWidth,
			double carLoad, String rfidNo, String gpsId, String gpsSim,
			String gpsMfsCode, String driverName, String idCardNo,
			String driveingNo, int driverSex, String unitId, String remarks) {
		// The int result comes straight from the proxy, so its meaning is defined there; this
		// class never inspects it.
		return kdumGpsServiceProxy.addCar(carNo, vinNo, fdjNo, habitat,
				workType, carModel, carColor, ccrq, cgrq, djrq, workWidth,
				carLoad, rfidNo, gpsId, gpsSim, gpsMfsCode, driverName,
				idCardNo, driveingNo, driverSex, unitId, remarks);
	}

	@Override
	public int updateCar(String oldCarNo, String newCarNo, String vinNo,
			String fdjNo, String habitat, int workType, String carModel,
			String carColor, Date ccrq, Date cgrq, Date djrq,
			double workWidth, double carLoad, String rfidNo,
			String gpsId, String gpsSim, String gpsMfsCode,
			String driverName, String idCardNo, String driveingNo,
			int driverSex, String unitId, String remarks) {
		// oldCarNo identifies the vehicle to change and newCarNo is its new number; both are
		// forwarded without checking.
		return kdumGpsServiceProxy.updateCar(oldCarNo, newCarNo, vinNo, fdjNo,
				habitat, workType, carModel, carColor, ccrq, cgrq, djrq,
				workWidth, carLoad, rfidNo, gpsId, gpsSim, gpsMfsCode,
				driverName, idCardNo, driveingNo, driverSex, unitId, remarks);
	}

	@Override
	public int addUnit(String name, String districtId, String principal,
			String tel, String fax, String address) {
		return kdumGpsServiceProxy.addUnit(name, districtId, principal, tel,
				fax, address);
	}

	@Override
	public int updateUnit(String oldName, String newName, String districtId,
			String principal, String tel, String fax, String address) {
		// Units are addressed by oldName, so renaming passes both the old and the new name to the
		// proxy.
		return kdumGpsServiceProxy.updateUnit(oldName, newName, districtId,
				principal, tel, fax, address);
	}

	@Override
	public List<KdumDistrict> getAllDistricts() {
		return kdumGpsServiceProxy.getAllDistricts();
	}

	@Override
	public List<KdumUnit> getAllUnits() {
		return kdumGpsServiceProxy.getAllUnits();
	}

	@Override
	public int addGpsTrack(String carNo, Date gpsTime, double longitude,
			double latitude, double speed, double altitude, double azimuth,
			int gpsstate, String alarmString, String statusString) {
		// Each track point is forwarded individually; no batching or time ordering is applied
		// here.
		return kdumGpsServiceProxy.addGpsTrack(carNo, gpsTime, longitude,
				latitude, speed, altitude, azimuth, gpsstate, alarmString,
				statusString);
	}

	@Override
	public int setMaxSpeed(String carNo, int speed) {
		return kdumGpsServiceProxy.setMaxSpeed(carNo, speed);
	}

	@Override
	public int setDriverFatigueTime(String carNo, int time) {
		return kdumGpsServiceProxy.setDriverFatigueTime(carNo, time);
	}

	@Override
	public int sendTextMessage(String carNo, String message) {
		return kdumGpsServiceProxy.sendTextMessage(carNo, message);
	}

	@Override
	public int setLineLimit(int lineId, int operType, String carNo,
			String[] points, Date start, Date end) {
		// The points array and the date window are passed as given; any format or range rules are
		// left to the proxy.
		return kdumGpsServiceProxy
				.setLineLimit(lineId, operType, carNo, points, start, end);
	}

	@Override
	public int setRectangleLimit(int recId, int operType, String carNo,
			String[] points, Date start, Date end) {
		return kdumGpsServiceProxy.setRectangleLimit(recId, operType, carNo,
				points, start, end);
	}

	public IKdumGpsServiceProxy getKdumGpsServiceProxy() {
		return kdumGpsServiceProxy;
	}

	/**
	 * Must be called during setup, since every operation above dereferences this field.
	 */
	public void setKdumGpsServiceProxy(IKdumGpsServiceProxy kdumGpsServiceProxy) {
		this.kdumGpsServiceProxy = kdumGpsServiceProxy;
	}

}
