/*
 * Fetches real-time train predictions for the station in a StationPopupFragment off the main
 * thread, then swaps that popup for a RealTimeFragment that lists them. onPreExecute shows a
 * progress dialog on the UI thread and doInBackground refills the popup's trains list.
 * onPostExecute then opens the results dialog and closes both the progress dialog and the popup.
 * The trains list is shared: the worker thread writes it and the results fragment reads the same
 * reference afterwards.
 */
package com.selnovio.wmata.ui.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;

import com.selnovio.wmata.rail.StationPredictionClient;

class LoadTrainsTask extends AsyncTask<String, String, String> {
    private ProgressDialog progressDialog;
    private Exception error;
    final StationPopupFragment fragment;

    LoadTrainsTask(StationPopupFragment stationPopupFragment) {
        fragment = stationPopupFragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    protected String loadTrains(String... urls) {
        try {
            // Clearing first means a failed fetch leaves an empty list, which RealTimeFragment
            // turns into its no-information row.
            fragment.trains.clear();
            StationPredictionClient client = new StationPredictionClient();
            try {
                // The field's reference is replaced, not filled, so later code must read
                // fragment.trains again rather than keep the old list.
                fragment.trains = client.getPredictions(fragment.station.getCode());

            } catch (Exception e) {
            }

        } catch (Exception e) {
            this.error = e;

        }
        // The return value is unused, and onPostExecute receives null.
        return null;
    }

    @Override
    protected String doInBackground(String... urls) {
        return loadTrains(urls);
    }

    protected void showResults(String result) {
        // The popup's context must be an ActionBarActivity to reach the support FragmentManager,
        // otherwise the cast throws.
        FragmentManager fragmentManager = ((android.support.v7.app.ActionBarActivity) fragment.context).getSupportFragmentManager();

        RealTimeFragment realTimeFragment = new RealTimeFragment(fragment.stationIndex, fragment.context, fragment.trains);
        realTimeFragment.show(fragmentManager, "realtime");
        // The progress dialog goes away only after the results dialog is shown. Dismissing the
        // popup then runs its onDismiss, which clears WmataMapFragment.popupShowing.
        progressDialog.dismiss();
        fragment.dismiss();
    }

    @Override
    protected void onPostExecute(String s) {
        showResults(s);
    }

}
