package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.BoothResult;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DABTQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.QuickBtQyInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 摊点相关操作接口类，为摊贩提供摊位信息的查询、申请、撤回、删除操作
 * @ClassName: IBoothService 
 */
@WebService
public interface IBoothService {
	
	/**
	 * 根据查询条件分页查找摊位
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return VO<PeddleryInfo>
	 */
	@WebMethod
	public VO<PeddleryInfo> findBoothInfoList(
			@WebParam(name = "queryInfo") BoothQueryInfo queryInfo,
			@WebParam(name = "page") int page, 
			@WebParam(name = "pageSize") int pageSize);

	/**
	 * 根据快速申请查询条件分页查找摊位
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return VO<PeddleryInfo>
	 */
	@WebMethod
	public VO<PeddleryInfo> findQuickBtInfoList(@WebParam(name = "queryInfo") QuickBtQyInfo queryInfo,  @WebParam(name = "page") int page,
	@WebParam(name = "pageSize") int pageSize);
	/**
	 * 分页查找摊位基本信息
	 * @param curUser
	 * @param page
	 * @param pageSize
	 * @return VO<PeddleryInfo>
	 */
	@WebMethod
	public VO<PeddleryInfo> findBtBaseInfoList(@WebParam(name = "curUser") String curUser,@WebParam(name = "page") int page,@WebParam(name = "pageSize") int pageSize);

	/**
	 * 申请摊点
	 * @param applyBooth
	 * @param curUser
	 * @return BoothResult
	 */
	@WebMethod
	public BoothResult saveApplyBooth(
			@WebParam(name = "applyBooth") ApplyBooth applyBooth,@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 快速申请摊点
	 * @param applyBooth
	 * @param curUser
	 * @return BoothResult
	 */
	@WebMethod
	public BoothResult saveQuickApplyBooth(
			@WebParam(name = "applyBooth") ApplyBooth applyBooth,@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 更新申请摊点信息
	 * @param applyBooth
	 * @param curUser
	 * @return BoothResult
	 */
	@WebMethod
	public BoothResult updateApplyBooth(
			@WebParam(name = "applyBooth") ApplyBooth applyBooth,@WebParam(name = "curUser") PmiUser curUser);

	/**
	 * 更新快速申请摊点信息
	 * @param applyBooth
	 * @param curUser
	 * @return BoothResult
	 */
	@WebMethod
	public BoothResult updateQuickApplyBooth(
			@WebParam(name = "applyBooth") ApplyBooth applyBooth,@WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 根据申请摊点的id批量删除申请中的摊点
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean deleteApplyBooth(
			@WebParam(name = "ids") String[] ids);

	/**
	 * 根据申请摊点的id查询摊点申请对象
	 * @param id
	 * @return
	 */
	@WebMethod
	public ApplyBooth findApplyBoothById(
			@WebParam(name = "id") String id);

	/**
	 * 根据申请摊点的id批量撤回摊位申请。
	 * @param ids
	 * @return
	 */
	@WebMethod
	public boolean withdrawBooth(@WebParam(name = "ids") String[] ids);

	/**
	 * 查询摊位申请编辑过程中未被占用的摊位
	 * @param id
	 * @return
	 */
	@WebMethod
	public List<Booth> findUnuseBoothCode(
			@WebParam(name = "id") String id);

	/**
	 * 分页查询摊位申请编辑过程中未被占用的摊位
	 * @param id 摊位申请id
	 * @return
	 */
	@WebMethod
	public VO<Booth> findUnuseBoothList(
			@WebParam(name = "id") String id,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
	
	/**
	 * 自动结束摊位申请
	 */
	@WebMethod
	public void autoEndApplyBooth();

	@WebMethod
	public Integer getCTacheFlag(@WebParam(name = "id") String id);

	/**
	 * 根据摊位申请中的摊位选择信息，显示目前摊位的选择情况
	 * @param id
	 * @return
	 */
	@WebMethod
	public DredgeArea showBoothUseCondition(@WebParam(name = "id") String id);
	
	/**
	 * 对某个摊区下的摊点申请情况查询
	 * @param da_id
	 * @param queryInfo
	 * @return
	 */
	@WebMethod
	public VO<PeddleryInfo> showDABTCondition(
			@WebParam(name = "da_id") String da_id,@WebParam(name = "queryInfo") DABTQueryInfo queryInfo,@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
	
}
