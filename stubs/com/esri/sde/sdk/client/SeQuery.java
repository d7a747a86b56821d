/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeQuery, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

import java.util.Iterator;

public class SeQuery {

	private final String[] columns;
	private final SeSqlConstruct sql;
	private Iterator<SeRow> rows;

	public SeQuery(SeConnection conn, String[] columns, SeSqlConstruct sql) throws SeException {
		this.columns = columns;
		this.sql = sql;
	}

	public void prepareQuery() throws SeException {
	}

	public void execute() throws SeException {
		rows = SeConnection.select(sql.table, sql.where, columns).iterator();
	}

	/** The next row, or null after the last one. */
	public SeRow fetch() throws SeException {
		if (rows == null) {
			throw new SeException("query not executed");
		}
		return rows.hasNext() ? rows.next() : null;
	}
}
