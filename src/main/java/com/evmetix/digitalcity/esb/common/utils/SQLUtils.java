/*
 * Renders Java values as SQL literal text for statements built as strings. Byte arrays become
 * utl_raw.cast_to_raw calls, dates become TO_DATE expressions using TimeUtil formats, and strings
 * become quoted literals. Null or invalid input becomes the word null. strToSQL removes every
 * character PATTERN matches before quoting, while primaryKey keeps the text and doubles single
 * quotes.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.regex.Pattern;

public abstract class SQLUtils {
    private static final String SENSITIVE_SQL_SYMBOL_EXP   ="[\\\\\\+\\-\\*/'=#;%<>]";// 匹配反斜杠"\"、正斜杠"/"、加号"+"、减号"-"、乘号"*"、单引号"'"、等号"="、井号"#"、分号";"、百分号"%"、小于符号"<"、大于符号">"
    private static Pattern PATTERN=null;
    
    static{
    	// Compiled once and shared by every filter call.
    	PATTERN = Pattern.compile(SENSITIVE_SQL_SYMBOL_EXP);
    }
    /**
     * 数据库转换
     * @param b
     */
    public static String byteToSql(byte[] b)
    {
        // new String(b) decodes with the platform default charset, and single quotes are doubled
        // so the text stays inside the literal.
        if(b != null && b.length > 0)
            return new StringBuilder("utl_raw.cast_to_raw('").append(new String(b).replace("'", "''")).append("')").toString();
        else
            return "null";
    }
    
    /**
     * 数据库时间转换 yyyy-MM-dd HH:mm:ss
     * @param t
     */
    public static String timeToSql(Date t)
    {
        if(t != null){
            return new StringBuilder("TO_DATE('").append(TimeUtil.formatDateTime(t)).append("', 'YYYY-MM-DD HH24:MI:SS')").toString();
        }
        else{
            return "null";
        }
    }
    /**
     * 数据库日期转换 yyyy-MM-dd
     * @param t
     */
    public static String dateToSql(Date t)
    {
    	if(t != null)
            return new StringBuilder("TO_DATE('").append(TimeUtil.formatDate(t)).append("', 'YYYY-MM-DD')").toString();
        else
            return "null";
    }
    /**
     * 字符串转换
     * @param s
     */
    public static String strToSQL(String s){
        // Filtering runs before the validity check, so a string made only of removed symbols is
        // judged on what is left of it.
        s = filter(s);
    	if(!StringUtils.isInvalid(s))
            return new StringBuilder("'").append(s).append("'").toString();
        else
            return "null";
    }
    /**
     * 主键转型
     * @param s
     */
    public static String primaryKey(String s){
        if(!StringUtils.isInvalid(s))
            return new StringBuilder("'").append(s.replace("'", "''")).append("'").toString();
        else
            return "null";
    }
    
    public static int toInt(BigDecimal b){
    	// A null value maps to 0.
    	if(b==null)return 0;
    	return b.intValue();
    }
    
    public static double toDobule(BigDecimal b){
    	if(b==null)return 0;
    	return b.doubleValue();
    }
    
    public static String filter(String str) {      
        if (str == null)        
            return null;      
        return PATTERN.matcher(str).replaceAll("");      
    }   
}
