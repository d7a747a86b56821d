/*
 * Extends GasSupResult with one int finish type; per its note 1 is photo and 2 is video, and an
 * unset value reads 0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity;

import com.evmetix.kdum2.server.entities.gas.sup.GasSupResult;

public class GasSupResInfo extends GasSupResult{
     private int finish_type;           // 完成执法类型 1：拍摄按钮，2：视频按钮

	public int getFinish_type() {
		return finish_type;
	}

	public void setFinish_type(int finish_type) {
		this.finish_type = finish_type;
	}
}
