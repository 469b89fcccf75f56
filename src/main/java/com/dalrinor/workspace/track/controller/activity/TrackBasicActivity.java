/*
 * Fixes the creation order for track screens: inflate the layout, bind views with ButterKnife,
 * read arguments, set the title, attach listeners, then run the optional afterCreate hook.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public abstract class TrackBasicActivity extends BasicBarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView and before parseArguments, because subclasses
        // touch bound views while parsing.
        ButterKnife.bind(this);
        parseArguments(savedInstanceState);
        initTitle();
        initListeners();
        afterCreate();
    }


    @Override
    public void onClick(View v) {

    }

    protected abstract int getLayoutId();
    protected abstract void parseArguments(Bundle savedInstanceState);
    protected abstract void initTitle();
    protected abstract void initListeners();
    protected void afterCreate(){}
}
