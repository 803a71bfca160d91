/*
 * Shows a swipeable pager of Paheli items, starting at a chosen item. Both the list and the start
 * index come from the fragment's arguments.
 */
package com.zalrotec.apps.gk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragment extends Fragment {

    private int currentPosition;
    private List<Paheli> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        ViewPager pager = rootView.findViewById(R.id.pager_view);

        // Arguments must be set before the view is created; getArguments() returning null would
        // throw here, and a missing "CURRENT_POSITION" reads as 0.
        currentPosition = getArguments().getInt("CURRENT_POSITION");
        data = getArguments().getParcelableArrayList("DATA_LIST");

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pager.setAdapter(new FragmentItemPagerAdapter(getChildFragmentManager(), data, pager));
        pager.setCurrentItem(currentPosition);
        return rootView;
    }
}
