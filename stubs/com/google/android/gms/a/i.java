/* Stand-in for Play services' queued lifecycle action (ProGuard name i): a state and a way to run it on a delegate. */
package com.google.android.gms.a;

public interface i {
    /** State of this action: inflate 0, create 1, create-view 2, resume 3. */
    int a();

    void a(a_2 delegate);
}
