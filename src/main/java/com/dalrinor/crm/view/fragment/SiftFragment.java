package com.dalrinor.crm.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;

public class SiftFragment extends Fragment {

    /**
     * getInstance returns one shared fragment for all callers.
     */
    private static SiftFragment instance;

    public static SiftFragment getInstance() {
        if (instance == null) {
            instance = new SiftFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With container used only for layout params, the layout is not attached and inflate
        // returns the layout's own root view.
        View view = inflater.inflate(R.layout.fragment_crm_sift, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

    }
}
