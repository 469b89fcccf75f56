/*
 * Shows read-only rich text inside a form field. setupBottomLayout creates a RichTextWebContainer
 * with editing turned off and adds it to the bottom row. setupRichText then hands it content, and
 * fieldItemHeight sizes the field from the height the web view reports. The container exists only
 * after setupBottomLayout, so getWebContentHeight, setupRichText and fieldItemHeight all depend on
 * that call having run; only setupRichTextListener checks for null.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrinor.common.richText.interfaces.RichTextListener;
import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;
import com.dalrinor.common.richText.view.RichTextWebContainer;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormRichTextFieldView extends BaseFormFieldView {

    public FormRichTextFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }


    public RichTextWebContainer mRichTextWebView;
    public String mRichTextTitle;


    @Override
    public int fieldItemHeight() {
        // The cast truncates the float pixel height. A result of 0 means the web view has not
        // reported a height yet, so the base class height is used instead.
        int webContentHeight = (int)getWebContentHeight();
        if (webContentHeight == 0) {
            return super.fieldItemHeight();
        } else {
            // The total is the content pixels, plus the top area (defaultTopContentHeight
            // converted from dp), plus the bottom padding offset.
            return webContentHeight + SizeUtils.dp2px(mContext, defaultTopContentHeight()) + getBottomPaddingOffset();
        }
    }


    @Override
    @RequiresApi(api = 16)
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        // The cast requires the hosting activity to be a FragmentActivity; any other Activity
        // throws ClassCastException here.
        final FragmentActivity activity = (FragmentActivity) mContext;
        mRichTextWebView = new RichTextWebContainer(activity);
        mRichTextWebView.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mRichTextWebView.setupEditable(false);
        layout.addView(mRichTextWebView);
        // Width matches the parent and height wraps, so the web view's height follows its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRichTextWebView.setWebViewLayoutParams(params);
    }



    /**
     * webHeight is treated as dp and converted to px. mRichTextWebView must already exist, so
     * setupBottomLayout has to run first.
     */
    public float getWebContentHeight(){
        return SizeUtils.dp2px(mContext, mRichTextWebView.webView.webHeight);
    }


    public void setupRichText(String text, RichTextListener listener){
        mRichTextWebView.webView.setContent(text, listener);
    }
    public void setupRichTextListener(RichTextWebViewJsListener listener){
        // If this is called before setupBottomLayout, the listener is dropped rather than stored
        // for later.
        if(mRichTextWebView!=null){
            mRichTextWebView.webView.jsListener = listener;
        }
    }
}
