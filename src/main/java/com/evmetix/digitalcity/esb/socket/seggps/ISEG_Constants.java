/*
 * Shared protocol constants for the SEG GPS socket: frame separators and one-byte command codes,
 * with a lookup from a code's hex text back to its value. The commands compare incoming frame
 * codes with the U_ values and send with the L_ values, both as hex text.
 */
package com.evmetix.digitalcity.esb.socket.seggps;

import java.util.HashMap;
import java.util.Map;

public interface ISEG_Constants extends IGPS{

	/**分隔标志符**/
	final String COMMA = ",";

	/**成员起始标志符**/
	final char B_H = '[';

	/**成员结束标定符**/
	final char B_C = ']';


	/** 服务器时间同步 */
	final int U_99 = 0x99;
	final int L_98 = 0x98;

	/** GPS 实时上传定位数据（条） */
	final int U_80 = 0x80;
	final int L_00 = 0x00;

	/** GPS 即时数据上传 **/
	final int U_81 = 0x81;
	final int L_01 = 0x01;

	/** 心跳信息下发*/
	final int L_F0 = 0xF0;
	final int U_FF = 0xFF;

	/** 服务器时间同步 */
	final int L_10 = 0x10;
	final int U_90 = 0x90;

	/** GPS VMT经纬度数据上传（条） */
	final int L_11 = 0x11;
	final int U_91 = 0x91;

	/** 发送测试指令数据 */
	final int L_13 = 0x13;
	final int U_93 = 0x93;

	/** 服务器指令数据下发 */
	final int L_31 = 0x31;
	final int U_B1= 0xB1;

	/** 服务器透传指令数据下发 */
	final int L_32 = 0x32;
	final int U_B2 = 0xB2;
	/**
	 * Creating this instance runs the CommandCode constructor, which fills the static map; the map
	 * stays empty until the interface initializes this field.
	 */
	final CommandCode CODE_FACTORY = new CommandCode();

	final static class CommandCode {
		/**
		 * Keys are Integer.toHexString output, lower case with no zero padding, so L_00 is stored
		 * under "0", L_01 under "1" and U_B1 under "b1".
		 */
		private static Map<String, Integer> CODE_MAP = new HashMap<>();
		CommandCode() {
			CODE_MAP.put(Integer.toHexString(U_80), U_80);
			CODE_MAP.put(Integer.toHexString(U_81), U_81);
			CODE_MAP.put(Integer.toHexString(U_90), U_90);
			CODE_MAP.put(Integer.toHexString(U_91), U_91);
			CODE_MAP.put(Integer.toHexString(U_93), U_93);
			CODE_MAP.put(Integer.toHexString(U_99), U_99);
			CODE_MAP.put(Integer.toHexString(U_B1), U_B1);
			CODE_MAP.put(Integer.toHexString(U_B2), U_B2);

			CODE_MAP.put(Integer.toHexString(U_FF), U_FF);

			CODE_MAP.put(Integer.toHexString(L_00), L_00);
			CODE_MAP.put(Integer.toHexString(L_01), L_01);
			CODE_MAP.put(Integer.toHexString(L_10), L_10);
			CODE_MAP.put(Integer.toHexString(L_11), L_11);
			CODE_MAP.put(Integer.toHexString(L_13), L_13);
			CODE_MAP.put(Integer.toHexString(L_31), L_31);
			CODE_MAP.put(Integer.toHexString(L_32), L_32);

			CODE_MAP.put(Integer.toHexString(L_98), L_98);
			CODE_MAP.put(Integer.toHexString(L_F0), L_F0);
		}

		public int getCode(String key) {
			// An absent key such as "B1" or "00" yields null, and unboxing that null throws
			// NullPointerException.
			return CODE_MAP.get(key);
		}
	}
}
