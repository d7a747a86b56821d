/*
 * Builds one XML string that nests every city, its districts, their streets and their communities
 * as item elements, each with an escaped name, an id and a level userdata from 1 to 4.
 * buildTreeXmlStr walks this hierarchy depth first. For each parent it calls a private HQL loader,
 * which reads id and name pairs into new entity objects. The loaders share getSession under the
 * class-wide read-only transaction setting. One query loads the cities, then one more runs for
 * each city, district and street.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.ISanitationTree;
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

@Controller("SanitationTreeImpl")
@Transactional(readOnly=true)
public class SanitationTreeImpl extends DBPersistenceImpl implements ISanitationTree {
	
	/**
	 * Each closing item tag is written only after that node's child loop, so the tags nest like
	 * the data. For example, a city with one district and no streets yields a level 1 item holding
	 * a level 2 item, then two closing tags.
	 */
	public String buildTreeXmlStr() {
		StringBuffer buf = new StringBuffer();
		buf.append("<tree id=\"0\">");

		List<City> cityList = getAllCity();
		if(cityList != null){
			for (City city : cityList) {
				// Names go through escapeXml, but ids are inserted raw into the id attribute.
				buf.append(" <item text=\""+StringUtils.escapeXml(city.getName())+"\" id=\""+city.getId()+"\">");
				buf.append(" \t<userdata name=\"level\">1</userdata>");
				List<District> districtList = getAllDistrict(city.getId());
				if(districtList != null){
					for(District district : districtList){
						buf.append(" <item text=\""+StringUtils.escapeXml(district.getName())+"\" id=\""+district.getId()+"\">");
						buf.append(" \t<userdata name=\"level\">2</userdata>");
						List<Street> streetList = getAllStreet(district.getId());
						// A null list skips only this node's children; the loaders return null
						// only when the parent id is null.
						if(streetList != null){
							for(Street street : streetList){
								buf.append(" <item text=\""+StringUtils.escapeXml(street.getName())+"\" id=\""+street.getId()+"\">");
								buf.append(" \t<userdata name=\"level\">3</userdata>");
								List<Community> communityList = getAllCommunity(street.getId());
								if(communityList != null){
									for(Community community : communityList){
										buf.append(" <item text=\""+StringUtils.escapeXml(community.getName())+"\" id=\""+community.getId()+"\">");
										buf.append(" \t<userdata name=\"level\">4</userdata>");
										buf.append(" </item>");
									}
								}
								buf.append(" </item>");
							}
						}
						buf.append(" </item>");
					}
				}
				buf.append(" </item>");
			}
		}
		buf.append("</tree>");
		
		return buf.toString();
	}

	@SuppressWarnings("unchecked")
	private List<City> getAllCity(){
		// Cities are the only level read with no db_status filter. Calling toString on a null id
		// or name column throws a NullPointerException.
		List<City> cityList = new ArrayList<City>();
		String hql = "select id,name from City";
		Session session = getSession();
		Query query = session.createQuery(hql);
		List<Object[]> objs = query.list();
		for(final Object[] obj : objs){
			City city = new City();
			city.setId(obj[0].toString());
			city.setName(obj[1].toString());
			cityList.add(city);
		}
		return cityList;
	}
	
	@SuppressWarnings("unchecked")
	private List<District> getAllDistrict(String cityId){
		// A null city id yields null rather than an empty list, which the caller's null check
		// treats as having no children.
		if(cityId == null){
			return null;
		}
		List<District> districtList = new ArrayList<District>();
		String hql = "select id,name from District entity where entity.city.id = ? and entity.db_status = ?";
		Session session = getSession();
		Query query = session.createQuery(hql);
        // The positional parameters are numbered from 0 and bind in the order the question marks
        // appear in the HQL.
        query.setParameter(0, cityId);
        // Only districts whose db_status equals 10 are kept; streets and communities use the same
        // filter.
        query.setParameter(1, 10);
        List<Object[]> objs = query.list();
        for(final Object[] obj : objs){
			District district = new District();
			district.setId(obj[0].toString());
			district.setName(obj[1].toString());
			districtList.add(district);
		}
        return districtList;
	}
	
	@SuppressWarnings("unchecked")
	private List<Street> getAllStreet(String districtId){
		// Same contract as getAllDistrict: a null id returns null, and otherwise a possibly empty
		// list comes back.
		if(districtId == null){
			return null;
		}
		List<Street> streetList = new ArrayList<Street>();
		String hql = "select id,name from Street entity where entity.district.id = ? and entity.db_status = ?";
		Session session = getSession();
		Query query = session.createQuery(hql);
        query.setParameter(0, districtId);
        query.setParameter(1, 10);
        List<Object[]> objs = query.list();
        for(final Object[] obj : objs){
        	Street street = new Street();
        	street.setId(obj[0].toString());
        	street.setName(obj[1].toString());
        	streetList.add(street);
		}
        return streetList;
	}
	
	@SuppressWarnings("unchecked")
	private List<Community> getAllCommunity(String streetId){
		// The community loader is the deepest level, so the caller closes each community item
		// immediately with no further query.
		if(streetId == null){
			return null;
		}
		List<Community> communityList = new ArrayList<Community>();
		String hql = "select id,name from Community entity where entity.street.id = ? and entity.db_status = ?";
		Session session = getSession();
		Query query = session.createQuery(hql);
        query.setParameter(0, streetId);
        query.setParameter(1, 10);
        List<Object[]> objs = query.list();
        for(final Object[] obj : objs){
        	Community community = new Community();
        	community.setId(obj[0].toString());
        	community.setName(obj[1].toString());
        	communityList.add(community);
		}
        return communityList;
	}
}
