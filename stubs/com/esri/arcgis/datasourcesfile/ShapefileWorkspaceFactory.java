/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.datasourcesfile.ShapefileWorkspaceFactory, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.datasourcesfile;

import com.esri.arcgis.geodatabase.IWorkspace;

import java.io.IOException;

public class ShapefileWorkspaceFactory {

	public ShapefileWorkspaceFactory() throws IOException {
	}

	public IWorkspace openFromFile(String path, int hWnd) throws IOException {
		throw new IOException("ArcGIS Engine is not available: cannot open shapefile workspace " + path);
	}
}
