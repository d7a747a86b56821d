/*
 * Exposes vehicle, sanitation-unit and district records and GPS operations as a Spring-managed
 * service that works through the Hibernate session inherited from DBPersistenceImpl. The write
 * methods build fresh entities from their arguments, check required fields and uniqueness with
 * native SQL counts, then save or update and flush. They report the outcome as an int: 1 for
 * success, 0 for failure, -2 for a duplicate car number or unit name, and -3 for missing input.
 * The read methods map native SQL rows by column position into KdumDistrict and KdumUnit beans.
 * The GPS methods resolve a car by its number and pass track records, or commands from
 * JTT8082011_CommandBuilder, to the injected IGpsCommonService.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gps.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.gzgps.beans.KdumDistrict;
import com.evmetix.digitalcity.esb.gzgps.beans.KdumUnit;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_CommandBuilder;
import com.evmetix.digitalcity.esb.socket.jtt8082011.command.JTT8082011_Command;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IKdumGpsServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsParameter;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Controller(value="kdumGpsServiceProxy")
public class KdumGpsServiceProxy extends DBPersistenceImpl implements
		IKdumGpsServiceProxy {
	
	private static final long serialVersionUID = -3071729063293610524L;
	
	/**
	 * Receives GPS track storage, car lookup by number and command sending; addGpsTrack and the
	 * three command methods depend on it being injected.
	 */
	@Autowired
	private IGpsCommonService gpsCommonService;

	/**
	 * Required fields are checked only after the entity is populated, so a blank car number, VIN
	 * or engine number (fdjNo) returns -3 before any query runs. The driver arguments are not
	 * copied onto the entity.
	 */
	@Override
	public int addCar(String carNo,String vinNo,String fdjNo,String habitat,int workType,
			String carModel,String carColor,Date ccrq,Date cgrq,Date djrq,double workWidth,
			double carLoad,String rfidNo,String gpsId,String gpsSim,String gpsMfsCode,
			String driverName,String idCardNo,String driveingNo,int driverSex,
			String unitId,String remarks) {
		CleWorkCar car = new CleWorkCar();
		car.setCarNo(carNo);
		car.setVinNo(vinNo);
		car.setFdjNo(fdjNo);
		car.setCar_habitat(habitat);
		car.setCar_type(workType);
		car.setCar_model(carModel);
		car.setCarColor(carColor);
		car.setCcrq(ccrq);
		car.setCgrq(cgrq);
		car.setDjrq(djrq);
		car.setWorkWidth(workWidth);
		car.setCar_load(carLoad);
		car.setCar_rfid(rfidNo);
		car.setGpsid(gpsId);
		car.setSimid(gpsSim);
		car.setMfsCode(gpsMfsCode);
		car.setRemarks(remarks);
		
		// The unit reference is attached only when unitId passes StringUtils.isInvalid; otherwise
		// the car is saved with no unit.
		CleUnit unit=new CleUnit();
		unit.setUnit_id(unitId);
		if(!StringUtils.isInvalid(unitId)){
			car.setCleUnit(unit);
		}
		
		if(StringUtils.isInvalid(car.getCarNo()) || StringUtils.isInvalid(car.getVinNo()) || StringUtils.isInvalid(car.getFdjNo())){
			return -3;
		}
		// The uniqueness check is on car_no alone: if any existing row has the same number, the
		// method returns -2 and nothing is saved.
		String  sql="select count(t.id) from GPS_T_CAR t where t.car_no = ? ";
		Query q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,car.getCarNo());
		Number num=(Number)q.uniqueResult();
		if(num!=null  && num.intValue()>0){
			return -2;
		}
		try{
			getSession().save(car);
			// Flushing inside the try makes the database report constraint or mapping errors here,
			// so they become a 0 return instead of failing later at commit.
			this.getSession().flush();
			return 1;
		}
		catch(Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	/**
	 * Looks up the stored row id by oldCarNo and then updates a freshly built entity under that
	 * id. Any column not set from the arguments is written with the new object's default value.
	 */
	@Override
	public int updateCar(String oldCarNo,String newCarNo,String vinNo,String fdjNo,String habitat,int workType,
			String carModel,String carColor,Date ccrq,Date cgrq,Date djrq,double workWidth,
			double carLoad,String rfidNo,String gpsId,String gpsSim,String gpsMfsCode,
			String driverName,String idCardNo,String driveingNo,int driverSex,
			String unitId,String remarks) {
		CleWorkCar car = new CleWorkCar();
		car.setCarNo(newCarNo);
		car.setVinNo(vinNo);
		car.setFdjNo(fdjNo);
		car.setCar_habitat(habitat);
		car.setCar_type(workType);
		car.setCar_model(carModel);
		car.setCarColor(carColor);
		car.setCcrq(ccrq);
		car.setCgrq(cgrq);
		car.setDjrq(djrq);
		car.setWorkWidth(workWidth);
		car.setCar_load(carLoad);
		car.setCar_rfid(rfidNo);
		car.setGpsid(gpsId);
		car.setSimid(gpsSim);
		car.setMfsCode(gpsMfsCode);
		car.setRemarks(remarks);
		
		CleUnit unit=new CleUnit();
		unit.setUnit_id(unitId);
		if(!StringUtils.isInvalid(unitId)){
			car.setCleUnit(unit);
		}
		
		if(StringUtils.isInvalid(car.getCarNo()) || StringUtils.isInvalid(car.getVinNo()) || StringUtils.isInvalid(car.getFdjNo())){
			return -3;
		}
		
		String id=null;
		String  sql="select t.id from GPS_T_CAR t where t.car_no = ? ";
		Query q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,oldCarNo);
		try {
			// uniqueResult yields null when no car has oldCarNo, which leads to the 0 return
			// below. It throws when several cars share the number, which is caught here and also
			// returns 0.
			id = (String) q.uniqueResult();
		} catch (Exception E ) {
			E.printStackTrace();
			return 0;
		}
		try{
			if(StringUtils.isInvalid(id)){
				return 0;
			}
			// Excluding the car's own id lets a car keep its number. For example, if old "A1"
			// resolves to id x and the new number is also "A1", the query counts rows with car_no
			// A1 and id other than x, which gives 0, so the update proceeds.
			q=this.getSession().createSQLQuery("select count(t.id) from GPS_T_CAR t where t.car_no = ? and t.id <> ? ");
			q.setParameter(0,car.getCarNo());
			q.setParameter(1,id);
			Number num=(Number)q.uniqueResult();
			if(num!=null  && num.intValue()>0){
				return -2;
			}
			car.setId(id);
			getSession().update(car);
			this.getSession().flush();
			return 1;
		}
		catch(Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	/**
	 * Creates a unit after resolving its district. The district lookup only echoes districtId
	 * back, so an unknown id leaves a District with a null id.
	 */
	@Override
	public int addUnit(String name, String districtId, String principal,
			String tel, String fax, String address) {
		CleUnit unit = new CleUnit();
		unit.setUnit_name(name);
		unit.setPrincipal_name(principal);
		unit.setLinkman_tel(tel);
		unit.setAddress(address);
		
		String id=null;
		String  sql="select t.id from geo_t_district t where t.id = ? ";
		Query q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,districtId);
		try {
			// When several districts match, the exception is thrown before setDistrict, so the
			// unit is saved with no district rather than the method failing.
			id = (String) q.uniqueResult();
			unit.setDistrict(new District());
			unit.getDistrict().setId(id);
		} catch (Exception E ) {
			E.printStackTrace();
		}
		
		// Unit names must be unique: an existing row with the same name returns -2 before the
		// save.
		sql="select count(t.UNIT_ID) from FAC_T_CLE_UNIT t where t.unit_name = ? ";
		q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,unit.getUnit_name());
		Number num=(Number)q.uniqueResult();
		if(num!=null  && num.intValue()>0){
			return -2;
		}
		try{
			getSession().save(unit);
			this.getSession().flush();
			return 1;
		}
		catch(Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	/**
	 * Unlike addUnit, this method does not check whether newName is already used by another unit.
	 */
	@Override
	public int updateUnit(String oldName,String newName,String districtId, String principal,
			String tel, String fax, String address) {
		CleUnit unit = new CleUnit();
		unit.setUnit_name(newName);
		unit.setPrincipal_name(principal);
		unit.setLinkman_tel(tel);
		unit.setAddress(address);
		
		String id=null;
		String  sql="select t.id from geo_t_district t where t.id = ? ";
		Query q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,districtId);
		try {
			id = (String) q.uniqueResult();
			unit.setDistrict(new District());
			unit.getDistrict().setId(id);
		} catch (Exception E ) {
			E.printStackTrace();
		}
		
		// the existing unit is found by its current name
		sql="select t.unit_id from FAC_T_CLE_UNIT t where t.unit_name = ? ";
		q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,oldName);
		try {
			// This reuses the variable that held the district id; the district object has already
			// copied it, so overwriting it here is harmless.
			id = (String) q.uniqueResult();
		} catch (Exception E ) {
			E.printStackTrace();
			return 0;
		}
		
		try{
			if(StringUtils.isInvalid(id)){
				return 0;
			}
			unit.setUnit_id(id);
			// update() on a new object with an existing id overwrites the whole row, including any
			// fields these arguments do not set.
			getSession().update(unit);
			this.getSession().flush();
			return 1;
		}
		catch(Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns only districts whose db_status is 10, in order_num order. When nothing matches, the
	 * result is an empty list, not null.
	 */
	@Override
	public List<KdumDistrict> getAllDistricts() {
		System.out.println("777777777777");
		StringBuffer sb = new StringBuffer();
		sb.append(" select ");
		sb.append(" t.id, ");
		sb.append(" t.code, ");
		sb.append(" t.name, ");
		sb.append(" t.descript ");
		sb.append(" from geo_t_district t ");
		sb.append(" where t.db_status = 10 ");
		sb.append(" order by t.order_num ");
		
		List<KdumDistrict> beans=new ArrayList<KdumDistrict>();
		Query q=this.getSession().createSQLQuery(sb.toString());
		@SuppressWarnings("unchecked")
		List<Object[]> ls = q.list();
		if(ls.size()>0){
			for(Object[] o:ls){
				KdumDistrict d = new KdumDistrict();
				d.setId((String)o[0]);
				d.setCode((String)o[1]);
				d.setName((String)o[2]);
				d.setDescript((String)o[3]);
				beans.add(d);
			}
			return beans;
		}
		else {
			return beans;
		}
	}

	@Override
	public List<KdumUnit> getAllUnits() {
		StringBuffer sb = new StringBuffer();
		sb.append(" select ");
		sb.append(" t.unit_id, ");
		sb.append(" t.unit_name, ");
		sb.append(" t.principal_name, ");
		sb.append(" t.linkman_tel, ");
		sb.append(" t.address, ");
		sb.append(" t.district_id, ");
		sb.append(" d.name ");
		sb.append(" from fac_t_cle_unit t ");
		sb.append(" left join geo_t_district d ");
		sb.append(" on t.district_id = d.id ");
		System.out.println("777777777777");
		List<KdumUnit> beans=new ArrayList<KdumUnit>();
		Query q=this.getSession().createSQLQuery(sb.toString());
		@SuppressWarnings("unchecked")
		List<Object[]> ls = q.list();
		if(ls.size()>0){
			for(Object[] o:ls){
				KdumUnit d = new KdumUnit();
				d.setId((String)o[0]);
				d.setCode((String)o[0]);
				d.setName((String)o[1]);
				d.setPrincipal((String)o[2]);
				d.setTel((String)o[3]);
				d.setAddress((String)o[4]);
				d.setDistrict(new KdumDistrict());
				d.getDistrict().setId((String)o[5]);
				d.getDistrict().setName((String)o[6]);
				beans.add(d);
			}
		}
		System.out.println("777777777777");
		return beans;
	}

	/**
	 * Returns -3 both for a blank car number or null time and for a car number that matches no
	 * GPS_T_CAR row.
	 */
	@Override
	public int addGpsTrack(String carNo, Date gpsTime, double longitude,
			double latitude, double speed, double altitude, double azimuth,
			int gpsstate, String alarmString, String statusString) {
		System.out.println("12wwwweeerrttttt");
		if (StringUtils.isInvalid(carNo) || gpsTime == null) {
			return -3;
		}		
		System.out.println("1234567890");
		GpsTrack t = new GpsTrack();
		String  sql="select t.id,t.simid from GPS_T_CAR t where t.car_no = ? ";		
		Query q=this.getSession().createSQLQuery(sql);
		q.setParameter(0,carNo);
		String id = null;
		String simid=null;
		List<Object[]> ls = q.list();
		// If duplicate car numbers exist, only the first row returned is used, and it sets both
		// the car id and its SIM id on the track.
		if (ls.size() > 0) {
			Object[]o = ls.get(0);
			id = (String) o[0];
			simid=(String)o[1];
		}
		
		if(id!=null){
			t.setGpsCar(new CleWorkCar());
			t.getGpsCar().setId(id);
			t.getGpsCar().setSimid(simid);
			// gpstime is the device-reported time, while comptertime records when the server
			// received the fix.
			t.setGpstime(new Timestamp(gpsTime.getTime()));
			t.setComptertime(new Timestamp(System.currentTimeMillis()));
			t.setLongitude(longitude);
			t.setLatitude(latitude);
			t.setSpeed(speed);
			t.setAltitude(altitude);
			t.setAzimuth(azimuth);
			t.setGpsstate(gpsstate);
			t.setAlarmString(alarmString);
			t.setStatusString(statusString);
			try {
				// Storing the track is delegated to the service; its false result becomes 0, and
				// any exception it throws is also turned into 0.
				if(!this.gpsCommonService.addGpsTrack(t)){
					return 0;
				}
				else {
					return 1;
				}
			}
			catch(Exception E){
				E.printStackTrace();
				return 0;
			}
		}
		else {
			return -3;
		}
	}

	/**
	 * Returns 0 when no car has the given number. Otherwise it sends one parameter command to the
	 * car's SIM, with the parameter id built from getCodeString(0x0055) and the speed as its
	 * decimal string value.
	 */
	@Override
	public int setMaxSpeed(String carNo, int speed) {
		try {
			GpsCar car = this.gpsCommonService.findCarByCarNo(carNo);
			if(car == null) {
				return 0;
			}
			GpsParameter p = new GpsParameter();
			p.setParameterId(JTT8082011_Command.getCodeString(0x0055));
			p.setValue(String.valueOf(speed));
			GpsCommand cmd = JTT8082011_CommandBuilder.createGpsParameterCommand(p,car.getSimid());
			// Returning 1 means the command was handed to sendCommand without an exception, not
			// that the terminal acknowledged it.
			this.gpsCommonService.sendCommand(cmd);
			return 1;
		}
		catch (Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	/**
	 * Works the same way as setMaxSpeed, with the parameter id built from getCodeString(0x0057)
	 * and the time as its value.
	 */
	@Override
	public int setDriverFatigueTime(String carNo, int time) {
		try {
			GpsCar car = this.gpsCommonService.findCarByCarNo(carNo);
			if(car == null) {
				return 0;
			}
			GpsParameter p = new GpsParameter();
			p.setParameterId(JTT8082011_Command.getCodeString(0x0057));
			p.setValue(String.valueOf(time));
			GpsCommand cmd = JTT8082011_CommandBuilder.createGpsParameterCommand(p,car.getSimid());
			this.gpsCommonService.sendCommand(cmd);
			return 1;
		}
		catch (Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	/**
	 * Wraps the text in a GpsMessageBean and sends it as a message command to the SIM on the car
	 * record. Like the parameter setters, it returns 0 for an unknown car or on any exception.
	 */
	@Override
	public int sendTextMessage(String carNo, String message) {
		try {
			GpsCar car = this.gpsCommonService.findCarByCarNo(carNo);
			if(car == null) {
				return 0;
			}
			GpsMessageBean b = new GpsMessageBean();
			b.setContent(message);
			GpsCommand cmd = JTT8082011_CommandBuilder.createGpsMessageCommand(b,car.getSimid());
			this.gpsCommonService.sendCommand(cmd);
			return 1;
		}
		catch (Exception E){
			E.printStackTrace();
			return 0;
		}
	}

	@Override
	public int setLineLimit(int lineId, int operType, String carNo,
			String[] points, Date start, Date end) {
		return 0;
	}

	@Override
	public int setRectangleLimit(int recId, int operType, String carNo,
			String[] points, Date start, Date end) {
		return 0;
	}

	/**
	 * A plain accessor pair for the injected service, which also lets callers or tests swap in
	 * another implementation.
	 */
	public IGpsCommonService getGpsCommonService() {
		return gpsCommonService;
	}

	public void setGpsCommonService(IGpsCommonService gpsCommonService) {
		this.gpsCommonService = gpsCommonService;
	}
	
}
