package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Extends IKDUMCommonService, so its operations are published too. In the paging methods the Java
 * name maxpage travels as pageSize. findBigClassByName uses the element bigType while the other
 * methods use bigtype; XML names are case-sensitive, so clients must match each exactly.
 */
@WebService
public interface IEventClassServiceProxy extends IKDUMCommonService {
	
	
	
	/**
	 * 根据大类类型查询事件大类信息并分页展示
	 * @param bigtype 0代表一般事件，1代表业务大类
	 * @param page 当前页
	 * @param maxpage 最大页
	 * @return
	 */
	@WebMethod
	public PageVO<EventBigClass> findBigClassByPage(@WebParam(name="bigtype") int bigtype, @WebParam(name="page") int page, @WebParam(name="pageSize") int maxpage);
	
	/**
	 * 根据大类id查询小类信息并分页展示
	 * @param bigClassId 大类id
	 * @param page 当前页
	 * @param maxpage 最大页
	 * @return
	 */
	@WebMethod
	public PageVO<EventSmallClass> findSmallClassByPage(@WebParam(name="bigClassId") String bigClassId, @WebParam(name="page") int page, @WebParam(name="pageSize") int maxpage);
	
	/**
	 * 根据事件类型获得大类集合,显示所有子级
	 * @param bigtype 0代表一般事件，1代表业务大类
	 * @return
	 */
	@WebMethod
	public List<EventBigClass> findAllBigClassByType(@WebParam(name="bigtype") int bigtype);
	
	
	/**
	 * 根据事件大类id获得相应的小类集合
	 * @param bigClassId 事件大类id
	 * @return
	 */
	@WebMethod
	public List<EventSmallClass> findSmallClassByBigClassId(@WebParam(name="bigClassId") String bigClassId);
	
	/**
	 * 获得所有的EventBigClass
	 * 
	 * @return
	 */
	@WebMethod
	public List<EventBigClass> findAllBigClass();
	
	/**
	 * 获得所有的EVentSmallClass
	 * 
	 * @return
	 */
	@WebMethod
	public List<EventSmallClass> findAllSmallClass();
	
	/**
	 * 根据id获得EventBigClass
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public EventBigClass getBigClassById(@WebParam(name="id") String id);
	
	/**
	 * 根据id获得EventSmallClass
	 * 
	 * @param id
	 * @return
	 */
	@WebMethod
	public EventSmallClass getSmallClassById(@WebParam(name="id") String id);
	
	/**
	 * 删除事件小类
	 * 
	 * @param eventSmallClass 事件小类
	 * @return
	 */
	@WebMethod
	public boolean delSmallClass(@WebParam(name="smallClass") EventSmallClass eventSmallClass);
	
	/**
	 * 删除事件大类
	 * 
	 * @param eventBigClass 事件大类
	 * @return
	 */
	@WebMethod
	public boolean delBigClass(@WebParam(name="bigClass") EventBigClass eventBigClass);
	
	/**
	 * 根据事件小类Id获取时限
	 * @param smallClassId 事件小类id
	 * @return
	 */
	@WebMethod
	public EventSmallClass getSmallClassLimitTimeById(@WebParam(name="smallClassId") String smallClassId);

	/**
	 * 根据事件大类名字查找事件大类
	 * @param bigType 业务大类
	 * @param name 事件大类名字
	 * @return EventBigClass
	 */
	@WebMethod
	public EventBigClass findBigClassByName(@WebParam(name="bigType") int bigType,@WebParam(name="name") String name);

	/**
	 * 根据事件小类名字查找事件小类
	 * @param name 事件小类名字
	 * @return EventSmallClass
	 */
	@WebMethod
	public EventSmallClass findSmallClassByName(@WebParam(name="name") String name);
}
