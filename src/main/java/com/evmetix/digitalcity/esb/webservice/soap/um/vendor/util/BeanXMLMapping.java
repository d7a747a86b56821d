/*
 * Turns an XML string into a bean of the given class by encoding it as UTF-8 and reading it with
 * JOXBeanInStream; any failure, including a null xml string, prints a stack trace and returns
 * null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util;

import com.evmetix.digitalcity.esb.common.utils.JOXBeanInStream;

import java.io.ByteArrayInputStream;

/**
 * xml与bean之间的转换
 */
public class BeanXMLMapping {

	/**
	 * 将xml转换成bean对象（子元素名对应bean的属性名）
	 * @param xml
	 * @param cls
	 * @return bean对象，转换失败时为null
	 */
	public static Object fromXML(String xml, Class<?> cls) {
		Object obj = null;
		try {
			ByteArrayInputStream xmlData = new ByteArrayInputStream(xml.getBytes("utf-8"));
			JOXBeanInStream joxIn = new JOXBeanInStream(xmlData, "utf-8");
			obj = joxIn.readObject(cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}
