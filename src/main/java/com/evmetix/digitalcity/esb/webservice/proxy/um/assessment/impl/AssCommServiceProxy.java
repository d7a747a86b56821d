/*
 * Exposes assessment configuration operations for types, contents, big and small event classes,
 * and points by forwarding each call to an injected IAssCommService and returning its result
 * untouched. The proxy's only state is that one reference, so setAssCommService must run before
 * any other method; until then every delegating call throws a NullPointerException. Arguments pass
 * through in the order received, and any exception raised by the delegate reaches the caller
 * unchanged. Only getAssContentByType and getAssBClassByCon alter the call, by supplying null as a
 * second argument that the proxy interface does not take.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssCommServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTypeInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssType;

import java.util.List;

public class AssCommServiceProxy implements IAssCommServiceProxy {
	
	/**
	 * The single delegate used by every operation; only setAssCommService writes it, and no method
	 * checks it for null.
	 */
	private IAssCommService assCommService;
	
	@Override
	public PageVO<AssType> getAssTypeOnPage(AssType assType, int page, int pageSize) {
		return assCommService.getAssTypeOnPage(assType, page, pageSize);
	}

	@Override
	public List<AssTypeInfo> getAssType() {
		return assCommService.getAssType();
	}

	@Override
	public boolean saveAssType(AssType assType) {
		return assCommService.saveAssType(assType);
	}
	
	@Override
	public boolean judgeAssTypeDouble(String typeName, String id) {
		return assCommService.judgeAssTypeDouble(typeName, id);
	}

	@Override
	public boolean updateAssType(AssType assType) {
		return assCommService.updateAssType(assType);
	}

	@Override
	public AssType getAssTypeById(String assTypeId) {
		return assCommService.getAssTypeById(assTypeId);
	}

	@Override
	public boolean delateAssTypeById(String assTypeId) {
		return assCommService.delateAssTypeById(assTypeId);
	}
	
	@Override
	public String getTypeIdByName(String name) {
		return assCommService.getTypeIdByName(name);
	}
	
	@Override
	public boolean saveAssContent(AssContent assContent) {
		return assCommService.saveAssContent(assContent);
	}

	@Override
	public boolean updAssContent(AssContent assContent) {
		return assCommService.updAssContent(assContent);
	}

	@Override
	public boolean delAssContent(String id) {
		return assCommService.delAssContent(id);
	}

	@Override
	public PageVO<AssContent> getAssContentOnPage(
			AssContent assContent, int page, int pageSize) {
		return assCommService.getAssContentOnPage(assContent, page, pageSize);
	}

	@Override
	public AssContent getAssContentById(String id) {
		return assCommService.getAssContentById(id);
	}
	
	@Override
	public boolean judgeAssConDouble(String name, String id,String oId) {
		return assCommService.judgeAssConDouble(name, id, oId);
	}
	
	@Override
	public String getContentIdByName(String name) {
		return assCommService.getContentIdByName(name);
	}

	@Override
	public boolean saveAssBClass(AssEventBigClass assEventBigClass) {
		return assCommService.saveAssBClass(assEventBigClass);
	}

	@Override
	public boolean delAssBClass(String assEventBClassId) {
		return assCommService.delAssBClass(assEventBClassId);
	}

	@Override
	public boolean judgeAssEventBClassDouble(String name, String id,String osId) {
		return assCommService.judgeAssEventBClassDouble(name, id, osId);
	}

	@Override
	public PageVO<AssEventBigClass> getAssBClassOnPage(
			AssEventBigClass assBClass, int page, int pageSize) {
		return assCommService.getAssBClassOnPage(assBClass, page, pageSize);
	}

	@Override
	public boolean updAssBClass(AssEventBigClass assBClass) {
		return assCommService.updAssBClass(assBClass);
	}

	@Override
	public AssEventBigClass getBClassInfoById(String assBClassId) {
		return assCommService.getBClassInfoById(assBClassId);
	}

	@Override
	public String getBClassIdByName(String name) {
		return assCommService.getBClassIdByName(name);
	}

	@Override
	public PageVO<AssEventSmallClass> getAssSClassOnPage(
			AssEventSmallClass assSClass, int page, int pageSize) {
		return assCommService.getAssSClassOnPage(assSClass, page, pageSize);
	}

	@Override
	public boolean saveAssSClass(AssEventSmallClass assEventSmallClass) {
		return assCommService.saveAssSClass(assEventSmallClass);
	}

	@Override
	public boolean delAssSclass(String assEventSClassId) {
		return assCommService.delAssSclass(assEventSClassId);
	}

	@Override
	public String getSClassIdByName(String name) {
		return assCommService.getSClassIdByName(name);
	}

	@Override
	public List<AssPoints> getAssPointBySId(String assSClassId) {
		return assCommService.getAssPointBySId(assSClassId);
	}

	@Override
	public AssEventSmallClass getAssSClassById(String assSClassId) {
		return assCommService.getAssSClassById(assSClassId);
	}

	/**
	 * Same positional pass-through as the other duplicate checks; bCassId sits between name and
	 * oId and is not validated by the proxy.
	 */
	@Override
	public boolean judgeAssEventSClassDouble(String name, String bCassId,
			String oId) {
		return assCommService.judgeAssEventSClassDouble(name, bCassId, oId);
	}

	@Override
	public String getAssEventSClassIdByName(String name) {
		return assCommService.getAssEventSClassIdByName(name);
	}

	@Override
	public boolean updAssSClass(AssEventSmallClass assSClass) {
		return assCommService.updAssSClass(assSClass);
	}

	@Override
	public PageVO<AssPoints> getAssPointOnPage(AssPoints assPoint, int page,
			int pageSize) {
		return assCommService.getAssPointOnPage(assPoint, page, pageSize);
	}

	@Override
	public boolean updAssPoint(AssPoints assPoint) {
		return assCommService.updAssPoint(assPoint);
	}

	@Override
	public boolean delateAssPoint(String assPointId) {
		return assCommService.delateAssPoint(assPointId);
	}

	@Override
	public AssPoints getAssPointbyId(String pointId) {
		return assCommService.getAssPointbyId(pointId);
	}

	@Override
	public boolean saveAssPoints(AssPoints assPoints) {
		return assCommService.saveAssPoints(assPoints);
	}

	@Override
	public boolean judgeAssPointDouble(String name, String id,String oId) {
		return assCommService.judgeAssPointDouble(name, id, oId);
	}

	@Override
	public Object[] valiAssPoint(String id, String taskId, int n,
			double point, String disId) {
		return assCommService.valiAssPoint(id, taskId, n, point, disId);
	}

	@Override
	public Object[] valiAssConWeigth(String id, int weigth) {
		return assCommService.valiAssConWeigth(id, weigth);
	}

	@Override
	public List<AssContent> getAssContentByType(String id) {
		return assCommService.getAssContentByType(id, null);
	}

	@Override
	public List<AssEventBigClass> getAssBClassByCon(String id) {
		return assCommService.getAssBClassByCon(id, null);
	}
	
	@Override
	public List<AssEventSmallClass> getAssSClassByBClass(String id) {
		return assCommService.getAssSClassByBClass(id);
	}

	@Override
	public boolean judgeAssType_type(int type) {
		return assCommService.judgeAssType_type(type);
	}

	/**
	 * Hands out the injected delegate, which lets callers reach IAssCommService directly and skip
	 * the proxy.
	 */
	public IAssCommService getAssCommService() {
		return assCommService;
	}

	/**
	 * Setter injection point; only the reference is stored, so replacing the delegate affects
	 * every later call on this proxy.
	 */
	public void setAssCommService(IAssCommService assCommService) {
		this.assCommService = assCommService;
	}
	
}
