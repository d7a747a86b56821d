/*
 * Handles an event report from an LD session. isExisted finds the LDSessionWrapper for the
 * IoSession and stores its PMI user. decodeMessage builds an EventBean from the '#'-separated
 * content, using that user and geo lookups, and execute saves it with a new accept code through
 * pdaBusinessProxy. A repeat is detected by its terminal code and answered with the code already
 * stored, without saving again. Every processed bag gets a reply, "Y#<acceptCode>#<terminalCode>"
 * or "N#<terminalCode>". State passes between the methods through instance fields, so isExisted
 * must run before decodeMessage.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.UMSystemAnnexeUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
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
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import org.apache.mina.core.session.IoSession;

public class LDEventReportCommand extends AbstractUMCommand {

	private final static long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;

	private IGeoServiceProxy geoServiceProxy;

	private IEventCodeProxy eventCodeProxy;

	/**
	 * Event decoded by the current execute call.
	 */
	private EventBean eventBean;

	/**
	 * Terminal code from the optional ninth field. It is reset to null at the start of each
	 * decode, so the reply to a message with too few fields reads "N#null".
	 */
	private String pda_code;

	/**
	 * Accept code for the reply, either newly generated or the one returned for a repeat.
	 */
	private String ac_code;
	
	/**
	 * Event type from the first field; type 2 adds a comcode as a fifth part of the coordinate
	 * field.
	 */
	int type;

	/**
	 * PMI user of the matching LD session; isExisted sets it, and decodeMessage and the success
	 * log read it.
	 */
	private PmiUser user;

	public LDEventReportCommand() {
		super();
	}

	@Override
	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		EventBean etb = new EventBean();
		String[] data = databag.getBagContent().split("#");
		pda_code = null;
		String latlng;
		if (data.length >= 8) {
			etb.setReceive_time(TimeUtil.now());
			type = Integer.valueOf(data[0]);
			etb.setEventType(type);
			etb.setEventclassname(data[2]);
			// 地理坐标和企标
			latlng = data[3];
			// The coordinate field must hold at least four comma parts, or five for type 2, or the
			// indexing below throws.
			String[] tgdata = latlng.split(",");
			etb.setGeo_x(String.valueOf(tgdata[0]));
			etb.setGeo_y(String.valueOf(tgdata[1]));
			etb.setAbs_x(String.valueOf(tgdata[2]));
			etb.setAbs_y(String.valueOf(tgdata[3]));
			
			if(type == 2){
				etb.setComcode(String.valueOf(tgdata[4]));
			}
			
			etb.setLocation(data[4]);
			// 网格ID
			WorkGrid wg = getWorkGrid(data[5]);
			if (wg != null) {
				etb.setWorkGrid_id(wg.getId());
			}
			// 小网格
			CellGrid cg = getCellGrid(data[6]);
			if (cg != null) {
				etb.setWorkGridCell_id(cg.getId());
			}
			// 案件描述
			etb.setContent(data[7]);
			// 终端编号为可选的第9段
			pda_code = data.length > 8 ? data[8] : null;
			etb.setPdauniqueid(pda_code);
			// 取得社区ID街道ID
			Community ct = pdaBusinessProxy.findbyworkgrid(data[6]);
			if (ct != null) {
				etb.setCommunity_id(ct.getId());
				Street st = ct.getStreet();
				etb.setStreet_id(st.getId());
				District dt = st.getDistrict();
				etb.setDistrict_id(dt.getId());
				etb.setStreetname(dt.getName() + "/" + st.getName() + "/" + ct.getName());
			}
			// 设置上报人ID
			etb.setCreate_man_id(user.getId());
			etb.setReporter_name(user.getUser_name());
			etb.setRegister_time(new Timestamp(System.currentTimeMillis()));
			etb.setResource(100);
			return etb;
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(getUCmd()))
			return null;
		String repeated_code = null;
		if (isExisted(sessionContext, session)) {
			ObserverSendMessageLog msg = null;
			eventBean = (EventBean) decodeMessage(message);
			StringBuffer sb = new StringBuffer();

			if (eventBean == null) {
				sb.append("N#");
				sb.append(pda_code);
			} else {
				// 判断是否重复发送，重复发送时不再保存，直接向终端返回已有的编号
				// 存在附件，处理附件
				repeated_code = pdaBusinessProxy.isRepeatedEvent(eventBean
						.getPdauniqueid());
				if (repeated_code == null) {
					if (databag.getBf_annexs() != null) {
						int ni = 1;
						Set<UMSystemAnnexe> anxs_p = new HashSet<UMSystemAnnexe>();
                        Set<UMSystemAnnexe> anxs_w = new HashSet<UMSystemAnnexe>();
                        
						// Attachments are numbered from 1 for file names and for upload-time
						// offsets from the receive time. Images go to the before-pictures set and
						// every other type to the audio set, and the set sizes become the counts.
						for (MessageAnnex anx : databag.getBf_annexs()) {
							UMSystemAnnexe uanx = new UMSystemAnnexe();
							
							uanx.setUploadtime(TimeUtil.addseconds(
									eventBean.getReceive_time(), ni));
							uanx.setAnnex_context(anx.getData());
							uanx.setFilename(String.valueOf(ni) + "."
									+ getSuffix(anx.getType()));
							uanx.setFiletype(getType(anx.getType()));
							
							///分类图片,音频
							if(UMSystemAnnexeUtils.isImage(anx.getType()))
							    anxs_p.add(uanx);
							else
							    anxs_w.add(uanx);
							
							ni = ni + 1;
						}
						eventBean.setEvt_pic_before(anxs_p);
						eventBean.setEvt_pic_before_num(anxs_p.size());
						
						eventBean.setEvt_audio_before(anxs_w);
						eventBean.setEvt_audio_before_num(anxs_w.size());
					}
				}
				boolean result = false;

				// A repeat counts as success and reuses the stored code. A new event is reported
				// only when at least one attachment exists; otherwise the reply is N.
				if (repeated_code != null) { // 重复
					result = true;
					ac_code = repeated_code;
				} else if (databag.getBf_annexs() != null && databag.getBf_annexs().length != 0) {
					// 生成案件编号
					ac_code = eventCodeProxy.getNewAcceptCode();
					eventBean.setAccept_code(ac_code);
					// 上报案件
					result = pdaBusinessProxy.eventReport(eventBean);
				} else
					result = false;

				if (result) {
					sb.append("Y#");
					sb.append(ac_code);
					sb.append("#" + pda_code);

					// The log is also written for repeats, because they set result to true as
					// well.
					msg = new ObserverSendMessageLog();
					msg.setUserType(1);// PMI
					msg.setPmiUser(user);
					msg.setCreate_time(TimeUtil.now());
					msg.setSend_status(0);
					msg.setType(0);
					msg.setContent("您于" + eventBean.getReceive_time().toLocaleString() + "时间上报的["
							+ ac_code + "]案件已经上报成功！");
					pdaBusinessProxy.saveObject(msg);
				} else {
					sb.append("N#");
					sb.append(pda_code);
				}
			}
			// Sent for every bag that passes the code and session checks, whether accepted or not.
			sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "73";
	}

	@Override
	public String getLCmd() {
		return "74";
	}

	@Override
	public IGeoServiceProxy getGeoService() {
		return geoServiceProxy;
	}

	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof LDSessionWrapper) {
				LDSessionWrapper us = (LDSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					this.user = us.getUser();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the id of the grid for a code, or null when no grid matches.
	 */
	public String findWorkGridsByGridCode(String code) {
		WorkGrid grid = this.geoServiceProxy.findWorkGridsByGridCode(code);
		if (grid == null)
			return null;
		else
			return grid.getId();
	}

	public String findCellGridsByGridCode(String code) {
		CellGrid grid = this.geoServiceProxy.findCellGridsByGridCode(code);
		if (grid == null)
			return null;
		else
			return grid.getId();
	}

	/**
	 * 获取 pdaBusinessProxy
	 * 
	 * @return pdaBusinessProxy
	 */
	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	/**
	 * 设置 pdaBusinessProxy
	 * 
	 * @param pdaBusinessProxy
	 */
	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	/**
	 * 获取 geoServiceProxy
	 * 
	 * @return geoServiceProxy
	 */
	public IGeoServiceProxy getGeoServiceProxy() {
		return geoServiceProxy;
	}

	/**
	 * 设置 geoServiceProxy
	 * 
	 * @param geoServiceProxy
	 */
	public void setGeoServiceProxy(IGeoServiceProxy geoServiceProxy) {
		this.geoServiceProxy = geoServiceProxy;
	}

	/**
	 * 获取 eventCodeProxy
	 * 
	 * @return eventCodeProxy
	 */
	public IEventCodeProxy getEventCodeProxy() {
		return eventCodeProxy;
	}

	/**
	 * 设置 eventCodeProxy
	 * 
	 * @param eventCodeProxy
	 */
	public void setEventCodeProxy(IEventCodeProxy eventCodeProxy) {
		this.eventCodeProxy = eventCodeProxy;
	}

}
