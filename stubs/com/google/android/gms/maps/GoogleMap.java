/* Stand-in for Play services' GoogleMap: keeps markers, camera and listeners; its view is a list of clickable marker titles plus an info-window holder, and it draws no map. */
package com.google.android.gms.maps;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public LatLng cameraTarget;
    public float cameraZoom;
    public boolean myLocationEnabled;

    private final List<Marker> markers = new ArrayList<Marker>();
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private LinearLayout markerList;
    private FrameLayout infoWindowHolder;

    GoogleMap() {
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Told of a marker tap; it returns nothing, as its caller has it. */
    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Ids are "m0", "m1", ... in the order of adding. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markers.size(), options);
        markers.add(marker);
        if (markerList != null) {
            addMarkerView(marker);
        }
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    /** Builds a fresh view with one TextView per marker (text = title, tag = marker id). */
    View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        ScrollView scroll = new ScrollView(context);
        markerList = new LinearLayout(context);
        markerList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(markerList, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        infoWindowHolder = new FrameLayout(context);
        infoWindowHolder.setTag("info_window");
        root.addView(infoWindowHolder, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        for (Marker marker : markers) {
            addMarkerView(marker);
        }
        return root;
    }

    /** Forgets the view built by createView. */
    void dropView() {
        markerList = null;
        infoWindowHolder = null;
    }

    private void addMarkerView(final Marker marker) {
        TextView view = new TextView(markerList.getContext());
        view.setText(marker.getTitle());
        view.setTag(marker.getId());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMarkerTap(marker);
            }
        });
        markerList.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void onMarkerTap(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
        // The info window opens after every listener call, whereas in Play services a listener
        // that returns true keeps it from opening.
        showInfoWindow(marker);
    }

    private void showInfoWindow(Marker marker) {
        if (infoWindowHolder == null) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // With no adapter, or with both adapter calls giving null, nothing is shown, whereas Play
        // services draws a default window with the marker's title and snippet.
        if (window == null) {
            return;
        }
        infoWindowHolder.removeAllViews();
        ViewParent parent = window.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(window);
        }
        // The adapter's view is added live, whereas Play services draws it as a still image, so
        // taps inside it reach no child view there.
        infoWindowHolder.addView(window);
    }
}
