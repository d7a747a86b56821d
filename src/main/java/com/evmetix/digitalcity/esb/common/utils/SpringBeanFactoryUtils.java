/*
 * Keeps the ApplicationContext that Spring passes to setApplicationContext in a static field, so
 * the static getBean can look beans up by name. getBean called before Spring has created this bean
 * meets a null context.
 */
package com.evmetix.digitalcity.esb.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有 Spring 容器，供非容器管理的对象（如线程）按名称取 bean。
 * 须在 applicationContext.xml 中定义为 bean。
 */
public class SpringBeanFactoryUtils implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * 按名称取 bean
	 */
	public static Object getBean(String name){
		return applicationContext.getBean(name);
	}
}
