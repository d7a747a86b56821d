/*
 * Turns a terminal's parameter reply into an HTML-style text summary and caches it per SIM number.
 * The body has a 2-byte serial number and a 1-byte entry count, then that many entries, each with
 * a 4-byte ID, a 1-byte length and a value. decodeMessage walks the entries and appends a labelled
 * line ending in "；<br/>" for the IDs it shows, and reads past the others. execute runs the
 * base-class handling first, then decodes and caches the text only when the bag's code equals
 * getUCmd. The service proxy must be injected before a matching bag arrives.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class C_0104_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;
	/**
	 * Text parameters are decoded as GBK. A decoder is not thread-safe, so each call to
	 * decodeMessage takes its own decoder for this charset.
	 */
	private static final CharsetDecoder DECODER = Charset.forName("GBK").newDecoder();
	
	/**
	 * Injected through the setter; execute calls it without a null check once a matching bag is
	 * decoded.
	 */
	private IGpsCommonServiceProxy gpsCommonServiceProxy;

	/**
	 * Copies the body into its own buffer, so reading never moves the bag's array. Returns "" when
	 * no entry produces text. Example: one entry with ID P_0x0001 and value 30 gives
	 * "终端心跳发送间隔：30秒；<br/>".
	 */
	public Object decodeMessage(Object message) {
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		IoBuffer io = IoBuffer.allocate(bag.getMsgBodyArray().length);
		io.put(bag.getMsgBodyArray());
		io.flip();
		// Kept so every decode-failure path can reset the limit to the whole body before jumping
		// past the value.
		int bodyLimit = io.limit();
		final CharsetDecoder DECODER = C_0104_Command.DECODER.charset().newDecoder();
		StringBuffer sb = new StringBuffer();
		// Read only to move past the serial number; its value is not used.
		io.getShort();// 终端内容应答时的应答流水号
		// The count is a signed byte widened to int, so a count byte of 0x80 or above becomes
		// negative and the loop reads no entries.
		int cnt = io.get();// 参数个数

		for (int i = 0; i < cnt; i++) {
			int id = io.getInt();// 参数ID
			// Only the string cases and unlisted IDs use len. Numeric cases read a fixed 4 or 2
			// bytes, or 1 for 0x0084, whatever len says.
			byte len = io.get();// 参数长度
			// Start of the value bytes; decode failures resume from here plus len.
			int valueStart = io.position();
			int dval = 0;// 4字节的参数值
			String sval = "";// 字符串类型的参数值
			switch (id) {
				case P_0x0020:
					dval = io.getInt();
					// An unlisted strategy code leaves sval empty, so the line still appears with
					// an empty label.
					switch (dval) {
					case 0x00:
						sval = "定时汇报";
						break;
					case 0x01:
						sval = "定距汇报";
						break;
					case 0x02:
						sval = "定时和定距汇报";
						break;
					default:
						break;
					}
					sb.append("位置汇报策略：" + sval + "；<br/>");
					break;
				case P_0x0021:
					dval = io.getInt();
					switch (dval) {
					case 0x00:
						sval = "根据ACC状态";
						break;
					case 0x01:
						sval = "根据登录状态和ACC状态";
						break;
					default:
						break;
					}
					sb.append("位置汇报方案：" + sval + "；<br/>");
					break;
				case P_0x0022:
					dval = io.getInt();
					break;
				case P_0x0001:
					dval = io.getInt();
					sb.append("终端心跳发送间隔：" + dval + "秒；<br/>");
					break;
				case P_0x0002:
				case P_0x0003:
				case P_0x0004:
				case P_0x0005:
				case P_0x0006:
				case P_0x0007:
				case P_0x0070:
				case P_0x0071:
				case P_0x0072:
				case P_0x0073:
				case P_0x0074:
					// Read only to advance 4 bytes; nothing is appended for these IDs.
					dval = io.getInt(); //略过
					break;
				case P_0x0018: //0x0018 主服务器端口
					dval = io.getInt();
					sb.append("主服务器端口："+dval+"；<br/>");
					break;
				case P_0x0013: //0x0013 主服务器地址 
					try {
						// Reads len bytes as GBK. If decoding fails, no line is appended and the
						// buffer moves to the end of the value.
						sval = io.getString(len, DECODER);
						sb.append("主服务器IP地址："+escapeHtml(sval)+"；<br/>");
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0027:
					dval = io.getInt();
					sb.append("休眠时汇报时间间隔：" + dval + "秒；<br/>");
					break;
				case P_0x0028:
					dval = io.getInt();
					break;
				case P_0x0029:
					dval = io.getInt();
					sb.append("缺省汇报时间间隔："+dval+"秒；<br/>");
					break;
				case P_0x002C:
					dval = io.getInt();
					sb.append("缺省汇报距离间隔："+dval+"米；<br/>");
					break;
				case P_0x002D:
				case P_0x002E:
				case P_0x002F:
				case P_0x0030:
					dval = io.getInt();
					break;
				case P_0x0055:
					dval = io.getInt();
					sb.append("最高时速："+dval+"公里/小时；<br/>");
					break;
				case P_0x0056:
					dval = io.getInt();
					sb.append("超速持续时间："+dval+"秒；<br/>");
					break;
				case P_0x0057:
					dval = io.getInt();
					// Seconds to hours by integer division, so 7199 shows 1 hour and 3599 shows 0.
					sb.append("疲劳驾驶时间："+dval/3600+"小时；<br/>");
					break;
				case P_0x0081:
					// Two bytes read as signed, so 0xFFFF would become -1; the value is not shown
					// anyway.
					dval = io.getShort();
					break;
				case P_0x0082:
					dval = io.getShort();
					break;
				case P_0x0083:
					// Decoded only to advance past the value; the string is discarded.
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0010:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0011:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0012:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0014:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0015:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0019:
					dval = io.getInt();
					break;
				case P_0x0016:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0017: //0x0017 备份服务器地址
					try {
						sval = io.getString(len, DECODER);
						sb.append("备份服务器IP地址："+escapeHtml(sval)+"；<br/>");
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0059:
					dval = io.getInt();
					break;
				case P_0x0058:
					dval = io.getInt();
					break;
				case P_0x005A:
					dval = io.getInt();
					break;
				case P_0x0084:
					// Exactly one byte is consumed here, whatever len declares.
					io.get();
					break;
				case P_0x0040:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0041:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0042:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0043:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0044:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0045:
					dval = io.getInt();
					break;
				case P_0x0046:
					dval = io.getInt();
					break;
				case P_0x0047:
					dval = io.getInt();
					break;
				case P_0x0048:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0049:
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case P_0x0050:
					dval = io.getInt();
					break;
				case P_0x0052:
					dval = io.getInt();
					break;
				case P_0x0053:
					dval = io.getInt();
					break;
				case P_0x0054:
					dval = io.getInt();
					break;
				case P_0x0051:
					dval = io.getInt();
					break;
				case P_0x0080:
					dval = io.getInt();
					break;
				default:
					// len is a signed byte, so the mask turns a length of 0xC8 into 200 rather
					// than -56.
					io.skip(len & 0xFF);
					break;
			}
		}

		// The buffer was allocated here, so it is freed before the result is returned.
		io.flip();
		io.free();
		return sb.toString();
	}

	/**
	 * Escapes &, <, >, " and ' so terminal text cannot form markup, e.g. a<b becomes a&lt;b. Null
	 * gives "".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&#39;");
				break;
			default:
				out.append(c);
				break;
			}
		}
		return out.toString();
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		if (!(message instanceof JTT8082011_GPSDataBag)) {
			return null;
		}
		
		super.execute(sessionContext, session, message);
		
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;

		if (getUCmd().equals(bag.getBagCode())) {
			try {
				// A body shorter than its entries claim makes a read throw; it is caught below and
				// nothing is cached.
				String params = (String)decodeMessage(message);
				gpsCommonServiceProxy.cacheGpsParameters(bag.getSimNo(), params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public String getLCmd() {
		return null;
	}

	/**
	 * Compared with each bag's code in execute to decide whether to decode.
	 */
	public String getUCmd() {
		return getCodeString(U_0x0104);
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(
			IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

}
