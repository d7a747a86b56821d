/*
 * Provides static string helpers: blank checks, a length that counts non-ASCII as 2, URL decoding,
 * XML character filtering and escaping, whitespace and HTML stripping, number formatting, and
 * reading streams and LOBs into text. blankToNull builds on isInvalid, and formatNumberFloat on
 * formatNumber. For null input, decoder, escapeXml, replace, Html2Text and lobToStr return null,
 * encodeXmlString returns an empty string and length returns 0.
 */
package com.evmetix.digitalcity.esb.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public abstract class StringUtils {

	/**
	 * 无效字符串：null、空串或只含空白
	 */
	public static boolean isInvalid(String str){
		// trim removes only characters up to U+0020, so a string made only of full-width spaces
		// (U+3000) still counts as valid.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 无效字符串转为 null，其余原样返回
	 */
	public static String blankToNull(String str){
		return isInvalid(str) ? null : str;
	}

	/**
	 * 字符串长度，汉字等非 ASCII 字符按 2 计（与数据库字段长度对应）
	 */
	public static int length(String str){
		if(str == null){
			return 0;
		}
		int len = 0;
		for(int i = 0; i < str.length(); i++){
			// Example: "ab汉字" gives 1 + 1 + 2 + 2 = 6. Each UTF-16 unit is counted, so a character
			// outside the BMP counts 4.
			len += str.charAt(i) < 128 ? 1 : 2;
		}
		return len;
	}

	/**
	 * URL 解码（UTF-8），客户端传入的编码文本还原为原文；null 原样返回
	 */
	public static String decoder(String str){
		if(str == null){
			return null;
		}
		try {
			// URLDecoder also turns '+' into a space.
			return URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		} catch (IllegalArgumentException e) {
			// 含有非编码的 % 等字符时原样返回
			return str;
		}
	}

	/**
	 * 去掉 XML 1.0 不允许出现的字符（控制字符等），null 转为空串；转义由 XML 输出负责
	 */
	public static String encodeXmlString(String str){
		if(str == null){
			return "";
		}
		StringBuilder sb = new StringBuilder(str.length());
		for(int i = 0; i < str.length(); i++){
			char c = str.charAt(i);
			// Tab, LF and CR are kept, other characters below U+0020 are dropped, and so are
			// U+FFFE and U+FFFF. Surrogate halves pass through unchecked, so supplementary
			// characters survive.
			if(c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
					|| (c >= 0xE000 && c <= 0xFFFD) || Character.isSurrogate(c)){
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 转义写入 XML 属性或文本的五个特殊字符，null 原样返回
	 */
	public static String escapeXml(String str){
		if(str == null){
			return null;
		}
		// & must be replaced first; otherwise the ampersands of the entities just added would be
		// escaped again, turning < into &amp;lt;.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 去掉空格、制表符、回车、换行
	 */
	public static String replace(String str){
		if(str == null){
			return null;
		}
		// \s matches space, tab, newline, carriage return, form feed and vertical tab, so all of
		// these are removed.
		return str.replaceAll("\\s", "");
	}

	/**
	 * HTML 转为纯文本：去掉 script、style 块和所有标签，还原常用字符实体
	 */
	public static String Html2Text(String html){
		if(html == null){
			return null;
		}
		// (?is) makes the match case-insensitive and lets the dot cross line breaks. The reluctant
		// .*? stops at the first closing tag, so two script blocks with text between them are
		// removed separately and the text stays.
		String text = html.replaceAll("(?is)<script[^>]*>.*?</script>", "")
				.replaceAll("(?is)<style[^>]*>.*?</style>", "")
				.replaceAll("<[^>]*>", "");
		// &amp; is decoded last so that a literal &amp;lt; becomes &lt; rather than <.
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&amp;", "&");
	}

	/**
	 * 数字格式化，最多保留两位小数，如 12.5、3、0.33
	 */
	public static String formatNumber(double num){
		// The # digits drop trailing zeros: 2.0 gives 2, 12.5 gives 12.5 and 1/3 gives 0.33.
		// 0.125, which is exact in binary, gives 0.13 under HALF_UP.
		DecimalFormat df = new DecimalFormat("0.##");
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(num);
	}

	/**
	 * 同 formatNumber，用于百分比，如 37.5、0
	 */
	public static String formatNumberFloat(float num){
		// The float widens to double first, so 0.1f arrives as about 0.10000000149 and still
		// prints 0.1.
		return formatNumber(num);
	}

	/**
	 * 读出流的全部内容
	 * @param in 输入流
	 * @param charSet 字符集
	 */
	public static String inputStreamTOString(InputStream in, String charSet) throws IOException{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Reads to end of stream in 4096-byte chunks and decodes only at the end, so multi-byte
		// characters split across chunks stay intact. The stream is not closed here; that stays
		// with the caller.
		while((n = in.read(buffer)) != -1){
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), charSet);
	}

	/**
	 * 大字段（Clob、Blob、String）转为字符串，null 或读取失败返回 null
	 */
	public static String lobToStr(Object lob){
		if(lob == null){
			return null;
		}
		try {
			if(lob instanceof Clob){
				Clob clob = (Clob) lob;
				// LOB positions start at 1 and the length is cast to int, so the whole LOB is read
				// in one call.
				return clob.getSubString(1, (int) clob.length());
			}
			if(lob instanceof Blob){
				Blob blob = (Blob) lob;
				return new String(blob.getBytes(1, (int) blob.length()), "UTF-8");
			}
			if(lob instanceof byte[]){
				return new String((byte[]) lob, "UTF-8");
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		// Any other type, String included, falls through to toString.
		return lob.toString();
	}
}
