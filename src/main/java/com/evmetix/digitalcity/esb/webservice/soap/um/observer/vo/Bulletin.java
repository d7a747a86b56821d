/*
 * Serializable notice with an id, a title and a publish time. The Timestamp is bound through
 * TimestampAdapter and can be built from a string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * 公告类
 *
 */
public class Bulletin implements Serializable{

	private static final long serialVersionUID = 1479752121046437000L;
	/**公告id*/
	private String id;
	/**公告标题*/
	private String title;
	/**发布时间*/
	private Timestamp publish_time;

	
	/**
	 * Leaves every field null, so the bean can be created empty and then filled through its
	 * setters.
	 */
	public Bulletin(){
		
	}
	
	public Bulletin(String id, String title, String publishTime){	
		this.id = id;
		this.title = title;
		// A null publishTime leaves publish_time null; any other string is parsed by
		// TimeUtil.parseTime.
		if(publishTime!=null){this.publish_time=TimeUtil.parseTime(publishTime);}
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}

	
	public void setTitle(String title) {
		this.title = title;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPublish_time() {
		return publish_time;
	}
	public void setPublish_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp publishTime) {
		publish_time = publishTime;
	}

}
