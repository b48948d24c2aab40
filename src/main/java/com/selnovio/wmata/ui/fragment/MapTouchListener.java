/*
 * Drives the map's TouchImageView from raw touch events: one-finger drags pan it, short taps
 * become clicks, and pinches are forwarded to the scale detector. State is shared through the
 * view's mode, startPoint, lastPoint and drawMatrix, and through WmataMapFragment statics. Mode 1
 * is a one-finger touch, 2 a pinch and 0 idle. Every event ends with drawMatrix applied to the
 * view.
 */
package com.selnovio.wmata.ui.fragment;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {
    final WmataMapFragment.TouchImageView touchImageView;

    MapTouchListener(WmataMapFragment.TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees each event first, so a pinch can switch mode to 2 before the
        // switch below reads it.
        touchImageView.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        int[] array = {0,0};
        touchImageView.getLocationOnScreen(array);
        // The raw view coordinates of every event are published as statics on WmataMapFragment.
        WmataMapFragment.lastTouchX = event.getX();
        WmataMapFragment.lastTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Only a one-finger gesture (mode 1, not a pinch) can be a tap; the distance from
                // startPoint decides whether it was one.
                int xDiff = (int) Math.abs(curr.x - touchImageView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - touchImageView.startPoint.y);
                // a release close to where the touch started counts as a tap
                if (touchImageView.mode == 1 && xDiff < 50 && yDiff < 50) {
                    touchImageView.performClick();
                }
                // Mode 0 ends dragging.
                touchImageView.mode = 0;
                break;

            case MotionEvent.ACTION_DOWN:
                // startPoint stays fixed for the tap test on release, while lastPoint advances
                // with each move.
                touchImageView.lastPoint.set(curr);
                touchImageView.startPoint.set(touchImageView.lastPoint);
                touchImageView.mode = 1;
                // map the touch back to image coordinates, relative to the image size
                Matrix inverse = new Matrix();
                // Inverting the current image matrix maps a view point back to unscaled image
                // pixels. For example, a mapped x of 500 on a 1000-pixel-wide image gives
                // relativeTouchX 0.5.
                touchImageView.getImageMatrix().invert(inverse);
                float[] imagePoint = new float[]{event.getX(), event.getY()};
                inverse.mapPoints(imagePoint);
                WmataMapFragment.relativeTouchX = imagePoint[0] / WmataMapFragment.imageWidth;
                WmataMapFragment.relativeTouchY = imagePoint[1] / WmataMapFragment.imageHeight;


                break;

            case MotionEvent.ACTION_MOVE:
                if (touchImageView.mode == 1) {

                    // Deltas are measured from the previous move, not from startPoint.
                    // getFixDragTrans gets the view size and the scaled image size for that axis.
                    float deltaX = curr.x - touchImageView.lastPoint.x;
                    float deltaY = curr.y - touchImageView.lastPoint.y;
                    float fixTransX = touchImageView.getFixDragTrans(deltaX, touchImageView.viewWidth, touchImageView.matchViewWidth * touchImageView.saveScale);
                    float fixTransY = touchImageView.getFixDragTrans(deltaY, touchImageView.viewHeight, touchImageView.matchViewHeight * touchImageView.saveScale);
                    touchImageView.drawMatrix.postTranslate(fixTransX, fixTransY);
                    touchImageView.fixTrans();
                    // lastPoint moves to the current finger position so the next move adds only
                    // new movement.
                    touchImageView.lastPoint.set(curr.x, curr.y);

                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch drops to mode 0, so the finger still down does not
                // pan.
                touchImageView.mode = 0;
                break;
        }

        // drawMatrix, changed by dragging here or by scaling in MapScaleListener, is pushed to the
        // view after every event.
        touchImageView.setImageMatrix(touchImageView.drawMatrix);
        touchImageView.invalidate();
        // Consuming every event keeps the rest of the gesture, including MOVE and UP, coming to
        // this listener.
        return true;
    }
}
