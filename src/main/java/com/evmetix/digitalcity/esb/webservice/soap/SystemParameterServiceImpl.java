/*
 * Reads SystemParameter rows through HQL on the Spring HibernateTemplate, skipping rows whose
 * db_status is "-1". Each lookup returns the first match, or null when there is none.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.kdum2.server.entities.SystemParameter;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Controller;

@Controller("systemParameterService")
public class SystemParameterServiceImpl extends HibernateDaoSupport implements
		ISystemParameterService {

	private static final long serialVersionUID = -5475135473942319664L;

	/**
	 * Spring calls this injected method to supply the SessionFactory that getHibernateTemplate
	 * needs.
	 */
	@Autowired
	protected void doSetSessionFactory(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@Override
	public SystemParameter findPamameterByKey(String key) throws Exception {
		List<?> ls = this.getHibernateTemplate().find(
				new StringBuilder().append(" FROM ")
						.append(SystemParameter.class.getName())
						.append(" t WHERE t.key = ? AND t.db_status <> ?")
						.toString(), new Object[] { key, "-1" });
		// When several rows match, only the first in list order is returned.
		if (ls.size() > 0)
			return (SystemParameter) ls.get(0);
		return null;
	}

	@Override
	public SystemParameter findPamameterByUserKey(String key, String userId)
			throws Exception {
		// This lookup also filters by userId. The "-1" exclusion is written into the query here
		// rather than bound as a parameter.
		List<?> ls = this
				.getHibernateTemplate()
				.find(new StringBuilder()
						.append(" FROM ")
						.append(SystemParameter.class.getName())
						.append(" t WHERE t.key = ? AND t.userId = ? AND t.db_status <> '-1'")
						.toString(), new Object[] { key, userId });
		if (ls.size() > 0)
			return (SystemParameter) ls.get(0);
		return null;
	}

}
