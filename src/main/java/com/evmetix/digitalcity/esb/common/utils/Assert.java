package com.evmetix.digitalcity.esb.common.utils;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * 类名：Assert</br>
 * 功能：断言类，检验参数不会<strong>空</strong>，且符合相关类型。</br>
 */
public abstract class Assert {
	
	/**
	 * 非空检验
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isNotNull(Object obj){
		if(obj != null){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isNotEmptyText(String obj){
		// Whitespace-only text counts as empty, like null.
		if(obj == null || obj.trim().isEmpty()){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 字符串检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求是字符型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isText(Object obj){
		// Only the type is checked, so an empty or blank string still passes, unlike
		// isNotEmptyText.
		if(obj == null || !(obj instanceof String)){
			return false;
		}
		return true;
	}
	
	/**
	 * 整型检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求是整型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isInteger(Object obj){
		if(obj != null && obj instanceof Integer){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 浮点型(double)检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求是浮点型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isDouble(Object obj){
		if(obj != null && obj instanceof Double){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 浮点型(float)检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求是浮点型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isFloat(Object obj){
		if(obj != null && obj instanceof Float){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 字节数据 检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求应该是字节类型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isByte(Object obj){
		if(obj != null && obj instanceof Byte){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Boolean检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求是布尔型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isBoolean(Object obj){
		if(obj != null && obj instanceof Boolean){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 数字采用Number类型判断.由于Number类是Byte,Short,Integer,Long,Float和Double类的超类,故建议不用更细的数字类型检验.
	 * <p>1,非空；</p>
	 * <p>2,对象要求是数字型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isNumber(Object obj){
		// Any Number subclass passes, including BigDecimal and AtomicInteger.
		if(obj != null && obj instanceof Number){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 日期型检验，因为Date与timestamp有一定的继承关系，所以此方法仅适合于Date。
	 * <P>1,非空；</p>
	 * <p>2,对象要求是Date型.</p>
	 * @param obj 需要检验的参数
	 * @return 成功,返回true;失败,则返回false.
	 */
	public static boolean isDate(Object obj){
		// A Timestamp also passes, because it extends Date. Use isTimestamp to tell them apart.
		if(obj != null && obj instanceof Date){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 时间戳类型.
	 * <p>1,非空;</p>
	 * <p>2,对象要求是时间戳类型</p>
	 * @param obj 需要监测的参数
	 * @return 成功,返回true;失败,返回false
	 */
	public static boolean isTimestamp(Object obj){
		if(obj != null && obj instanceof Timestamp){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 集合类型校验
	 * @param obj 需要校验的集合对象
	 * @return 成功返回true;失败返回false.
	 */
	public static boolean isNotEmptyCollection(Collection<?> obj){
		// A null or empty collection gives false.
		if(obj == null || obj.size()<=0){
			return false;
		}
		return true;
	}
	
	/**
	 * Map对象校验
	 * @param obj 需要校验的集合对象
	 * @return 成功返回true;失败返回false.
	 */
	public static boolean isNotEmptyMap(Map<?, ?> obj){
		if(obj == null || obj.size()<=0){
			return false;
		}
		return true;
	}
	
	public static boolean equals(String t1, String t2){
		// Two null or blank strings are never equal. The comparison is case-sensitive and does not
		// trim, so " a" and "a" differ.
		if(isNotEmptyText(t1) && isNotEmptyText(t2) && t1.equals(t2)){
			return true;
		}else{
			return false;
		}
	}
}
