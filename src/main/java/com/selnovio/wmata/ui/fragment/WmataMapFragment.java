/*
 * Shows the transit map as a zoomable, pannable image. onCreateView caches the activity and
 * MainActivity.stations in static fields and loads station positions. onViewCreated puts the map
 * drawable into a TouchImageView after copying it into a new bitmap. TouchImageView draws through
 * an image matrix: when measured at a new size while unzoomed, it scales the image to fit and
 * centres it, and fixTrans limits the translation so the image cannot be moved past its edges.
 * showPopup opens a station popup only while popupShowing is false.
 */
package com.selnovio.wmata.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnovio.wmata.R;
import com.selnovio.wmata.rail.StationData;
import com.selnovio.wmata.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WmataMapFragment extends Fragment {

    public static int selectedStationId = -1;
    public static int pendingStationId = -1;
    /**
     * Static, so the view from the most recent onViewCreated is shared by all instances.
     */
    static TouchImageView mapImageView;
    static boolean enabled = true;
    static MainActivity activity;
    public static ArrayList stations;
    HashMap markers = new HashMap();
    HashMap lineMap;
    /**
     * Volatile and public so other classes can read or clear it. While it is true, showPopup opens
     * nothing.
     */
    public static volatile boolean popupShowing = false;
    static float startScale,
            endScale;

    static int imageWidth,
            imageHeight;

    static float lastTouchX,
            lastTouchY;

    static float relativeTouchX,
            relativeTouchY;

    /**
     * Opens only for a non-negative index and only when no popup is marked as showing.
     */
    public static void showPopup(int stationIndex) {

        if (stationIndex >= 0) {
            if (!popupShowing) {
                android.support.v4.app.FragmentManager manager = activity.getSupportFragmentManager();

                StationPopupFragment popup = new StationPopupFragment(stationIndex, activity);

                popup.show(manager, "popup");

                // Set after show, so any later call is ignored until the flag is cleared again.
                popupShowing = true;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (MainActivity) getActivity();

        stations = MainActivity.stations;
        ((android.support.v7.app.ActionBarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Station positions from StationData are kept in the untyped lineMap.
        lineMap = StationData.getStationPositions();

        return inflater.inflate(R.layout.main, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds an action bar item with id ID_ACTION_GOOGLEMAP, order 1 and the title "list view";
        // onOptionsItemSelected here only defers to super.
        MenuItem menuItem = menu.add(0, R.id.ID_ACTION_GOOGLEMAP, 1, "list view");
        menuItem.setIcon(R.drawable.icon_googlemap);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Paint paint = new Paint();
        mapImageView = (TouchImageView) view.findViewById(R.id.imageView);
        mapImageView.setImageResource(R.drawable.wmatamap);
        // The cast assumes setImageResource produced a BitmapDrawable.
        Bitmap mutableBitmap = ((BitmapDrawable)mapImageView.getDrawable()).getBitmap();
        // Bitmap.createBitmap with a width, height and config returns a mutable bitmap, so the
        // Canvas can draw on it. RGB_565 stores two bytes per pixel and no alpha.
        Bitmap bmOverlay = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(mutableBitmap,0,0,null);

        // The copy replaces the drawable, and onMeasure later reads this drawable's intrinsic size
        // to fit it.
        mapImageView.setImageDrawable(new BitmapDrawable(getResources(),bmOverlay));
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * ImageView drawn through drawMatrix with ScaleType.MATRIX. Scaling, clicks and touches are
     * handed to MapScaleListener, MapClickListener and MapTouchListener, each given this view.
     * Zoom is tracked in saveScale, with minScale and maxScale as bounds.
     */
    public static class TouchImageView extends ImageView {

        /**
         * A new Matrix is the identity, so baseScaleX and baseScaleY read from it in initialize
         * are both 1.
         */
        Matrix baseMatrix;
        Matrix drawMatrix;
        Context context;

        int mode = 0;

        PointF lastPoint = new PointF();
        int viewWidth;
        int viewHeight;
        PointF startPoint = new PointF();
        float[] matrixValues;

        /**
         * saveScale is the zoom relative to the fitted image; 1 means unzoomed, which is what
         * onMeasure checks before refitting.
         */
        float minScale = 1f;
        float maxScale = 6.5f;
        float saveScale = 1f;

        float baseScaleX;
        float baseScaleY;

        ScaleGestureDetector scaleDetector;

        /**
         * Size of the fitted image in view pixels at zoom 1; multiplied by saveScale, it gives the
         * on-screen size that fixTrans clamps against.
         */
        protected float matchViewWidth;
        protected float matchViewHeight;

        /**
         * Size from the previous measure, used to decide whether to refit.
         */
        int prevViewWidth;
        int prevViewHeight;

        public TouchImageView(Context context) {
            super(context);
            initialize(context);
        }
        public TouchImageView(Context context, final AttributeSet attrs) {
            super(context, attrs);
            initialize(context);
        }

        private void initialize(Context context) {

            super.setClickable(true);
            baseMatrix = new Matrix();

            float scale[] = new float[9];
            baseMatrix.getValues(scale);
            baseScaleX = scale[Matrix.MSCALE_X];
            baseScaleY = scale[Matrix.MSCALE_Y];

            this.context = context;

            scaleDetector = new ScaleGestureDetector(context, new MapScaleListener(this));

            drawMatrix = new Matrix();
            matrixValues = new float[9];
            setImageMatrix(drawMatrix);
            // MATRIX makes the view draw with the image matrix instead of fitting the image
            // itself.
            setScaleType(ScaleType.MATRIX);

            setOnClickListener(new MapClickListener(this));

            // Touch handling goes to MapTouchListener; the click listener set just above handles
            // taps.
            setOnTouchListener(new MapTouchListener(this));
        }

        public void setMaxZoom(float max) {
            this.maxScale = max;
        }


        /**
         * Returns the shift that brings a translation into the allowed range. When the content
         * fits, the range is 0 to viewSide minus matchViewSide, keeping the image inside the view.
         * When it is larger, the range is viewSide minus matchViewSide to 0, so no gap shows at
         * either edge. Example: view 1000, content 1500, range -500 to 0: a value of -600 gives
         * 100, 20 gives -20, and -300 gives 0.
         */
        float getFixDelta(float value, float viewSide, float matchViewSide) {
            float minTrans;
            float maxTrans;
            float delta = 0;
            if (matchViewSide <= viewSide) {
                minTrans = 0;
                maxTrans = viewSide - matchViewSide;
            } else {
                minTrans = viewSide - matchViewSide;
                maxTrans = 0;
            }

            if (value < minTrans) {
                delta = -value + minTrans;
            } else if (value > maxTrans) {
                delta = -value + maxTrans;
            }
            return delta;
        }

        /**
         * Reads the current translation from drawMatrix and post-translates by the clamp deltas.
         * The content size is match size times saveScale, so saveScale must agree with the matrix
         * scale for the clamp to be right.
         */
        void fixTrans() {
            drawMatrix.getValues(matrixValues);
            float transX = matrixValues[Matrix.MTRANS_X];
            float transY = matrixValues[Matrix.MTRANS_Y];

            float deltaX = getFixDelta(transX, viewWidth, matchViewWidth * saveScale);
            float deltaY = getFixDelta(transY, viewHeight, matchViewHeight * saveScale);

            if (deltaX != 0 || deltaY != 0) {
                drawMatrix.postTranslate(deltaX, deltaY);
            }
        }

        /**
         * Cancels a drag on an axis where the scaled content fits inside the view, and passes it
         * through otherwise. At zoom 1 the fitted image is no wider than the view, so a horizontal
         * drag returns 0.
         */
        float getFixDragTrans(float delta, float viewSize, float matchViewSize) {
            if (matchViewSize <= viewSize) {
                return 0;
            }
            return delta;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // MeasureSpec.getSize returns the spec's size whatever its mode.
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);

            // A zero width or height skips both the fitting and the clamping below.
            if (
                    (prevViewHeight != viewWidth || prevViewHeight != viewHeight)
                            && viewWidth != 0 && viewHeight != 0) {
                prevViewHeight = viewHeight;
                prevViewWidth = viewWidth;


                // Refits only when unzoomed, so a size change while zoomed keeps the user's zoom
                // and only re-clamps it.
                if (saveScale == 1) {
                    Drawable drawable = getDrawable();
                    // Returning here without a drawable or with a zero intrinsic size avoids
                    // dividing by zero in the scale below, and also skips fixTrans.
                    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                        return;

                    //Get the image's width and height
                    imageWidth = drawable.getIntrinsicWidth();
                    // imageWidth and imageHeight are static fields of WmataMapFragment, so they
                    // hold the size of the image most recently fitted by any instance.
                    imageHeight = drawable.getIntrinsicHeight();

                    //Fit to screen.
                    float scale;
                    float scaleX = (float) viewWidth / imageWidth;
                    float scaleY = (float) viewHeight / imageHeight;
                    // Example: a 1080x1920 view and a 2000x2500 image give scaleX 0.54 and scaleY
                    // 0.768. The smaller value, 0.54, fits the whole image, making it 1080x1350.
                    scale = Math.min(scaleX, scaleY);
                    drawMatrix.setScale(scale, scale);

                    // Center the image
                    float redundantYSpace = (float) viewHeight - (scale * imageHeight);
                    // In the example, the vertical slack is (1920 - 1350) / 2 = 285 and the
                    // horizontal slack is 0, which centres the image vertically.
                    float redundantXSpace = (float) viewWidth - (scale * imageWidth);
                    redundantYSpace /= (float) 2;
                    redundantXSpace /= (float) 2;


                    drawMatrix.postTranslate(redundantXSpace, redundantYSpace);

                    // This equals scale times the image size: 1080 by 1350 in the example.
                    matchViewWidth = viewWidth - 2 * redundantXSpace;
                    matchViewHeight = viewHeight - 2 * redundantYSpace;
                    // The matrix is set again so the view draws with the new scale and offset.
                    setImageMatrix(drawMatrix);
                }

                // Runs after any refit, and also when zoomed, to keep the image within bounds at
                // the new view size.
                fixTrans();
            }
        }
    }
}
