/*
 * Stand-in for the ArcSDE Java SDK class com.esri.sde.sdk.client.SeCoordinateReference, which no package
 * registry serves; only the members this project calls (LayerEdit). There is no ArcSDE server
 * here: layers are tables kept in memory in this JVM (see SeConnection).
 */
package com.esri.sde.sdk.client;

public class SeCoordinateReference {
}
