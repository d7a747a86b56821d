/*
 * Takes a '#'-separated inspection or verification result from a logged-in user. It checks that
 * the sender owns the referenced log, builds an updated copy with the sent values and photos, and
 * saves it through the business proxy. execute drives decodeMessage by storing the sender id first
 * and reading back evtCode and evtlogs afterwards. The reply is "N#code#0" when nothing could be
 * decoded, "N#code#1" when the result is rejected, and "Y#acceptCode" on success. A success also
 * saves a notice for the sender and, for verification, one change record per edited field.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IToDoEventServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.LookOverEventObVerifyLogBean;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.ToDoEventLog;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 * Handles upload code "27": a photo-backed inspection or verification result. The reply is sent
 * with sendCommand. observerId, evtCode and evtlogs are instance fields: execute and decodeMessage
 * pass per-message state through them, and each message sets them afresh.
 */
public class TaskInspectCommand extends AbstractUMCommand {
	
	
	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;
	private IGeoServiceProxy geoServiceProxy;
	private IToDoEventServiceProxy doEventServiceProxy;
	private String eventObVerifyLogId;	
	private String observerId;
	private String evtCode;
	
	/**
	 * Change records are built only for va_type 2 and stay null otherwise. execute saves them
	 * against the event once the update and reply are done.
	 */
	private List<ToDoEventLog> evtlogs;

	/**
	 * Splits the content on '#'; data[1] is the log id and data[2] the code that the reply names
	 * (null when the message is too short to hold it). Returns null when fewer than 16 fields
	 * arrive. Returns a bare Observer when the sender does not own the log. Returns the clone
	 * untouched when va_status is 3. Otherwise it returns the clone with the new values applied.
	 */
	@Override
	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		String[] data = databag.getBagContent().split("#");
		// Cleared on every message so that records from an earlier message are never saved for a
		// later one that fails, returns early or is not type 2.
		evtlogs=null;
		// Set before the length check so that even a short message can name its code in the "N"
		// reply.
		evtCode=data.length>2?data[2]:null;
		if(data.length>=16){
			eventObVerifyLogId=data[1];
			// observerId must already hold the sender id, which execute stores before calling this
			// method. The check pairs it with the log id from data[1].
			if(!pdaBusinessProxy.isTureObserver(observerId, eventObVerifyLogId)){
				
				return new Observer();
			}
			LookOverEventObVerifyLogBean oldBean=pdaBusinessProxy.findObVerifyLogById(eventObVerifyLogId);
			// The clone gets the new values while oldBean keeps the stored ones, which the
			// change-record comparisons below rely on.
			LookOverEventObVerifyLogBean newBean=(LookOverEventObVerifyLogBean)oldBean.clone();
			if(oldBean.getVa_status()==3){
				//该案件已经处理成功了
				return newBean;
			}
			// A non-numeric data[3] throws here; execute catches it and replies as if decoding
			// returned null. execute treats 1 as completed or true and any other value as not.
			newBean.setEvent_status(Integer.parseInt(data[3]));
			newBean.setNote(data[4]);
			// Fields 5 to 15 (and 16, the location, when sent) are applied only for va_type 2; other
			// types take just the status and the note.
			if(oldBean.getVa_type()==2){
				//核实
				newBean.setGeo_x(data[5]);
				newBean.setGeo_y(data[6]);
				
				newBean.setAbs_x(data[7]);
				newBean.setAbs_y(data[8]);
				newBean.setComcode(data[9]);
				
				newBean.setWorkGrid(getWorkGrid(data[10]));
				newBean.setCellGrid(getCellGrid(data[11]));
				newBean.setContent(data[12]);
				newBean.setEvent_type(data[13]);
				
				newBean.setBig_class_name(data[14]);
				newBean.setSmall_class_name(data[15]);
				if(data.length>16) newBean.setLocation(data[16]);
				
				
				
			}
			//临时附件-核实照片
			MessageAnnex[] annexs=databag.getBf_annexs();
			// The photo set is replaced on every decoded message, so only photos sent with this
			// message are kept. An empty set makes execute reply "N#code#1" without saving.
			newBean.setEvt_pic_annexe(new HashSet<UMSystemAnnexe>());
			if(annexs!=null&&annexs.length>0){
				UMSystemAnnexe systemAnnexe=null;
				// All photos share one base time, and photo i gets that time plus i seconds. Three
				// photos therefore get t, t+1 and t+2, and are named "0.", "1." and "2." followed
				// by the suffix for their type.
				Timestamp uploadtime=TimeUtil.now();
				for(int i=0;i<annexs.length;i++){
					systemAnnexe=new UMSystemAnnexe();
					systemAnnexe.setFiletype(this.getType(annexs[i].getType()));
					systemAnnexe.setAnnex_context(annexs[i].getData());
					systemAnnexe.setUploadtime(TimeUtil.addseconds(uploadtime,i));
					newBean.getEvt_pic_annexe().add(systemAnnexe);
					systemAnnexe.setFilename(i+"."+this.getSuffix(annexs[i].getType()));
				}
			}
			if(oldBean.getVa_type()==2){
				//获取 核实 案件 修改记录
				evtlogs=new ArrayList<ToDoEventLog>();
				ToDoEventLog log=null;
				
						// A new value that is null is never logged, so an omitted field does not
						// count as a change. The old value may be null.
						if(newBean.getAbs_x()!=null&&!newBean.getAbs_x().equals(oldBean.getAbs_x())){			
							log=new ToDoEventLog();
							log.setAlterColumn("地图X坐标");
							
								log.setOldContent(oldBean.getAbs_x());
							
							
								log.setNewContent(newBean.getAbs_x());
							
							evtlogs.add(log);
					
				}
				
				if(newBean.getAbs_y()!=null&&!newBean.getAbs_y().equals(oldBean.getAbs_y())){
					log=new ToDoEventLog();
					log.setAlterColumn("地图Y坐标");
					
						log.setOldContent(oldBean.getAbs_y());
						
					
						log.setNewContent(newBean.getAbs_y());
					
					evtlogs.add(log);
				}
				
				// Grids are compared by id but logged by code. No record is made when either side
				// has no grid.
				if(newBean.getWorkGrid()!=null&&oldBean.getWorkGrid()!=null&&!newBean.getWorkGrid().getId().equals(oldBean.getWorkGrid().getId())){
					//工作网格
					log=new ToDoEventLog();
					log.setAlterColumn("工作网格");
					log.setOldContent(oldBean.getWorkGrid().getCode());
					log.setNewContent(newBean.getWorkGrid().getCode());
					evtlogs.add(log);
				}
				if(newBean.getCellGrid()!=null&&oldBean.getCellGrid()!=null&&!newBean.getCellGrid().getId().equals(oldBean.getCellGrid().getId())){
					//单元网格
					log=new ToDoEventLog();
					log.setAlterColumn("单元网格");
					log.setOldContent(oldBean.getCellGrid().getCode());
					log.setNewContent(newBean.getCellGrid().getCode());
					evtlogs.add(log);
				}
				// Both types are compared after trimming. For display each is parsed to an int,
				// where 1 shows as "事件" and any other number as "部件".
				if(!newBean.getEvent_type().trim().equals(oldBean.getEvent_type().trim())){
					//案件类型
					log=new ToDoEventLog();
					log.setAlterColumn("案件类型");
					int oi=Integer.valueOf(oldBean.getEvent_type());
					int ni=Integer.valueOf(newBean.getEvent_type());
					log.setOldContent(oi==1?"事件":"部件");
					log.setNewContent(ni==1?"事件":"部件");
					evtlogs.add(log);
				}
				if(newBean.getBig_class_name()!=null&&!newBean.getBig_class_name().equals(oldBean.getBig_class_name())){
					//问题大类
					log=new ToDoEventLog();
					log.setAlterColumn("问题大类");
					log.setOldContent(oldBean.getBig_class_name());
					log.setNewContent(newBean.getBig_class_name());
					evtlogs.add(log);
				}
				if(newBean.getSmall_class_name()!=null&&!newBean.getSmall_class_name().equals(oldBean.getSmall_class_name())){
					//问题小类
					log=new ToDoEventLog();
					log.setAlterColumn("问题小类");
					log.setOldContent(oldBean.getSmall_class_name());
					log.setNewContent(newBean.getSmall_class_name());
					evtlogs.add(log);
				}
				if(newBean.getLocation()!=null&&!newBean.getLocation().equals(oldBean.getLocation())){
					//事发位置
					log=new ToDoEventLog();
					log.setAlterColumn("事发位置");
					log.setOldContent(oldBean.getLocation());
					log.setNewContent(newBean.getLocation());
					evtlogs.add(log);
				}
				if(newBean.getContent()!=null&&!newBean.getContent().equals(oldBean.getContent())){
					//问题描述
					log=new ToDoEventLog();
					log.setAlterColumn("问题描述");
					log.setOldContent(oldBean.getContent());
					log.setNewContent(newBean.getContent());
					evtlogs.add(log);
				}
			}
			
			return newBean;
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
			MessageBag databag=(MessageBag)message;
			// A bag carrying another command code gets no reply.
			if(!databag.getBagCode().equals(this.getUCmd()))
				return null;
			SessionWrapper sww=sessionContext.findSession(session.getId());
			if(sww instanceof UserSessionWrapper){
				UserSessionWrapper us=(UserSessionWrapper)sww;
				// Nothing is decoded or replied unless the stored user session is this very
				// IoSession.
				if(us.getSession().equals(session)){
					
						observerId = us.getUser().getUseman().getId();
				
					
						Object obj=null;
						// Any exception thrown while decoding is printed and leaves obj null, so
						// it ends in the "N#code#0" reply.
						try {
							
							obj = this.decodeMessage(message);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A bag of "a#id#C01" has fewer than 16 fields and gets "N#C01#0". With
						// two or fewer fields evtCode is null, and StringBuffer writes "N#null#0".
						if(obj==null){
							StringBuffer sb=new StringBuffer();
							sb.append("N");
						
								sb.append("#").append(evtCode);
							
							
								sb.append("#").append("0");
							
							sendCommand(session,sb);	
							return null;
						}
						 
						LookOverEventObVerifyLogBean obVerifyLogBean=null;
						StringBuffer sb=new StringBuffer();
						// decodeMessage returns a bare Observer only when the ownership check
						// fails.
						if(obj instanceof Observer){
							sb.append("N");
						
								sb.append("#").append(evtCode);
							
							
								sb.append("#").append("1");
							
							sendCommand(session,sb);	
							return null;
						}else{
							obVerifyLogBean = (LookOverEventObVerifyLogBean)obj;
							if(obVerifyLogBean.getEvt_pic_annexe()==null||obVerifyLogBean.getEvt_pic_annexe().size()==0){
								
									sb.append("N");
								
									sb.append("#").append(evtCode);
								
									sb.append("#").append("1");
								
								sendCommand(session,sb);	
								return null;
							}
							// A log already at status 3 comes back unchanged, so it is not updated
							// again. The sender still gets "Y" and a new notice, but no change
							// records, because evtlogs stayed null.
							if(obVerifyLogBean.getVa_status() != 3){	//未提交
								obVerifyLogBean.setVa_status(3);
								// va_type 1 goes to the inspection update with 已完成/未完成. Every
								// other type goes to the verification update with 属实/不属实.
								if(obVerifyLogBean.getVa_type()==1){
									
										if(obVerifyLogBean.getEvent_status()==1)
											obVerifyLogBean.setEvt_status_str("[已完成]");
										else
											obVerifyLogBean.setEvt_status_str("[未完成]");
									
									
									pdaBusinessProxy.updateTaskInspectInfo(obVerifyLogBean);
								}else{
									
										if(obVerifyLogBean.getEvent_status()==1)
											obVerifyLogBean.setEvt_status_str("[属实]");
										else
											obVerifyLogBean.setEvt_status_str("[不属实]");
									
									pdaBusinessProxy.updateTaskVerifyInfo(obVerifyLogBean);
								}
							}
							
							sb.append("Y");
							
								sb.append("#").append(obVerifyLogBean.getAccept_code());
							sendCommand(session,sb);
							// The notice is created with send_status 0 and type 0. It names the
							// current time, the kind (核查 for type 1, otherwise 核实) and the
							// acceptance code.
							ObserverSendMessageLog msg=new ObserverSendMessageLog();
							Observer obs=new Observer();
							obs.setId(observerId);
							msg.setObserver(obs);
							msg.setCreate_time(TimeUtil.now());
							msg.setSend_status(0);
							msg.setType(0);
							
							String vty=obVerifyLogBean.getVa_type()==1?"核查":"核实";
							
								
									msg.setContent("您于"+TimeUtil.now().toLocaleString()+"时间"+vty+"的["+obVerifyLogBean.getAccept_code()+"]案件已经成功！");
							
							pdaBusinessProxy.saveObject(msg);
							
							// All records share the event, the sender as observer and one
							// timestamp. If the event is not found, none of them are saved.
							if(this.evtlogs!=null&&evtlogs.size()>0){
								Event e=doEventServiceProxy.getEventById(obVerifyLogBean.getEvent_id());
								Timestamp t=TimeUtil.now();
								if(e==null)
									return null;
								for(ToDoEventLog log : evtlogs){
									//核实修改事件案件记录
									log.setEvent(e);
									log.setObserver(obs);
									log.setOperateTime(t);
									pdaBusinessProxy.saveObject(log);
								}
							}
							
							
						}
						return null;
				}
			}
	
			return null;
	}


	@Override
	public String getUCmd() {
		
		return "27";
	}

	@Override
	public String getLCmd() {
		return "28";
	}

	/**
	 * Returns the same injected proxy as getGeoServiceProxy.
	 */
	@Override
	public IGeoServiceProxy getGeoService() {
		return geoServiceProxy;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IGeoServiceProxy getGeoServiceProxy() {
		return geoServiceProxy;
	}

	public void setGeoServiceProxy(IGeoServiceProxy geoServiceProxy) {
		this.geoServiceProxy = geoServiceProxy;
	}


	public IToDoEventServiceProxy getDoEventServiceProxy() {
		return doEventServiceProxy;
	}

	public void setDoEventServiceProxy(IToDoEventServiceProxy doEventServiceProxy) {
		this.doEventServiceProxy = doEventServiceProxy;
	}

	
	public String getEventObVerifyLogId() {
		return eventObVerifyLogId;
	}

	public void setEventObVerifyLogId(String eventObVerifyLogId) {
		this.eventObVerifyLogId = eventObVerifyLogId;
	}

}
