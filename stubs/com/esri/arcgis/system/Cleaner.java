/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.system.Cleaner, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl).
 * There is no ArcGIS Engine here, so no native object is held and there is nothing to release.
 */
package com.esri.arcgis.system;

public class Cleaner {

	public static void release(Object o) {
	}
}
