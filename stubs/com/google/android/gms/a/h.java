/* Stand-in for Play services' queued onResume action (ProGuard name h). */
package com.google.android.gms.a;

final class h implements i {
    h(b helper) {
    }

    @Override
    public int a() {
        return 3;
    }

    @Override
    public void a(a_2 delegate) {
        delegate.a();
    }
}
