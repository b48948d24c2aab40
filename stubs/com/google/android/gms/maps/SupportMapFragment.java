/* Stand-in for Play services' SupportMapFragment: runs its lifecycle through the lifecycle helper (com.google.android.gms.a.b) to a delegate that holds the map. */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.a.a_2;
import com.google.android.gms.a.n;

public class SupportMapFragment extends Fragment {
    private final Helper helper = new Helper();

    public SupportMapFragment() {
    }

    /** getMap: the map, or null while there is no delegate yet. */
    public c b() {
        a_2 delegate = helper.a();
        return delegate == null ? null : ((MapDelegate) delegate).map;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        helper.setActivity(activity);
        helper.a(activity, new Bundle(), savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        helper.setActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return helper.a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        helper.b();
    }

    @Override
    public void onPause() {
        helper.c();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        helper.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        helper.e();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        helper.f();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.b(outState);
    }

    /** Creates the delegate once there is both an activity and a listener asking for it. */
    private static final class Helper extends com.google.android.gms.a.b {
        private Activity activity;
        private n listener;

        void setActivity(Activity activity) {
            this.activity = activity;
            createDelegate();
        }

        @Override
        protected void a(n listener) {
            this.listener = listener;
            createDelegate();
        }

        private void createDelegate() {
            if (activity != null && listener != null && a() == null) {
                listener.a(new MapDelegate());
            }
        }
    }

    /** Holds the map and builds its view. */
    private static final class MapDelegate implements a_2 {
        final c map = new c();

        @Override
        public void a(Activity activity, Bundle options, Bundle savedInstanceState) {
        }

        @Override
        public void a(Bundle savedInstanceState) {
        }

        @Override
        public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return map.createView(inflater.getContext());
        }

        @Override
        public void a() {
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
            map.dropView();
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }

        @Override
        public void b(Bundle outState) {
        }
    }
}
