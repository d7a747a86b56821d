package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.kdum2.server.entities.appraisal.AppraisalResultLevel;
import com.evmetix.kdum2.server.entities.appraisal.ChenZhouDeptAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardAreaAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardDeptAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardDispatcherAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardObserverAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardOperatorAppraisalWeight;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAppraisalSetting extends IKDUMCommonService{

	/**
	 * 更新部门及其下属是否参加考评
	 * @param dept_ids
	 * @param dept_isAppraisals
	 * @return
	 */
	@WebMethod
	public boolean updateDeptIsAppraisal(String[] dept_ids, String[] dept_isAppraisals);

	/**
	 * 获取区域内受理员树形xml
	 * <root>
	 *   <area areaid="8a090c9e3dd52bd4013dbdf102980d8b" name="郴州市单位">
	 *      <operator operid="cc75d32c5f994a198636b1ec30cfb5e5" name="潭口乡政府" isAppraisal="1" />
	 *      ......
	 *   </area>
	 *   <operator operid="cc75d32c5f994a198636b1ec30cfb5e5" name="潭口乡政府" isAppraisal="1" />
	 *   ......
	 * </root>
	 * @return
	 */
	@WebMethod
	public String getOperatorXml();

	/**
	 * 更新受理员是否参加考评
	 * @param oper_ids
	 * @param oper_isAppraisals
	 * @return
	 */
	@WebMethod
	public boolean updateOperatorIsAppraisal(String[] oper_ids, String[] oper_isAppraisals);
	
	/**
	 * 获取区域内督办员树形xml
	 * <root>
	 *   <area areaid="8a090c9e3dd52bd4013dbdf102980d8b" name="郴州市单位">
	 *     <observer observerid="930ce98f3a6330aa013a63efc38500df" name="国土分局督办员A">
	 *     ......
	 *     <observer observerid="930ce98f3a6330aa013a63efc3860173" name="卜章县督办员A">
	 *   </area>
	 * </root>
	 * @return
	 */
	@WebMethod
	public String getObserverXml();

	/**
	 * 更新督办员及其下属是否参加考评
	 * @param observer_ids
	 * @param observer_isAppraisals
	 * @return
	 */
	@WebMethod
	public boolean updateObserverIsAppraisal(String[] observer_ids, String[] observer_isAppraisals);
	
	/**
	 * 获取全部考评结果等级对象
	 * @return
	 */
	@WebMethod
	public List<AppraisalResultLevel> findAllAppraisalResultLevels();

	/**
	 * 获取考评结果等级对象
	 * @return
	 */
	@WebMethod
	public AppraisalResultLevel findAppraisalResultLevelById(@WebParam(name="id") String id);	
	
	/**
	 * 查询区域考评权重
	 * @return
	 */
	@WebMethod
	public StandardAreaAppraisalWeight findStandardAreaAppraisalWeight();

	
	/**
	 * 查询主办单位考评权重
	 * @return
	 */
	@WebMethod
	public StandardDeptAppraisalWeight findStandardDeptAppraisalWeight();

	/**
	 * 查询分派人考评权重
	 * @return
	 */
	@WebMethod
	public StandardDispatcherAppraisalWeight findStandardDispatcherAppraisalWeight();

	/**
	 * 查询督办员考评权重
	 * @return
	 */
	@WebMethod
	public StandardObserverAppraisalWeight findStandardObserverAppraisalWeight();
	
	/**
	 * 查询受理员考评权重
	 * @return
	 */
	@WebMethod
	public StandardOperatorAppraisalWeight findStandardOperatorAppraisalWeight();

	/**
	 * 查询郴州部门考评权重
	 * @return
	 */
	public ChenZhouDeptAppraisalWeight findChenZhouDeptAppraisalWeight();

}
