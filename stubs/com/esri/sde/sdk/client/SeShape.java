/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeShape, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 * A shape only keeps the points it was given.
 */
package com.esri.sde.sdk.client;

public class SeShape {

	final SeCoordinateReference coordRef;
	SDEPoint[] points = new SDEPoint[0];
	int[] partOffsets = new int[0];

	public SeShape(SeCoordinateReference coordRef) throws SeException {
		this.coordRef = coordRef;
	}

	public void generatePolygon(int numPts, int numParts, int[] partOffsets, SDEPoint[] ptArray) throws SeException {
		if (numPts > ptArray.length || numParts != partOffsets.length) {
			throw new SeException("point or part count does not match the arrays");
		}
		this.points = java.util.Arrays.copyOf(ptArray, numPts);
		this.partOffsets = partOffsets.clone();
	}
}
