/*
 * Handles the standard event report that arrives on a MINA socket session under bag code "11".
 * execute checks the session, and decodeMessage parses the '#'-separated content into an EventBean
 * and resolves its community, street and district. The report is then stored under a new accept
 * code. A resend with a known PDA unique id is answered with the existing accept code instead.
 * Only before-attachments are read, and at least one is required. The pda_code and ac_code fields
 * carry values from decoding into the reply built at the end of execute.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.UMSystemAnnexeUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventCodeProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.geo.IGeoServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.EventBean;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import org.apache.mina.core.session.IoSession;

public class EventReportCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;

	private IGeoServiceProxy geoServiceProxy;

	private IEventCodeProxy eventCodeProxy;

	/**
	 * Reset and then filled from field 8 by decodeMessage; used in both reply forms.
	 */
	private String pda_code;

	private String ac_code;

	int type;

	@Override
	public Object decodeMessage(Object message) {
		EventBean etb = new EventBean();
		String[] data = ((MessageBag) message).getBagContent().split("#");
		pda_code = null;
		// Nine '#'-separated fields are required: type, big class, class, coordinates, location,
		// work grid code, cell grid code, content and PDA unique id. Fewer fields yield null and a
		// negative reply.
		if (data.length >= 9) {
			etb.setReceive_time(TimeUtil.now());
			type = Integer.valueOf(data[0]);
			etb.setEventType(type);// 事件类型 0数据大厅经纬度 1绝对坐标 2小区坐标
			etb.setEventBigClassname(data[1]);
			etb.setEventclassname(data[2]);			
			String latlng =data[3];	   //坐标类型 0.经纬度百度坐标系；1.绝对坐标 ；2.地图详情坐标			
			String[] tgdata = latlng.split(",");
			etb.setGeo_x(String.valueOf(tgdata[0]));   //经度,0是经度 ,1是纬度,2是绝对坐标x,3是绝对坐标y
			etb.setGeo_y(String.valueOf(tgdata[1])); //纬度
			etb.setAbs_x(String.valueOf(tgdata[2])); //绝对地图X
			etb.setAbs_y(String.valueOf(tgdata[3])); //绝对地图Y
			// Only type 2 reads a fifth coordinate part: "1.1,2.2,3,4,C7" sets comcode C7. Other
			// types ignore any extra parts.
			if(type==2){
				etb.setComcode(String.valueOf(tgdata[4]));//地图详情坐标  多加一个小区分类
			}
			etb.setLocation(data[4]);
			WorkGrid wg = getWorkGrid(data[5]);
			if (wg != null) {
				etb.setWorkGrid_id(wg.getId());
			}
			// Unknown grid codes leave the grid ids unset instead of failing.
			CellGrid cg = getCellGrid(data[6]);
			if (cg != null) {
				etb.setWorkGridCell_id(cg.getId());
			}
			etb.setContent(data[7]);// 内容

			pda_code = data[8];//pda传来的唯一编号
			etb.setPdauniqueid(pda_code);
			// If no community matches the cell grid code, the event cannot be placed, so decoding
			// returns null after pda_code has already been taken.
			Community ct = pdaBusinessProxy.findbyworkgrid(data[6]);//根据网格代码把小区查询出来
			if (ct == null)
				return null;
			etb.setCommunity_id(ct.getId());
			Street st = ct.getStreet();//把街道和社区对象都查询出来
			etb.setStreet_id(st.getId());
			District dt = st.getDistrict();
			etb.setDistrict_id(dt.getId());

			etb.setStreetname(dt.getName() + "/" + st.getName() + "/"
					+ ct.getName());
			etb.setRegister_time(new Timestamp(System
					.currentTimeMillis()));
			// The source value is 20 here; the quick report command sets 90.
			etb.setResource(20); // 对应事件采集来源
			return etb;
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;
		String repeated_code = null;
		if (isExisted(sessionContext, session)) {//判断用户会话是否存在
			ObserverSendMessageLog msg = null;
			EventBean eventBean = (EventBean) decodeMessage(message);
			UserWrapper user = getUser(sessionContext, session);

			StringBuffer sb = new StringBuffer();
			if (eventBean != null) {
				eventBean.setObserver_id(user.getUseman().getId());
				eventBean.setReporter_name(user.getUseman().getRealname());
				// Returns the accept code of an earlier event with this PDA unique id, or null
				// when the event is new.
				repeated_code = pdaBusinessProxy.isRepeatedEvent(eventBean.getPdauniqueid());

				if (repeated_code == null) {
					if (databag.getBf_annexs() != null) {
						// Numbering counts only attachments that have data and runs across both
						// sets, so file names go 1, 2, 3 over images and other types alike.
						int ni = 1;
						Set<UMSystemAnnexe> anxs_p = new HashSet<UMSystemAnnexe>();
						Set<UMSystemAnnexe> anxs_w = new HashSet<UMSystemAnnexe>();
						for (MessageAnnex anx : databag.getBf_annexs()) {
							if (anx.getData() != null
									&& anx.getData().length > 0) {
								UMSystemAnnexe uanx = new UMSystemAnnexe();
								// Upload times are the receive time plus the attachment number in
								// seconds, which keeps them distinct and in order.
								uanx.setUploadtime(TimeUtil.addseconds(
										eventBean.getReceive_time(), ni));
								uanx.setAnnex_context(anx.getData());
								uanx.setFilename(String.valueOf(ni) + "."
										+ getSuffix(anx.getType()));
								uanx.setFiletype(getType(anx.getType()));
								if (UMSystemAnnexeUtils.isImage(anx.getType()))
									anxs_p.add(uanx);
								else
									anxs_w.add(uanx);
								ni++;
							}
						}
						eventBean.setEvt_pic_before(anxs_p);
						eventBean.setEvt_pic_before_num(anxs_p.size());
						eventBean.setEvt_audio_before(anxs_w);
						eventBean.setEvt_audio_before_num(anxs_w.size());
					} else {
						try {
							UserSessionWrapper wrapper = (UserSessionWrapper) sessionContext
									.findSession(session.getId());
						} catch (Exception e) {
						}
					}
					
				}
				boolean result = false;
				// A duplicate is answered as a success with the original accept code, and nothing
				// new is stored.
				if (repeated_code != null) {
					result = true;
					ac_code = repeated_code;
				} else {
					// A new report is refused when the bag has no before-attachments. An array
					// whose entries all lack data still passes this check, with zero counts.
					if (databag.getBf_annexs() == null
							|| databag.getBf_annexs().length == 0)
						result = false;
					else {
						// A fresh accept code is drawn only after the attachment check, just
						// before the event is stored.
						ac_code = eventCodeProxy.getNewAcceptCode();
						eventBean.setAccept_code(ac_code);
						result = pdaBusinessProxy.eventReport(eventBean);
					}
				}
				if (result) {
					// The reply is "Y#<accept code>#<PDA code>" on success and "N#<PDA code>"
					// otherwise.
					sb.append("Y#");
					sb.append(ac_code);
					sb.append("#" + pda_code); // 返回
					msg = new ObserverSendMessageLog();
					Observer obs = new Observer();
					obs.setId(eventBean.getObserver_id());
					msg.setObserver(obs);
					msg.setUserType(0);
					msg.setCreate_time(TimeUtil.now());

					msg.setSend_status(0);
					// Unlike the quick report command, this notice also records a send time.
					msg.setSend_time(TimeUtil.now());
					msg.setType(0);
					msg.setContent("您于"
							+ eventBean.getReceive_time().toLocaleString()
							+ "时间上报的[" + ac_code + "]案件已经上报成功！");
					pdaBusinessProxy.saveObject(msg);
					
				} else {
					sb.append("N#");
					sb.append(pda_code);
				}
			} else {
				sb.append("N#");
				sb.append(pda_code);
			}
			this.sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "11";
	}

	@Override
	public String getLCmd() {
		return "12";
	}

	@Override
	public IGeoServiceProxy getGeoService() {
		return geoServiceProxy;
	}

	private UserWrapper getUser(SessionContext sessionContext,
			IoSession session) {
		// Yields the user only when the session found under this id is a UserSessionWrapper
		// wrapping this same IoSession; in any other case returns null.
		SessionWrapper sw = sessionContext.findSession(session.getId());
		if (sw instanceof UserSessionWrapper) {
			UserSessionWrapper us = (UserSessionWrapper) sw;
			if (us.getSession().equals(session))
				return us.getUser();
		}
		return null;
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
