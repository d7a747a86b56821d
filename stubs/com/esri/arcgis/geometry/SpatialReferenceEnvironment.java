/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geometry.SpatialReferenceEnvironment, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.geometry;

import java.io.IOException;

public class SpatialReferenceEnvironment {

	public SpatialReferenceEnvironment() throws IOException {
	}

	public ISpatialReference createGeographicCoordinateSystem(int wkid) throws IOException {
		throw new IOException("ArcGIS Engine is not available: no geographic coordinate system " + wkid);
	}

	public ISpatialReference createProjectedCoordinateSystem(int wkid) throws IOException {
		throw new IOException("ArcGIS Engine is not available: no projected coordinate system " + wkid);
	}
}
