/*
 * Builds XML tree strings for event classification. buildTreeXmlStr makes two fixed top-level
 * items, id "event" (bigtype 1) and id "parts" (bigtype 2). Under each, it lists that type's big
 * classes as level 2 and their small classes as level 3, each with a "thisurl" userdata naming the
 * action to open. buildPartsTreeXmlStr gives only the bigtype 2 branch, without level data, and
 * adds an im0 icon attribute when a small class has an ioc_name. Both builders read classes with
 * db_status 0, in order_num order, running one query per big class for its small classes.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IBusinessSelector;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能描述 获取事件分类树 部分树的数据
 */
@Controller("eventClassTreeService")
@Transactional(readOnly = true)
public class EventClassTreeImpl extends DBPersistenceImpl implements IBusinessSelector {

	@Override
	public String buildTreeXmlStr() {
		StringBuffer buf = new StringBuffer();
		buf.append("<tree id=\"0\">");
		
		// A fixed root item whose thisurl lists the big classes with bigtype=1.
		buf.append(" <item text=\"事件\" id=\"event\">");
		buf.append(" 	<userdata name=\"level\">1</userdata>");
		buf.append(" 	<userdata name=\"bigtype\">1</userdata>");
		buf.append(" 	<userdata name=\"thisurl\">eventClassAction!bigClassList.action?bigClass.bigtype=1</userdata>");
		
		List<EventBigClass> bigListEvent = getEventBigClass(1);
		// Each big class item's thisurl passes its id, so the client can list that class's small
		// classes.
		for(EventBigClass bigClass : bigListEvent){
			buf.append(" <item text=\""+StringUtils.escapeXml(bigClass.getName())+"\" id=\""+bigClass.getId()+"\">");
			buf.append(" 	<userdata name=\"level\">2</userdata>");
			buf.append(" 	<userdata name=\"thisurl\">eventClassAction!smallClassList.action?smallClass.eventBigClass.id="+bigClass.getId()+"</userdata>");
			
			List<EventSmallClass> smallList = getEventSmallClass(bigClass.getId());
			for(EventSmallClass smallClass : smallList){
				buf.append(" <item text=\""+StringUtils.escapeXml(smallClass.getName())+"\" id=\""+smallClass.getId()+"\">");
				buf.append(" 	<userdata name=\"level\">3</userdata>");
				buf.append(" 	<userdata name=\"thisurl\">eventClassAction!preEditSmallClass.action?smallClass.id="+smallClass.getId()+"</userdata>");
				// Event small classes always get layerindex -1. Parts small classes, at 315, get
				// their stored value instead.
				buf.append(" 	<userdata name=\"layerindex\">-1</userdata>");
				buf.append(" </item>");
			}
			buf.append(" </item>");
		}
		
		// This closes the event root before the parts root opens, so the two are siblings under
		// the tree.
		buf.append(" </item>");
		buf.append(" <item text=\"部件\" id=\"parts\">");
		buf.append(" 	<userdata name=\"level\">1</userdata>");
		buf.append(" 	<userdata name=\"bigtype\">2</userdata>");
		buf.append(" 	<userdata name=\"thisurl\">eventClassAction!bigClassList.action?bigClass.bigtype=2</userdata>");
		
		// The same layout as above, for bigtype 2.
		List<EventBigClass> bigListParts = getEventBigClass(2);
		for(EventBigClass bigClass : bigListParts){
			buf.append(" <item text=\""+StringUtils.escapeXml(bigClass.getName())+"\" id=\""+bigClass.getId()+"\">");
			buf.append(" 	<userdata name=\"level\">2</userdata>");
			buf.append(" 	<userdata name=\"thisurl\">eventClassAction!smallClassList.action?smallClass.eventBigClass.id="+bigClass.getId()+"</userdata>");
			
			List<EventSmallClass> smallList = getEventSmallClass(bigClass.getId());
			for(EventSmallClass smallClass : smallList){
				buf.append(" <item text=\""+StringUtils.escapeXml(smallClass.getName())+"\" id=\""+smallClass.getId()+"\">");
				buf.append(" 	<userdata name=\"level\">3</userdata>");
				buf.append(" 	<userdata name=\"thisurl\">eventClassAction!preEditSmallClass.action?smallClass.id="+smallClass.getId()+"</userdata>");
				// This is the layerindex set by getEventSmallClass, which is left unset when the
				// column was null.
				buf.append(" 	<userdata name=\"layerindex\">"+smallClass.getLayerindex()+"</userdata>");
				buf.append(" </item>");
			}
			buf.append(" </item>");
		}
		
		buf.append(" </item>");
		
		buf.append("</tree>");
		return buf.toString();
	}



	/**
	 * 构造部件树xml字符串
	 * 包括了部件和部件图层
	 */
	public String buildPartsTreeXmlStr(){
		StringBuffer buf = new StringBuffer();
		buf.append("<tree id=\"0\">");
		// Only bigtype 2 classes appear here, and they are the top-level items.
		List<EventBigClass> bigListParts = getEventBigClass(2);
		for(EventBigClass bigClass : bigListParts){
			buf.append(" <item text=\""+StringUtils.escapeXml(bigClass.getName())+"\" id=\""+bigClass.getId()+"\">");
			buf.append(" 	<userdata name=\"thisurl\">partLayerAction!list.action?smallClass.eventBigClass.id="+bigClass.getId()+"</userdata>");
			
			List<EventSmallClass> smallList = getEventSmallClass(bigClass.getId());
			for(EventSmallClass smallClass : smallList){
				// A null or empty ioc_name leaves out im0. Otherwise im0 carries the ioc_name.
				if(smallClass.getIoc_name()==null || smallClass.getIoc_name().equals(""))
					buf.append(" <item text=\""+StringUtils.escapeXml(smallClass.getName())+"\" id=\""+smallClass.getId()+"\" >");
				else
					buf.append(" <item text=\""+StringUtils.escapeXml(smallClass.getName())+"\" id=\""+smallClass.getId()+"\" im0=\""+smallClass.getIoc_name()+"\" >");
				
				// Small class items in this tree get an empty thisurl.
				buf.append(" 	<userdata name=\"thisurl\"></userdata>");
				buf.append(" </item>");
			}
			buf.append(" </item>");
		}
		buf.append("</tree>");
		return buf.toString();
	}
	
	
	//获得事件大类列表
	private List<EventBigClass> getEventBigClass(int type){
		List<EventBigClass> classList = new ArrayList<EventBigClass>();
	    // The int type is joined into the query text. Results are sorted by order_num.
	    String hql = "select id,name from EventBigClass where db_status = 0 and bigtype = " + type + " order by order_num";
	    
	    Session session = getSession();
		Query query = session.createQuery(hql);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			EventBigClass bigClass = new EventBigClass();
			bigClass.setId(obj[0].toString());
			bigClass.setName(obj[1].toString());
			classList.add(bigClass);
		}
		
		return classList;
	}
	
	/**
	 * 功能描述 ：获得指定大类下的所有小类列表
	 */
	private List<EventSmallClass> getEventSmallClass(String id){
		List<EventSmallClass> classList = new ArrayList<EventSmallClass>();
		
	    // Selects id, name, layerindex and ioc_name for one big class id, in order_num order.
	    String hql = "select id,name,layerindex,ioc_name from EventSmallClass where db_status = 0 and eventBigClass.id = '"+id+"' order by order_num";
	    
	    Session session = getSession();
		Query query = session.createQuery(hql);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			EventSmallClass smallClass = new EventSmallClass();
			smallClass.setId(obj[0].toString());
			smallClass.setName(obj[1].toString());
			// A null layerindex is left unset; Integer.parseInt throws when it is non-numeric.
			if(obj[2] != null)
				smallClass.setLayerindex(Integer.parseInt(obj[2].toString()));
			// A null ioc_name is kept as null, which the test at 343 relies on.
			smallClass.setIoc_name(obj[3] == null ? null : obj[3].toString());
			classList.add(smallClass);
		}
		
		return classList;
	}
}
