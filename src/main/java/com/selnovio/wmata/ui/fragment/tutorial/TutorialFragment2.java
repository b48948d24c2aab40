/*
 * Builds the second tutorial page. It inflates its layout, loads the typewriter font from assets,
 * then sets that font and the second title and description strings on two text views.
 */
package com.selnovio.wmata.ui.fragment.tutorial;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnovio.wmata.R;

public class TutorialFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_tutorial_2, parent, false);
        Typeface typewriterFont = Typeface.createFromAsset(getActivity().getAssets(), "american_typewriter.ttf");
        // These ids are the same ones the first page uses, so this layout must declare both; a
        // missing view returns null and the setTypeface calls below throw.
        TextView txtTitle = (TextView) rootView.findViewById(R.id.txt_tutorial_title1);
        TextView txtDescription = (TextView) rootView.findViewById(R.id.txt_tutorial_description1);

        txtTitle.setTypeface(typewriterFont);
        txtDescription.setTypeface(typewriterFont);
        txtTitle.setText(getString(R.string.tutorial_title2));
        txtDescription.setText(getString(R.string.tutorial_description2));
        return rootView;
    }
}
