/*
 * Runnable that leaves the splash screen: it opens TutorialActivity when hasSeenTutorial is false
 * and MainActivity otherwise, then finishes the splash activity so it is removed from the back
 * stack.
 */
package com.selnovio.wmata.ui.activity;

import android.content.Intent;

class SplashNavigator implements Runnable {

    final SplashActivity activity;
    final boolean hasSeenTutorial;

    SplashNavigator(SplashActivity activity, boolean hasSeenTutorial) {
        this.activity = activity;
        this.hasSeenTutorial = hasSeenTutorial;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, MainActivity.class);

        if (!hasSeenTutorial)
            i = new Intent(activity, TutorialActivity.class);

        activity.startActivity(i);
        activity.finish();
    }
}
