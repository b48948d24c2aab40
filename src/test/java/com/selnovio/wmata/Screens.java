package com.selnovio.wmata;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.ui.activity.MainActivity;
import com.selnovio.wmata.ui.fragment.WmataMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the app does and reaches the screens its jobs run through. */
public final class Screens {
    private static ActivityController<MainActivity> main;

    private Screens() {
    }

    /** Ends the previous test's main screen (its fragments keep static state), then starts one. */
    public static MainActivity startMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        WmataMapFragment.popupShowing = false;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    /** Recreates the main screen, as a rotation does. */
    public static MainActivity recreate() {
        main.recreate();
        idle();
        return main.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The loaded station of that name. */
    public static Station station(String name) {
        for (Object station : MainActivity.stations) {
            if (((Station) station).getName().equals(name)) {
                return (Station) station;
            }
        }
        throw new AssertionError(name);
    }

    /** The station popup, or null when none shows. */
    public static DialogFragment popup(MainActivity activity) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("popup");
    }

    /** Taps row position of the list as a person would. */
    public static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }
}
