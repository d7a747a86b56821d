/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geodatabase.IFeatureClassProxy, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

public class IFeatureClassProxy {

	public IFeatureClassProxy(Object dataset) throws IOException {
		throw new IOException("ArcGIS Engine is not available: cannot open the feature class");
	}
}
