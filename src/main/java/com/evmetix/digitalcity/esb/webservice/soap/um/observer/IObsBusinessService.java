package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.NotebookShowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoteBookQueryBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsTJDetailVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.OrderOfClasses;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IObsBusinessService {
	/**
	 * 众包局数据统计接口 统计警员走访
	 * @param id 警员ID
	 */
	@WebMethod
	ObsTJDetailVo show_ObsDetail(@WebParam(name="id") String id , @WebParam(name="pretime") Date preTime);
	/**
	 * 根据工作网格获取网格内的在线且在岗的警员信息
	 * 
	 * @param wkId
	 */
	@WebMethod
	List<Observer> findObserversByWorkGrid(@WebParam(name="wkid")String wkId);
	/**
	 * 查询警员的GPS位置信息
	 * @param obsIdArr
	 * @return
	 */
	@WebMethod
	String findObsPosition(@WebParam(name="obsIds")String obsIdArr);
	/**
	 * 查询某一警员的历史轨迹
	 * @param obsId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	@WebMethod
	String findObsHistroyTrack(@WebParam(name="obsId")String obsId,@WebParam(name="stime")Date startTime,@WebParam(name="etime")Date endTime);
	/**
	 * 查询警员打卡时的位置
	 * @param obsId
	 * @return
	 */
	@WebMethod
	String findObsPunchPosition(String obsId);
	
	/**
	 * 查询当前全部在岗警员信息
	 * @return
	 */
	@WebMethod
	String findAllOnDutyObserver();
	/**
	 * 检测该警员是否是当前在岗人员
	 * @param obsId
	 * @return
	 */
	@WebMethod
	String findOnDutyObserver(@WebParam(name="obsId")String obsId);
	/**
	 * 查询平台全部在线人员信息
	 * @return
	 */
	@WebMethod
	String findAllOnLineObserver();
	/**
	 * 查询警员
	 * @param logName 登录名
	 * @param pdamobileId pad ID
	 * @param gpsSignal gps信号强度  1：弱，小于5，2：中，5-9，3：强，大于9
	 * @param isOnline是否在线
	 * @return
	 */
	@WebMethod
	List<ObserverVO> findAllObserver(@WebParam(name="log_name")String logName,@WebParam(name="pdamobileId")String pdamobileId,
			@WebParam(name="gps_signal")Integer gpsSignal,@WebParam(name="is_online")Integer isOnline);
	/**
	 * 根据警员ID查询警员图片字节
	 * @param obsId
	 * @return
	 */
	@WebMethod
	byte[] getObserverImg(@WebParam(name="id")String obsId);
	
	/**
	 * 根据查询条件查询警员考勤信息
	 * @param obsId
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	@WebMethod
	List<PunchVO> findObserverWorkLog(@WebParam(name="obsID")String obsId,
			@WebParam(name="sDate")Date startDate,
			@WebParam(name="eDate")Date endDate);
	/**
	 * 获取所有警员分班信息
	 * @return
	 */
	@WebMethod
	List<OrderOfClasses> findAllClasses();
	/**
	 * 根据查询条件分页查询警员随手记
	 * @param queryBean
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	VO<NotebookShowInfo> findNoteBookByObId(NoteBookQueryBean queryBean,
			int page,int pageSize);
	/**
	 * @Title: getObserverTackerLength
	 * @param obsid 警员ID
	 * @param starttime  开始时间
	 * @param endtime 结束时间
	 * @return Double
	 */
	@WebMethod
	Double getObserverTackerLength(String obsid,
								   Date starttime,
								   Date endtime);
	/**
	 * 增加观察员轨迹点
	 * 
	 * @param observerid
	 * @param pdamobileid
	 * @param code
	 * @param longitude
	 * @param latitude
	 */
	@WebMethod
	public void insertPoint(String observerid, String pdamobileid,
			String code, double longitude,
			double latitude);
	/**
	 * @Title: getObserverByGridCode
	 * @Description: 根据网格code获取警员信息
	 * @param gridCode
	 * @return Observer    返回类型
	 */
	Observer getObserverByGridCode(String gridCode);
	/**
	 * @Title: getArrWorkGrod
	 * @Description: 根据警员id,和班值的日期查询警员班值的网格值
	 * @param arrDate
	 * @param obsId
	 * @return String
	 */
	public String getArrWorkGrod(@WebParam(name="arrDate") Date arrDate,@WebParam(name="obsId") String obsId);
	
	/**
	 * @Title: getObsListByEvent
	 * @Description: 根据事件id查询相关人员列表,包括在岗的和不在岗的
	 * @param eventId 事件ID
	 * @param n 需要返回的数目,根据距离排序,如果为0则返回所有人员列表
	 * @param isOnWork 是否在岗
	 * @param observerBean 查询条件对象
	 * @return List<ObserverBean>    返回类型
	 */
	List<ObserverBean> getObsListByEvent(@WebParam(name="eventId") String eventId,@WebParam(name="n") int n, 
			@WebParam(name="isOnWork") boolean isOnWork,@WebParam(name="observer") ObserverBean observerBean);
	
	/**
	 * @Title: updPdaVerByObs
	 * @Description: 代表警员版本号
	 * @param obsId
	 * @param version
	 * @return boolean
	 */
	@WebMethod
	public boolean updPdaVerByObs(@WebParam(name="obsId") String obsId, 
			@WebParam(name="version") String version);
	
	/**
	 * @Title: updPdaVerByPda
	 * @Description: 代表设备版本号
	 * @param code
	 * @param pdaId
	 * @param version
	 * @return boolean
	 */
	@WebMethod
	public boolean updPdaVerByPda(@WebParam(name="code") String code, 
			@WebParam(name="pdaId") String pdaId, @WebParam(name="version") String version);
}
