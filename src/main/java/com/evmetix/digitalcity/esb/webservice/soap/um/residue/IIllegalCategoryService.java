package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.residue.IllegalCategory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 类说明：违章分类WEB服务接口
 */
@WebService
public interface IIllegalCategoryService {

    /**
     * 按ID删除
     * 
     * @param ids
     *            主键
     * @return Boolean
     */
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids")String[] ids);

    /**
     * 按ID查询
     * 
     * @param id
     *            主键
     * @return IllegalCategory
     */
    @WebMethod
    public IllegalCategory getById(@WebParam(name = "id")String id);

    /**
     * 分页查询
     * 
     * @param page
     *            页数
     * @return VO<IllegalCategory>
     */
    @WebMethod
    public VO<IllegalCategory> findList(@WebParam(name = "object")IllegalCategory object, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * 保存
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean save(@WebParam(name = "entity")IllegalCategory entity);

    /**
     * 更新
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean update(@WebParam(name = "entity")IllegalCategory entity);
}
