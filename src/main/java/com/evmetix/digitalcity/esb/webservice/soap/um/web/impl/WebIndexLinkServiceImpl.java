/*
 * Stores and reads home-page picture switches and word links as versioned batches. Each bulk save
 * stamps every entity in its list with one shared sequence value taken from the clock. The two
 * getters look up the largest sequence in the matching table and return only that batch, newest
 * create_time first. A single picture switch can also be saved on its own through the inherited
 * saveObject.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web.impl;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.web.IWebIndexLinkService;
import com.evmetix.kdum2.server.entities.web.WebIndexPicSwitch;
import com.evmetix.kdum2.server.entities.web.WebIndexWordLink;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only is the default for every method. The save methods switch to SUPPORTS, which joins a
 * caller's transaction if one is open and otherwise runs without one.
 */
@Transactional(readOnly = true)
@Repository("webIndexLinkService")
public class WebIndexLinkServiceImpl extends WebDBPersistenceImpl implements IWebIndexLinkService {
	
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public String saveEntity(WebIndexPicSwitch entity) {
		String id = null;
		if (entity != null) {
			super.saveObject(entity);
			id = entity.getId();
		}
		return id;
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public void bulkSaveIndexPicSwitch(List<WebIndexPicSwitch> list) {
		// One timestamp is used for the whole list, so all its rows share a sequence; a list saved
		// at sequence 250 becomes the batch the getter returns instead of an older batch at 100.
		long l = System.currentTimeMillis();
		if (list != null && list.size() > 0) {
			for (WebIndexPicSwitch entity : list) {
				entity.setSequence(l);
				entity.setCreate_time(TimeUtil.now());
				super.saveObject(entity);
			}
		}
	}

	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public void bulkSaveIndexWordLink(List<WebIndexWordLink> list) {
		long l = System.currentTimeMillis();
		if (list != null && list.size() > 0) {
			for (WebIndexWordLink entity : list) {
				entity.setSequence(l);
				entity.setCreate_time(TimeUtil.now());
				super.saveObject(entity);
			}
		}
	}

	@Override
	public List<WebIndexPicSwitch> getWebIndexPicSwitchs() {
		List<WebIndexPicSwitch> list = null;
		// max(sequence) comes back as a BigDecimal; on an empty table it is null, and the method
		// then returns null rather than an empty list.
		BigDecimal b = (BigDecimal) this.findBySQLUnique("max(sequence)", "web_t_index_pic_switch", null);
		if (b != null) {
			list = this.find(WebIndexPicSwitch.class, "sequence=?", new Long[]{b.longValue()}, "order by create_time desc");
		}
		return list;
	}

	@Override
	public List<WebIndexWordLink> getWebinIndexWordLinks() {
		List<WebIndexWordLink> list = null;
		BigDecimal b = (BigDecimal) super.findBySQLUnique("max(sequence)", "web_t_index_word_link", null);
		if (b != null) {
			list = super.find(WebIndexWordLink.class, "sequence=?", new Long[]{b.longValue()}, "order by create_time desc");
		}
		return list;
	}

}
