/*
 * JPA entity for table MONITOR_T_MONITOR describing one video monitoring point. It holds a code,
 * name, x/y position, remark and order number, connection settings for a DVR and a forwarding
 * endpoint, camera and server ids, a matrix channel and creation data. Many-to-one links name the
 * creating PmiUser, two PmiRole values kept as lookRole and controlRole, and the District, Street
 * and Community the point sits in. Fields are mapped directly, and the getters and setters only
 * copy values and validate nothing.
 */
package com.evmetix.kdum2.server.entities.monitor;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

/**
 * 视频监控
 */
@javax.persistence.Entity
@Table(name = "MONITOR_T_MONITOR")
public class Monitor implements Entity {

	/**
	 * Hibernate assigns the id from its uuid generator on first save, so the id is null on a newly
	 * constructed Monitor.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;
	/**
	 * Coordinates are Strings, so callers must parse them before any numeric use, and a malformed
	 * value is stored as it is.
	 */
	private String x;
	private String y;
	/**
	 * streetname is a text column separate from the street relation below; setting one does not
	 * update the other.
	 */
	private String streetname;

	@Column(length = 4000)
	private String remark;
	/**
	 * order_num is a primitive int defaulting to 0, so a NULL column value cannot be loaded into
	 * it.
	 */
	private int order_num;
	/**
	 * Ports and the DVR channel are kept as Strings like the addresses, so no range check happens
	 * here; a port such as "8000" must be parsed by the caller.
	 */
	private String dvrIP;
	private String dvrPort;
	private String dvrType;
	private String dvrChannel;
	private String loginName;
	private String passWord;
	private String forwardIP;
	private String forwardPort;
	private String cameraID;
	private String serverID;
	/**
	 * A primitive int, unlike dvrChannel, so it defaults to 0 and holds no text.
	 */
	private int martrixChannel;
	private Timestamp db_create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Two separate role links, stored in lookRole_ID and controlRole_ID; they may name the same
	 * PmiRole or be null.
	 */
	@ManyToOne
	@JoinColumn(name = "lookRole_ID")
	private PmiRole lookRole;

	@ManyToOne
	@JoinColumn(name = "controlRole_ID")
	private PmiRole controlRole;

	/**
	 * District, street and community are independent keys. Nothing here checks that the street
	 * lies in the district or that the community lies in the street.
	 */
	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	@ManyToOne
	@JoinColumn(name = "community_ID")
	private Community community;

	/**
	 * JPA needs a no-argument constructor to instantiate entities when it loads rows, and this
	 * explicit one keeps that constructor available.
	 */
	public Monitor() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getDvrIP() {
		return dvrIP;
	}

	public void setDvrIP(String dvrIP) {
		this.dvrIP = dvrIP;
	}

	public String getDvrPort() {
		return dvrPort;
	}

	public void setDvrPort(String dvrPort) {
		this.dvrPort = dvrPort;
	}

	public String getDvrType() {
		return dvrType;
	}

	public void setDvrType(String dvrType) {
		this.dvrType = dvrType;
	}

	public String getDvrChannel() {
		return dvrChannel;
	}

	public void setDvrChannel(String dvrChannel) {
		this.dvrChannel = dvrChannel;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getForwardIP() {
		return forwardIP;
	}

	public void setForwardIP(String forwardIP) {
		this.forwardIP = forwardIP;
	}

	public String getForwardPort() {
		return forwardPort;
	}

	public void setForwardPort(String forwardPort) {
		this.forwardPort = forwardPort;
	}

	public String getCameraID() {
		return cameraID;
	}

	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public int getMartrixChannel() {
		return martrixChannel;
	}

	public void setMartrixChannel(int martrixChannel) {
		this.martrixChannel = martrixChannel;
	}

	/**
	 * Only this getter carries an XML adapter. Persistence is unaffected because the mapping is on
	 * fields.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDb_create_date() {
		return db_create_date;
	}

	public void setDb_create_date(Timestamp db_create_date) {
		this.db_create_date = db_create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public PmiRole getLookRole() {
		return lookRole;
	}

	public void setLookRole(PmiRole lookRole) {
		this.lookRole = lookRole;
	}

	public PmiRole getControlRole() {
		return controlRole;
	}

	public void setControlRole(PmiRole controlRole) {
		this.controlRole = controlRole;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}
}
