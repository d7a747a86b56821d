/*
 * Extends IObsCommonService and redeclares findUnique. It adds generic HQL lookups that take
 * positional parameter arrays and an order clause, a top-N variant of them, and an initialize call
 * for an entity or collection.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.web;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsCommonService;
import com.evmetix.kdum2.server.entities.Entity;

import java.util.List;

public interface IWebDBPersistence extends IObsCommonService {
	@Override
	public Object findUnique(String hql, Object[] parameter);
	public <T extends Entity> List<T> find(Class<? extends Entity> cls, String hql, Object[] parameter, String orderby);
	public void initialize(Object entityOrCollection);
	public <T extends Entity> List<T> findByTop(Class<? extends Entity> cls,String hql,Object[] parameter,String orderby,int top);
	
}
