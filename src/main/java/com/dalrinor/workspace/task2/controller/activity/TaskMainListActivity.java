/*
 * Shows the task module's main screen: a tab host with one fragment tab per TaskTabHostOptions
 * constant, plus an add button that opens the create menu. Two static launchers start it with
 * extras. When either extra is present (a non-null className, or isUnFinish set to true), initView
 * hides both the tabs and the add button. Both launchers also store a show_typ value, which this
 * class does not read.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.views.TabFragmentHost;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.task2.model.TaskTabHostOptions;

public class TaskMainListActivity extends BasicBarActivity implements TabHost.OnTabChangeListener {

    private TabFragmentHost tabHost;
    private ImageButton addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_main_list);
        setBarShadowVisible(false);
        // initView must run after setContentView so the lookups find views. It must also run
        // before bindListeners, which would otherwise call into a null addButton.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        addButton.setOnClickListener(new CreateMenuOnClickListener(this)); // 任务创建监听
    }

    private void initView() {
        tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
        addButton = (ImageButton) findViewById(R.id.task_main_add);
        setupTabs();
        // Any non-null className hides the tabs and the add button, even though setupTabs has
        // already added the tabs.
        if (getIntent().getStringExtra("className") != null) {
            tabHost.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
        // The flag defaults to false when absent, so only an explicit true hides the views.
        if (getIntent().getBooleanExtra("isUnFinish",false)) {
            tabHost.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
    }

    private void setupTabs() {
        // The host is set up with the fragment manager and the realtabcontent container before any
        // tab is added in the loop below.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(this);
        tabHost.getTabWidget().setDividerDrawable(null);
        // Tabs follow the enum's declaration order. Each constant's name serves both as the tab
        // tag and as the indicator label, and the fragment class comes from getTClass with no
        // arguments.
        for (TaskTabHostOptions options : TaskTabHostOptions.values()) {
            TabHost.TabSpec spec = tabHost
                    .newTabSpec(options.getName())
                    .setIndicator(createTabView(options));
            tabHost.addTab(spec, options.getTClass(), null);
        }
    }

    /**
     * Opens the screen with the given class name, which hides the tabs and the add button.
     */
    public static void launchWithClassName(Context context, String className, int showType) {
        Intent intent = new Intent(context, TaskMainListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("show_typ",showType);
        context.startActivity(intent);
    }

    /**
     * Passing false here leaves the tabs visible; true hides them.
     */
    public static void launchUnFinished(Context context, boolean isUnFinish, int showType) {
        Intent intent = new Intent(context, TaskMainListActivity.class);
        intent.putExtra("isUnFinish", isUnFinish);
        intent.putExtra("show_typ",showType);
        context.startActivity(intent);
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    private View createTabView(TaskTabHostOptions options) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_task_main_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_image_view);
        imageView.setImageResource(options.getIcon());

        TextView textView = (TextView) view.findViewById(R.id.tab_text_view);
        textView.setText(options.getName());
        return view;
    }
}
