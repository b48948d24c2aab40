/*
 * Handles pinch-zoom on the map's TouchImageView by updating its shared scale and draw matrix. A
 * pinch switches the view into mode 2, and each scale step keeps the total scale inside minScale
 * and maxScale. The matrix is then scaled around a pivot and its translation corrected.
 */
package com.selnovio.wmata.ui.fragment;

import android.view.ScaleGestureDetector;

class MapScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final WmataMapFragment.TouchImageView touchImageView;

    MapScaleListener(WmataMapFragment.TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Mode 2 marks a pinch, so MapTouchListener stops panning on ACTION_MOVE and does not
        // treat the release as a tap.
        touchImageView.mode = 2;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        float origScale = touchImageView.saveScale;
        // Example: saveScale 2, maxScale 3, factor 2 gives 4, which is clamped to 3, and the
        // applied factor becomes 3 / 2 = 1.5. The matrix therefore lands exactly on the limit.
        touchImageView.saveScale *= mScaleFactor;
        if (touchImageView.saveScale > touchImageView.maxScale) {
            touchImageView.saveScale = touchImageView.maxScale;
            mScaleFactor = touchImageView.maxScale / origScale;
        } else if (touchImageView.saveScale < touchImageView.minScale) {
            touchImageView.saveScale = touchImageView.minScale;
            mScaleFactor = touchImageView.minScale / origScale;
        }

        // When the scaled image fits inside the view in at least one dimension, zoom around the
        // view center; otherwise zoom around the fingers' focus point.
        if (touchImageView.matchViewWidth * touchImageView.saveScale <= touchImageView.viewWidth
                || touchImageView.matchViewHeight * touchImageView.saveScale <= touchImageView.viewHeight)
            touchImageView.drawMatrix.postScale(mScaleFactor, mScaleFactor, touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
        else
            touchImageView.drawMatrix.postScale(mScaleFactor, mScaleFactor,
                    detector.getFocusX(), detector.getFocusY());

        // Translation is corrected after every scale step, before the touch listener pushes
        // drawMatrix to the view.
        touchImageView.fixTrans();
        // Returning true tells the detector this step is consumed, so the next getScaleFactor is
        // relative to this event.
        return true;
    }
}
