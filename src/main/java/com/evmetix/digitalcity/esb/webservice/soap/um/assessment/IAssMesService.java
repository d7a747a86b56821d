package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssMesInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssNoticeInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssMessage;
import com.evmetix.kdum2.server.entities.ass.AssNotice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * delete takes the whole AssMessage in an element named assMes, while delAssNotice takes only an
 * id, so clients build the two requests differently. Element names such as assMes, assMesInfo and
 * queryInfo are part of the contract; renaming them breaks existing clients.
 */
@WebService
public interface IAssMesService {
	/**
	 * @Description 保存
	 * @return
	 */
	@WebMethod
	public boolean saveAssMes(@WebParam(name = "assMes")AssMessage assMes);
	/**
	 * @Description 修改
	 * @return
	 */
	@WebMethod
	public boolean update(@WebParam(name = "assMes")AssMessage assMes);
	/**
	 * @Description 删除
	 * @return
	 */
	@WebMethod
	public boolean delete(@WebParam(name = "assMes")AssMessage assMes);

	/**
	 * @Description 分页查询
	 * @return
	 */
	@WebMethod
	public PageVO<AssMessage> 
	getAssMesOnPage(@WebParam(name = "assMesInfo")AssMesInfo assMesInfo,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	/**
	 * 根据ID获取详情
	 * @param id
	 * @return
	 */
	@WebMethod
	public AssMessage getAssMesById(@WebParam(name = "id")String id);
	
	/**
	 * 保存公告信息
	 * @param assNotice
	 * @return
	 */
	@WebMethod
	public boolean saveAssNotice(@WebParam(name = "assNotice")AssNotice assNotice);
	/**
	 * 更新基础信息
	 * @param assNotice
	 * @return
	 */
	@WebMethod
	public boolean updAssNotice(@WebParam(name = "assNotice")AssNotice assNotice);
	/**
	 * 删除公告信息
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delAssNotice(@WebParam(name = "id")String id);
	/**
	 * 分页查询公告信息
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<AssNotice> getAssNoticeOnPage(@WebParam(name = "queryInfo")AssNoticeInfo queryInfo,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * 查询公告详情
	 * @param id
	 * @return
	 */
	@WebMethod
	public AssNotice getAssNoticeInfoById(@WebParam(name = "id")String id);
}
