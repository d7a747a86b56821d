/*
 * Builds the downlink GpsCommand objects the platform sends to JT/T 808 terminals: text and task
 * messages, parameter settings, parameter queries, rectangle, polygon and route fences, rectangle
 * deletion and multiple-choice questions. Most factories fill the same header fields on a new
 * GpsCommand (message code, send status 0, current time, SIM number, description, readable text)
 * and then pack the binary body into big-endian MINA IoBuffers whose sizes are worked out
 * beforehand. Parameter settings go through builderTable, a static map from a code string to an
 * ICommandArrayBuilder that turns the parameter value into its byte field. Fence commands first
 * parse the point text with getPoints into XY pairs, and then scale x into the longitude field and
 * y into the latitude field. No state is shared between calls apart from that table, which is
 * written only in the static block.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.jtt8082011.command.JTT8082011_Command;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsLimitBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionContentBean;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsParameter;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * <p>Title: 2011版部标JTT808协议(N)</p> 终端平台下行命令生成工具。
 * <p>Description: 负责从GPS参数类生成下行命令字。</p> 不负责下行命令消息体动态生成。
 */
public class JTT8082011_CommandBuilder implements JTT8082011_Constants {

	/**
	 * 数据类型包括 BYTE、WORD、DWORD、STRING、BCD，
	 * <p>BYTE 表示无符号单字节整数字，字节序为 big-endian(高字节在前)；
	 * <p>WORD 表示无符号双字节整数字，字节序为 big-endian(高字节在前)；
	 * <p>DWORD 表示无符号四字节整数字，字节序为 big-endian(高字节在前)；
	 * <p>BCD[n] 表示 n字节长度的 8421码编码数据，字节序为 big-endian(高字节在前)；
	 * <p>STRING 表示字符串。
	 */

	// 参数命令生成包装器表
	private static Map<String, ICommandArrayBuilder> builderTable = new HashMap<String, ICommandArrayBuilder>();
	static {
		// Each builder is stored under the string its getCode returns, and
		// createGpsParameterCommand looks it up by the parameter id, so a parameter is sent only
		// when its id string is exactly that string; two builders returning the same code would
		// leave only the later one in the map.
		ICommandArrayBuilder cab;

		cab = new B_0001_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0013_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0017_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0018_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0020_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0021_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0055_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0056_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0057_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0029_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_002C_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_0027_Builder();
		builderTable.put(cab.getCode(), cab);

		cab = new B_002E_Builder();
		builderTable.put(cab.getCode(), cab);
	}

	/**
	 * <p>Title: 参数命令生成包装器</p>
	 * <p>Description: 负责构造参数命令结构字节数组</p>
	 */
	public static interface ICommandArrayBuilder {

		/**
		 * 获取命令字描述
		 * @return
		 */
		public String getDescription();

		/**
		 * 获取命令字代码
		 * @return
		 */
		public String getCode();

		/**
		 * 构造参数命令结构字节数组
		 * @param value 参数值包装对象
		 * @return
		 */
		public byte[] getCommandArrays(Object value);

	}

	/**
	 * 终端心跳发送间隔，单位为秒(s)
	 */
	public static class B_0001_Builder extends B_Integer_Builder {

		/**
		 * Like the other registered builders, this code is the key that createGpsParameterCommand
		 * matches and then re-parses as hex for the 4-byte parameter id field.
		 */
		@Override
		public String getDescription() {
			return "终端心跳发送间隔，单位为秒(s)";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0001);
		}

	}

	/**
	 * 主服务器IP地址
	 */
	public static class B_0013_Builder extends B_String_Builder {

		/**
		 * The address text is emitted as raw bytes by B_String_Builder with no terminator or
		 * length of its own; the length byte is added by createGpsParameterCommand.
		 */
		@Override
		public String getDescription() {
			return "主服务器IP地址";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0013);
		}

	}

	/**
	 * 备份服务器IP地址
	 */
	public static class B_0017_Builder extends B_String_Builder {

		@Override
		public String getDescription() {
			return "备份服务器IP地址";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0017);
		}

	}

	/**
	 * 服务器端口
	 */
	public static class B_0018_Builder extends B_Integer_Builder {

		/**
		 * Sent as a 4-byte integer because it extends B_Integer_Builder, not B_Short_Builder.
		 */
		@Override
		public String getDescription() {
			return "服务器端口";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0018);
		}

	}
	
	/**
	 * 最高时速（KM/H）
	 */
	public static class B_0055_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "最高时速（KM/H）";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0055);
		}

	}

	/**
	 * 位置汇报策略，0：定时汇报；1：定距汇报；2：定时和定距汇报
	 */
	public static class B_0020_Builder extends B_Integer_Builder {

		/**
		 * The value is not checked against the 0, 1, 2 choices in the description; any text that
		 * parses as an int is encoded.
		 */
		@Override
		public String getDescription() {
			return "位置汇报策略，0：定时汇报；1：定距汇报；2：定时和定距汇报";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0020);
		}

	}

	/**
	 * 位置汇报方案，0：根据ACC状态；1：根据登录状态和ACC状态
	 */
	public static class B_0021_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "位置汇报方案，0：根据ACC状态；1：根据登录状态和ACC状态";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0021);
		}

	}

	/**
	 * 位置汇报时间间隔（秒）
	 */
	public static class B_0029_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "位置汇报时间间隔（秒）";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0029);
		}

	}

	/**
	 * 超速持续时间（秒）
	 */
	public static class B_0056_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "超速持续时间（秒）";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0056);
		}

	}
	
	/**
	 * 位置汇报距离间隔
	 */
	public static class B_002C_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "位置汇报距离间隔（米）";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x002c);
		}

	}
	
	/**
	 * 休眠时位置汇报距离间隔
	 */
	public static class B_002E_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "休眠时位置汇报距离间隔（米）";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x002e);
		}

	}
	
	/**
	 * 休眠时位置汇报时间间隔
	 */
	public static class B_0027_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "休眠时位置汇报时间间隔（秒）";
		}

		@Override
		public String getCode() {
			return  JTT8082011_Command.getCodeString(0x0027);
		}

	}
	
	/**
	 * 最大疲劳驾驶时间
	 */
	public static class B_0057_Builder extends B_Integer_Builder {

		@Override
		public String getDescription() {
			return "疲劳驾驶时间（小时）";
		}

		@Override
		public String getCode() {
			return JTT8082011_Command.getCodeString(0x0057);
		}

		/**
		 * Converts hours to seconds before the 4-byte encoding, so 4 becomes 14400, written as 00
		 * 00 38 40. Here the value must parse as a short, or NumberFormatException escapes instead
		 * of the base class falling back to 0. A null value skips the conversion and encodes 0.
		 */
		@Override
		public byte[] getCommandArrays(Object value) {

			if(value!=null){
				Short s = Short.valueOf(value.toString());
				// 小时换算为秒
				value = s * 3600;
				return super.getCommandArrays(value);
			}
			return super.getCommandArrays(value);
		}
	}

	/**
	 * <p>Title: 字符串命令构造器</p>
	 * <p>Description: 抽象类。构造字符串参数命令包装对象</p>
	 */
	public static abstract class B_String_Builder implements ICommandArrayBuilder {

		/**
		 * Encodes with the platform default charset, so non-ASCII text depends on the JVM setting;
		 * null becomes an empty array, which createGpsParameterCommand sends with a length byte of
		 * 0.
		 */
		@Override
		public byte[] getCommandArrays(Object value) {
			String s = value == null ? "" : value.toString();
			byte[] b = s.getBytes();
			return b;
		}
	}

	/**
	 * <p>Title: 短整型命令构造器</p>
	 * <p>Description: 抽象类。构造短整型参数命令包装对象</p>
	 */
	public static abstract class B_Short_Builder implements ICommandArrayBuilder {

		/**
		 * Parses the value's text as a short and writes it as 2 big-endian bytes; null,
		 * non-numeric or out-of-range input such as 40000 is sent as 0. The buffer is allocated at
		 * exactly 2 bytes, so the backing array from io.array() holds just the written value.
		 */
		@Override
		public byte[] getCommandArrays(Object value) {
			Short s = 0;
			if (value != null) {
				try {
					s = Short.valueOf(value.toString());
				} catch (NumberFormatException e) {
					s = 0;
				}
			}
			IoBuffer io = IoBuffer.allocate(2);
			io.putShort(s);
			io.flip();
			byte[] b = io.array();
			io.free();
			return b;
		}
	}

	/**
	 * <p>Title: 整型命令构造器</p>
	 * <p>Description: 抽象类。构造整型参数命令包装对象</p>
	 */
	public static abstract class B_Integer_Builder implements ICommandArrayBuilder {

		/**
		 * Same scheme with 4 bytes: 30 gives 00 00 00 1E, and null or text that is not an int
		 * gives 00 00 00 00.
		 */
		@Override
		public byte[] getCommandArrays(Object value) {

			Integer s = 0;
			if (value != null) {
				try {
					s = Integer.valueOf(value.toString());
				} catch (NumberFormatException e) {
					s = 0;
				}
			}
			IoBuffer io = IoBuffer.allocate(4);
			io.putInt(s);
			io.flip();
			byte[] b = io.array();
			io.free();
			return b;
		}
	}

	/**
	 * 生成短消息下发命令
	 * @param bean 消息内容
	 * @param simno 终端SIM卡编号
	 * @return
	 */
	public static GpsCommand createGpsMessageCommand(GpsMessageBean bean, String simno) {
		// Shares the 0x8300 text-message builder; only the description differs from
		// createGpsTaskDirectMessageCommand.
		return createGpsDirectMessageCommand("文本信息下发", bean, simno);
	}

	/**
	 * 生成作业任务调度下发命令
	 * @param bean 消息内容
	 * @param simno 终端SIM卡编号
	 * @return
	 */
	public static GpsCommand createGpsTaskDirectMessageCommand(GpsMessageBean bean, String simno) {
		return createGpsDirectMessageCommand("作业任务调度", bean, simno);
	}

	/**
	 * 生成指定文本信息下发
	 * @param directName
	 * @param bean
	 * @param simno
	 * @return
	 */
	public static GpsCommand createGpsDirectMessageCommand(String directName, GpsMessageBean bean, String simno) {
		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8300));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setCommandString(bean.getContent());
		c.setDesctiption(directName);
		c.setSendUser_id(bean.getSendUser() == null ? null : bean.getSendUser().getId());
		// 构造消息标志位
		String mk = "00001100";
		// The bit string is converted by Coding and the result is parsed with new Integer, so it
		// must come back as decimal digits; byteValue keeps the low 8 bits.
		byte mark = new Integer(Coding.binnaryToNumberString(mk)).byteValue();
		// 下发消息内容
		try {
			// The body is the flag byte followed by the GBK bytes of the content, with no length
			// field, so four ASCII characters give 5 bytes. If GBK is unavailable the method
			// returns null instead of a command.
			byte[] msgb = bean.getContent().getBytes("GBK");
			byte[] command = new byte[msgb.length + 1];
			command[0] = mark;
			System.arraycopy(msgb, 0, command, 1, msgb.length);
			c.setCommand(command);
			return c;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 创建指定GPS参数下发命令
	 * @param param
	 * @param simno
	 * @return
	 */
	public static GpsCommand createGpsParameterCommand(GpsParameter param, String simno) {

		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8103));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setCommandString(new StringBuilder()
			.append(param.getValue())
			.append(param.getUnit() == null ? "" : param.getUnit())
			.toString());
		// 命令字对应命令包装对象
		ICommandArrayBuilder cab = builderTable.get(param.getParameterId());
		byte[] pval = new byte[0];
		// An id with no registered builder yields null, so the caller gets no command rather than
		// one with an empty value.
		if (cab != null) {
			pval = cab.getCommandArrays(param.getValue());
			c.setDesctiption(cab.getDescription());

			byte pcnt = 0x01;
			// The id text is read as hexadecimal, so "0029" becomes 0x29; a non-hex id throws
			// NumberFormatException, and intValue keeps the low 32 bits.
			BigInteger id = new BigInteger(param.getParameterId(), 16);
			// The length field is one byte, so only the low 8 bits of the value length are kept.
			byte plen = Integer.valueOf(pval.length).byteValue();

			// 封装命令字节数组
			IoBuffer io = IoBuffer.allocate(pval.length + 4 + 2);
			// Layout is count 1, 4-byte id, 1-byte length, then the value, matching the 6 fixed
			// bytes in the allocation. For example id "0029" with value 30 gives 01 00 00 00 29 04
			// 00 00 00 1E, 10 bytes.
			io.put(pcnt);
			io.putInt(id.intValue());
			io.put(plen);
			io.put(pval);
			io.flip();

			byte[] cmd = io.array();
			io.free();

			c.setCommand(cmd);
			return c;
		}
		return null;
	}

	/**
	 * 创建查询终端参数命令（8104）
	 * 
	 * @param simno
	 * @return
	 */
	public static GpsCommand createGpsParameterRequestCommand(String simno) {

		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8104));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setDesctiption("查询GPS终端参数");
		c.setCommandString(new StringBuilder()
			.append("终端SIM卡号：")
			.append(simno)
			.toString());

		// This query has an empty body; the request is identified by the header fields alone.
		byte[] cmd = new byte[0];
		c.setCommand(cmd);

		return c;
	}

	/**
	 * 删除矩形区域
	 */
	public static GpsCommand deleteRectangleCommand(String simno) {
		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8603));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setDesctiption("删除矩形围栏");
		c.setCommandString(new StringBuilder()
			.append("终端SIM卡号：")
			.append(simno)
			.toString());
		byte[] cmd = new byte[1];
		cmd[0] = 0;
		c.setCommand(cmd);
		return c;
	}

	/**
	 * 生成设置矩形区域命令
	 * <p>
	 * 该命令可以下发多个区域，但目前为单个区域下发，所以输入参数为单个对象
	 * @param bean 矩形区域对象
	 * @param simno 终端SIM卡号
	 * @return
	 */
	public static GpsCommand createRectangleCommand(GpsLimitBean bean, String simno) {

		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8602));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setDesctiption("行驶范围设置");
		c.setCommandString(new StringBuilder()
			.append("终端SIM卡号：")
			.append(simno)
			.toString());
		// getSetUser must be non-null here, unlike the null check applied to the send user in
		// createGpsDirectMessageCommand.
		c.setSendUser_id(bean.getSetUser().getId());

		// /////////////////////////////////////////////
		IoBuffer buffer = null;

		// arrLen starts at 6 for the 4-byte id and 2-byte property and grows with each optional
		// section; the same conditions decide what is written later, so both sets must stay
		// identical or the fixed-size buffer overflows or keeps unwritten space.
		int arrLen = 4 + 2;
		StringBuffer prop = new StringBuffer("0000000000110000");

		if (bean.isOnTime() && bean.getStart() != null && bean.getEnd() != null) {
			// Index 15 is the last character of the 16-bit string and index 14 the one before it;
			// the time section reserves 12 bytes for two timestamps and the speed section 3 bytes
			// for a 2-byte limit plus a 1-byte duration.
			prop.replace(15, 16, "1");
			arrLen += 12;
		}
		if (bean.isOnSpeed() && bean.getMaxSpeed() > 0 && bean.getMaxSecond() > 0) {
			prop.replace(14, 15, "1");
			arrLen += 3;
		}
		arrLen += 8 + 8; // 矩形点坐标数据长度

		// Short.valueOf parses the Coding result for the 2-byte property field, so it must be
		// decimal text within short range.
		String p = Coding.binnaryToNumberString(prop.toString());
		IoBuffer io = IoBuffer.allocate(arrLen);

		io.putInt(bean.getId());	// 矩形ID
		io.putShort(Short.valueOf(p));	// 设置属性

		// 显示点坐标
		List<XY> xys = getPoints(bean.getPoints());
		// With fewer than two points the 16 coordinate bytes stay reserved but unwritten; flip
		// limits io to what was written, so the final body is 16 bytes shorter and the time and
		// speed fields move up. Points after the second are ignored.
		if (xys.size() >= 2) {
			XY xy1 = xys.get(0);
			XY xy2 = xys.get(1);

			// Degrees are scaled by 10^6 and truncated toward zero, so y = 30.5 gives 30500000;
			// each corner is written latitude first, then longitude.
			int latitude1 = new Double(xy1.y * 1E6).intValue();	// 坐标换算方式
			int longitude1 = new Double(xy1.x * 1E6).intValue();
			io.putInt(latitude1);
			io.putInt(longitude1);

			int latitude2 = new Double(xy2.y * 1E6).intValue();	// 坐标换算方式
			int longitude2 = new Double(xy2.x * 1E6).intValue();
			io.putInt(latitude2);
			io.putInt(longitude2);

		}

		// 起止时间（若有）
		if (bean.isOnTime() && bean.getStart() != null && bean.getEnd() != null) {
			// The 12 reserved bytes assume str2Bcd packs each 12-digit time into 6 bytes; the
			// times are formatted in the JVM default time zone.
			DateFormat f = new SimpleDateFormat("yyMMddHHmmss");
			Date start = bean.getStart();
			Date end = bean.getEnd();
			byte[] s = Coding.str2Bcd(f.format(start));
			byte[] e = Coding.str2Bcd(f.format(end));
			io.put(s);
			io.put(e);
		}

		// 超速属性(如果设定超速属性)
		if (bean.isOnSpeed() && bean.getMaxSpeed() > 0 && bean.getMaxSecond() > 0) {
			// The speed limit keeps its low 16 bits and the duration its low 8 bits.
			io.putShort(new Integer(bean.getMaxSpeed()).shortValue());
			io.put(new Integer(bean.getMaxSecond()).byteValue());
		}

		io.flip();

		// 最终命令
		buffer = IoBuffer.allocate(2 + io.remaining());
		// Two prefix bytes, a 0 action byte and an area count of 1, precede the single area, so a
		// rectangle with two points and no options is 2 + 22 = 24 bytes.
		buffer.put((byte) 0);		// 设置矩形区域动作标志位
		buffer.put((byte) 1);		// 矩形区域数量，单个
		buffer.put(io);
		buffer.flip();

		c.setCommand(buffer.array());

		io.free();
		buffer.free();

		return c;
	}

	/**
	 * <p>Title: 生成设置区域命令（废弃）</p>
	 * @param bean
	 * @param simno
	 * @return
	 */
	@Deprecated
	public static GpsCommand createAreaCommand(GpsLimitBean bean, String simno) {

		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8604));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setDesctiption("多边区域设置");
		c.setCommandString(bean.toString());

		// /////////////////////////////////////////////
		IoBuffer buffer = null;

		// Layout is id, property, optional times and speed, then a 2-byte point count and 8 bytes
		// per point; unlike the rectangle, arrLen here leaves out the points, which go into the
		// separate dio buffer.
		int arrLen = 4 + 2;
		StringBuffer prop = new StringBuffer("0000000000110000");

		if (bean.isOnTime() && bean.getStart() != null && bean.getEnd() != null) {
			prop.replace(15, 16, "1");
			arrLen += 12;
		}
		if (bean.isOnSpeed() && bean.getMaxSpeed() > 0 && bean.getMaxSecond() > 0) {
			prop.replace(14, 15, "1");
			arrLen += 3;
		}

		String p = Coding.binnaryToNumberString(prop.toString());
		IoBuffer io = IoBuffer.allocate(arrLen);
		io.putInt(bean.getId());	// 多边形ID
		io.putShort(Short.valueOf(p));	// 设置属性

		// 起止时间（若有）
		if (bean.isOnTime() && bean.getStart() != null && bean.getEnd() != null) {
			DateFormat f = new SimpleDateFormat("yyMMddHHmmss");
			Date start = bean.getStart();
			Date end = bean.getEnd();
			byte[] s = Coding.str2Bcd(f.format(start));
			byte[] e = Coding.str2Bcd(f.format(end));
			io.put(s);
			io.put(e);
		}
		// 超速报警相关
		if (bean.isOnSpeed() && bean.getMaxSpeed() > 0 && bean.getMaxSecond() > 0) {
			io.putShort(new Integer(bean.getMaxSpeed()).shortValue());
			io.put(new Integer(bean.getMaxSecond()).byteValue());
		}
		io.flip();

		// /////////////////////////////////////////////
		// 多边形区域拐点数量
		List<XY> xys = getPoints(bean.getPoints());
		// dlen is 2 for the count plus 8 per point, so 4 points give 34 bytes; each point is
		// written latitude first, and the count keeps only the low 16 bits of the list size.
		int dlen = xys.size() * 8 + 2;
		short dcnt = new Integer(xys.size()).shortValue();
		IoBuffer dio = IoBuffer.allocate(dlen);
		dio.putShort(dcnt);
		// 区域拐点坐标
		for (int i = 0; i < xys.size(); i++) {
			XY xy = xys.get(i);
			int longitude = new Double(xy.x * 1E6).intValue();	// 坐标转换方式
			int latitude = new Double(xy.y * 1E6).intValue();	// 坐标转换方式
			dio.putInt(latitude);
			dio.putInt(longitude);
		}
		dio.flip();

		// 最终命令
		buffer = IoBuffer.allocate(io.remaining() + dio.remaining());
		buffer.put(io);
		buffer.put(dio);
		buffer.flip();

		c.setCommand(buffer.array());

		io.free();
		dio.free();
		buffer.free();

		return c;
	}

	/**
	 * 生成设置路线命令
	 * @param bean 实体对象
	 * @param simno 终端SIM卡号
	 * @return
	 */
	public static GpsCommand createLineCommand(GpsLimitBean bean, String simno) {

		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8606));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setSimno(simno);
		c.setDesctiption("行驶线路设置");
		c.setCommandString(new StringBuilder()
			.append("终端SIM卡号：")
			.append(simno)
			.toString());
		c.setSendUser_id(bean.getSetUser().getId());

		// /////////////////////////////////////////////
		// 区域实体数据
		int arrLen = 4 + 2 + 2;
		// arrLen counts the 4-byte id, the 2-byte property and the 2-byte point count written
		// after the optional 12 bytes of times; the route header has no speed section.
		StringBuffer prop = new StringBuffer("0000000000110000");

		if (bean.isOnTime() && bean.getStart() != null && bean.getEnd() != null) {
			prop.replace(15, 16, "1");
			arrLen += 12;
		}

		String p = Coding.binnaryToNumberString(prop.toString());
		IoBuffer io = IoBuffer.allocate(arrLen);
		io.putInt(bean.getId());	// 路线ID
		io.putShort(Short.valueOf(p));	// 设置属性

		// 起止时间（若有）
		if (bean.isOnTime() && bean.getStart() != null && bean.getEnd() != null) {
			DateFormat f = new SimpleDateFormat("yyMMddHHmmss");
			Date start = bean.getStart();
			Date end = bean.getEnd();
			byte[] s = Coding.str2Bcd(f.format(start));
			byte[] e = Coding.str2Bcd(f.format(end));
			io.put(s);
			io.put(e);
		}

		// /////////////////////////////////////////////
		// 路线拐点数量
		List<XY> xys = getPoints(bean.getPoints());
		// The count keeps only the low 16 bits of the list size.
		short dcnt = new Integer(xys.size()).shortValue();
		io.putShort(dcnt);
		io.flip();

		// Each point takes 21 bytes, written in the order below. The final buffer is sized as
		// count × 21, so every point must write exactly this many.
		int llen = 4 + 4 + 4 + 4 + 1 + 1 + 2 + 1;
		List<IoBuffer> buffers = new ArrayList<IoBuffer>();
		// 路线拐点坐标
		for (int i = 0; i < xys.size(); i++) {
			XY xy = xys.get(i);
			int gid = i;	// 拐点ID暂时采用连续数字表示
			int lid = i;	// 路段ID暂时采用同样编号方式
			int latitude = new Double(xy.y * 1E6).intValue();
			int longitude = new Double(xy.x * 1E6).intValue();
			// Road width keeps only its low 8 bits, and speed is cast to 16 bits and duration to
			// 8 bits below.
			byte rw = new Integer(bean.getRaodWidth()).byteValue();
			// Byte.valueOf parses the per-point property, so Coding must return decimal text no
			// larger than 127.
			prop = new StringBuffer("00000010");
			p = Coding.binnaryToNumberString(prop.toString());
			byte lprop = Byte.valueOf(p);

			IoBuffer dio = IoBuffer.allocate(llen);
			dio.putInt(gid);
			dio.putInt(lid);
			dio.putInt(latitude);
			dio.putInt(longitude);
			dio.put(rw);
			dio.put(lprop);
			// Speed limit and duration are written for every point whatever isOnSpeed says, so a
			// bean with speed checking off still sends its stored values.
			dio.putShort((short) bean.getMaxSpeed());
			dio.put((byte) bean.getMaxSecond());

			dio.flip();

			buffers.add(dio);
		}

		// The total body is arrLen plus 21 per point, so three points and no times give 8 + 63 =
		// 71 bytes; io was flipped holding exactly arrLen bytes, so it fills the head of buffer4.
		int arrLineLen = buffers.size() * llen;
		IoBuffer buffer4 = IoBuffer.allocate(arrLen + arrLineLen);
		buffer4.put(io);
		for (IoBuffer ib : buffers) {
			buffer4.put(ib);
			ib.free();	// 释放内存
		}

		buffer4.flip();

		c.setCommand(buffer4.array());

		io.free();
		buffer4.free();

		return c;
	}

	/**
	 * <p>Title: 坐标对象 </p>
	 * <p>Description: 用于辅助{@link #getPoints(String)}获取坐标集合</p>
	 */
	static class XY {
		/**
		 * x holds the longitude and y the latitude: the command builders scale x into the
		 * longitude field and y into the latitude field.
		 */
		double x;
		double y;

		@Override
		public String toString() {
			return new StringBuilder().append("x:").append(x).append(",y:").append(y).toString();
		}
	}

	/**
	 * <p>Title: 坐标转换方式</p>
	 * <p>Description: 从WebService获取的位点信息值转换为对象以方便调用。</p>
	 *
	 * @param points 点位坐标信息
	 * @return 点位坐标集合
	 */
	static List<XY> getPoints(String points) {
		List<XY> xys = new ArrayList<XY>();
		// The delimiter string is a set of single characters, so any of [ ] { } or a comma splits
		// the input; text such as [{x:120.5,y:30.5}] yields the tokens x:120.5 and y:30.5.
		StringTokenizer st = new StringTokenizer(points, "[},{]");
		XY xyc = new XY();
		// A point is stored only when a y entry arrives, keeping the last x seen before it; an x
		// after the last y is dropped, and a y with no x gives x = 0. Keys match when they contain
		// the letter x or y, and a value that is not a number throws NumberFormatException.
		while (st.hasMoreTokens()) {
			String str = st.nextToken();
			String[] xy = str.split(":");
			if (xy.length == 2) {
				if (xy[0].indexOf("x") != -1) {
					xyc.x = Double.valueOf(xy[1]);
				}
				if (xy[0].indexOf("y") != -1) {
					xyc.y = Double.valueOf(xy[1]);
					xys.add(xyc);
					xyc = new XY();
				}
			}
		}

		return xys;
	}

	/**
	 * 创建调度问题下行命令
	 *
	 * @param bean 问题内容
	 * @return
	 */
	public static GpsCommand createQuestionCommand(GpsQuestionContentBean bean) {
		// A null or empty answer list gives null rather than a command; no SIM number is set on
		// the command this method returns.
		if (bean.getContents() == null || bean.getContents().size() == 0) {
			return null;
		}

		GpsCommand c = new GpsCommand();
		c.setCode(JTT8082011_Command.getCodeString(0x8302));
		c.setSendStatus(0);
		c.setSettime(new Date());
		c.setDesctiption("平台提问");

		// 消息标志位
		String mk = "00011000";
		// The flag string goes through the same decimal parse of the Coding result as the text
		// message flag.
		byte bmk = new Integer(Coding.binnaryToNumberString(mk)).byteValue();
		// 问
		byte[] content = bean.getQuestionContent().getBytes(Charset.forName("GBK"));
		// The question length field is one byte, so only the low 8 bits of the GBK length are
		// kept, while all question bytes are still written.
		byte len = new Integer(content.length).byteValue();
		// 答 ID+2+BodyLen
		List<GpsQuestionContentBean.Content> contents = bean.getContents();
		IoBuffer[] buffers = new IoBuffer[contents.size()];
		// clen starts with the flag and length bytes plus the question, and each answer adds 3
		// header bytes and its text: a 2-byte question with one 3-byte answer gives 1 + 1 + 2 + 3
		// + 3 = 10 bytes.
		int clen = 1 + content.length + 1;
		for (int i = 0; i < contents.size(); i++) {
			GpsQuestionContentBean.Content cot = contents.get(i);
			byte[] cb = cot.getText().getBytes(Charset.forName("GBK"));
			short cl = new Integer(cb.length).shortValue();
			// The answer id keeps its low 8 bits and the answer length its low 16 bits; answers
			// are written in list order.
			byte id = new Integer(cot.getId()).byteValue();

			int len1 = (1 + 2 + cb.length);
			IoBuffer io = IoBuffer.allocate(len1);
			io.put(id);
			io.putShort(cl);
			io.put(cb);
			io.flip();

			buffers[i] = io;
			clen += len1;
		}
		// 组成命令
		IoBuffer io = IoBuffer.allocate(clen);
		io.put(bmk);
		io.put(len);
		io.put(content);
		for (IoBuffer buffer : buffers) {
			io.put(buffer);
			buffer.free();
		}
		io.flip();

		// io is allocated at exactly clen, so its backing array is the full body.
		c.setCommand(io.array());
		io.free();

		return c;
	}

}
