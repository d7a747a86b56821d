package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.web.WebFile;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IWebFileService {
	/**
	 * 根据id获取web文件对象
	 * @param id 文件id
	 * @return WebFile
	 */
	@WebMethod
	WebFile getEntity(@WebParam String id);
	
	/**
	 * 保存文件
	 * @param file 文件对象
	 * @param ip 保存客户端ip地址
	 * @return id 文件ID
	 */
	@WebMethod
	String saveEntity(@WebParam WebFile file, String ip);
	
	/**
	 * 根据分页信息获取文件列表
	 * @param count pageSize
	 * @param pageNum	页码
	 * @return	VO
	 */
	@WebMethod
	VO<WebFile> findByPage(@WebParam int count, @WebParam int pageNum);
	
	/**
	 * 根据登录用户身份，查询不同类别的文件
	 * @param admintype
	 * @param nodeId
	 * @return VO
	 */
	@WebMethod
	VO<WebFile> query(@WebParam int admintype, @WebParam int nodeId);
	
	/**
	 * 更新文件文件
	 * @param file
	 */
	@WebMethod
	void updateEntity(@WebParam WebFile file);
}
