/*
 * Drags, scales and turns the touched view in place. Between events it keeps the last finger
 * position, finger-to-finger vector and distance, so each MOVE applies only the change since the
 * previous event. Every event, DOWN included, updates that state, so the first move is measured
 * from where the finger went down.
 */
package com.sm.independance.dpmaker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger; with two, scales it by the change in the fingers' distance and
 * turns it by the angle that the finger-to-finger vector turned.
 */
public class ImageTouchListener implements View.OnTouchListener {

	private float lastX, lastY, lastDistance;
	private Vector2D lastVector = new Vector2D();

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The event comes in the view's own turned and scaled frame; the view's matrix takes it
		// back to the parent's, where the moves are measured.
		MotionEvent e = MotionEvent.obtain(event);
		e.transform(view.getMatrix());
		Vector2D vector = new Vector2D();
		// With one finger the vector stays zero and the distance 0.
		if (e.getPointerCount() > 1) {
			vector.set(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
		}
		float distance = vector.length();
		if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
			if (e.getPointerCount() == 1) {
				view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
				view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
			} else {
				// Example: fingers at (0,0),(10,0), then (0,0),(0,20). The distance goes from 10
				// to 20, which doubles the scale, and the vector turns from the x axis to the y
				// axis, which adds 90 degrees.
				view.setScaleX(view.getScaleX() * distance / lastDistance);
				view.setScaleY(view.getScaleY() * distance / lastDistance);
				view.setRotation(view.getRotation() + Vector2D.angleBetween(lastVector, vector));
			}
		}
		// When the first finger lifts, the other one leads the drag from here on.
		int i = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
		lastX = e.getX(i);
		lastY = e.getY(i);
		lastVector = vector;
		lastDistance = distance;
		e.recycle();
		return true;
	}
}
