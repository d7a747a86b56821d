/*
 * Holds an observer's identity, card and id card numbers, sex and type, district, street,
 * community and company, online, GPS and data status flags, the assigned Pda, and a distance to an
 * event. Status-like fields are boxed Integers and may be null, while distance is a primitive
 * double.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.kdum2.server.entities.pda.Pda;
import java.io.Serializable;

/**
 * 网格员查询条件，也是按事件查找网格员的结果
 */
public class ObserverBean implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 3011431804093614311L;
	/**网格员id*/
	private String id;
	/**网格员姓名*/
	private String name;
	/**网格员编号*/
	private String cardcode;
	/**身份证号*/
	private String id_card;
	/**性别*/
	private Integer sex;
	/**类型*/
	private Integer type;
	/**城区id*/
	private String district;
	/**街道id*/
	private String street;
	/**社区id*/
	private String community;
	/**公司id*/
	private String company;
	/**是否在线*/
	private Integer isonline;
	/**GPS信号*/
	private Integer gps_signal;
	/**数据状态*/
	private Integer dbStatus;
	/**PDA*/
	private Pda pda;
	/**与事件的距离*/
	private double distance;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardcode() {
		return cardcode;
	}

	public void setCardcode(String cardcode) {
		this.cardcode = cardcode;
	}

	/**
	 * The underscore names id_card and gps_signal carry into the accessor names, so property-based
	 * mapping sees id_card and gps_signal as written.
	 */
	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * Null means the flag was not supplied, distinct from any numeric online state.
	 */
	public Integer getIsonline() {
		return isonline;
	}

	public void setIsonline(Integer isonline) {
		this.isonline = isonline;
	}

	public Integer getGps_signal() {
		return gps_signal;
	}

	public void setGps_signal(Integer gps_signal) {
		this.gps_signal = gps_signal;
	}

	public Integer getDbStatus() {
		return dbStatus;
	}

	public void setDbStatus(Integer dbStatus) {
		this.dbStatus = dbStatus;
	}

	/**
	 * Returns the Pda object held by reference; null until setPda is called.
	 */
	public Pda getPda() {
		return pda;
	}

	public void setPda(Pda pda) {
		this.pda = pda;
	}

	/**
	 * Primitive double, so it reads 0.0 when never set and cannot be told apart from an observer
	 * standing exactly at the event.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
