/*
 * Carries one observer task as a Serializable JavaBean for SOAP transfer: an id, a task type,
 * generation and send times, a registration code and an address. Both Timestamp properties are
 * bound to XML through TimestampAdapter on their getters, and the other accessors assign or return
 * fields unchecked.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class SynObserverTaskBean implements Serializable {

	/**
	 * Fixed so that serialized instances written before a recompile still deserialize. Changing it
	 * breaks that compatibility.
	 */
	private static final long serialVersionUID = 7293577354692064662L;
	
	/**主键 */
	private String id;
	
	/**
	 * Null until setSend_time runs, because nothing in this class fills it automatically.
	 */
	private Timestamp send_time;//下发日期,该属性是序列化响应到手机端时间

	/**任务类型（0事件，1部件，2咨询）*/
	private int va_type;
	
	/**任务生成时间 */
	private Timestamp create_time;
	
	/**事件、部件、咨询登记号 */
	private String accept_code;
	
	/**地址 */
	private String eaddress;
		
	
	public String getEaddress() {
		return eaddress;
	}
	
	/**
	 * JAXB has no built-in binding for java.sql.Timestamp, so the adapter converts it to and from
	 * XML text, as it does for getCreate_time.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSend_time() {
		return send_time;
	}


	public void setSend_time(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp sendTime) {
		send_time = sendTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getVa_type() {
		return va_type;
	}

	/**
	 * Accepts any int, and nothing here restricts it to the three task types.
	 */
	public void setVa_type(int vaType) {
		va_type = vaType;
	}
	
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp createTime) {
		create_time = createTime;
	}

	public String getAccept_code() {
		return accept_code;
	}

	public void setAccept_code(String acceptCode) {
		accept_code = acceptCode;
	}

	public void setEaddress(String eaddress) {
		this.eaddress = eaddress;
	}


}
