/*
 * angleBetween scales both arguments to unit length in place, then returns their atan2 heading
 * difference in degrees.
 */
package com.sm.independance.dpmaker;

import android.graphics.PointF;

public class Vector2D extends PointF{
	public static float angleBetween(Vector2D v1, Vector2D v2) {
		v1.normalize();
		v2.normalize();
		
		return (float) Math.toDegrees(Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x));
		}

		private void normalize() {
		float mag = (float) Math.sqrt(x*x + y*y);
		x = x /mag;
		y = y / mag;

		}

}
