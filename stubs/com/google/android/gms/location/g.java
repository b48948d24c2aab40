/* Stand-in for Play services' LocationListener (ProGuard name g): an empty marker interface. */
package com.google.android.gms.location;

public interface g {
}
