/*
 * Implements the paged child listing and the save of IGeoCodeService1 through Hibernate. Spring
 * injects the SessionFactory, and saves run through HibernateTemplate inside a transaction. Paging
 * runs native SQL via PaginationHelper on the current session, and each raw row is turned into a
 * Region by hand.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.geo.IGeoCodeService1;
import com.evmetix.kdum2.server.entities.geo.Region;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("geoCodeService1")
public class GeoCodeServiceImpl1 extends HibernateDaoSupport implements
		IGeoCodeService1 {

	private static final long serialVersionUID = 637372514910831500L;
	
	@Autowired
	protected void doSetSessionFactory(SessionFactory sessionFactory){
		this.setSessionFactory(sessionFactory);
	}

	@Override
	@Transactional
	public boolean saveRegion(Region region) throws Exception {
		// saveOrUpdate inserts or updates depending on the entity's identifier. True is returned
		// whenever no exception is thrown.
		getHibernateTemplate().saveOrUpdate(region);
		return true;
	}
	@Override
	public PageVO<Region> getRegionPageChilden(String parentId, int page, int pageSize) throws Exception{
		PaginationHelper<Region> ph = new PaginationHelper<Region>();
		PageVO<Region> vo = new PageVO<Region>(page, pageSize);
		// The order of the select list fixes the array positions read below: 0 id, 1 code, 2 name,
		// 3 pingying, 4 shortPingying, 5 parent_id. The vo object supplies the page and the page
		// size.
		List<?> list = ph.findBySQLPage(
				  this.getSession()
				, new Object[]{parentId}
				, " t.id, t.code, t.name, t.pingying, t.shortPingying, t.parent_id "
				, " geo_t_region t WHERE 1 = 1 AND t.parent_id = ? "
				, " ORDER BY code "
				, vo);
		List<Region> regions = new ArrayList<Region>();
		for(Object o: list){
			Object[] os = (Object[]) o;
			Region r = new Region();
			// A null text column becomes an empty string, so these five fields are never null on
			// the returned regions.
			r.setId(os[0] == null ? "" : os[0].toString());
			r.setCode(os[1] == null ? "" : os[1].toString());
			r.setName(os[2] == null ? "" : os[2].toString());
			r.setPingying(os[3] == null ? "" : os[3].toString());
			r.setShortPingying(os[4] == null ? "" : os[4].toString());
			
			// The parent is a stub holding only its id. It is attached only when parent_id is not
			// null.
			Region p = new Region();
			p.setId(os[5] == null ? null : os[5].toString());
			if(p.getId() != null){
				r.setParent(p);
			}
			regions.add(r);
		}
		vo.setList(regions);
		return vo;
	}
	
}
