/*
 * Gathers per-observer statistics for a detail view: login and device data, grid identity,
 * counters for reported, verified and audited events, track length, online times and census count.
 * It extends AbstractObserver and reuses the inherited isonline, gps_signal and status fields
 * through overriding accessors instead of declaring its own. Every counter is a primitive int or
 * double, so a row with no data reads 0 rather than null, while the Integer fields from the base
 * class read null. last_online goes through TimestampAdapter for JAXB; firstGpsOnline is a
 * java.util.Date, which JAXB maps without an adapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * @类名: ObsTJDetailVo
 */
public class ObsTJDetailVo extends AbstractObserver {

	private static final long	serialVersionUID	= 4805897423191831392L;

	private String						pdacode;

	private String						login_name;

	private String						login_password;



	/**
	 * Primitive int flag that reads 0 until set; the class gives no meaning to any value.
	 */
	private int							is_appraise;



	private String						workGridName;



	private String						addr;



	private String						note;

	private Date						firstGpsOnline;



	/**
	 * gridCode and gridName are set independently; nothing ties the name to the code.
	 */
	private String						gridCode;



	private String						gridName;
	// 事件采集总数
	private int							report_total;

	// 无效舆情
	private int							report_invaild;
	// 待核查
	private int							verify_num;

	/**
	 * verneed_outtime, verneed_unouttime and verback are separate counters; the class does not sum
	 * them into verify_num, so the caller must keep any total consistent.
	 */
	private int							verneed_outtime;

	private int							verneed_unouttime;

	private int							verback;

	// 网格长退回
	private int							ver_centerback;
	// 待审核
	private int							aduit_num;

	/**
	 * adneed_outtime, adneed_unouttime and adback are separate counters and are not summed into
	 * aduit_num here.
	 */
	private int							adneed_outtime;

	private int							adneed_unouttime;

	private int							adback;
	// 轨迹
	private double						track;
	// 上次登陆时间
	private Timestamp					last_online;
	// 在线时间
	private String						ondutyTime;
	// 在线总时长
	private double						gpsOlineTime;
	// 人口采集
	private int							census_num;

	/**
	 * Primitive int, unlike the inherited Integer isonline, so it cannot express an unknown value
	 * and reads 0 when not set.
	 */
	private int							tcp_status;

	/**
	 * Text form of online time kept apart from the numeric gpsOlineTime and from ondutyTime; the
	 * class never formats one from the other, so callers must fill each.
	 */
	private String						onlineTimeStr;



	public int getReport_total() {
		return report_total;
	}

	public void setReport_total(int report_total) {
		this.report_total = report_total;
	}

	public int getReport_invaild() {
		return report_invaild;
	}

	public void setReport_invaild(int report_invaild) {
		this.report_invaild = report_invaild;
	}

	public int getVerify_num() {
		return verify_num;
	}

	public void setVerify_num(int verify_num) {
		this.verify_num = verify_num;
	}

	public int getVerneed_outtime() {
		return verneed_outtime;
	}

	public void setVerneed_outtime(int verneed_outtime) {
		this.verneed_outtime = verneed_outtime;
	}

	public int getVerneed_unouttime() {
		return verneed_unouttime;
	}

	public void setVerneed_unouttime(int verneed_unouttime) {
		this.verneed_unouttime = verneed_unouttime;
	}

	public int getAduit_num() {
		return aduit_num;
	}

	public void setAduit_num(int aduit_num) {
		this.aduit_num = aduit_num;
	}

	public int getAdneed_outtime() {
		return adneed_outtime;
	}

	public void setAdneed_outtime(int adneed_outtime) {
		this.adneed_outtime = adneed_outtime;
	}

	public int getAdneed_unouttime() {
		return adneed_unouttime;
	}

	public void setAdneed_unouttime(int adneed_unouttime) {
		this.adneed_unouttime = adneed_unouttime;
	}

	public int getCensus_num() {
		return census_num;
	}

	public void setCensus_num(int census_num) {
		this.census_num = census_num;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getLogin_password() {
		return login_password;
	}

	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}

	/**
	 * Overrides only to return the inherited isonline field unchanged; it adds no logic of its
	 * own.
	 */
	@Override
	public Integer getIsonline() {
		return isonline;
	}

	@Override
	public void setIsonline(Integer isonline) {
		this.isonline = isonline;
	}

	/**
	 * Like getIsonline, this returns the inherited gps_signal field as is.
	 */
	@Override
	public Integer getGps_signal() {
		return gps_signal;
	}

	@Override
	public void setGps_signal(Integer gps_signal) {
		this.gps_signal = gps_signal;
	}

	public String getPdacode() {
		return pdacode;
	}

	public void setPdacode(String pdacode) {
		this.pdacode = pdacode;
	}

	public int getIs_appraise() {
		return is_appraise;
	}

	public void setIs_appraise(int is_appraise) {
		this.is_appraise = is_appraise;
	}

	public String getWorkGridName() {
		return workGridName;
	}

	public void setWorkGridName(String workGridName) {
		this.workGridName = workGridName;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getAdback() {
		return adback;
	}

	public void setAdback(int adback) {
		this.adback = adback;
	}

	public int getVerback() {
		return verback;
	}

	public void setVerback(int verback) {
		this.verback = verback;
	}

	public int getVer_centerback() {
		return ver_centerback;
	}

	public void setVer_centerback(int ver_centerback) {
		this.ver_centerback = ver_centerback;
	}

	public double getTrack() {
		return track;
	}

	public void setTrack(double track) {
		this.track = track;
	}

	/**
	 * JAXB reads this adapter from the getter to convert the Timestamp while marshalling.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getLast_online() {
		return last_online;
	}

	public void setLast_online(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp last_online) {
		this.last_online = last_online;
	}

	public int getTcp_status() {
		return tcp_status;
	}

	public void setTcp_status(int tcp_status) {
		this.tcp_status = tcp_status;
	}

	public Date getFirstGpsOnline() {
		return firstGpsOnline;
	}

	public void setFirstGpsOnline(Date firstGpsOnline) {
		this.firstGpsOnline = firstGpsOnline;
	}

	public double getGpsOlineTime() {
		return gpsOlineTime;
	}

	public void setGpsOlineTime(double gpsOlineTime) {
		this.gpsOlineTime = gpsOlineTime;
	}

	public String getGridCode() {
		return gridCode;
	}

	public void setGridCode(String gridCode) {
		this.gridCode = gridCode;
	}

	public String getGridName() {
		return gridName;
	}

	public void setGridName(String gridName) {
		this.gridName = gridName;
	}

	/**
	 * Writes the int into the status field inherited from AbstractObserver.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getOndutyTime() {
		return ondutyTime;
	}

	public void setOndutyTime(String ondutyTime) {
		this.ondutyTime = ondutyTime;
	}

	public String getOnlineTimeStr() {
		return onlineTimeStr;
	}

	public void setOnlineTimeStr(String onlineTimeStr) {
		this.onlineTimeStr = onlineTimeStr;
	}

}
