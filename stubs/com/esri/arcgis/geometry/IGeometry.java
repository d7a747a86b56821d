/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geometry.IGeometry, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.geometry;

import java.io.IOException;

public interface IGeometry {

	void setSpatialReferenceByRef(ISpatialReference spatialReference) throws IOException;

	void project(ISpatialReference spatialReference) throws IOException;
}
