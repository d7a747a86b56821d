/*
 * Adds two text fields to the inherited DataBag: the GPS device code and the whole packet as
 * hexadecimal text, both null until their setters run.
 */
package com.evmetix.digitalcity.esb.socket.seggps;

import com.evmetix.digitalcity.esb.socket.DataBag;

/**
 * SEG数据包：[ 命令码 设备代码 长度 内容 ]
 */
public class SEG_GPSDataBag extends DataBag {
	private static final long serialVersionUID = 1L;
	/** GPS设备代码 */
	private String serialNumber;
	/** 整包16进制文本 */
	private String bagAllContent;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getBagAllContent() {
		return bagAllContent;
	}

	public void setBagAllContent(String bagAllContent) {
		this.bagAllContent = bagAllContent;
	}
}
