/*
 * Declares the SOAP contract for dispatch orders: find an order by id, device, treaty, alarm type
 * and flag, update an order's flag, save an order, and list new orders for a product code. Only
 * the order's save returns a boolean result.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication;

import com.evmetix.kdum2.server.entities.gps.GpsAlarmType;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IGpsDispatchOrderService2 {

    @WebMethod
    public GpsDispatchOrder findGpsDispatchOrderByDevice(@WebParam(name="id")String id,
                                               @WebParam(name="device")GpsEquipment device,
                                               @WebParam(name="treaty")GpsTreaty treaty,
                                               @WebParam(name="alarm_type")GpsAlarmType alarmType,
                                               @WebParam(name="flag")int flag);

    @WebMethod
    public void updateGpsDispatchOrderFlag(@WebParam(name = "order")GpsDispatchOrder order) ;

    @WebMethod
    public boolean saveGpsDispatchOrder(@WebParam(name = "order")GpsDispatchOrder order) ;

    /**
     * codeProduct is an int selector, and the same kind of int value is returned by
     * ISegGpsCommandService.getCodeProduct.
     */
    @WebMethod
    public List<GpsDispatchOrder> findAllNewGpsDispatchOrder(@WebParam(name="codeProduct") int codeProduct);


}
