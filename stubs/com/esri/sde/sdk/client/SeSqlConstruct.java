/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeSqlConstruct, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeSqlConstruct {

	final String table;
	String where;

	public SeSqlConstruct(String table) {
		this.table = table;
	}

	public void setWhere(String where) {
		this.where = where;
	}
}
