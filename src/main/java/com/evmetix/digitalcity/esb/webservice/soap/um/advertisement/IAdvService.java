package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement;

import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.AdvQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.advertisement.Advertisement;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAdvService extends IAdvCommonService {

	/**
	 * 根据传入查询条件 查询广告信息
	 * 
	 * @param queryInfo
	 * @param currentuser
	 * @param page
	 * @param pageSize
	 * @return VO<Advertisement>
	 */
	@WebMethod
	public VO<Advertisement> findAdvList(@WebParam(name = "queryInfo") AdvQueryInfo queryInfo, @WebParam(name = "curUser") PmiUser currentuser, @WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据ID查询单条广告信息
	 * 
	 * @param id
	 * @return Advertisement
	 */
	@WebMethod
	public Advertisement getAdvById(@WebParam(name = "id") String id);

	/**
	 * 广告保存
	 * 
	 * @param adv
	 * @return boolean
	 */
	@WebMethod
	public boolean saveAdv(@WebParam(name = "adv") Advertisement adv);

	/**
	 * 广告编辑
	 * 
	 * @param adv
	 * @return boolean
	 */
	@WebMethod
	public boolean editAdv(@WebParam(name = "adv") Advertisement adv);

	/**
	 * 过期广告查询
	 * 
	 * @param page
	 * @param pageSize
	 * @return VO<Advertisement>
	 */
	@WebMethod
	public VO<Advertisement> getOutTimeAdvList(@WebParam(name = "page") int page, @WebParam(name = "pageSize") int pageSize);
}
