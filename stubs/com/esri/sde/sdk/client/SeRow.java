/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeRow, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 * A row holds the values of the columns named by the insert, update or query, by position.
 */
package com.esri.sde.sdk.client;

public class SeRow {

	final String[] columns;
	final Object[] values;

	SeRow(String[] columns) {
		this.columns = columns;
		this.values = new Object[columns.length];
	}

	public void setNString(int index, String value) throws SeException {
		set(index, value);
	}

	public void setShape(int index, SeShape shape) throws SeException {
		set(index, shape);
	}

	public String getNString(int index) throws SeException {
		return (String) get(index);
	}

	public Integer getInteger(int index) throws SeException {
		return (Integer) get(index);
	}

	private void set(int index, Object value) throws SeException {
		get(index);
		values[index] = value;
	}

	private Object get(int index) throws SeException {
		if (index < 0 || index >= values.length) {
			throw new SeException("no column at index " + index);
		}
		return values[index];
	}
}
