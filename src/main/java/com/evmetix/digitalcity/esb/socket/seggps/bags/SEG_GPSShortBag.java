/*
 * Base holder for a parsed short GPS frame: its raw text plus the codes cut from it, filled
 * through the setters by the CommandParse decoders.
 */
package com.evmetix.digitalcity.esb.socket.seggps.bags;

/**
 * GPS指令短数据包
 */
public class SEG_GPSShortBag {

	/**数据包代码**/
	private String constCode;

	/**指令代码**/
	private String code;

	/**数据包所有内容**/
	private String allContent;

	public String getConstCode() {
		return constCode;
	}

	public void setConstCode(String constCode) {
		this.constCode = constCode;
	}

	

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	

	public String getAllContent() {
		return allContent;
	}

	public void setAllContent(String allContent) {
		this.allContent = allContent;
	}

	

	/**
	 * Prints the raw frame text, which is null until setAllContent runs.
	 */
	@Override
	public String toString() {
		return this.allContent;
	}

	
	
}
