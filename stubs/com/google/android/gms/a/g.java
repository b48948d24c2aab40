/* Stand-in for Play services' "get Play services" button listener (ProGuard name g): does nothing on click. */
package com.google.android.gms.a;

import android.content.Context;
import android.view.View;

final class g implements View.OnClickListener {
    g(b helper, Context context, int statusCode) {
    }

    @Override
    public void onClick(View view) {
    }
}
