package com.dalrinor.kmail.controller.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The base of the kmail screens: it sets the layout, binds the views, then runs the title,
 * creation, view event and callback steps in that order.
 */
public abstract class KmailBasicActivity extends AppCompatActivity implements View.OnClickListener {

    protected Toolbar toolbar;

    protected abstract int getLayoutId();

    protected abstract void initTitle();

    protected abstract void initCreate(Bundle savedInstanceState);

    protected abstract void initViewEvent();

    protected void initCallbackListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTitle();
        initCreate(savedInstanceState);
        initViewEvent();
        initCallbackListener();
    }

    /**
     * Uses the toolbar with this id as the action bar; with showBack its navigation icon closes
     * the screen.
     */
    protected void setToolbar(int toolbarId, boolean showBack) {
        toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        if (showBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
    }
}
