/*
 * SOAP contract for public advice on vendors: a listing of Advice for an id, paged by page and
 * pageSize, the AdviceInfo for one advice id, and gsyj, which takes and returns a single string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.AdviceInfo;
import com.evmetix.kdum2.server.entities.vendor.Advice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 摊贩群众意见服务接口
 * @ClassName: IAdviceService 
 */
@WebService
public interface IAdviceService {

	@WebMethod
	public VO<Advice> findAdviceByDAId(
			@WebParam(name = "id") String id,
			@WebParam(name = "page") int page, 
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据群众意见id返回群众意见信息对象
	 * @param id
	 * @return
	 */
	@WebMethod
	public AdviceInfo adviceFeedbackInfo(@WebParam(name = "id") String id);

	@WebMethod
	public String gsyj(@WebParam(name = "gsyj") String gsyj);

}
