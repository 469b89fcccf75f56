/*
 * Provides a DialogFragment base that hides the soft keyboard when paused and builds highlighted
 * search-result titles. onViewCreated calls register() and keeps the view, onPause uses that
 * view's window token to hide the keyboard, and onDestroyView calls unregister(). Subclasses
 * override the two hooks to pair their setup and teardown with the view's lifetime.
 */
package com.dalrinor.core.utils.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrinor.R;
import com.dalrinor.utils.HighlightUtils;

/**
 * @类说明：对话框基类，暂停时收起键盘，并提供关键字高亮
 */

public class BaseDialogFragment extends DialogFragment {

    /**
     * Null until onViewCreated runs; hintKbOne does nothing while it is null.
     */
    private View view;

    /**
     * 生成带高亮关键字的搜索结果提示
     */
    public SpannableStringBuilder getLightTipTitle(String instanceName, int count, String searchText, String lastStr) {
        // With count 3, the result reads the fixed prefix with 3 in it, then instanceName, an
        // opening quote, the highlighted searchText, a closing quote and lastStr.
        String title01 = String.format("我们共为你找到%d个%s包含\"", count, instanceName);
        SpannableString stringSearch = matcherString(R.color.crm_tag_text_red, searchText, searchText);
        String title3 = "\"的" + lastStr;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(title01);
        ssb.append(stringSearch);
        ssb.append(title3);
        return ssb;
    }


    /**
     * 键盘处理
     */
    private void hintKbOne() {
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    protected void register() {

    }

    protected void unregister() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregister();
    }

    @Override
    public void onPause() {
        hintKbOne();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        register();
        this.view = view;
    }
    /**
     * 匹配文字
     */
    protected SpannableString matcherString(int colorId, String string, String searchText) {
        // Passes two keywords, the lower-cased and upper-cased forms of searchText, so "Ab"
        // becomes "ab" and "AB"; a null searchText throws here.
        return HighlightUtils.highlightKeywords(getContext().getResources().getColor(colorId),
                string, new String[]{searchText.toLowerCase(), searchText.toUpperCase()});
    }
}
