/*
 * Builds a four-level XML tree string for a client tree control: cities, then the districts of
 * each city, the streets of each district and the communities of each street. Each level is loaded
 * by its own query keyed on the parent id, so one call runs one city query plus one query for
 * every city, district and street found. Every item carries a "level" userdata value from 1 (city)
 * to 4 (community). Below the city level, only rows with db_status 10 are included. All work runs
 * inside the class-level read-only transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IBusinessSelector;
import com.evmetix.kdum2.server.entities.geo.City;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能描述 获取社区树的数据
 */
@Controller("comunityTreeService")
@Transactional(readOnly = true)
public class CommunityTreeImpl extends DBPersistenceImpl implements
		IBusinessSelector {

	@Override
	public String buildTreeXmlStr() {
		// The buffer holds the whole document, and tags are appended in opening order, so each
		// item's children land between its opening and closing tags.
		StringBuffer buf = new StringBuffer();
		buf.append("<tree id=\"0\">");
		
		// getAllCity never returns null, so this check is inert. The null checks below matter only
		// when a parent id is null.
		List<City> cityList = getAllCity();
		if(cityList!=null){
			for(City city : cityList){
				// Names pass through escapeXml before they go into the text attribute. Ids are
				// appended as the query returned them.
				buf.append(" <item text=\""+StringUtils.escapeXml(city.getName())+"\" id=\""+city.getId()+"\">");
				buf.append(" 	<userdata name=\"level\">1</userdata>");
				
				// This runs one query for each city, and likewise for each district and street
				// below it.
				List<District> districtList = getAllDistrict(city.getId());
				if(districtList!=null){
					for(District district : districtList){
						buf.append(" <item text=\""+StringUtils.escapeXml(district.getName())+"\" id=\""+district.getId()+"\">");
						buf.append(" 	<userdata name=\"level\">2</userdata>");
						
						List<Street> streetList = getAllStreet(district.getId());
						if(streetList!=null){
							for(Street street : streetList){
								buf.append(" <item text=\""+StringUtils.escapeXml(street.getName())+"\" id=\""+street.getId()+"\">");
								buf.append(" 	<userdata name=\"level\">3</userdata>");
								
								List<Community> communityList = getAllCommunity(street.getId());
								if(communityList!=null){
									for(Community community : communityList){
										buf.append(" <item text=\""+StringUtils.escapeXml(community.getName())+"\" id=\""+community.getId()+"\">");
										buf.append(" 	<userdata name=\"level\">4</userdata>");
										// A community item is closed at once, so it is always a
										// leaf.
										buf.append(" </item>");
									}
								}
								// This closes the street item after all of its communities.
								buf.append(" </item>");
							}
						}
						// This closes the district item after all of its streets.
						buf.append(" </item>");
					}
				}
				// This closes the city item. Without these closings in this order, the nesting
				// would not balance.
				buf.append(" </item>");
			}
		}
		
		buf.append("</tree>");
		return buf.toString();
	}
	

	/**
	 * Selects only id and name, with no status filter, so every City row appears. Each row becomes
	 * a new City with just those two fields set. Both columns must be non-null, because toString
	 * is called on each.
	 */
	private List<City> getAllCity(){
		List<City> cityList = new ArrayList<City>();
		 
		String hql = "select id,name from City";
				
	    Session session = getSession();
		Query query = session.createQuery(hql);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			City city = new City();
			city.setId(obj[0].toString());
			city.setName(obj[1].toString());
			cityList.add(city);
		}
		
		return cityList;
	}
	

	/**
	 * A null city id yields null rather than an empty list, and the caller's null check then skips
	 * the district loop.
	 */
	private List<District> getAllDistrict(String cityId){
		if(cityId==null) return null;
	
		List<District> districtList = new ArrayList<District>();
		 
		// The two ? placeholders are bound by position: index 0 is the parent id and index 1 is
		// the status.
		String hql = "select id,name from District entity where entity.city.id = ? and entity.db_status = ?";
				
	    Session session = getSession();
		Query query = session.createQuery(hql);
		query.setParameter(0, cityId);
		// The status is bound as the integer 10, so only districts with that db_status are
		// returned.
		query.setParameter(1, 10);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			District district = new District();
			district.setId(obj[0].toString());
			district.setName(obj[1].toString());
			districtList.add(district);
		}
		 
		return districtList;
	}
	
	/**
	 * This mirrors getAllDistrict, keyed on district id and filtered on db_status 10. It returns
	 * null for a null id.
	 */
	private List<Street> getAllStreet(String districtId){
		if(districtId==null) return null;
	
		List<Street> streetList = new ArrayList<Street>();
		 
		String hql = "select id,name from Street entity where entity.district.id = ? and entity.db_status = ?";
				
	    Session session = getSession();
		Query query = session.createQuery(hql);
		query.setParameter(0, districtId);
		query.setParameter(1, 10);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			Street street = new Street();
			street.setId(obj[0].toString());
			street.setName(obj[1].toString());
			streetList.add(street);
		}
		
		return streetList;
	}
	
	/**
	 * This mirrors getAllDistrict, keyed on street id. It gives the leaf rows, which the builder
	 * closes without children.
	 */
	private List<Community> getAllCommunity(String streetId){
		if(streetId==null) return null;
	
		List<Community> communityList = new ArrayList<Community>();
		 
		String hql = "select id,name from Community entity where entity.street.id = ? and entity.db_status = ?";
				
	    Session session = getSession();
		Query query = session.createQuery(hql);
		query.setParameter(0, streetId);
		query.setParameter(1, 10);
		List<Object []> objs = query.list();
		for(Object [] obj : objs){
			Community community = new Community();
			community.setId(obj[0].toString());
			community.setName(obj[1].toString());
			communityList.add(community);
		}
		
		return communityList;
	}
}
