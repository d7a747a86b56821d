/*
 * Converts between Java beans and Base64-encoded XML, and makes outbound SOAP calls for user
 * synchronisation. Outgoing payloads are built with dom4j and Base64-encoded. Incoming replies are
 * Base64-decoded and then read into a bean by JOXBeanInStream. synData chains an Axis dynamic call
 * into xmlToBean, while synData1 goes through WSInvoker and copies its status into a synResult.
 * Every method catches its own exceptions, prints them and returns null or an empty string instead
 * of throwing.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.util;

import com.evmetix.digitalcity.esb.common.utils.JOXBeanInStream;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResponseStatus;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn.synResult;
import com.kingyea.gzcgw.webservice.bean.ServiceResult;
import com.kingyea.gzcgw.webservice.util.WSInvoker;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import jcifs.util.Base64;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SynUtil {
	
	public static final String sysCode = "000004"; 
	/**
	 * 将xml转换成bean对象
	 * @param xml
	 * @param beanClass
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Object xmlToBean(String xml, Class<?> beanClass) {
		Object obj = null;
		try {
			// The MIME decoder skips line breaks in the Base64 text; null or malformed input
			// throws here, and the method then returns null.
			xml = new String(java.util.Base64.getMimeDecoder().decode(xml), "utf-8");
			ByteArrayInputStream xmlData = new ByteArrayInputStream(xml.getBytes("utf-8"));
			// The decoded text is turned back into UTF-8 bytes because JOXBeanInStream reads from
			// a stream rather than a string.
			JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, "utf-8");
			obj = joxIn.readObject(beanClass);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	public static String synResult(String code,String message){
		Document document = DocumentHelper.createDocument();  
	    Element result = document.addElement("result");
	    Element ResponseStatus = result.addElement("ResponseStatus");
	    Element retCode = ResponseStatus.addElement("retCode");
	    Element retMessage = ResponseStatus.addElement("retMessage");
	    retCode.setText(code);
	    retMessage.setText(message);
	    String returnResult = "";
	    try {
			// Serialises from the result element rather than the document, so the output carries
			// no XML declaration; if encoding fails the caller gets an empty string.
			returnResult = Base64.encode(result.asXML().getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return returnResult;
	}
	
	/**
	 * 将bean对象转换成调用的最终xml
	 * @param object
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String beanToXml(Object object){
		// Only fields declared on the object's own class are read, so inherited fields produce no
		// elements.
		Field[] fields = object.getClass().getDeclaredFields();  
	    Document document = DocumentHelper.createDocument();  
	    Element root = document.addElement("info");  
	    try {
		    for(int i = 0; i < fields.length; i++){
		        String fieldName = fields[i].getName();  
		        // For a field userName this builds getUserName; a field without a public
		        // no-argument getter of exactly that name, such as one exposed only through
		        // isActive, is skipped.
		        String getMethodName = new StringBuilder("get").append(fieldName.substring(0, 1).toUpperCase()).append(fieldName.substring(1, fieldName.length())).toString();  
		        Method method = null;
		        try {
		        	method = object.getClass().getMethod(getMethodName, null);
		        } catch (NoSuchMethodException e) {
		        	method = null;
		        }
		        if(method != null){
			        Object value = method.invoke(object, null);
			        Element child = root.addElement(fieldName);
			        child.setText(value == null ? "" : String.valueOf(value));
		        }
		    }
	    } catch (Exception e) {
			e.printStackTrace();
			// A getter that throws aborts the whole conversion with null, unlike the empty string
			// returned when encoding fails.
			return null;
		}
	    String returnResult = "";
	    try {
			returnResult = Base64.encode(root.asXML().getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return returnResult;  
	}
	
	/**
	 * 同步到当前系统数据
	 * @param  url
	 * @param  method
	 * @param  paramName
	 * @param  ParamValue
	 * @param  objClass
	 * @return Object
	 */
	@SuppressWarnings("unchecked")
	public static Object synData(String url,String method,String paramName,String ParamValue,Class<?> objClass){
		Object obj = null;
		try{
			Service service = new Service();
			Call call = (Call) service.createCall();	
			call.setTargetEndpointAddress(new java.net.URL(url));
			// The endpoint URL also serves as the namespace of the operation name.
			call.setOperationName(new QName(url, method));
			call.addParameter(paramName, org.apache.axis.Constants.XSD_STRING,
					javax.xml.rpc.ParameterMode.IN);
			call.setReturnType(org.apache.axis.Constants.XSD_STRING);
			// The reply must be a Base64 string that xmlToBean can decode into objClass; a failed
			// call or decode leaves the result null.
			String result = (String) call.invoke(new Object[] {ParamValue});
			obj = xmlToBean(result,objClass);
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * 获取用户数据
	 * @param wsdl
	 * @param method
	 * @param ParamValue
	 * @return
	 */
	public static Object synData1(String wsdl, String method, String ParamValue) {
		synResult  returnResult = null;
		ServiceResult serviceResult = null;
		try {
			
			WSInvoker wsInvoker = new WSInvoker();
			
			try {
				// The service name is fixed, so only the method name varies between callers; a
				// null ServiceResult or a thrown exception gives a null return.
				serviceResult = wsInvoker.invokeWS(wsdl,"TYYH_UserSynchronize_Service",method, new Object[]{ParamValue});
				if (serviceResult != null) {
					returnResult = new synResult();
					synResponseStatus st = new synResponseStatus();
					returnResult.setResponseStatus(st);
					st.setRetCode(serviceResult.getRetCode());
					st.setRetMessage(serviceResult.getRetMessage());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnResult;
	}

}
