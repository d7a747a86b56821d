package com.evmetix.digitalcity.esb.webservice.proxy.um.observer;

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
public interface IObsBusinessServiceProxy {
	/**
	 * 显示观察员干什么去了
	 * 
	 * @return
	 */
	@WebMethod
	public ObsTJDetailVo show_ObsDetail(@WebParam(name = "id") String observorId,@WebParam(name ="pretime") Date preTime);

	
	/**
	 * 按工作网格查操作员查询
	 * @param workGridId
	 * @return
	 */
	@WebMethod
	public List<Observer>  findObserversByWorkGrid(@WebParam(name ="wkid") String workGridId);
	
	
	/**
	 * 按id查询观察员位置信息
	 * @param obsIds
	 * @return
	 */
	@WebMethod
	public String  findObsPosition(@WebParam(name ="obsIds") String obsIds);

	/**
	 * 根据id查询观察员轨迹信息
	 * @param obsId
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	@WebMethod
	public String  findObsHistroyTrack(@WebParam(name ="obsId") String 	obsId,@WebParam(name ="stime") Date startTime,@WebParam(name ="etime") Date endTime);
	
	/**
	 * 根据id查询观察员上班打卡位置信息
	 * @param obsId
	 * @return
	 */
	@WebMethod
	public String findObsPunchPosition(String obsId);
	
	/**
	 * 查询所有在岗的观察员信息
	 * @return
	 */
	@WebMethod
	  public  String findAllOnDutyObserver();
	/**
	 * 观察员在岗情况联动
	 * @param roadId
	 * @return 此网格下在岗的观察员id
	 */
	@WebMethod
	 public String findOnDutyObserver(@WebParam(name ="obsId") String roadId);
	
	
	
	/**
	 * 在线观察员查询
	 * @return
	 */
	@WebMethod
	 public String findAllOnLineObserver();
	
	
	/**
	 * 查询所有观察员信息
	 * @param  obsLoginName 如果没有 输入 ""
	 * @param  pdamobileId 如果没有 输入 -1
	 * @param  gpsSignal 如果没有 输入 -1
	 * @param  isOnline 如果没有 输入 -1
	 * @return
	 */
	
	@WebMethod
	 public  List<ObserverVO> findAllObserver(@WebParam(name = "log_name") String obsLoginName,@WebParam(name = "pdamobileId") String pdamobileId,  @WebParam(name = "gps_signal") Integer gpsSignal,  @WebParam(name = "is_online")  Integer isOnline);
	
	/**
	 * 获取观察员头像
	 * @param id
	 * @return
	 */
	@WebMethod
	public byte[] getObserverImg(@WebParam(name = "id") String id);
	
	/**
	 * 获取考勤信息
	 * @param obsId 观察员id
	 * @param startDate  开始时间
	 * @param endDate  结束时间
	 * @return
	 */
	@WebMethod
	public    List<PunchVO>   findObserverWorkLog(@WebParam(name ="obsID") String obsId,@WebParam(name ="sDate") Date  startDate,@WebParam(name ="eDate") Date  endDate);
	/**
	 * 获取所有工作班次
	 * @return
	 */
	@WebMethod
	public List<OrderOfClasses> findAllClasses();
	
	/**
	 * 分页查询观察员工作日志
	 * @param queryBean
	 * @param index
	 * @param size
	 * @return
	 */
	@WebMethod
	public VO<NotebookShowInfo> findNoteBookByObId(NoteBookQueryBean queryBean,int index,	int size);

	
	/**
	 * 指定时间内观察员工作量（返回公里数）
	 * @param obsrvor
	 * @param startTime 起始时间
	 * @param endTime 结束时间
	 * @return 公里数
	 */
   @WebMethod
   public    Double     getObserverTackerLength(String obsrvor,Date startTime,Date endTime);
   
   @WebMethod
	 public    void    insertPoint(String obId,String grid,String adress,double x,double y);
   
   /**
    * 根据网格编号查询网格下的观察员实体
    * @param gridCode
    * @return
    */
   public  Observer  getObserverByGridCode(String gridCode);
   
   /**
    * Wire names differ from Java names: startDate travels as arrDate and wkgrdId as obsId.
    */
   public String   getArrWorkGrod(@WebParam(name = "arrDate") Date startDate,@WebParam(name = "obsId") String wkgrdId);
   
	/**
	 * Clients send position as eventId and withQiuZhi as isOnWork, while n and observer keep their
	 * own names.
	 */
	public List<ObserverBean> getObsListByEvent(@WebParam(name = "eventId") String position,@WebParam(name = "n") int n,@WebParam(name = "isOnWork") boolean withQiuZhi,@WebParam(name = "observer") ObserverBean queryBean);
	
	/**
	 * 更新观察员PDA版本号
	 * @param obsId 观察员ID
	 * @param version 更新后的PDA版本号
	 * @return
	 */
	@WebMethod
	public boolean updPdaVerByObs(@WebParam(name = "obsId") String obsId, @WebParam(name = "version") String version);
	
	/**
	 * 根据PDA更新版本号
	 * @param option 编号
	 * @param pdaId PDA ID
	 * @param version 更新后的PDA版本号
	 * @return
	 */
	@WebMethod
	public boolean updPdaVerByPda(@WebParam(name = "code") String option,
			@WebParam(name = "pdaId") String pdaId,
			@WebParam(name = "version") String version);
}
