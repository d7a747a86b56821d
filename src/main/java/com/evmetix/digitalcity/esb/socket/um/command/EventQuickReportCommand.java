/*
 * Handles a quick event report that arrives on a MINA socket session. execute accepts only bags
 * whose code is "13" and checks the session. It then calls decodeMessage, which turns the
 * '#'-separated content into an EventBean with community, street and district filled in. If the
 * PDA unique id has been seen before, the reply carries the existing accept code. Otherwise both
 * before and after attachments are required, a new accept code is issued and the event is stored.
 * decodeMessage and execute share the pda_code and ac_code fields, so the reply built at the end
 * uses values set earlier in the same call.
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

public class EventQuickReportCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;

	private IGeoServiceProxy geoServiceProxy;

	private IEventCodeProxy eventCodeProxy;

	/**
	 * Set by decodeMessage from field 8 and echoed in every reply, positive or negative.
	 */
	private String pda_code;

	/**
	 * Holds the accept code sent back in a positive reply, either the code of an earlier duplicate
	 * or a newly issued one.
	 */
	private String ac_code;

	/**
	 * Parsed from field 0; the value 2 means the coordinate field carries a fifth part.
	 */
	int type;

	@Override
	public Object decodeMessage(Object message) {
		EventBean etb = new EventBean();
		// Expects at least nine fields: type, big class, class, coordinates, location, work grid
		// code, cell grid code, content and PDA unique id. For example,
		// "2#A#B#1.1,2.2,3,4,C7#loc#W1#G1#text#P9" gives type 2 and a comcode of C7.
		String[] data = ((MessageBag) message).getBagContent().split("#");
		// Reset first so that a message too short to decode cannot reuse a code from an earlier
		// message in the reply.
		pda_code = null;
		if (data.length >= 9) {
			etb.setReceive_time(TimeUtil.now());
			// A non-numeric first field throws NumberFormatException here instead of returning
			// null.
			type = Integer.valueOf(data[0]);
			etb.setEventType(type);
			etb.setEventBigClassname(data[1]);
			etb.setEventclassname(data[2]);// 事件小类
			String latlng = data[3]; // 坐标类型 0.经纬度百度坐标系；1.绝对坐标 ；2.地图详情坐标
			// Coordinates come as longitude, latitude, absolute x and absolute y, in that order;
			// fewer than four comma-separated parts throws ArrayIndexOutOfBoundsException.
			String[] tgdata = latlng.split(",");
			etb.setGeo_x(String.valueOf(tgdata[0])); // 经度,0是经度
														// ,1是纬度,2是绝对坐标x,3是绝对坐标y
			etb.setGeo_y(String.valueOf(tgdata[1]));// 纬度
			etb.setAbs_x(String.valueOf(tgdata[2])); // 绝对地图X
			etb.setAbs_y(String.valueOf(tgdata[3]));
			if (type == 2) {
				etb.setComcode(String.valueOf(tgdata[4]));// 地图详情坐标
															// 多加一个小区分类
			}
			etb.setLocation(data[4]);
			// Grid ids are optional: an unknown code just leaves the id unset.
			WorkGrid wg = getWorkGrid(data[5]);
			if (wg != null) {
				etb.setWorkGrid_id(wg.getId());
			}
			CellGrid cg = getCellGrid(data[6]);
			if (cg != null) {
				etb.setWorkGridCell_id(cg.getId());
			}
			etb.setContent(data[7]);// 内容

			pda_code = data[8];// pda传来的唯一编号
			etb.setPdauniqueid(pda_code);
			// The community is found from the cell grid code in field 6, and street and district
			// come from it. Without it the whole report is rejected with null, while pda_code is
			// already set for the negative reply.
			Community ct = pdaBusinessProxy.findbyworkgrid(data[6]);// 根据网格代码把小区查询出来
			if (ct == null)
				return null;
			etb.setCommunity_id(ct.getId());
			Street st = ct.getStreet();// 把街道和社区对象都查询出来
			etb.setStreet_id(st.getId());
			District dt = st.getDistrict();
			etb.setDistrict_id(dt.getId());

			// Builds a path such as "District/Street/Community" from the three names.
			etb.setStreetname(dt.getName() + "/" + st.getName() + "/" + ct.getName());
			etb.setRegister_time(new Timestamp(System.currentTimeMillis()));
			// The source value is 90 on this quick path; EventReportCommand sets 20 on the same
			// bean.
			etb.setResource(90); // 对应事件采集来源
			return etb;
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = (MessageBag) message;
		// Bags with another code are ignored and get no reply.
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;
		String repeated_code = null;
		// When isExisted fails, nothing is sent back at all.
		if (isExisted(sessionContext, session)) {// 判断用户会话是否存在
			ObserverSendMessageLog msg = null;
			EventBean eventBean = (EventBean) decodeMessage(message);
			UserWrapper user = getUser(sessionContext, session);

			StringBuffer sb = new StringBuffer();
			if (eventBean != null) {
				eventBean.setObserver_id(user.getUseman().getId());
				eventBean.setReporter_name(user.getUseman().getRealname());
				// A non-null result is the accept code of an event already reported with the same
				// PDA unique id. Such a resend skips attachment handling and storage.
				repeated_code = pdaBusinessProxy.isRepeatedEvent(eventBean.getPdauniqueid());

				if (repeated_code == null) {
					if (databag.getBf_annexs() != null) {
						// ni counts only attachments that have data, and images and other files
						// share it, so image, audio, image become 1.x, 2.x and 3.x.
						int ni = 1;
						Set<UMSystemAnnexe> anxs_p = new HashSet<UMSystemAnnexe>();
						Set<UMSystemAnnexe> anxs_w = new HashSet<UMSystemAnnexe>();
						for (MessageAnnex anx : databag.getBf_annexs()) {
							if (anx.getData() != null && anx.getData().length > 0) {
								UMSystemAnnexe uanx = new UMSystemAnnexe();
								// Each before-attachment's upload time is the receive time shifted
								// by its number in seconds, which gives distinct times in upload
								// order.
								uanx.setUploadtime(TimeUtil.addseconds(eventBean.getReceive_time(), ni));
								uanx.setAnnex_context(anx.getData());
								uanx.setFilename(String.valueOf(ni) + "." + getSuffix(anx.getType()));
								uanx.setFiletype(getType(anx.getType()));
								// Images go to the picture set; every other type goes to the audio
								// set.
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
					if (databag.getAf_annexs() != null) {
						int ni = 1;
						Set<UMSystemAnnexe> anxs_p = new HashSet<UMSystemAnnexe>();
						Set<UMSystemAnnexe> anxs_w = new HashSet<UMSystemAnnexe>();
						for (MessageAnnex anx : databag.getAf_annexs()) {
							if (anx.getData() != null && anx.getData().length > 0) {
								UMSystemAnnexe uanx = new UMSystemAnnexe();
								// Unlike the before-attachments, every after-attachment keeps the
								// plain receive time.
								uanx.setUploadtime(eventBean.getReceive_time());
								uanx.setAnnex_context(anx.getData());
								uanx.setFilename(String.valueOf(ni) + "." + getSuffix(anx.getType()));
								uanx.setFiletype(getType(anx.getType()));
								if (UMSystemAnnexeUtils.isImage(anx.getType()))
									anxs_p.add(uanx);
								else
									anxs_w.add(uanx);
								ni++;
							}
						}
						eventBean.setEvt_pic_after(anxs_p);
						eventBean.setEvt_pic_after_num(anxs_p.size());
						eventBean.setEvt_audio_after(anxs_w);
						eventBean.setEvt_audio_after_num(anxs_w.size());
					} else {
						try {
							UserSessionWrapper wrapper = (UserSessionWrapper) sessionContext
									.findSession(session.getId());
						} catch (Exception e) {
						}
					}
				}
				boolean result = false;
				// A duplicate counts as success, so the device gets the same "Y" reply it would
				// have received the first time.
				if (repeated_code != null) {
					result = true;
					ac_code = repeated_code;
				} else {
					// A new report needs at least one before and one after attachment in the bag.
					// The check is on array length, so entries with empty data still pass and end
					// up as zero counts.
					if (databag.getBf_annexs() == null || databag.getBf_annexs().length == 0)
						result = false;
					else if (databag.getAf_annexs() == null || databag.getAf_annexs().length == 0)
						result = false;
					else {
						// The accept code is drawn only after both attachment checks pass, so
						// rejected reports use no code.
						ac_code = eventCodeProxy.getNewAcceptCode();
						eventBean.setAccept_code(ac_code);
						result = pdaBusinessProxy.eventReport(eventBean);
					}
				}
				if (result) {
					// A positive reply has the form "Y#<accept code>#<PDA code>", for example
					// "Y#A100#P9"; a negative reply is "N#<PDA code>".
					sb.append("Y#");
					sb.append(ac_code);
					sb.append("#" + pda_code); // 返回
					// A notice for the reporter is stored with status 0, for new reports and for
					// duplicates alike.
					msg = new ObserverSendMessageLog();
					Observer obs = new Observer();
					obs.setId(eventBean.getObserver_id());
					msg.setObserver(obs);
					msg.setUserType(0);
					msg.setCreate_time(TimeUtil.now());

					msg.setSend_status(0);
					msg.setType(0);
					msg.setContent("您于" + eventBean.getReceive_time().toLocaleString() + "时间上报的[" + ac_code
							+ "]案件已经上报成功！");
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
		return "13";
	}

	@Override
	public String getLCmd() {
		return "14";
	}

	@Override
	public IGeoServiceProxy getGeoService() {
		return geoServiceProxy;
	}

	/**
	 * Returns the user only when the wrapper registered under this session id is a
	 * UserSessionWrapper holding this same IoSession; otherwise returns null.
	 */
	private UserWrapper getUser(SessionContext sessionContext, IoSession session) {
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
