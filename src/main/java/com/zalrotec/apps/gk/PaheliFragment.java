/*
 * Inflates the page layout and fills it from the Paheli that FragmentItemPagerAdapter put under
 * "PAHELI": the title view shows its number and the other view shows its text.
 */
package com.zalrotec.apps.gk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of the pager: the number and text of the Paheli in its arguments.
 */
public class PaheliFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_paheli, container, false);
        // Without a "PAHELI" argument this is null and the next lines throw, so the fragment must
        // be created with those arguments.
        Paheli paheli = getArguments().getParcelable("PAHELI");

        ((TextView) rootView.findViewById(R.id.title)).setText(String.valueOf(paheli.getTitle()));
        ((TextView) rootView.findViewById(R.id.paheli)).setText(paheli.getPaheli());
        return rootView;
    }
}
