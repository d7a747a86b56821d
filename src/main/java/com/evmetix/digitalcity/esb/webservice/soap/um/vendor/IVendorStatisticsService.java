package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DAStatisticsVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.EvaluateInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.EvaluateQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PublicAdviceInfo;
import com.evmetix.kdum2.server.entities.comment.PublicAdvice;
import com.evmetix.kdum2.server.entities.vendor.Advice;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IVendorStatisticsService {
	/**
	 * 疏导区保存时查询
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return:
	 */
	@WebMethod
	public  DAStatisticsVO<DredgeAreaInfo> findDredgeInfoList(@WebParam(name="queryInfo")DredgeQueryInfo queryInfo,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 获取意见评价列表信息
	 * 使用领域：疏导区保存
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return evaluateInfo
	 */
	@WebMethod
	public VO<EvaluateInfo> findEvaluateInfoList(@WebParam(name="queryInfo")EvaluateQueryInfo queryInfo,@WebParam(name="page")int page,
			@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 疏导区面板process中显示疏导区的修改记录
	 * 
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return:
	 */
	@WebMethod
	public VO<DredgeArea> showDaInfoList(@WebParam(name="queryInfo")DredgeQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 疏导区面板process中显示疏导区摆位的修改记录
	 * 
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return:
	 */
	@WebMethod
	public VO<DredgeAreaInfo> showDABoothList(@WebParam(name="queryInfo")DredgeQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 疏导区面板process中显示疏导区修改的意见
	 * 
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return:
	 */
	@WebMethod
	public VO<DredgeAreaInfo> showDAAdviceList(@WebParam(name="queryInfo")DredgeQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 疏导区面板process中显示疏导区使用的摊点列表
	 * 
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return :
	 */
	@WebMethod
	public VO<PeddleryInfo> showPeddleryList(@WebParam(name="queryInfo")PeddleryQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	

	/**
	 * 查询公众意见列表信息
	 * 入参：区县、年度
	 * @param district_id
	 * @param year
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public VO<PublicAdviceInfo> showPublicAdviceList(@WebParam(name="district_id")String district_id,
			@WebParam(name="year")String year,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 主要查询公众意见办理表中的市民与办理意见
	 * @param app_id
	 * @return
	 */
	@WebMethod
	public VO<Advice> findAdviceByDAId(@WebParam(name="id")String app_id,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 疏导区保存修改中查询疏导区使用情况
	 * @param id
	 * @return
	 */
	@WebMethod
	public VO<PeddleryInfo> showDABtUseInfo(@WebParam(name="id")String id,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 通过辖区以及时间查找公众意见
	 * @param zone		政务类型，为id
	 * @param yearMonth	时间，年月
	 * @return
	 */
	@WebMethod
	public VO<PublicAdvice> findPAInfo(@WebParam(name="zone")String zone,@WebParam(name="yearMonth")String yearMonth,@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
}
