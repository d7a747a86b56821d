/*
 * Adds nothing to AbstractObserver; it only gives recycled observers a distinct type.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

/**
 * 
 * @类名: ObserverRecycle
 * @功能描述: 观察员回收站类
 */
public class ObserverRecycle extends AbstractObserver {

	private static final long	serialVersionUID	= -3307487564031555127L;

}
