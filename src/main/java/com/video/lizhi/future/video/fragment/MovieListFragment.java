package com.video.lizhi.future.video.fragment;

import java.util.HashMap;

/** A home tab listing videos (columnId -1: every column), as the 片库 grid does. */
public class MovieListFragment extends AllVideoFragment {

    public static MovieListFragment newInstance(String name, int columnId) {
        HashMap<String, String> filter = null;
        if (columnId != -1) {
            filter = new HashMap<>();
            filter.put("column_id", String.valueOf(columnId));
        }
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(AllVideoFragment.newInstance(filter).getArguments());
        return fragment;
    }
}
