/*
 * Serves camera records for the SOAP monitor service. It reads, pages, deletes and saves rows of
 * monitor_t_monitor and the V_MONITOR view through SQL helpers inherited from PmicommonService. It
 * also renders cameras grouped by district as tree XML or map JSON. It talks to an external video
 * platform over Axis SOAP calls to list cameras under an address node and to move a camera's lens.
 * The external calls take their endpoint and credentials from system configuration, and
 * monitorTreeNode builds its tree XML from the list that monitorFormJP returns.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.monitor.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.monitor.IMonitorService;
import com.evmetix.digitalcity.esb.webservice.soap.um.monitor.entity.JpMonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.monitor.entity.MonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl.PmicommonService;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.monitor.Monitor;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import net.sf.json.JSONArray;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;



/**
 * Every method runs in a read-only transaction by default; only saveMonitor and updateMonitor
 * replace this with SUPPORTS, so they join a caller's transaction if one exists and otherwise run
 * without one.
 */
@Transactional(readOnly = true)
@Controller("MonitorServiceImpl")
public class MonitorServiceImpl extends PmicommonService implements IMonitorService{

	/**
	 * Endpoint and credentials are read once when the class loads, so a configuration change needs
	 * a restart before PTZControl sees it.
	 */
	private static final String jp_url = SysConfigUtil.readPoperties("monitor.webservcie");
	private static final String jp_loginName=SysConfigUtil.readPoperties("monitor.loginName");
	private static final String jp_passWord=SysConfigUtil.readPoperties("monitor.passWord");
	
	/**
	 * 根据ID批量删除摄像头
	 */
	@Override
	public boolean deleteMonitorById(String[] ids) {
		
		
		// Starts as true and is set to false only in the catch block, so an empty ids array still
		// deletes nothing, commits and returns true.
		boolean result = true;
		// Opens a separate session instead of using the current one, so this delete commits on its
		// own connection outside the class-level read-only transaction; that session must be
		// closed here in finally.
		Session session=this.getSession().getSessionFactory().openSession();
		 Connection connection = session.connection();
		 PreparedStatement cstmt = null;
		 try {
			//关闭事务自动提交
			connection.setAutoCommit(false);
			cstmt = connection
			.prepareStatement("delete from monitor_t_monitor where id=?");
			for (String id : ids) {
				// 设置语句参数
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception e) {
			// A null ids array fails in the loop and also ends here, returning false after a
			// rollback.
			result = false;
			try {
				connection.rollback();
			} catch (Exception ex) {
				logger.error(ex.toString());
			}
			logger.error(e.toString());
		}finally {
			// The statement is closed before the connection and the session is closed last; a
			// SQLException from an earlier close skips the later ones.
			try {
				if (cstmt != null) cstmt.close();
				if (connection != null) connection.close();
				if (session != null) session.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
		return result;
	}
	/**
	 * 根据条件分页查询所有摄像头
	 */
	@Override
	public VO<Monitor> findMonitorList(String name,String code,
			String areaid, int level,
			int page, int pageSize) {
		VO<Monitor> vo = new VO<Monitor>(page, pageSize);
		// The "where 1=1" lets each optional filter be added with " and ..." whatever its order.
		// For example, name "cam" and a blank code give " monitor_t_monitor where 1=1 and name
		// like ?" with the parameter "%cam%".
		StringBuilder sb = new StringBuilder(" monitor_t_monitor where 1=1");
		List<Object> params=new ArrayList<>();
		if(!StringUtils.isInvalid(name)){
			sb.append(" and name like ?");
			params.add(new StringBuilder("%").append(name).append("%").toString());
		}
		if(!StringUtils.isInvalid(code)){
			sb.append(" and code like ?");
			params.add(new StringBuilder("%").append(code).append("%").toString());
		}
		
		// The level picks the area column: 2 filters district_id, 3 street_id, 4 community_id; any
		// other level ignores areaid and returns all areas.
		if(!StringUtils.isInvalid(areaid)){
			if(level==2){
				sb.append(" and  district_id = ? ");
				params.add(areaid);
			}else if(level==3){
				sb.append(" and  street_id = ? ");
				params.add(areaid);
			}else if(level==4){
				sb.append(" and  community_id = ? ");
				params.add(areaid);
			}
		}
		// Columns, the from/where text, the ordering and the bound parameters go to the inherited
		// pager separately; the VO carries page and pageSize in and gets the paged rows set on it
		// below.
		List<Object[]> objects = findBySQLPage(
				" id,name,dvrType, order_num,remark,x,y,streetname,code",
				sb.toString(), " order by order_num asc",params.toArray(), vo);
		List<Monitor> list = new ArrayList<>();

		// Row positions follow the column list above: o[0] is id and o[8] is code. Changing that
		// list means changing these indexes.
		if (objects != null && objects.size() > 0) {
			Monitor monitor;
			for (Object[] o : objects) {
				monitor = new Monitor();
				monitor.setId((String) o[0]);
				monitor.setName((String) o[1]);
				monitor.setDvrType((String) o[2]);
				// order_num is taken as a BigDecimal, the database's numeric value, and null
				// becomes 0.
				monitor.setOrder_num(o[3]!=null?((BigDecimal)o[3]).intValue():0);
				monitor.setRemark((String) o[4]);
				monitor.setX((String) o[5]);
				monitor.setY((String) o[6]);
				monitor.setStreetname((String) o[7]);
				monitor.setCode((String) o[8]);
				list.add(monitor);
			}
		}

		vo.setList(list);
		return vo;
	}
	/**
	 * 根据Id获取摄像头信息
	 */
	@Override
	public Monitor getMonitorById(String id) {
		 // Array indexes below match this column order; for example obj[16] and obj[17] are LOOKID
		 // and LOOKNAME.
		 String cloumn="ID, NAME, X, Y,LOGINNAME,PASSWORD,order_num,remark,dvrIP,dvrPort,dvrType,dvrChannel," +
		 		"forwardIP,forwardPort,CREATETIME,CREATEUSER,LOOKID,LOOKNAME,CONTROLID,CONTROLNAME,district_id,street_id," +
		 		"community_id,streetname,code,cameraID,martrixChannel,serverID";
		 String fromWhere= " V_MONITOR where ID=?";
		
		 Object [] obj=(Object[]) findBySQLUnique(cloumn, fromWhere, new Object []{id});
		 // No matching row gives null rather than an empty Monitor.
		 if(obj==null){
			 return null;
		 }
		 Monitor monitor=new Monitor();
		 monitor.setId((String) obj[0]);
		 monitor.setName((String) obj[1]);
		 monitor.setX((String) obj[2]);
		 monitor.setY((String) obj[3]);
		 monitor.setLoginName((String) obj[4]);
		 monitor.setPassWord((String) obj[5]);
		 monitor.setOrder_num(obj[6]!=null?((BigDecimal)obj[6]).intValue():0);
		 monitor.setRemark((String) obj[7]);
		 monitor.setDvrIP((String) obj[8]);
		 monitor.setDvrPort((String) obj[9]);
		 monitor.setDvrType((String) obj[10]);
		 monitor.setDvrChannel((String) obj[11]);
		 monitor.setForwardIP((String) obj[12]);
		 monitor.setForwardPort((String) obj[13]);
		 // A null create time stays null instead of being converted.
		 monitor.setDb_create_date(obj[14]==null?null:TimeUtil.dateToTimestamp((Date)obj[14]));
		 // Related user, role and area objects are created only when their id column is set, and
		 // hold just the id (and role name) and no other fields.
		 if(obj[15]!=null){
			 monitor.setCreate_user(new PmiUser());
			 monitor.getCreate_user().setId((String) obj[15]);
		 }
		 if(obj[16]!=null){
			 monitor.setLookRole(new PmiRole());
			 monitor.getLookRole().setId((String) obj[16]);
			 monitor.getLookRole().setRole_name((String) obj[17]);
		 }
		 if(obj[18]!=null){
			 monitor.setControlRole(new PmiRole());
			 monitor.getControlRole().setId((String) obj[18]);
			 monitor.getControlRole().setRole_name((String) obj[19]);
		 }
		 if(obj[20]!=null){
			 monitor.setDistrict(new District());
			 monitor.getDistrict().setId((String) obj[20]);
		 }
		 if(obj[21]!=null){
			 monitor.setStreet(new Street());
			 monitor.getStreet().setId((String) obj[21]);
		 }
		 if(obj[22]!=null){
			 monitor.setCommunity(new Community());
			 monitor.getCommunity().setId((String) obj[22]);
		 }
		 monitor.setStreetname((String) obj[23]);
		 monitor.setCode((String) obj[24]);
		 monitor.setCameraID((String) obj[25]);
		 // martrixChannel, like order_num, is read as a BigDecimal and defaults to 0.
		 monitor.setMartrixChannel(obj[26]!=null?((BigDecimal)obj[26]).intValue():0);
		 monitor.setServerID((String) obj[27]);
		 return monitor;
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean saveMonitor(Monitor monitor) {
		return saveObject(monitor);
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean updateMonitor(Monitor monitor) {
		return updateObject(monitor);
	}
	
	
	@Override
	public String getAllShowMonitor() {
		// Reads every row with no filter or paging, keeping only the columns the map needs.
		List<Object[]> objects = findBySQLAll(
				" id,x,y,name,remark,code,streetname ", 
				" monitor_t_monitor ", null, null);
		
		if (objects == null || objects.size() == 0) {
			// No rows gives an empty string, not "[]", so callers must handle both forms.
			return "";
		} else {
			if (objects != null && objects.size() > 0) {
				List<Monitor> infos = new ArrayList<>();
				Monitor info;
				for (Object[] obj : objects) {
					info = new Monitor();
					// Each null column becomes "" so the JSON holds empty strings and not missing
					// or null values.
					info.setId(obj[0] != null ? obj[0].toString() : "");
					info.setX(obj[1] != null ? obj[1].toString() : "");
					info.setY(obj[2] != null ? obj[2].toString() : "");
					info.setName(obj[3] != null ? obj[3].toString() : "");
					info.setRemark(obj[4] != null ? obj[4].toString() : "");
					info.setCode(obj[5] != null ? obj[5].toString() : "");
					info.setStreetname(obj[6] != null ? obj[6].toString() : "");
					infos.add(info);
				}
				JSONArray jo = JSONArray.fromObject(infos);
				return jo.toString();
			} else {
				return "";
			}
		}
	}
	
	@Override
	public String getMonitorForMapById(String ids) {
		// A null or blank id list returns "" before any query runs.
		if (StringUtils.isInvalid(ids)) {
			return "";
		}

		String columns = "id,x,y,name,remark,code,streetname ";
		StringBuffer fromWhere = new StringBuffer(
				" monitor_t_monitor WHERE 1 = 1");
		StringBuffer idStr = new StringBuffer();
		List<String> parameList = new ArrayList<String>();
		if (ids.split(",").length > 0) {
			fromWhere.append(" AND ( ");
			// Each id adds " id = ? OR" and one bound parameter. For "a,b" this builds " id = ? OR
			// id = ? OR", and cutting the last two characters leaves " id = ? OR id = ? " inside
			// the parentheses.
			for (String evtId : ids.split(",")) {
				idStr.append(" id = ? OR");
				parameList.add(evtId);
			}
			// 去掉末尾多余的 "OR"
			if (idStr.length() > 0) {
				idStr.delete(idStr.length() - 2, idStr.length());
			}
			fromWhere.append(idStr).append(" )");
		}
		List<Object[]> objects = findBySQLAll(columns, fromWhere.toString(), "",
				parameList.toArray());
		if (objects != null && objects.size() > 0) {
			List<Monitor> infos = new ArrayList<Monitor>();
			Monitor info;
			for (Object[] obj : objects) {
				info = new Monitor();
				info.setId(obj[0] != null ? obj[0].toString() : "");
				info.setX(obj[1] != null ? obj[1].toString() : "");
				info.setY(obj[2] != null ? obj[2].toString() : "");
				info.setName(obj[3] != null ? obj[3].toString() : "");
				info.setRemark(obj[4] != null ? obj[4].toString() : "");
				info.setCode(obj[5] != null ? obj[5].toString() : "");
				info.setStreetname(obj[6] != null ? obj[6].toString() : "");
				infos.add(info);
			}
			JSONArray jo = JSONArray.fromObject(infos);
			return jo.toString();
		} else {
			return "";
		}
	}
	
	/**
	 * 获取视频的树形结构XML
	 * */
	@Override
	public String monitorTree() {
		// Only districts with db_status 10 become branches, in code order.
		List<Object[]> objects = findBySQLAll(" id,name ",
				" geo_t_district where db_status=10 ", 
				" order by code", null);
		// The tree is one root "tree" element holding a single "item" branch, which holds district
		// items, which hold camera items with their settings as userdata children.
		Document document=DocumentHelper.createDocument();
		document.setXMLEncoding("utf-8");
		Element root=document.addElement("tree");
		root.addAttribute("id", "0");
		Element child=root.addElement("item");
		child.addAttribute("id", "root");
		child.addAttribute("im0", "dhtmlxgrid_icon.gif");
		child.addAttribute("im1", "dhtmlxgrid_icon.gif");
		child.addAttribute("im2", "dhtmlxgrid_icon.gif");
		// With no districts the tree still has its single top item, labelled to show there is no
		// video.
		if (objects == null || objects.size() == 0) {
			child.addAttribute("text", "暂无视频");
			return document.asXML();
		} else {
			child.addAttribute("text", "视频列表");
			Element dis, monitor;
			String column = " id,name,dvrIP,dvrPort,loginName,passWord,dvrType,dvrChannel," +
					"forwardIP,forwardPort,cameraID,martrixChannel,serverID";
			Element data;
			for (Object[] object : objects) {
				dis = child.addElement("item");
				dis.addAttribute("text", (String) object[1]);
				dis.addAttribute("id",(String)object[0]);
				dis.addAttribute("im0", "leaf_new.gif");
				// One query runs per district, so the cost grows with the number of districts;
				// districts without cameras still appear as empty items.
				List<Object[]> monitors = findBySQLAll(column, "monitor_t_monitor where district_id=?", 
						" order by order_num ,id", new Object[] { object[0] });
				if (monitors != null && monitors.size() > 0) {
					for (Object[] obj : monitors) {
						monitor = dis.addElement("item");
						monitor.addAttribute("text", (String) obj[1]);
						monitor.addAttribute("id", (String)obj[0]);
						monitor.addAttribute("im0", "leaf_new.gif");
						// Each camera's connection settings, login name and password included, go
						// into userdata elements for the client to read. Null dvrType, dvrChannel
						// and martrixChannel become "0"; other nulls become "".
						data=monitor.addElement("userdata");
						data.addAttribute("name", "dvrIP");
						data.setText(obj[2]==null?"":(String)obj[2]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "dvrPort");
						data.setText(obj[3]==null?"":(String)obj[3]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "loginName");
						data.setText(obj[4]==null?"":(String)obj[4]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "passWord");
						data.setText(obj[5]==null?"":(String)obj[5]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "dvrType");
						data.setText(obj[6]==null?"0":(String)obj[6]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "dvrChannel");
						data.setText(obj[7]==null?"0":(String)obj[7]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "forwardIP");
						data.setText(obj[8]==null?"":(String)obj[8]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "forwardPort");
						data.setText(obj[9]==null?"":(String)obj[9]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "cameraID");
						data.setText(obj[10]==null?"":(String)obj[10]);
						data=monitor.addElement("userdata");
						data.addAttribute("name", "martrixChannel");
						data.setText(obj[11]==null?"0":((BigDecimal) obj[11]).toString());
						data=monitor.addElement("userdata");
						data.addAttribute("name", "serverID");
						data.setText(obj[12]==null?"":(String)obj[12]);
					}
				}
			}
			return document.asXML();
		}
	}
	
	/**
	 * 地图显示视频监控树形结构JSON
	 * */
	@Override
	public String monitorTreeForMap() {
		// Uses the same district query as monitorTree, but returns JSON for the map instead of
		// XML.
		List<Object[]> objects = findBySQLAll(
				" id,name ", 
				" geo_t_district where db_status=10 ", 
				" order by code", null);

		if (objects == null || objects.size() == 0) {
			return "";
		} else {
			List<MonitorBean> beanList = new ArrayList<>();
			MonitorBean bean;
			Monitor monitor;
			for (Object[] object : objects) {
				bean = new MonitorBean();
				bean.setAreaId((String) object[0]);
				bean.setAreaName((String) object[1]);
				
				// A district with no cameras is still added, but its monitors list is never set,
				// so it stays unset rather than empty.
				List<Monitor> list = null;
				List<Object[]> monitors = findBySQLAll(
						" id,name,x,y ", 
						"monitor_t_monitor where district_id=?", 
						" order by order_num ,id", new Object[] { object[0] });

				if (monitors != null && monitors.size() > 0) {
					list = new ArrayList<Monitor>();
					bean.setMonitors(list);
					for (Object[] obj : monitors) {
						monitor = new Monitor();
						monitor.setId((String) obj[0]);
						monitor.setName((String) obj[1]);
						monitor.setX((String) obj[2]);
						monitor.setY((String) obj[3]);
						list.add(monitor);
					}
				}

				beanList.add(bean);
			}
			JSONArray jo = JSONArray.fromObject(beanList);
			return jo.toString();
		}
	}
	/**
	 * 转动镜头
	 * */
	@Override
	public String PTZControl(String userID, String password, String cameraID,
			int martrixChannel, int ptzOperateState, int ptzMovePositionType,
			int step) {
		// The userID and password arguments are overwritten with the configured credentials, so
		// the values a caller passes are ignored.
		String url=jp_url;
		String method="PTZControl";
		userID=jp_loginName;
		password=jp_passWord;
		Object obj=null;
		String result="";
		try {
			org.apache.axis.client.Service service = new org.apache.axis.client.Service();
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(url));
			// The operation's namespace is the endpoint URL itself, unlike monitorFormJP, which
			// uses a fixed namespace and SOAPAction.
			call.setOperationName(new QName(url, method));
			call.addParameter("userID", org.apache.axis.Constants.XSD_STRING,ParameterMode.IN);
			call.addParameter("password", org.apache.axis.Constants.XSD_STRING,ParameterMode.IN);
			call.addParameter("cameraID", org.apache.axis.Constants.XSD_STRING,ParameterMode.IN);
			call.addParameter("martrixChannel", org.apache.axis.Constants.XSD_INT,ParameterMode.IN);
			call.addParameter("ptzOperateState", org.apache.axis.Constants.XSD_INT,ParameterMode.IN);
			call.addParameter("ptzMovePositionType", org.apache.axis.Constants.XSD_INT,ParameterMode.IN);
			call.addParameter("step", org.apache.axis.Constants.XSD_INT,ParameterMode.IN);
			call.setReturnType(org.apache.axis.Constants.XSD_STRING);
			// Arguments must match the seven addParameter calls above in order and type; the ints
			// are passed as XSD int.
			result= (String)call.invoke(new Object[] {userID ,password,cameraID ,martrixChannel ,ptzOperateState ,ptzMovePositionType ,step });
		} catch (Exception e) {
			// Unlike monitorFormJP, a failure is logged and rethrown as an unchecked exception, so
			// callers receive no error string.
			logger.error(e.toString());
			throw new RuntimeException(e);
		}
		return result ;
	}

	/**
	 * 从视频监控系统获取摄像头信息
	 * */
	@Override
	public List<JpMonitorBean> monitorFormJP(String nodeId) {
		// Configuration is read again on every call rather than taken from the static fields.
		String url = SysConfigUtil.readPoperties("monitor.webservcie");
		String method = "GetCameraList";
		String userID = SysConfigUtil.readPoperties("monitor.loginName");
		String password = SysConfigUtil.readPoperties("monitor.passWord");
		String xml = "";
		List<JpMonitorBean> list = new ArrayList<JpMonitorBean>();
		// This first bean is reused only to carry an error message; every error path returns a
		// list holding just this one bean.
		JpMonitorBean bean = new JpMonitorBean();
		try {
			org.apache.axis.client.Service service = new org.apache.axis.client.Service();
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service.createCall();
			call.setOperationName(new QName("http://GZPSS.com/", method));
			call.addParameter(new QName("http://GZPSS.com/","userID"),org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName("http://GZPSS.com/","password"),org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName("http://GZPSS.com/","addressNodeID"),org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType(org.apache.axis.Constants.XSD_STRING);
			call.setUseSOAPAction(true);
			call.setSOAPActionURI("http://GZPSS.com/GetCameraList");
			call.setTargetEndpointAddress(new java.net.URL(url));
			xml = (String) call.invoke(new Object[] { userID, password,nodeId });
			// An empty reply returns a single message bean, not an empty list.
			if (StringUtils.isInvalid(xml)) {
				bean.setName("金鹏sebService无数据返回");
				bean.setDisplayName("金鹏sebService无数据返回");
				list.add(bean);
				return list;
			}
			   SAXReader reader = new SAXReader();
			   // The reader rejects any reply that contains a DOCTYPE declaration, so entity
			   // declarations in it are never processed; such a reply fails here and goes to the
			   // catch block.
			   reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			   Document document = reader.read(new StringReader(xml));
			   Element root = document.getRootElement();
			   // A reply with no result element makes result null, and the next line's exception
			   // goes to the catch block, giving the "other error" bean.
			   Element result = root.element("result");
			   String rs = result.attributeValue("value");
			   // Each known failure code maps to one bean whose name and display name hold the
			   // message; any other code, including success, falls through to parsing the lists.
			   if ("0".equals(rs)) {
				   bean.setName("连接服务失败");
				   bean.setDisplayName("连接服务失败");
				   list.add(bean);
				   return list;
			   } else if ("2".equals(rs)) {
				   bean.setName("用户不存在");
				   bean.setDisplayName("用户不存在");
				   list.add(bean);
				return list;
			   } else if ("3".equals(rs)) {
				   bean.setName("密码错误");
				   bean.setDisplayName("密码错误");
				   list.add(bean);
				return list;
			   } else if ("4".equals(rs)) {
				   bean.setName("用户有权限的摄像机为0个");
				   bean.setDisplayName("用户有权限的摄像机为0个");
				   list.add(bean);
				return list;
			   } else if ("5".equals(rs)) {
				   bean.setName("获取数据时出错");
				   bean.setDisplayName("获取数据时出错");
				   list.add(bean);
				return list;
			   } else if ("6".equals(rs)) {
				   bean.setName("地址节点不存在");
				   bean.setDisplayName("地址节点不存在");
				   list.add(bean);
				return list;
			   } else if ("100".equals(rs)) {
				   bean.setName("其它错误");
				   bean.setDisplayName("其它错误");
				   list.add(bean);
				return list;
			   } else if ("200".equals(rs)) {
				   bean.setName("服务处理超时");
				   bean.setDisplayName("服务处理超时");
				   list.add(bean);
				return list;
			   } else if ("300".equals(rs)) {
				   bean.setName("参数格式不正确或参数不能为空");
				   bean.setDisplayName("参数格式不正确或参数不能为空");
				   list.add(bean);
				return list;
			   }
			   Element nodeList = root.element("addressNodeList");
			   if (nodeList != null) {
				   // Address nodes are marked type 1, so monitorTreeNode renders them as
				   // expandable branches; they carry only an id and a name.
				   for (Element element : nodeList.elements()) {
					   bean = new JpMonitorBean();
					   bean.setType(1);
					   bean.setId(element.attributeValue("id"));
					   bean.setName(element.attributeValue("name"));
					   list.add(bean);
				   }
				   
			   }
			   nodeList = root.element("cameras");
			   if (nodeList != null) {
				   // Cameras are marked type 0 and get the configured login name and password, not
				   // values from the reply.
				   for (Element element : nodeList.elements()) {
					   bean = new JpMonitorBean();
					   bean.setType(0);
					   bean.setId(element.attributeValue("id"));
					   bean.setName(element.attributeValue("name"));
					   bean.setDisplayName(element.attributeValue("displayName"));
					   bean.setLocation(element.attributeValue("location"));
					   bean.setLongitude(element.attributeValue("longitude"));
					   bean.setLatitude(element.attributeValue("latitude"));
					   bean.setCameraInstallAddress(element.attributeValue("CameraInstallAddress"));
					   bean.setLoginName(SysConfigUtil.readPoperties("monitor.loginName"));
					   bean.setPassWord(SysConfigUtil.readPoperties("monitor.passWord"));
					   list.add(bean);
				   }
				   
				   // Returns here when a cameras element exists; otherwise the method falls to the
				   // final return with only the address nodes, or an empty list.
				   return list;
			   }
		} catch (Exception e) {
			logger.error(e.toString());
			// Any partial results are dropped and replaced by one "other error" bean.
			list.clear();
			bean = new JpMonitorBean();
			bean.setName("其它错误");
			bean.setDisplayName("其它错误");
			list.add(bean);
		}
		return list;
	}

	@Override
	public String monitorTreeNode(String nodeId) {
		// Every outcome of monitorFormJP, errors included, arrives as beans, so error messages
		// show up as tree items with no id.
		List<JpMonitorBean> list = monitorFormJP(nodeId);
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("tree");
		// The root id echoes the requested node so the client can attach the returned items under
		// it; a blank node id gives "0", the top level.
		root.addAttribute("id", StringUtils.isInvalid(nodeId) ? "0" : nodeId);
		Element child = null;
		if (list == null || list.size() == 0) {
			return document.asXML();
		}
		for (JpMonitorBean bean : list) {
			child = root.addElement("item");
			child.addAttribute("id", bean.getId());
			child.addAttribute("im0", "leaf_new.gif");
				// Address nodes get child="1" and show their name, marking them as expandable on
				// demand; cameras show their display name and have no child flag.
				if (bean.getType() == 1) {
					child.addAttribute("child", "1");
					child.addAttribute("text", bean.getName());
				} else {
					child.addAttribute("text", bean.getDisplayName());
				}
			
			Element data = child.addElement("userdata");
			data.addAttribute("name", "name");
			// Appending "" turns a null field into the text "null"; the name, type, position and
			// credential fields all go into userdata for the client.
			data.setText(bean.getName() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "type");
			data.setText(bean.getType() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "displayName");
			data.setText(bean.getDisplayName() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "location");
			data.setText(bean.getLocation() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "longitude");
			data.setText(bean.getLongitude() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "latitude");
			data.setText(bean.getLatitude() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "cameraInstallAddress");
			data.setText(bean.getCameraInstallAddress() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "loginName");
			data.setText(bean.getLoginName() + "");
			data = child.addElement("userdata");
			data.addAttribute("name", "passWord");
			data.setText(bean.getPassWord() + "");
		}
		return document.asXML();
	}
	
	/**
	 * An empty entry point that takes no part in the service.
	 */
	public static void main(String[] args){
	}
}
