package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import com.evmetix.digitalcity.esb.exception.AdvException;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity.ResQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.TransportPlan;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 类说明：运输计划WEB服务接口
 */
@WebService
public interface ITransportPlanService {
    
    /**
     * 发送审批
     * @param planids
     * @return
     */
    public boolean sendToApproval(String[] planids);
    
    /**
     * 审批
     * @param planid
     * @return
     */
    public boolean Approval(@WebParam(name = "planid")String planid,@WebParam(name = "entity")PmiUser userInfo,
    		@WebParam(name = "approval_comments")String approval_comments,@WebParam(name = "approval_status")int approval_status) throws AdvException,Exception;

    /**
     * 按ID查询
     * 
     * @param id
     *            主键
     * @return TransportPlan
     */
    @WebMethod
    public TransportPlan getById(@WebParam(name = "id")String id);

    /**
     * 分页查询
     * 
     * @param page
     *            页数
     * @return VO<TransportPlan>
     */
    @WebMethod
    public VO<TransportPlan> findList(@WebParam(name = "object")ResQueryInfo object,
    					@WebParam(name = "curUser")PmiUser curUser, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * 保存
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean save(@WebParam(name = "entity")TransportPlan entity);

    /**
     * 更新
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean update(@WebParam(name = "entity")TransportPlan entity);
}
