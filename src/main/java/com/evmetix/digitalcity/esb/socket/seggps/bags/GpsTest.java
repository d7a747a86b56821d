/*
 * Carries the SIM id and test-command text taken from a test-instruction frame, on top of the code
 * and raw text kept by SEG_GPSShortBag.
 */
package com.evmetix.digitalcity.esb.socket.seggps.bags;

/**
 * GPS测试指令
 */
public class GpsTest extends SEG_GPSShortBag{

	/**
	 * sim id
	 */
	private String simId; //SIM ID 设备代码
	
	public String getSimId() {
		return simId;
	}

	public void setSimId(String simId) {
		this.simId = simId;
	}

	public String getTestCommand() {
		return testCommand;
	}

	public void setTestCommand(String testCommand) {
		this.testCommand = testCommand;
	}

	/**
	 * 测试指令
	 */
	private String testCommand;

	

}
