/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeLayer, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeLayer {

	private final String name;
	private final String spatialColumn;

	public SeLayer(SeConnection conn, String name, String spatialColumn) throws SeException {
		this.name = name;
		this.spatialColumn = spatialColumn;
	}

	public String getName() {
		return name;
	}

	public String getSpatialColumn() {
		return spatialColumn;
	}

	public SeCoordinateReference getCoordRef() {
		return new SeCoordinateReference();
	}
}
