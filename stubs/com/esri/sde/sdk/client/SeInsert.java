/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeInsert, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeInsert {

	private String table;
	private SeRow row;

	public SeInsert(SeConnection conn) throws SeException {
	}

	public void intoTable(String table, String[] columns) throws SeException {
		this.table = table;
		this.row = new SeRow(columns);
	}

	public void setWriteMode(boolean writeMode) {
	}

	public SeRow getRowToSet() throws SeException {
		return row;
	}

	public void execute() throws SeException {
		SeConnection.insert(table, row);
	}

	public void close() throws SeException {
	}
}
