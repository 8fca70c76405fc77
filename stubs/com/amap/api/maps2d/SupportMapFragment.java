// Stand-in for the Amap 2D map fragment: shows a plain View and owns the AMap state object.
package com.amap.api.maps2d;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    public SupportMapFragment() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE9E5DC);
        map.attachView(view);
        return view;
    }
}
