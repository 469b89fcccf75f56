/*
 * Single-choice picker with search. The caller passes a list of radio models and the selected id,
 * the user filters the list by typing, and tapping a row returns that model as RESULT_MODEL with
 * RESULT_OK. BasicBarScrollHelper supplies the layout and the exit animation. Cancel, back and
 * selection all leave through that animation, and touches are swallowed while it runs. resultList
 * is what the adapter shows, and each text change refills it from originList.
 */
package com.dalrinor.form.controller.activity;

import app.log.AppUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.form.controller.adapter.FormRadioAdapter;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class FormRadioSearchActivity extends BasicBarActivity implements MultiItemTypeAdapter.OnItemClickListener {
    SearchEditText viewSearch;
    RecyclerView recycleViewRadio;

    public static final String RESULT_MODEL = "result_model";
    public static final String ORIGIN_LIST = "origin_list";
    public static final String SELECTED_ID = "selected_id";

    private List<FormRadioFieldModel> originList = new ArrayList<>();    //源数据
    private List<FormRadioFieldModel> resultList = new ArrayList<>();    //显示数据

    private int selectedId = 0;
    private FormRadioAdapter adapter;
    public BasicBarScrollHelper mScrollHelper;

    /**
     * resultList is filled in place rather than replaced, because the adapter later wraps that
     * same list instance.
     */
    private void initIntent() {
        originList = (List<FormRadioFieldModel>) getIntent().getSerializableExtra(ORIGIN_LIST);
        selectedId = getIntent().getIntExtra(SELECTED_ID, 0);
        resultList.clear();
        resultList.addAll(originList);
    }

    private void initTitle() {
        setTitle("请选择");
        View view = View.inflate(this, R.layout.view_button_cancel, null);
        setupBackCustomView(view);
        // Cancel hides the keyboard before the animated exit and sets no result.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(FormRadioSearchActivity.this, viewSearch);
                mScrollHelper.exitWithAnimation();
            }
        });
    }

    @SuppressLint("NewApi")
    private void initView() {

        viewSearch.setFocusable(true);
        viewSearch.requestFocus();

        AppUtils2.toggleSoftInputDelayed(viewSearch, false);
        viewSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-sensitive substring test on the trimmed text; e.g. titles
                // Apple, Pineapple and Pear with input " apple " keep only Pineapple, and blank
                // input restores the full list.
                String search_str = s.toString().trim();
                resultList.clear();
                if (search_str.isEmpty()) {
                    resultList.addAll(originList);
                } else {
                    for (FormRadioFieldModel obj : originList) {
                        if (obj.mTitle.contains(search_str)) {// 检查是否有条目包含输入文本，有则保留显示
                            resultList.add(obj);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter wraps resultList itself, which is why the filter changes that list and then
        // calls notifyDataSetChanged.
        adapter = new FormRadioAdapter(this, R.layout.item_form_radio, resultList);
        recycleViewRadio.setLayoutManager(new LinearLayoutManager(this));

        recycleViewRadio.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Passes the incoming selected id to the adapter before the first draw.
        adapter.setSelectId(selectedId);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists if the base class asks for the layout
        // id during that call.
        mScrollHelper = new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_radio_search);
        ButterKnife.bind(this);
        initIntent();
        initTitle();
        initView();
        mScrollHelper.init();
        mScrollHelper.setTwinkEnabled(false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the filtered resultList, not originList; mItemId must be a decimal
        // integer string, or parseInt throws NumberFormatException.
        FormRadioFieldModel model = resultList.get(position);
        adapter.setSelectId(Integer.parseInt(model.mItemId));
        Intent intent = new Intent();
        intent.putExtra(RESULT_MODEL, model);
        this.setResult(Activity.RESULT_OK, intent);
        mScrollHelper.exitWithAnimation();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
    @Override
    protected int getActivityContentViewId() {
        return mScrollHelper.getLayoutId();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollHelper.exiting) {
            return true;//正在退出时拦截事件
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onBackPressed() {
        // Back leaves through the exit animation instead of finishing at once.
        mScrollHelper.exitWithAnimation();
    }
}
