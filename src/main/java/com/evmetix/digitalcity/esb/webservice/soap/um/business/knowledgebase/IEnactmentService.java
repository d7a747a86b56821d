package com.evmetix.digitalcity.esb.webservice.soap.um.business.knowledgebase;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.EnactmentClass;
import com.evmetix.kdum2.server.entities.event.EnactmentContext;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 事件处置案例服务接口
 *
 */
@WebService
public interface IEnactmentService extends IKDUMCommonService {
    
    /**
     * 根据条件分页查询
     * @param ec
     * @param page
     * @param pageSize
     * @return
     */
    @WebMethod
    public PageVO<EnactmentContext> findByPage(@WebParam(name = "enactmentContext")EnactmentContext ec,
            @WebParam(name = "page")int page,@WebParam(name = "pageSize") int pageSize);
    
    /**
     * 通过id查询事件处置案例
     * @param id
     * @return
     */
    @WebMethod
    public EnactmentContext getEnactmentContextById(@WebParam(name = "id")String id);
    
    /**
     * 通过id查询事件处置案例所在的分类
     * @param id
     * @return
     */
    @WebMethod
    public EnactmentClass getEnactmentClassById(@WebParam(name = "id")String id);
    
    /**
     * 通过父分类id查询被指定分类
     * @param parentId
     * @return
     */
    @WebMethod
    List<EnactmentClass> findEnactmentClassByParentId(@WebParam(name = "parentId")String parentId);

}
