/* Stand-in for Play services' LocationListener: an empty marker interface. */
package com.google.android.gms.location;

public interface LocationListener {
}
