/*
 * Shows a rich-text string field in an embedded web view and edits it in RichTextActivity. Tapping
 * the row starts the editor with the current content and title, then sets a static edit listener
 * on RichTextActivity. On completion the listener finishes the editor, saves the new string on the
 * main thread and reloads the row if the holder still shows the same position. While the web view
 * loads, a change in its height makes the fragment recompute its content height.
 */
package com.dalrinor.form.view.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dalrinor.common.richText.activity.RichTextActivity;
import com.dalrinor.common.richText.interfaces.RichTextEditListener;
import com.dalrinor.common.richText.interfaces.RichTextListener;
import com.dalrinor.common.richText.interfaces.RichTextWebViewJsListener;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormRichTextFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormRichTextField extends FormBaseField {

    public FormRichTextField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormRichTextFieldView.class;
    }

    /**
     * Posts to the main looper of the fragment's content activity, so the height is recomputed on
     * the UI thread whichever thread calls this method.
     */
    private void reloadFormContentHeight() {
        Handler mainHandler = new Handler(mFormFragment.mContent.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mFormFragment.reloadContentHeight();
            }
        });
    }

    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView viewHolder,
                                             FormOnClickCompleteInterface completeInterface) {

        String oldcontent = (String) this.mFormFragment.valueForIdentifier(viewHolder.mIdentifier);
        FormRichTextFieldView fieldView = (FormRichTextFieldView) viewHolder;
        final Intent intentContent = new Intent(this.mFormFragment.getActivity(), RichTextActivity.class);
        intentContent.putExtra("intentContent", oldcontent);
        intentContent.putExtra("intentTitle", fieldView.mRichTextTitle);
        this.mFormFragment.getActivity().startActivity(intentContent);

        // Position and identifier are captured now because the holder may be bound to another
        // position while editing runs. The save uses the captured identifier, and the row is
        // reloaded only if the holder's position still matches.
        final int position = viewHolder.mPosition;
        final String identifier = viewHolder.mIdentifier;
        //添加编辑回调
        RichTextActivity.editListener = new RichTextEditListener() {
            @Override
            public void onRichTextEditDidComplete(Activity activity, final String value) {
                activity.finish();
                Handler h = new Handler(mFormFragment.getActivity().getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        mFormFragment.saveValueForIdentifier(value, identifier);
                        if (position == viewHolder.mPosition)
                            mFormFragment.reloadFormAtPosition(viewHolder.mPosition);
                    }
                });
            }
        };
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        String content = (String) this.mFormFragment.valueForIdentifier(viewHolder.mIdentifier);
        final FormRichTextFieldView view = (FormRichTextFieldView) viewHolder;
        //防止重复加载
        view.mViewLoadFinish = null == content;
        // The progress bar is shown before loading. Any of onLoadComplete, onWebViewJsReady or
        // onWebLoadDidFinish hides it.
        view.mRichTextWebView.progressBar.setVisibility(View.VISIBLE);
        view.setupRichText(content, new RichTextListener() {
            @Override
            public void onLoadComplete() {
                view.mRichTextWebView.progressBar.setVisibility(View.GONE);
            }
        });
        view.mRichTextTitle = model.mTitle;

        // The height at bind time is the reference. onWebViewHeightChange reloads the form height
        // only when the current height differs from it; a change from 120 to 300 triggers a
        // reload, while a callback that still measures 120 does not.
        final float height = view.fieldItemHeight();
        //本地化参数
        final int position = viewHolder.mPosition;
        view.setupRichTextListener(new RichTextWebViewJsListener() {
            @Override
            public void onWebViewJsReady() {
                view.mRichTextWebView.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onWebViewHeightChange() {
                if (view.fieldItemHeight() != height) {
                    reloadFormContentHeight();
                }
            }

            @Override
            public void onWebLoadDidFinish() {
                if (position == viewHolder.mPosition) {
                    view.mViewLoadFinish = true;
                }
                view.mRichTextWebView.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setupHolderViewForIdentifier(BaseFormFieldView viewHolder, String identifier) {
        // Only defers to the base class.
        super.setupHolderViewForIdentifier(viewHolder, identifier);
    }

}
