package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.kdum2.server.entities.vendor.ViolateRecord;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 *流动摊点资源同步
 */
@WebService
public interface  IPeddleryViolateService{

	
	/**
	 * 保存流动摊点信息
	 * @param violateRecord
	 * @return
	 */
	@WebMethod
	public boolean savePeddleryViolate(@WebParam(name="violateRecord")ViolateRecord violateRecord);
	
	/**
	 * 删除流动摊点信息
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean deletePeddleryViolate(@WebParam(name="ids")String[] ids);
	
	/**
	 * 根据id查找
	 * @param id
	 * @return
	 */
	@WebMethod
	public ViolateRecord findPeddleryViolateById(@WebParam(name="id")String id);
	
	/**
	 * 更新流动摊点信息
	 * @param violateRecord
	 * @return
	 */
	@WebMethod
	public boolean updatePeddleryViolate(@WebParam(name="violateRecord")ViolateRecord violateRecord);
	
	/**
	 * 查找摊点违规记录列表
	 * @param pid
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<ViolateRecord> findPeddleryViolateList(@WebParam(name="pid")String pid,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
}
