package com.evmetix.digitalcity.esb.socket.seggps;

public interface IGPS {
	final char N = 'N';
	final char S = 'S';
	final char E = 'E';
	final char W = 'W';

	/**
	 * Compared with the parsed location status; only A stores gpsstate 1.
	 */
	final char A = 'A'; //有效定位
	final char V = 'V'; //无效定位
	
	/**命令类别常量*/
	final String CMD = "CMD"; //命令
	final String ITV = "ITV"; //轨迹
	final String FF = "FF"; //心跳
	final String _00020 = "00020"; //服务器IP设置命令
}
