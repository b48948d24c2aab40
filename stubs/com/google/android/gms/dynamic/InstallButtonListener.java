/* Stand-in for the lifecycle helper's "get Play services" button listener: does nothing on click. */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.View;

final class InstallButtonListener implements View.OnClickListener {
    InstallButtonListener(DeferredLifecycleHelper helper, Context context, int statusCode) {
    }

    @Override
    public void onClick(View view) {
    }
}
