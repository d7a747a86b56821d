package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.geo.UMComponentAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * No parameter in this interface has a WebParam name, so JAX-WS names them arg0, arg1 and so on by
 * position. Reordering, inserting or removing a parameter changes the elements that clients must
 * send.
 */
@WebService
public interface IPdaService {
	/**
	 * 公共管理事件上报接口
	 * 
	 * @param eventType
	 * @param eventClass
	 * @param name
	 * @param longitude
	 * @param latitude
	 * @param mapx
	 * @param mapy
	 * @param address
	 * @param remark
	 * @param annexes
	 * @param allImgs
	 * @param anonymous
	 * @return
	 */

	@WebMethod
	public String eventReport(int eventType, String eventClass, String name,
			double longitude, double latitude, double mapx, double mapy,
			String address, String remark, List<UMSystemAnnexe> annexes,
			List<UMSystemAnnexe> allImgs, boolean anonymous);

	/**
	 * The similarity search receives geographic coordinates, map coordinates, address, class and
	 * time together, all of them positional arguments.
	 */
	@WebMethod
	public List<Event> findsimilarEvent(double longitude, double latitude,

	double mapx, double mapy, String address, String eventClass, Date time);

	/**
	 * 根据事件Id获得事件
	 * 
	 * @param eventId
	 * @return
	 */
	@WebMethod
	public Event findEventByeventId(String eventId);

	/**
	 * 查询相同事件类型的事件
	 * 
	 * 
	 * @param eventClass
	 * @param gridCode
	 * 
	 * @return
	 */
	@WebMethod
	public List<Event> findEventByeventClass(String eventClass, int gridCode);

	/**
	 * 查询指定时间段内的事件
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	@WebMethod
	public List<Event> findEventByDatetime(Date startTime, Date endTime);

	/**
	 * 根据网格ID获取网格事件核实EventObVerifyLog表
	 * 
	 * @param gridId
	 * @return
	 */
	@WebMethod
	public List<EventObVerifyLog> getVerifyLogsBygrid(String gridId);

	/**
	 * 根据网格员Id获取添加的核实表EventObVerifyLog
	 * 
	 * @param obsId
	 * @return
	 */
	@WebMethod
	public List<EventObVerifyLog> getVerifyLogsByObserver(String obsId);

	/**
	 * 上传核实或督办信息
	 * 
	 * @param type
	 * @param result
	 * @param opinion
	 * @param annexes
	 * @return
	 */
	@WebMethod
	public boolean handleVerify(int type, int result, String opinion,
			List<UMSystemAnnexe> annexes);

	/**
	 * 上传地理部件信息
	 * 
	 * @param name
	 * @param code
	 * @param longitude
	 * @param latitude
	 * @param mapx
	 * @param mapy
	 * @param type
	 * @param address
	 * @param annexeDatas
	 * @return
	 */
	@WebMethod
	public String addComponent(String name, String code, double longitude,
			double latitude, double mapx, double mapy, String type,
			String address, List<UMComponentAnnexe> annexeDatas);

	/**
	 * 修改地理部件信息
	 * 
	 * @param type
	 * @param name
	 * @param code
	 * @param longitude
	 * @param latitude
	 * @param mapx
	 * @param mapy
	 * @param address
	 * @param remark
	 * @param annexeDatas
	 * @return
	 */
	@WebMethod
	public String modifyComponent(String type, String name, String code,
			double longitude, double latitude, double mapx, double mapy,
			String address, String remark, List<UMComponentAnnexe> annexeDatas);

	/**
	 * This method and the last two have no WebMethod annotation, but they are still exposed,
	 * because every method of a WebService interface becomes an operation.
	 */
	List<Observer> exchangeNoteBook();
	/**
	 * 同步用户签到信息
	 * @param useType
	 * @return
	 */
	@WebMethod
	public boolean checkWork(int useType);
	
	/**
	 * parms is an array, so a client may send it empty. Nothing here fixes its length or the
	 * meaning of each position.
	 */
	public boolean synchPdaInfo(String[] parms);
	
	public boolean getPdaStatusByIemi(String pdaIemi);
}
