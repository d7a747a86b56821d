/*
 * Stand-in for the ArcGIS Engine (ArcObjects Java) class com.esri.arcgis.geodatabase.IFeature, which no
 * package registry serves; only the members this project calls (GeoComponentServiceImpl,
 * GeoServiceImpl). There is no ArcGIS Engine here: whatever needs the engine (licence, opening
 * a geodatabase, coordinate systems) throws an IOException, as ArcObjects does when a call fails.
 */
package com.esri.arcgis.geodatabase;

import com.esri.arcgis.geometry.IGeometry;

import java.io.IOException;

public interface IFeature {

	Object getValue(int index) throws IOException;

	void setValue(int index, Object value) throws IOException;

	IGeometry getShape() throws IOException;

	void setShape(IGeometry shape) throws IOException;

	void store() throws IOException;
}
