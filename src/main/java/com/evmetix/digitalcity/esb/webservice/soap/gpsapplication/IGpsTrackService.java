/*
 * Declares the SOAP contract for GPS track queries. It saves a track, finds tracks by one or
 * several car ids, and queries one car's track over a time window. The time queries come as a map
 * String, a paged VO, or an unpaged list. Each query method returns GpsQueryInfoGpsTrack rather
 * than the GpsTrack entity that save accepts.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQueryInfoGpsTrack;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsTrackService {
    public boolean save(@WebParam(name = "gpstrack")GpsTrack track);
    @WebMethod
    public List<GpsQueryInfoGpsTrack> findGpsTrackByIds(@WebParam(name = "carids")String carids);
    @WebMethod
    public GpsQueryInfoGpsTrack findGpsTrackByID(@WebParam(name = "carid")String carid);
    @WebMethod
    public String findGpsTrackByTimeForMap(@WebParam(name = "carNo")String carNo,
    			@WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime);
    @WebMethod
    public VO<GpsQueryInfoGpsTrack> findGpsTrackByTime(@WebParam(name = "carid")String carid,
			@WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime,
			@WebParam(name = "page")int page,@WebParam(name = "pageSize")int pageSize);
    /**
     * This uses the same car id and time window as findGpsTrackByTime, but returns the full list
     * without page and pageSize.
     */
    @WebMethod
    public List<GpsQueryInfoGpsTrack> findListNoPage(@WebParam(name = "carid")String carid,
                                                     @WebParam(name = "stime")Date stime,@WebParam(name = "etime")Date etime);
}
