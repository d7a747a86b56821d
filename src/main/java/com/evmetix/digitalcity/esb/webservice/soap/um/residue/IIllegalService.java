package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.entity.IllegalQueryInfo;
import com.evmetix.kdum2.server.entities.residue.Illegal;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 类说明：违章信息表WEB服务接口
 */
@WebService
public interface IIllegalService {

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
     * @return Illegal
     */
    @WebMethod
    public Illegal getById(@WebParam(name = "id")String id);

    /**
     * 分页查询
     * 
     * @param page
     *            页数
     * @return VO<Illegal>
     */
    @WebMethod
    public VO<Illegal> findList(@WebParam(name = "object")IllegalQueryInfo object, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * 保存
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean save(@WebParam(name = "entity")Illegal entity);

    /**
     * 更新
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean update(@WebParam(name = "entity")Illegal entity);
    
    /**违章统计
     * 
     */
    @WebMethod
    public List<Object[]> statistics(@WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime,@WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
}
