/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geodatabase.Workspace, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

public class Workspace {

	public Workspace(Object workspace) throws IOException {
		throw new IOException("ArcGIS Engine is not available: cannot open the workspace");
	}

	public IFeatureClass openFeatureClass(String name) throws IOException {
		throw new IOException("ArcGIS Engine is not available: cannot open feature class " + name);
	}
}
