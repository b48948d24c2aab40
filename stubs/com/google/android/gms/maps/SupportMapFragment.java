/* Stand-in for Play services' SupportMapFragment: runs its lifecycle through the lifecycle helper (com.google.android.gms.dynamic.DeferredLifecycleHelper) to a delegate that holds the map. */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

public class SupportMapFragment extends Fragment {
    private final Helper helper = new Helper();

    public SupportMapFragment() {
    }

    /** The map, or null while there is no delegate yet. */
    public GoogleMap getMap() {
        LifecycleDelegate delegate = helper.getDelegate();
        return delegate == null ? null : ((MapDelegate) delegate).map;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        helper.setActivity(activity);
        // XML map attributes are ignored, and an empty Bundle goes on, where Play services passes
        // the map options read from attrs.
        helper.onInflate(activity, new Bundle(), savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        helper.setActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return helper.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    public void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        helper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        helper.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.onSaveInstanceState(outState);
    }

    /** Creates the delegate once there is both an activity and a listener asking for it. */
    private static final class Helper extends DeferredLifecycleHelper {
        private Activity activity;
        private OnDelegateCreatedListener listener;

        void setActivity(Activity activity) {
            this.activity = activity;
            createDelegateWhenReady();
        }

        @Override
        protected void createDelegate(OnDelegateCreatedListener listener) {
            this.listener = listener;
            createDelegateWhenReady();
        }

        private void createDelegateWhenReady() {
            if (activity != null && listener != null && getDelegate() == null) {
                listener.onDelegateCreated(new MapDelegate());
            }
        }
    }

    /** Holds the map and builds its view. */
    private static final class MapDelegate implements LifecycleDelegate {
        final GoogleMap map = new GoogleMap();

        @Override
        public void onInflate(Activity activity, Bundle options, Bundle savedInstanceState) {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return map.createView(inflater.getContext());
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroyView() {
            map.dropView();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onLowMemory() {
        }

        /**
         * Saves no camera state, unlike Play services, so after re-creation the camera is back to
         * its defaults.
         */
        @Override
        public void onSaveInstanceState(Bundle outState) {
        }
    }
}
