/*
 * Defines the SOAP contract for loading and unloading vehicle records. It offers a paged lookup of
 * vehicle and unit details, filtered by QuerInfoLoadUnLoad and scoped to a calling PmiUser, and a
 * cycle-based variant of that lookup. It also covers fetch, save, update and delete, and binding a
 * vehicle to a load-unload record through YNLoadUnLoadCar. Both lookups return the common.page VO
 * of QuerInfoLoadUnLoad, so a change to that bean affects both.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QuerInfoLoadUnLoad;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNLoadAndUnLoad;
import com.evmetix.kdum2.server.entities.ynzt.YNLoadUnLoadCar;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Methods that store a record return a boolean, except saveLoadUnLoadCar, which returns a
 * YNLoadUnLoadCar to the caller. findByCycle takes the same arguments as findLoadUnLoadInfoList,
 * with a leading cycle string. Each parameter's SOAP element name comes from its WebParam, so
 * renaming one breaks existing clients even if the Java name stays.
 */
@WebService
public interface IYNLoadUnLoadService {

    /**
     * 查询装卸车辆基本信息，包括车辆信息与装卸车辆单位信息
     *
     * @param querInfoLoadUnLoad
     * @return
     */
    @WebMethod
    public VO<QuerInfoLoadUnLoad> findLoadUnLoadInfoList(@WebParam(name = "querInfoLoadUnLoad") QuerInfoLoadUnLoad querInfoLoadUnLoad,
                                                         @WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
                                                         @WebParam(name = "pageSize") int pageSize);

    /**
     * 更新装卸车辆应用信息
     *
     * @param ynLoadAndUnLoad
     * @return
     */
    @WebMethod
    public boolean updateLoadUnLoad(@WebParam(name = "ynLoadAndUnLoad") YNLoadAndUnLoad ynLoadAndUnLoad);

    /**
     * 删除装卸车辆信息
     *
     * @param ids
     * @return
     */
    @WebMethod
    public boolean deleteByIds(@WebParam(name = "ids") String[] ids);

    /**
     * 查询装卸车辆信息
     *
     * @param id
     * @return
     */
    @WebMethod
    public YNLoadAndUnLoad findLoadUnLoadById(@WebParam(name = "id") String id);

    /**
     * 保存装卸车辆信息
     *
     * @param ynLoadAndUnLoad
     * @return
     */
    @WebMethod
    public boolean saveEntity(@WebParam(name = "ynLoadAndUnLoad") YNLoadAndUnLoad ynLoadAndUnLoad);

    /**
     * 车辆与装卸运输绑定（拖动）
     *
     * @param ynLoadUnLoadCar
     * @return
     */
    @WebMethod
    public YNLoadUnLoadCar saveLoadUnLoadCar(@WebParam(name = "ynLoadUnLoadCar") YNLoadUnLoadCar ynLoadUnLoadCar);

    /**
     * 按周期查询,包含装卸车辆基本信息
     *
     * @param cycle
     * @param querInfoLoadUnLoad
     * @param curUser
     * @param page
     * @param pageSize
     * @return
     */
    @WebMethod
    public VO<QuerInfoLoadUnLoad> findByCycle(@WebParam(name = "cycle") String cycle,
                                              @WebParam(name = "querInfoLoadUnLoad") QuerInfoLoadUnLoad querInfoLoadUnLoad,
                                              @WebParam(name = "curUser") PmiUser curUser, @WebParam(name = "page") int page,
                                              @WebParam(name = "pageSize") int pageSize);
}
