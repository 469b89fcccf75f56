/*
 * Wires a search bar inside a given view. Touching the field either opens a search dialog or
 * reveals an inline result area with a cancel button. For the default view type, isGlobalSearch
 * picks the global search dialog or the member search dialog. The dialog callbacks post events
 * that hide the navigation bar while the dialog shows and show it again on dismiss. Any other view
 * type uses the inline SearchFragment added by initView. Touches are only handled after initView
 * installs the listener, and dialog mode needs setFragmentManager first.
 */
package com.dalrinor.contact.manager;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.contact.fragment.GlobalSearchDialogFragment;
import com.dalrinor.contact.fragment.SearchFragment;
import com.dalrinor.contact.fragment.SearchMemberDialogFragment;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.SearchEditText;

public class SearchManager {
    private View view;
    private FragmentManager fragmentManager;
    /**
     * Taken from the current activity at construction; the cast throws if that activity is not a
     * FragmentActivity.
     */
    private FragmentActivity context;
    private boolean isGlobalSearch;
    private SearchEditText searchEditText;
    private FrameLayout resultView;
    private SearchFragment searchFragment;
    private LinearLayout btnCancel;
    private View set_search_layout;
    /**
     * This default value selects dialog mode in startSearch; any other string selects the inline
     * result view.
     */
    private String viewType = "com.dalrinor.view";
    boolean jilu;
    boolean qunzu;
    boolean lianxiren;

    public SearchManager(View view, boolean isGlobalSearch, boolean lianxiren_,boolean qunzu_,boolean jilu_){
        context = (FragmentActivity) WActivityManager.getInstance().currentActivity();
        this.view = view;
        this.isGlobalSearch = isGlobalSearch;
        lianxiren=lianxiren_;
        qunzu=qunzu_;
        jilu=jilu_;
    }

    /**
     * 设置搜索视图类型
     * @param viewType
     */
    public void setViewType(String viewType){
        this.viewType = viewType;
    }


    public void setFragmentManager(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    public void initView(){
        // An exception from any step stops the remaining steps and is not rethrown, so later
        // fields may stay null.
        try {
            initSearchEditText();
            initCancel();
            initResultView();
            searchFragment = new SearchFragment();
            // The fragment goes into the fl_search_result container that initResultView has just
            // looked up.
            Utils.addFragment(context, null, R.id.fl_search_result, searchFragment);
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    private void initSearchEditText(){
        searchEditText = (SearchEditText)view.findViewById(R.id.set_search);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN starts a search; returning false leaves the event unconsumed,
                // so the field still handles the touch normally.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startSearch();
                        break;
                }
                return false;
            }
        });
    }

    private void startSearch(){
        if(viewType.equals("com.dalrinor.view")){
            if(isGlobalSearch){
                final GlobalSearchDialogFragment myFragment = GlobalSearchDialogFragment.newInstance();
                myFragment.setDialogDissOrShowListener(new GlobalSearchDialogFragment.DialogDissOrShowListener(){
                    @Override
                    public void Dismiss() {
                        Utils.postEvent("com.dalrinor.navication.show");
                    }

                    @Override
                    public void Show() {
                        Utils.postEvent("com.dalrinor.navication.hide");
                    }

                    @Override
                    public void FrameDiss() {
                        myFragment.dismiss();
                        Utils.postEvent("com.dalrinor.navication.show");
                    }
                });
                // The dialog is shown without a title using the processDialog style, through the
                // manager passed to setFragmentManager.
                myFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                myFragment.show(fragmentManager);
            }else{
                // 弹出搜索对话框时隐藏导航栏
                final SearchMemberDialogFragment myFragment1 = SearchMemberDialogFragment.newInstance();
                myFragment1.setDialogDissOrShowListener(new SearchMemberDialogFragment.DialogDissOrShowListener(){
                    @Override
                    public void Dismiss() {
                        Utils.postEvent("com.dalrinor.navication.show");
                    }

                    @Override
                    public void Show() {
                        Utils.postEvent("com.dalrinor.navication.hide");
                    }

                    @Override
                    public void FrameDiss() {
                        Utils.postEvent("com.dalrinor.navication.show");
                        myFragment1.dismiss();
                    }
                });
                myFragment1.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                myFragment1.show(fragmentManager);
            }
        }else{
            // Inline mode shows the cancel button and result area and removes any click listener
            // from the result area; dissmiss reverses this.
            btnCancel.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.VISIBLE);
            resultView.setOnClickListener(null);
        }
    }

    private void initCancel(){
        btnCancel = (LinearLayout) view.findViewById(R.id.ll_search_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
            }
        });
    }

    private void initResultView(){
        resultView = (FrameLayout)view.findViewById(R.id.fl_search_result);
    }

    /**
     * 退出搜索
     */
    private void dissmiss(){
        // Undoes inline mode: it hides the result area and cancel button, drops focus, clears the
        // text and closes the soft keyboard.
        resultView.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        searchEditText.onFocusChange(view,false);
        searchEditText.setText("");
        DeviceUtil.hideSystemKeyBoard(context, searchEditText);

    }

}
