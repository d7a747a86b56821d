/*
 * Holds the state kept for one logged-in mobile user: the Observer entity, work grids, connection
 * address, timestamps, login details and lists of task and message beans that other code fills in.
 * InspectVerifyAlarmTask stores its alarm list here as the overtime list, and
 * getEventObVerifyLogById searches the regular task list by id. Equality and hashing follow the
 * Observer's id, so wrappers for the same Observer act as the same key in hash-based collections.
 */
package com.evmetix.digitalcity.esb.socket.um.session;

import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.Date;
import java.util.List;

/**
 * 移动终端用户(封装类)
 */
public class UserWrapper {
	private Observer useman;
	private WorkGrid workGrid;
	private CellGrid workGriedc;
	
	/**
	 * Task beans searched by getEventObVerifyLogById; null until a caller sets them.
	 */
	private List<SynObserverTaskBean> verlogBeans;
	
	private List<SynObserverMessageBean> msgBeans;
	
	/**
	 * InspectVerifyAlarmTask replaces this list only when its query returns a non-empty result.
	 */
	private List<SynObserverTaskBean> overtimeVerlogBeans;
	
	private String ip;
	private int port;
	private Date logtime;
	private Date lastgpstime;
	
	//登录用户信息start
	private String loginname;
	private String userid;
	private String loginpassword;
	private int usertype = 0;
	
	//登录用户信息end

	public UserWrapper() {

	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLoginpassword() {
		return loginpassword;
	}

	public void setLoginpassword(String loginpassword) {
		this.loginpassword = loginpassword;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public Observer getUseman() {
		return useman;
	}

	public void setUseman(Observer useman) {
		this.useman = useman;
	}

	public WorkGrid getWorkGrid() {
		return workGrid;
	}

	public void setWorkGrid(WorkGrid workGrid) {
		this.workGrid = workGrid;
	}

	public CellGrid getWorkGriedc() {
		return workGriedc;
	}

	public void setWorkGriedc(CellGrid workGriedc) {
		this.workGriedc = workGriedc;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public Date getLogtime() {
		return logtime;
	}

	public void setLogtime(Date logtime) {
		this.logtime = logtime;
	}

	public Date getLastgpstime() {
		return lastgpstime;
	}

	public void setLastgpstime(Date lastgpstime) {
		this.lastgpstime = lastgpstime;
	}
	
	public List<SynObserverTaskBean> getVerlogBeans() {
		return verlogBeans;
	}

	public void setVerlogBeans(List<SynObserverTaskBean> verlogBeans) {
		this.verlogBeans = verlogBeans;
	}

	public List<SynObserverMessageBean> getMsgBeans() {
		return msgBeans;
	}

	public void setMsgBeans(List<SynObserverMessageBean> msgBeans) {
		this.msgBeans = msgBeans;
	}

	public List<SynObserverTaskBean> getOvertimeVerlogBeans() {
		return overtimeVerlogBeans;
	}

	public void setOvertimeVerlogBeans(List<SynObserverTaskBean> overtimeVerlogBeans) {
		this.overtimeVerlogBeans = overtimeVerlogBeans;
	}

	public SynObserverTaskBean getEventObVerifyLogById(String id){
		// A null or empty list yields null without scanning. Otherwise a linear scan returns the
		// first bean whose id equals the argument, so each bean's id must be non-null, since
		// equals is called on it.
		if(verlogBeans != null && verlogBeans.size() > 0){
			SynObserverTaskBean synObserverTaskBean = null;
			for(int i = 0 ; i < verlogBeans.size(); i++){
				synObserverTaskBean = verlogBeans.get(i);
				if(synObserverTaskBean.getId().equals(id)){
					return synObserverTaskBean;
				}
			}
			return null;
		}else{
			return null;
		}
	}
	
	@Override
	public String toString() {
		// Builds ip, "/:", port, "/" and real name, e.g. ip "pda" and port 9000 give "pda/:9000/"
		// followed by the name; useman must be set or the call fails.
		StringBuffer sb = new StringBuffer();
		sb.append(ip + "/");
		sb.append(":"+port+"/");
		sb.append(useman.getRealname());
		return sb.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj){
			return true;
		}
		if(obj ==null){
			return false;
		}
		if(!(obj instanceof UserWrapper)){
			return false;
		}
		UserWrapper other = (UserWrapper)obj;
		// When this wrapper has no Observer, control falls through to the final return false. Two
		// distinct wrappers without an Observer are therefore never equal, which matches the
		// identity hash.
		if(useman == null){
			if(other.useman != null){
				return false;
			}
		}else {
			if(other.useman == null){
				return false;
			}
			// Matching ids decide equality first; only when they differ is Observer.equals
			// consulted as a fallback.
			if(other.useman.getId().equals(this.useman.getId())){
				return true;
			}
			if(other.useman.equals(this.useman)){
				return true;
			}
			return false;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Identity-based hash without an Observer, otherwise derived from the Observer's id.
		if(useman == null){
			return super.hashCode();
		}
		return useman.getId() == null ? 0 : useman.getId().hashCode();
	}
}
