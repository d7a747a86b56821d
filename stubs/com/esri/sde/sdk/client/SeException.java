/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeException, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeException extends Exception {

	private static final long serialVersionUID = 1L;

	public SeException(String message) {
		super(message);
	}
}
