/*
 * Mutable pair of float coordinates with a readable toString.
 */
package com.talsatro.stickers;

public class FloatPoint {
	float x, y;

	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {	
		return "x: "+x +",y: "+y;
	}

}
