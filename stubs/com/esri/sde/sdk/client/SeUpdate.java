/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeUpdate, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeUpdate {

	private String table;
	private String where;
	private SeRow row;

	public SeUpdate(SeConnection conn) throws SeException {
	}

	public void toTable(String table, String[] columns, String where) throws SeException {
		this.table = table;
		this.where = where;
		this.row = new SeRow(columns);
	}

	public SeRow getRowToSet() throws SeException {
		return row;
	}

	public void execute() throws SeException {
		SeConnection.update(table, where, row);
	}

	public void close() throws SeException {
	}
}
