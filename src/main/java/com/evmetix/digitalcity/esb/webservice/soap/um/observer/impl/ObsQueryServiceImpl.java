/*
 * Exposes the observer query service as a Spring bean with read-only transactions; all its
 * behaviour is inherited from ObsCommonServiceImpl.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsQueryService;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("observerQuery")
public class ObsQueryServiceImpl extends ObsCommonServiceImpl implements IObsQueryService {
}
