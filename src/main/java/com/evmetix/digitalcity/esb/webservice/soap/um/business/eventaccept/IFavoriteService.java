package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventFavourite;
import com.evmetix.kdum2.server.entities.event.EventFavouriteType;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 我的收藏界面接口
 * 
 */
@WebService
public interface IFavoriteService extends IKDUMCommonService{

	/**
	 * 我的收藏界面分页
	 * @param curUser
	 * @param index
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<EventFavourite> findByPage(@WebParam(name = "curUser") PmiUser curUser,@WebParam(name = "favouriteType")EventFavouriteType index, 
			@WebParam(name = "page")int pageIndex, @WebParam(name = "pageSize")int pageSize);

	/**
	 * 根据事件ID集合找到事件
	 * @param eventIds
	 * @return
	 */
	@WebMethod
	public List<Event> getFavoriteEvents(@WebParam(name = "eventIds")String[] eventIds);
	
	/**
	 * 将待收藏的事件列表添加到收藏夹
	 * @param favourite
	 * @param curUser
	 */
	@WebMethod
	public boolean addEventsToFavourite(@WebParam(name = "favourite")EventFavourite favourite, @WebParam(name = "curUser")PmiUser curUser);
	
	/**
	 * 根据收藏ID查询收藏内容的描述
	 * @param favouriteId
	 * @return
	 */
	@WebMethod
	public EventFavourite getFavouriteDesc(@WebParam(name = "favouriteId")String favouriteId);
	
	/**
	 * 根据传入的收藏对象，更新收藏内容的描述
	 * @param favourite
	 */
	@WebMethod
	public void updateFavouriteDesc(@WebParam(name = "favourite")EventFavourite favourite);
	
	/**
	 * 根据登陆用户查询所属的收藏文件夹列表
	 * @param curUser
	 * @return
	 */
	@WebMethod
	public List<EventFavouriteType> getFavouriteTypesByUser(@WebParam(name = "curUser")PmiUser curUser);

}
