/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geodatabase.IFeatureClass, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

public interface IFeatureClass {

	int featureCount(QueryFilter filter) throws IOException;

	IFeatureCursor search(QueryFilter filter, boolean recycling) throws IOException;

	IFeature createFeature() throws IOException;

	String getAliasName() throws IOException;

	int getShapeType() throws IOException;
}
