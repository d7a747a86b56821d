package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.residue.ResidueCar;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 类说明：车辆表WEB服务接口
 */
@WebService
public interface IResidueCarService {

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
     * @return ResidueCar
     */
    @WebMethod
    public ResidueCar getById(@WebParam(name = "id")String id);

    /**
     * 分页查询
     * 
     * @param page
     *            页数
     * @return VO<ResidueCar>
     */
    @WebMethod
    public VO<ResidueCar> findList(@WebParam(name = "object")ResidueCar object, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

    /**
     * 保存
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean save(@WebParam(name = "entity")ResidueCar entity);

    /**
     * 更新
     * 
     * @param entity
     * @return Boolean
     */
    @WebMethod
    public boolean update(@WebParam(name = "entity")ResidueCar entity);
    
    /**
     * 获取所有车
     * @return
     */
    @WebMethod
    public List<ResidueCar> getAll();
}
