/*
 * Outcome of importing one object, held as three free-text fields: its name, the result and an
 * explanation; no value is enforced, so the wording is up to the caller.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity;

/**
 * 导入结果：导入对象名称、结果（新增成功、修改成功、失败）、说明（失败原因，成功为 ^-^）
 */
public class ImportResult {
	/**名称*/
	private String name;
	/**结果*/
	private String result;
	/**说明*/
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
