/*
 * Handles the assessment-task report: an incoming bag with code E5 from a logged-in assessment
 * session is parsed into an AssEvent and its image attachments are added. When the report asks for
 * it, a case EventBean is also filed through the PDA business service before the assessment is
 * saved. The reply, sent under code E8, joins "Y" or "N", the report id and a message with "#".
 * isExisted must run before decodeMessage, because decoding reads the cached user. repid, user,
 * eventBean and assevent are instance fields that each message overwrites.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.UMSystemAnnexeUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.AssSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.AssUserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssEventServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventCodeProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventSClassInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.EventBean;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.apache.mina.core.session.IoSession;

/**
 * 评估任务上报事件 <br>
 * 
 */
public class AssTaskReportCommand extends AbstractUMCommand  {
	private static final long serialVersionUID = 1L;
	private IAssEventServiceProxy assEventServiceProxy; 
	
	private IPdaBusinessProxy pdaBusinessProxy;
	private IGeoServiceProxy geoServiceProxy;
	private IEventCodeProxy eventCodeProxy;
	
	/**
	 * First field of every reply: Y for success, N for failure.
	 */
	private static final String successCode = "Y";
	private static final String failedCode = "N";
	
	private AssEvent assevent;
	
	/**
	 * Report id from the first "#" field; every reply echoes it back.
	 */
	private String repid;
	private AssUserWrapper user;
	private EventBean eventBean;
	 
	@Override
	public String getUCmd() {
		return "E5";
	}

	@Override
	public String getLCmd() {
		return "E8";
	}

	@Override
	public Object decodeMessage(Object message) { 
		// Needs at least 19 "#"-separated fields: 0 report id, 1 task id, 2-4
		// district/street/community ids, 5 address, 6 group id, 8 subclass id, 9 points, 10
		// comma-separated point ids, 11 description and 12 case flag. When the flag is "1", fields
		// 13-18 give event type, big and small class names, work grid code, cell grid code and
		// coordinates. Field 7 is not read. split drops trailing empty fields, so a message ending
		// in empty fields can count fewer than 19.
		String[] data =((MessageBag)message).getBagContent().split("#");
		AssEvent ae = null;
		// Cleared first so that a case bean from an earlier message is never reused.
		eventBean = null;
		if(data.length >= 19){
			ae =  new AssEvent();
			
			repid = data[0];
			AssTask at = new AssTask();
			at.setId(data[1]);
			ae.setAssTask(at);
			// A blank area id leaves that area unset, and the matching EventBean id later becomes
			// null.
			if(!StringUtils.isInvalid(data[2])){
				District ds =new District();
				ds.setId(data[2]);
				ae.setDistrict(ds);
			}
			if(!StringUtils.isInvalid(data[3])){
				Street st = new Street();
				st.setId(data[3]);
				ae.setStreet(st);
			}
			if(!StringUtils.isInvalid(data[4])){
				Community ct = new Community();
				ct.setId(data[4]);
				ae.setCommunity(ct); 
			}
			ae.setEvevt_address(data[5]);
			AssGroup ag = new AssGroup();
			ag.setId(data[6]);
			ae.setAssGroup(ag); 
			PmiUser pu = new PmiUser();
			// The reporter comes from the session user cached by isExisted, not from the message.
			pu.setId(user.getId());
			ae.setUp_man(pu);
			AssEventSClassInfo asc = new AssEventSClassInfo();
			asc.setId(data[8]);
			ae.setAssEventSClass(asc);
			// A non-numeric points or event type field throws NumberFormatException out of this
			// method.
			Double v = Double.valueOf(data[9]);
			ae.setPoints(v);
			String [] s = data[10].split(",");
			Set<AssPoints> aps = new HashSet<AssPoints>();
			for(String stg : s){
				AssPoints ap = new AssPoints();
				ap.setId(stg);
				aps.add(ap);
			}
			ae.setAssPoint(aps);
			ae.setDescript(data[11]);
			// Only a case flag of "1" builds an EventBean; otherwise eventBean stays null and no
			// case is filed.
			if(data[12] != null && "1".equals(data[12])){
				EventBean etb = new EventBean();
				int type = Integer.valueOf(data[13]);
				etb.setEventType(type);
				ae.setBigType(type);
				etb.setEventBigClassname(data[14]);
				etb.setEventclassname(data[15]);
				WorkGrid wg = this.getWorkGrid(data[16]);
				if(wg!=null){
					etb.setWorkGrid_id(wg.getId());
					ae.setWorkGrid(wg);
				}
				CellGrid cg = this.getCellGrid(data[17]);
				if(cg!=null){
					etb.setWorkGridCell_id(cg.getId());
					ae.setCellGrid(cg);
				}
				// Coordinates come as "geoX,geoY,absX,absY", with a fifth community code read only
				// for event type 2; fewer parts throw ArrayIndexOutOfBoundsException.
				String latlng = data[18];
				String [] tgdata = latlng.split(",");
				etb.setGeo_x(String.valueOf(tgdata[0]));
				etb.setGeo_y(String.valueOf(tgdata[1]));
				etb.setAbs_x(String.valueOf(tgdata[2]));
				etb.setAbs_y(String.valueOf(tgdata[3]));
				
				ae.setGeo_x(String.valueOf(tgdata[0]));
				ae.setGeo_y(String.valueOf(tgdata[1]));
				ae.setAbs_x(String.valueOf(tgdata[2]));
				ae.setAbs_y(String.valueOf(tgdata[3]));
				
				if(type == 2){
					etb.setComcode(String.valueOf(tgdata[4]));
				}
				etb.setReceive_time(TimeUtil.now());
				etb.setLocation(ae.getEvevt_address());
				etb.setContent(ae.getDescript());
				etb.setPdauniqueid(this.repid);
				
				etb.setCommunity_id(ae.getCommunity() == null ? null : ae.getCommunity().getId());
				etb.setStreet_id(ae.getStreet() == null ? null : ae.getStreet().getId());
				etb.setDistrict_id(ae.getDistrict() == null ? null : ae.getDistrict().getId());
				// Names are joined as district/street/community, with "" for any missing part, so
				// a report with no areas gives "//".
				etb.setStreetname(
						(ae.getDistrict() == null ? "" : ae.getDistrict().getName() == null ? "" :  ae.getDistrict().getName() ) + "/" +
						(ae.getStreet() == null ? "" : ae.getStreet().getName() == null ? "" : ae.getStreet().getName()) + "/" +
						(ae.getCommunity() == null ? "" : ae.getCommunity().getName() == null ? "" : ae.getCommunity().getName())
						);
				
				etb.setCreate_man_id(user.getId());
				etb.setReporter_name(user.getName());
				etb.setRegister_time(new Timestamp(System.currentTimeMillis()));
				// The report id, set as the PDA unique id, is what the duplicate check in execute
				// looks up.
				etb.setResource(110);
				this.eventBean = etb; 
			} 
		}
		// Set again here so the failure reply can echo the id even when there are fewer than 19
		// fields.
		repid = data[0];
		return ae;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = (MessageBag)message; 
		// Bags with any other code get no reply, and neither do sessions that isExisted does not
		// find.
		if(!databag.getBagCode().equals(getUCmd())){
			return null;
		}
		
		if (isExisted(sessionContext, session)) { 
			assevent = (AssEvent)decodeMessage(message);
			if(assevent==null){
				// Too few fields: the reply is N with the report id and an incomplete-data
				// message.
				StringBuffer sb = new StringBuffer();
				sb.append(failedCode);
				sb.append("#");
				sb.append(repid);
				sb.append("#");
				sb.append("上传数据不完整！");
				sendCommand(session, sb);
				return null;
			}
			assevent.setUptime(TimeUtil.now());
			
			if(databag.getBf_annexs() != null){
				Set<UMSystemAnnexe> anxs_p = new HashSet<UMSystemAnnexe>();
				int ni = 1;
				// Only image attachments with data are kept. ni advances only for kept images, so
				// they are named 1.suffix, 2.suffix and so on, with upload times offset from now
				// by ni through TimeUtil.addseconds.
				for(MessageAnnex anx : databag.getBf_annexs() ){
					if( anx.getData() != null && anx.getData().length > 0){
						UMSystemAnnexe uanx = new UMSystemAnnexe();
						uanx.setUploadtime(TimeUtil.addseconds(TimeUtil.now(),ni));
						uanx.setAnnex_context(anx.getData());
						uanx.setFilename(String.valueOf(ni)+"."+this.getSuffix(anx.getType()) );
						uanx.setFiletype(getType(anx.getType()));
						if(UMSystemAnnexeUtils.isImage(anx.getType())){
							anxs_p.add(uanx);
							ni++;
						}
					}
				}
				assevent.setAss_pic_before(anxs_p); 
			}
			
			boolean isUpEvent = false;
			String eventReportMessage = null;  
			// A case is filed only when decoding built an EventBean and isRepeatedEvent returns
			// null for its PDA unique id.
			if(this.eventBean != null){
				String repeated_code = this.pdaBusinessProxy.isRepeatedEvent(eventBean.getPdauniqueid());
				if(repeated_code == null){
					// 是否已上传
					eventBean.setEvt_pic_before(assevent.getAss_pic_before());
					// With no picture, including when the bag had no attachments, the case is
					// skipped and this message is appended to the reply, forcing N.
					if(eventBean.getEvt_pic_before() == null || eventBean.getEvt_pic_before().size() <= 0){
						eventReportMessage = "无图片，无法上报案件。";
					}else {
						String ac_code = eventCodeProxy.getNewAcceptCode();
						eventBean.setAccept_code(ac_code);
						String event_id = UUID.randomUUID().toString();
						eventBean.setId(event_id);
						// On success the accept code and the generated id are stored on the
						// assessment. If eventReport returns false, no message is added, so the
						// reply can still be Y while is_UpEvent is false.
						if(pdaBusinessProxy.eventReport(eventBean)){
							assevent.setEventCode(ac_code);
							assevent.setEventId(eventBean.getId());
							isUpEvent = true;
						} 
					} 
				} 
			}
			assevent.setIs_UpEvent(isUpEvent); 
			
			// The service result is read as [Boolean saved, String message]; the reply is Y only
			// when the event was saved and no case message was produced.
			Object[] ass = this.assEventServiceProxy.saveAssEventFromPDA(assevent);
			StringBuffer sb = new StringBuffer();
			boolean b  = (Boolean)ass[0];
			if(!b){
				sb.append(failedCode);
			} else if( eventReportMessage != null){
				sb.append(failedCode);
			} else {
				sb.append(successCode);
			}
			String s = (String)ass[1];
			if(eventReportMessage != null){
				s += eventReportMessage;
			}
			sb.append("#");
			sb.append(repid);
			sb.append("#");
			sb.append(s);
			sendCommand(session, sb); 
		}
		return null;
	}

	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		// Finds the assessment session that wraps this IoSession and caches its user for
		// decodeMessage; wrappers of other types are skipped.
		for (SessionWrapper sww : sessionContext.getSessions()) {
			
			if (sww instanceof AssSessionWrapper) {
				AssSessionWrapper us = (AssSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					this.user = us.getAssUser();
					return true;
				}
			}
		}
		return false;
	}
	
	public IAssEventServiceProxy getAssEventServiceProxy() {
		return assEventServiceProxy;
	}

	public void setAssEventServiceProxy(
			IAssEventServiceProxy assEventServiceProxy) {
		this.assEventServiceProxy = assEventServiceProxy;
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

	public IEventCodeProxy getEventCodeProxy() {
		return eventCodeProxy;
	}

	public void setEventCodeProxy(IEventCodeProxy eventCodeProxy) {
		this.eventCodeProxy = eventCodeProxy;
	} 
}
