package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

/**
 * Handles message code 260 (0x0104). Decodes the parameter list into an HTML fragment with one
 * labelled line per shown parameter, then caches it against the SIM number.
 */
public class C_0104_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;
	/**
	 * Text parameters are decoded as GBK. A decoder is not thread-safe, so each call to
	 * decodeMessage takes its own decoder for this charset.
	 */
	private static final CharsetDecoder DECODER = Charset.forName("GBK").newDecoder();
	
	private IGpsCommonServiceProxy gpsCommonServiceProxy;

	/**
	 * The body is a 2-byte reply serial, a 1-byte count, then count entries of 4-byte ID, 1-byte
	 * length and value. Each case must consume exactly its value's bytes, because the next entry's
	 * ID is read straight after it. Returns an empty string when no shown parameter is present.
	 */
	public Object decodeMessage(Object message) {
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		IoBuffer io = IoBuffer.allocate(bag.getMsgBodyArray().length);
		io.put(bag.getMsgBodyArray());
		io.flip();
		int bodyLimit = io.limit();
		final CharsetDecoder DECODER = C_0104_Command.DECODER.charset().newDecoder();
		StringBuffer sb = new StringBuffer();
		// Read only to move past the serial.
		io.getShort();// 终端内容应答时的应答流水号
		int cnt = io.get();// 参数个数

		for (int i = 0; i < cnt; i++) {
			int id = io.getInt();// 参数ID
			// Only the string cases and unlisted IDs use len. Numeric cases read a fixed 4 or 2
			// bytes, or 1 for 0x0084, whatever len says.
			byte len = io.get();// 参数长度
			int valueStart = io.position();
			int dval = 0;// 4字节的参数值
			String sval = "";// 字符串类型的参数值
			switch (id) {
				case 32: // 0x0020
					dval = io.getInt();
					// An unlisted strategy value leaves sval empty, so the line is still written
					// with a blank value.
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
				case 33: // 0x0021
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
				case 34: // 0x0022
					dval = io.getInt();
					break;
				case 1: // 0x0001
					dval = io.getInt();
					sb.append("终端心跳发送间隔：" + dval + "秒；<br/>");
					break;
				case 2: // 0x0002
				case 3: // 0x0003
				case 4: // 0x0004
				case 5: // 0x0005
				case 6: // 0x0006
				case 7: // 0x0007
				case 112: // 0x0070
				case 113: // 0x0071
				case 114: // 0x0072
				case 115: // 0x0073
				case 116: // 0x0074
					// Read only to keep the position; not shown.
					dval = io.getInt(); //略过
					break;
				case 24: //0x0018 主服务器端口
					dval = io.getInt();
					sb.append("主服务器端口："+dval+"；<br/>");
					break;
				case 19: //0x0013 主服务器地址 
					try {
						// Reads len bytes as GBK. If decoding fails, no line is appended and the
						// buffer moves to the end of the value.
						sval = io.getString(len, DECODER);
						// The address comes from the terminal and the result is HTML, so it is
						// escaped before it is appended.
						sb.append("主服务器IP地址："+escapeHtml(sval)+"；<br/>");
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 39: // 0x0027
					dval = io.getInt();
					sb.append("休眠时汇报时间间隔：" + dval + "秒；<br/>");
					break;
				case 40: //0x0028
					dval = io.getInt();
					break;
				case 41: //0x0029
					dval = io.getInt();
					sb.append("缺省汇报时间间隔："+dval+"秒；<br/>");
					break;
				case 44: //0x002C
					dval = io.getInt();
					sb.append("缺省汇报距离间隔："+dval+"米；<br/>");
					break;
				case 45: //0x002D
				case 46: //0x002E
				case 47: //0x002F
				case 48: //0x0030
					dval = io.getInt();
					break;
				case 85: //0x0055
					dval = io.getInt();
					sb.append("最高时速："+dval+"公里/小时；<br/>");
					break;
				case 86: //0x0056
					dval = io.getInt();
					sb.append("超速持续时间："+dval+"秒；<br/>");
					break;
				case 87: //0x0057
					dval = io.getInt();
					// Seconds become whole hours by integer division, e.g. 5400 shows 1.
					sb.append("疲劳驾驶时间："+dval/3600+"小时；<br/>");
					break;
				case 129: //0x0081
					// 0x0081 and 0x0082 are 2-byte values.
					dval = io.getShort();
					break;
				case 130: //0x0082
					dval = io.getShort();
					break;
				case 131: //0x0083
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 16: // 0x0010 
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 17: //0x0011
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 18: //0x0012
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 20: //0x0014
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 21: //0x0015
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 25: //0x0019
					dval = io.getInt();
					break;
				case 22: //0x0016
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 23: //0x0017 备份服务器地址
					try {
						sval = io.getString(len, DECODER);
						sb.append("备份服务器IP地址："+escapeHtml(sval)+"；<br/>");
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 89: // 0x0059
					dval = io.getInt();
					break;
				case 88: // 0x0058
					dval = io.getInt();
					break;
				case 90: // 0x005a
					dval = io.getInt();
					break;
				case 132: // 0x0084
					// 0x0084 is a single byte.
					io.get();
					// The single byte is read only to keep the position.
					break;
				case 64: // 0x0040
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 65: // 0x0041
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 66: // 0x0042
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 67: // 0x0043
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 68: // 0x0044
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 69: //0x0045
					dval = io.getInt();
					break;
				case 70: //0x0046
					dval = io.getInt();
					break;
				case 71: //0x0047
					dval = io.getInt();
					break;
				case 72: //0x0048
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 73: //0x0049
					try {
						sval = io.getString(len, DECODER);
					} catch (CharacterCodingException e) {
						io.limit(bodyLimit).position(valueStart + len);
					}
					break;
				case 80: //0x0050
					dval = io.getInt();
					break;
				case 82: //0x0052
					dval = io.getInt();
					break;
				case 83: //0x0053
					dval = io.getInt();
					break;
				case 84: //0x0054
					dval = io.getInt();
					break;
				case 81: //0x0051
					dval = io.getInt();
					break;
				case 128: //0x0080
					dval = io.getInt();
					break;
				default:
					io.skip(len & 0xFF);
					break;
			}
		}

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
