/*
 * Declares the vehicle trajectory web service. It stores a position record and reads the latest
 * record for one car or for a set of cars. It also queries a car's history between two times,
 * either as a single string for map display or as a paged VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.residue.Trajectory;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 类说明：车辆轨迹Service层
 */
@WebService
public interface ITrajectoryService {

    public boolean save(@WebParam(name = "trajectory")Trajectory trajectory);
    
    
    /**
     * 在线车辆
     */
    @WebMethod
    public List<Trajectory> findTrajectoryByIds (@WebParam(name = "carids")String carids);
    
    
    /**
     * 查看单车
     */
    @WebMethod
    public Trajectory findTrajectoryByID(@WebParam(name = "carid")String carid);
    
    
    /**
     * 历史轨迹(地图)
     */
    @WebMethod
    public String findTrajectoryByTimeForMap(@WebParam(name = "carid")String carid,@WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime);
    
    
    /**
     * 历史轨迹(表格)
     */
    @WebMethod
    public VO<Trajectory> findTrajectoryByTime(@WebParam(name = "carid")String carid,@WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime,@WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize); 
    
}
