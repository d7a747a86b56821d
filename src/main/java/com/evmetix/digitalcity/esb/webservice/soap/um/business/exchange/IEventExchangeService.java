/*
 * Declares a SOAP service contract with one lookup that takes a login name and returns a string,
 * plus four void operations that each take a start and an end timestamp. Each timestamp parameter
 * goes through TimestampAdapter, so implementations receive java.sql.Timestamp values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

@WebService
public interface IEventExchangeService {

    @WebMethod
    public String getDaiBanInfo(@WebParam(name="loginName")String loginName);

    /**
     * The four window-based operations share the same startdate and enddate shape and return
     * nothing, so callers get no result in the reply. The interface fixes no order in which they
     * must be called.
     */
    @WebMethod
    public void exchange_event_processing(@WebParam(name="startdate") @XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp startdate, @WebParam(name="enddate")@XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp enddate);

    @WebMethod
    public void build_cgxt_daiban_case(@WebParam(name="startdate") @XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp startdate, @WebParam(name="enddate")@XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp enddate);

    @WebMethod
    public void build_cgxt_yiban_case(@WebParam(name="startdate") @XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp startdate, @WebParam(name="enddate")@XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp enddate);

    @WebMethod
    public void build_cgxt_yijie_case(@WebParam(name="startdate") @XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp startdate, @WebParam(name="enddate")@XmlJavaTypeAdapter(TimestampAdapter.class) java.sql.Timestamp enddate);
}
