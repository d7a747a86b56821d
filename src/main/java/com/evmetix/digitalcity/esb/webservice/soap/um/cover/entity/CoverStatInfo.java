/*
 * Extends the Statistical parameters with a cover count and a CoverInfo, both reached only through
 * plain getters and setters.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover.entity;

public class CoverStatInfo extends Statistical {

	private int coverNum;
	private CoverInfo cover;

	public int getCoverNum() {
		return coverNum;
	}

	public void setCoverNum(int coverNum) {
		this.coverNum = coverNum;
	}
	
	public CoverInfo getCover() {
		return cover;
	}

	public void setCover(CoverInfo cover) {
		this.cover = cover;
	}

}
