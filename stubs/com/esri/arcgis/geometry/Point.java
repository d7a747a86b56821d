/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geometry.Point, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 * The coordinates are kept; projecting needs the engine.
 */
package com.esri.arcgis.geometry;

import java.io.IOException;

public class Point implements IPoint {

	private double x;
	private double y;
	private ISpatialReference spatialReference;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setSpatialReferenceByRef(ISpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	public void project(ISpatialReference spatialReference) throws IOException {
		throw new IOException("ArcGIS Engine is not available: cannot project the point");
	}
}
