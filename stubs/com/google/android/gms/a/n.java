/* Stand-in for Play services' OnDelegateCreatedListener (ProGuard name n): told when a delegate exists. */
package com.google.android.gms.a;

public interface n {
    void a(a_2 delegate);
}
