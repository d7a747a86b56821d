/*
 * Holds a mutable x/y coordinate pair; the no-argument constructor leaves both at 0.0.
 */
package com.esri.sde.devhelp.kingdom;

/**
 * 坐标点（图层编辑用），x 经度或横坐标，y 纬度或纵坐标
 */
public class Point {

	private double x;

	private double y;

	public Point(){
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}
