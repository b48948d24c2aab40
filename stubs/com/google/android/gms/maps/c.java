/* Stand-in for Play services' GoogleMap (ProGuard name c): keeps markers, camera and listeners; its view is a list of clickable marker titles plus an info-window holder, and it draws no map. */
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.i;

import java.util.ArrayList;
import java.util.List;

public final class c {
    public LatLng cameraTarget;
    public float cameraZoom;
    public boolean myLocationEnabled;

    private final List<i> markers = new ArrayList<i>();
    private f infoWindowAdapter;
    private g markerClickListener;
    private LinearLayout markerList;
    private FrameLayout infoWindowHolder;

    c() {
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** addMarker: ids are "m0", "m1", ... in the order of adding. */
    public i a(MarkerOptions options) {
        i marker = new i("m" + markers.size(), options);
        markers.add(marker);
        if (markerList != null) {
            addMarkerView(marker);
        }
        return marker;
    }

    /** setOnMarkerClickListener */
    public void a(g listener) {
        markerClickListener = listener;
    }

    /** setInfoWindowAdapter */
    public void a(f adapter) {
        infoWindowAdapter = adapter;
    }

    /** moveCamera */
    public void a(a update) {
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
        for (i marker : markers) {
            addMarkerView(marker);
        }
        return root;
    }

    /** Forgets the view built by createView. */
    void dropView() {
        markerList = null;
        infoWindowHolder = null;
    }

    private void addMarkerView(final i marker) {
        TextView view = new TextView(markerList.getContext());
        view.setText(marker.b());
        view.setTag(marker.a());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMarkerClick(marker);
            }
        });
        markerList.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void onMarkerClick(i marker) {
        if (markerClickListener != null) {
            markerClickListener.a(marker);
        }
        showInfoWindow(marker);
    }

    private void showInfoWindow(i marker) {
        if (infoWindowHolder == null) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.a(marker);
            if (window == null) {
                window = infoWindowAdapter.b(marker);
            }
        }
        if (window == null) {
            return;
        }
        infoWindowHolder.removeAllViews();
        ViewParent parent = window.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(window);
        }
        infoWindowHolder.addView(window);
    }
}
