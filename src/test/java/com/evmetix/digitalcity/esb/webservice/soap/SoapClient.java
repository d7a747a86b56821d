/*
 * Builds a typed SOAP client for a bean of the context. of publishes the bean once per address on
 * the context's CXF bus and creates a JAX-WS client proxy for that address. It then wraps that
 * proxy in a dynamic proxy that runs every call inside an OpenSessionInViewFilter, so the
 * Hibernate session the filter opens stays open while the call is served.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.apache.cxf.Bus;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.local.LocalConduit;
import org.hibernate.SessionFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;

/**
 * A SOAP caller of a service bean: the bean is published through its interface on CXF's local transport, so what is
 * sent and answered goes through JAXB both ways, and each call runs inside the OpenSessionInViewFilter that web.xml
 * puts over /services/*.
 */
public class SoapClient {

	public static <T> T of(ApplicationContext context, Class<T> service, String bean) {
		Bus bus = context.getBean("cxf", Bus.class);
		String address = "local://" + bean;
		// A server is created only when no endpoint on the bus has this address yet, so repeated
		// calls for the same bean reuse one endpoint.
		if (bus.getExtension(org.apache.cxf.endpoint.ServerRegistry.class).getServers().stream()
				.noneMatch(s -> address.equals(s.getEndpoint().getEndpointInfo().getAddress()))) {
			JaxWsServerFactoryBean server = new JaxWsServerFactoryBean();
			server.setBus(bus);
			server.setServiceClass(service);
			server.setServiceBean(context.getBean(bean));
			server.setAddress(address);
			server.create();
		}
		JaxWsProxyFactoryBean client = new JaxWsProxyFactoryBean();
		client.setBus(bus);
		client.setServiceClass(service);
		client.setAddress(address);
		// Direct dispatch hands the request to the server on the calling thread, which is the
		// thread the filter binds its session to.
		client.setProperties(Collections.<String, Object> singletonMap(LocalConduit.DIRECT_DISPATCH, true));
		final Object port = client.create();
		final SessionFactory sessionFactory = context.getBean("sessionFactory", SessionFactory.class);
		// Without a servlet context the filter cannot look up the session factory itself, so it is
		// given the context's one.
		final OpenSessionInViewFilter filter = new OpenSessionInViewFilter() {
			@Override
			protected SessionFactory lookupSessionFactory() {
				return sessionFactory;
			}
		};
		// Each call gets a fresh mock request and response; the result leaves the chain lambda
		// through a one-element array.
		return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] { service }, (p, method, args) -> {
			Object[] answer = new Object[1];
			filter.doFilter(new MockHttpServletRequest(), new MockHttpServletResponse(), (request, response) -> {
				try {
					answer[0] = method.invoke(port, args);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// The chain may only throw servlet and I/O exceptions, so the service's own
					// exception is unwrapped from the reflection wrapper and travels out as the
					// cause of an IllegalStateException.
					throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
				}
			});
			return answer[0];
		}));
	}
}
