package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import java.io.StringReader;

import org.apache.commons.betwixt.io.BeanReader;

/**
 * XML 转 JavaBean 工具类（Apache Commons Betwixt）
 */
public class BetwixtUtil {

	/**
	 * 将XML字符串解析为对象，元素名对应属性名
	 * 
	 * @param xml XML字符串
	 * @param rootName 根元素名
	 * @param beanClass 根元素对应的类
	 * @return 对象，解析失败返回 null
	 */
	public static Object fromXML(String xml, String rootName, Class<?> beanClass) {
		try {
			BeanReader reader = new BeanReader();
			reader.getXMLIntrospector().getConfiguration().setAttributesForPrimitives(false);
			reader.getBindingConfiguration().setMapIDs(false);
			reader.registerBeanClass(rootName, beanClass);
			return reader.parse(new StringReader(xml));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
