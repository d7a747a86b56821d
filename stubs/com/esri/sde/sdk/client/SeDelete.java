/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeDelete, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeDelete {

	public SeDelete(SeConnection conn) throws SeException {
	}

	public void fromTable(String table, String where) throws SeException {
		SeConnection.delete(table, where);
	}

	public void close() throws SeException {
	}
}
