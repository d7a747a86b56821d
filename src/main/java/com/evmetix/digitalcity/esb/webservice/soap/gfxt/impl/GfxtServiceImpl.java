/*
 * Implements IGfxtService by passing each call straight to a GfxtDao, which must be set through
 * setGfxtDao before use. No logic or conversion is added at this layer.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gfxt.impl;

import com.evmetix.digitalcity.esb.webservice.soap.gfxt.IGfxtService;
import com.evmetix.digitalcity.esb.webservice.soap.gfxt.bean.GfxtWeightRecordBean;

import java.util.List;

public class GfxtServiceImpl implements IGfxtService {
	private GfxtDao gfxtDao;

	@Override
	public boolean deleteRecord(String id) {
		return gfxtDao.deleteRecord(id);
	}

	@Override
	public List<GfxtWeightRecordBean> getWeightRecords() {
		return gfxtDao.getWeightRecords();
	}

	public GfxtDao getGfxtDao() {
		return gfxtDao;
	}

	public void setGfxtDao(GfxtDao gfxtDao) {
		this.gfxtDao = gfxtDao;
	}
}
