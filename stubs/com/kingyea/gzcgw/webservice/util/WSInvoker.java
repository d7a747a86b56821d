/*
 * Stand-in for com.kingyea.gzcgw.webservice.util.WSInvoker, the client of the provincial exchange
 * platform's web services (user sync, SMS gateway, exchange feedback); no package registry serves
 * it. Only the member this project calls. It does the real call with Apache Axis 1.4 from the
 * service's WSDL and reads retCode/retMessage from the reply, an XML text
 * <result><ResponseStatus><retCode/><retMessage/></ResponseStatus></result>, sent as is or in
 * Base64 (the same form this project's own exchange services answer with).
 */
package com.kingyea.gzcgw.webservice.util;

import com.kingyea.gzcgw.webservice.bean.ServiceResult;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Base64;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WSInvoker {

	/**
	 * Calls an operation of a web service described by a WSDL.
	 * @param wsdl address of the WSDL
	 * @param serviceName local name of the wsdl:service
	 * @param operation operation name
	 * @param params the operation's parameters, in order
	 * @return retCode and retMessage of the reply; null when the operation returns nothing
	 * @throws Exception when the WSDL cannot be read, the service is not in it, the call fails
	 *             or the reply is not the expected XML
	 */
	public ServiceResult invokeWS(String wsdl, String serviceName, String operation, Object[] params)
			throws Exception {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		Definition definition = reader.readWSDL(wsdl);
		javax.wsdl.Service wsdlService = null;
		for (Object s : definition.getServices().values()) {
			if (((javax.wsdl.Service) s).getQName().getLocalPart().equals(serviceName)) {
				wsdlService = (javax.wsdl.Service) s;
			}
		}
		if (wsdlService == null || wsdlService.getPorts().isEmpty()) {
			throw new Exception("no service " + serviceName + " with a port in " + wsdl);
		}
		QName serviceQName = wsdlService.getQName();
		Port port = (Port) wsdlService.getPorts().values().iterator().next();
		Service service = new Service(new URL(wsdl), serviceQName);
		Call call = (Call) service.createCall(new QName(serviceQName.getNamespaceURI(), port.getName()), operation);
		Object reply = call.invoke(params);
		if (reply == null) {
			return null;
		}
		String xml = reply.toString().trim();
		if (!xml.startsWith("<")) {
			xml = new String(Base64.getMimeDecoder().decode(xml), "UTF-8");
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		return new ServiceResult(text(document, "retCode"), text(document, "retMessage"));
	}

	private static String text(Document document, String name) {
		NodeList nodes = document.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}
