/*
 * Loads sysconfig.properties from the classpath on the first lookup and keeps it for later calls;
 * a JVM system property of the same name wins over the file. load is synchronized, so concurrent
 * first calls read the file only once. A missing or unreadable file throws IllegalStateException
 * on every call, since properties stays null.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径上的系统配置文件 sysconfig.properties。文件在第一次读取时载入。
 * <p>按 Properties 的标准编码 ISO-8859-1 读取：文件中直接写入的中文（UTF-8 字节）原样逐字节返回，
 * 由调用者自行转码（如 system.city）。</p>
 */
public abstract class SysConfigUtil {

	private static final String CONFIG_FILE = "sysconfig.properties";

	private static Properties properties;

	/**
	 * 读取配置项
	 * @param key 配置项名
	 * @return 配置值（同名的系统属性优先，与 applicationContext.xml 的占位符一致），没有该项时为 null
	 * @throws IllegalStateException 配置文件不存在或无法读取
	 */
	public static String readPoperties(String key){
		// The file is loaded even when a system property wins, because the default argument is
		// evaluated before getProperty runs.
		return System.getProperty(key, load().getProperty(key));
	}

	private static synchronized Properties load(){
		if(properties == null){
			InputStream in = SysConfigUtil.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
			if(in == null){
				throw new IllegalStateException(CONFIG_FILE + " is not on the classpath");
			}
			Properties p = new Properties();
			try {
				p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			properties = p;
		}
		return properties;
	}
}
