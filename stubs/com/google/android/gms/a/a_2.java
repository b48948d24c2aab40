/* Stand-in for Play services' LifecycleDelegate (ProGuard name a): the object a lifecycle helper forwards to. */
package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface a_2 {
    /** onInflate */
    void a(Activity activity, Bundle options, Bundle savedInstanceState);

    /** onCreate */
    void a(Bundle savedInstanceState);

    /** onCreateView */
    View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** onResume */
    void a();

    /** onPause */
    void b();

    /** onDestroyView */
    void c();

    /** onDestroy */
    void d();

    /** onLowMemory */
    void e();

    /** onSaveInstanceState */
    void b(Bundle outState);
}
