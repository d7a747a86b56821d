/*
 * Declares the SOAP contract for Monitor records: create, update, fetch and delete by id. It also
 * offers a paged search that returns VO<Monitor>, string results for map and tree views, a
 * PTZControl command call and a lookup that returns JpMonitorBean lists.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.monitor;

import com.evmetix.digitalcity.esb.webservice.soap.um.monitor.entity.JpMonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.monitor.Monitor;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IMonitorService {

	/**
	 * 保存监控点信息。
	 * 
	 * @param mon
	 * @return
	 */
	@WebMethod
	public boolean saveMonitor(@WebParam(name = "monitor") Monitor mon);
	@WebMethod
	public boolean updateMonitor(@WebParam(name = "monitor") Monitor mon);
	@WebMethod
	public Monitor getMonitorById(@WebParam(name = "id") String id);
	/**
	 * 根据ID，删除监控点信息。
	 * 
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean deleteMonitorById(@WebParam(name = "ids") String[] ids);
	/**
	 * The wire names differ from the Java names: districtId travels as "areaid" and userlevel as
	 * "level", so clients must use the annotated names.
	 */
	@WebMethod
	public VO<Monitor> findMonitorList(@WebParam(name = "name") String name, 
			@WebParam(name = "code") String code,
			@WebParam(name = "areaid") String districtId,
			@WebParam(name = "level") int userlevel,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
	@WebMethod
	public String getAllShowMonitor();
	@WebMethod
	public String getMonitorForMapById(String id);
	@WebMethod
	public String monitorTree();
	@WebMethod
	public String monitorTreeForMap();
	/**
	 * 云台控制
	 * 
	 * @return String
	 */
	public String PTZControl(String typeid, String endPoint,
			String userId, int channel, int cammFlage, int speed, int ID);

	public List<JpMonitorBean> monitorFormJP(
			@WebParam(name = "nodeId") String nodeid);
	/**
	 * 监控点树节点
	 * 
	 * @param nodeId
	 * @return String
	 */
	public String monitorTreeNode(@WebParam(name = "nodeId") String nodeId);
}
