/*
 * Serves three lookups down a district, street and community hierarchy: all districts, the streets
 * of one district by its code, and the communities of one street by its code. Each method runs an
 * HQL projection of name and code through the session from the inherited getSession. It copies
 * each row into a new entity with only those two fields set. A caller walks the tree by passing a
 * code from one level's result into the next lookup, all under the class's read-only transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.cover.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl.AssServiceTools;
import com.evmetix.digitalcity.esb.webservice.soap.um.cover.ICovCommService;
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
 * 地理编码服务
 * 
 * 
 */
@Controller("covCommService")
@Transactional(readOnly = true)
public class CovCommService extends AssServiceTools implements ICovCommService {
	/**
	 * Returns null rather than an empty list when there are no districts, so callers must check
	 * for null.
	 */
	public List<District> getDisList() {
		List<District> disList = null;
		District district = null;
		// Selecting two columns gives Object[] rows, with the name at index 0 and the code at
		// index 1, instead of session-managed entities, so every other field of each returned
		// District stays unset.
		String hql = "select name,code from District";
		Query query;
		Session session = this.getSession();
		try {
			query = session.createQuery(hql);
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				disList = new ArrayList<District>();
				for (Object[] o : list) {
					district = new District();
					district.setName(o[0] == null ? null : (String) o[0]);
					district.setCode(o[1] == null ? null : (String) o[1]);
					disList.add(district);
				}
				return disList;
			}
		} catch (Exception e) {
			// A query failure is passed on to the caller, so an error is not mistaken for no data.
			throw new RuntimeException(e);
		}
		return disList;
	}

	public List<Street> getStrList(String disCode) {
		List<Street> strList = null;
		Street street = null;
		// The positional parameter is bound at index 0 below. A district code that matches no
		// street makes this method return null.
		String hql = "select s.name,s.code from Street s  where s.district.code = ?";
		Query query;
		Session session = this.getSession();
		try {
			query = session.createQuery(hql);
			query.setParameter(0, disCode);
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				strList = new ArrayList<Street>();
				for (Object[] o : list) {
					street = new Street();
					street.setName(o[0] == null ? null : (String) o[0]);
					street.setCode(o[1] == null ? null : (String) o[1]);
					strList.add(street);
				}
				return strList;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return strList;
	}

	public List<Community> getComList(String strCode) {
		List<Community> comList = null;
		Community community = null;
		// The path c.street.code filters through the street association, so only the communities
		// of that one street are selected.
		String hql = "select c.name,c.code from Community c  where c.street.code = ?";
		Query query;
		Session session = this.getSession();
		try {
			query = session.createQuery(hql);
			// Same null-on-empty result and error handling as the district and street lookups.
			query.setParameter(0, strCode);
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				comList = new ArrayList<Community>();
				for (Object[] o : list) {
					community = new Community();
					community.setName(o[0] == null ? null : (String) o[0]);
					community.setCode(o[1] == null ? null : (String) o[1]);
					comList.add(community);
				}
				return comList;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return comList;
	}

}
