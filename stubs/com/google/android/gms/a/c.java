/* Stand-in for Play services' delegate-created listener of the lifecycle helper (ProGuard name c): installs the delegate and replays queued actions. */
package com.google.android.gms.a;

import java.util.ArrayList;
import java.util.List;

final class c implements n {
    private final b helper;

    c(b helper) {
        this.helper = helper;
    }

    @Override
    public void a(a_2 delegate) {
        helper.a = delegate;
        if (helper.c != null) {
            List<?> queued = new ArrayList<Object>(helper.c);
            helper.c.clear();
            for (Object action : queued) {
                ((i) action).a(delegate);
            }
        }
        helper.b = null;
    }
}
