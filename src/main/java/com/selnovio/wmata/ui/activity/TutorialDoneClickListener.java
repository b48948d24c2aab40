/*
 * Handles the tutorial's done button. When the tutorial was opened from the main screen it just
 * closes. Otherwise it records in preferences that the tutorial was seen and then opens the main
 * screen.
 */
package com.selnovio.wmata.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class TutorialDoneClickListener implements android.view.View.OnClickListener {

    final TutorialActivity activity;

    TutorialDoneClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.fromMain) {
            this.activity.finish();
        } else {
            // Flag goes in the private "marta" preferences under "has_seen_tut". commit writes it
            // synchronously, before MainActivity is started.
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("marta", Context.MODE_PRIVATE).edit();
            editor.putBoolean("has_seen_tut", true);
            editor.commit();
            Intent i = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(i);
            this.activity.finish();
        }
    }
}
