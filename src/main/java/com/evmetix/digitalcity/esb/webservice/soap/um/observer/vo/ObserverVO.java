/*
 * AbstractObserver subtype adding a login name, with a two-argument constructor for quick
 * id-and-name instances.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

/**
 * @类名: ObserverVO
 */
public class ObserverVO extends AbstractObserver {

	private static final long	serialVersionUID	= -6443074810270586974L;

	public ObserverVO() {
	}

	/**
	 * Fills only the inherited id and realName; every other field keeps its default.
	 */
	public ObserverVO(String id, String name) {
		this.id = id;
		this.realName = name;
	}

	private String	login_name;

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

}
