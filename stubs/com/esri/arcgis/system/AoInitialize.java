/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.system.AoInitialize, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.system;

import java.io.IOException;

public class AoInitialize {

	public AoInitialize() throws IOException {
	}

	/** Always fails: no ArcGIS Engine licence can be checked out here. */
	public int initialize(int productCode) throws IOException {
		throw new IOException("ArcGIS Engine is not available: no licence for product " + productCode);
	}
}
