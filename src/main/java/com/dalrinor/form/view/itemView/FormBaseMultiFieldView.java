/*
 * Shows a field as a vertical list of text rows inflated from form_multi_item. When editing is on
 * and more than one value is allowed, it adds remove icons and an add row at the end. setupItem
 * clears the container and builds rows from a string list, and the add, remove and text-change
 * listeners then change that same list in place. Remove and text change also pass the whole list
 * to SaveDataListener. A row's index in the container is also its index in the list, so rows must
 * match entries one to one and the add row must stay last. setupBottomLayout must run before
 * setupItem.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.customView.FormErrorLineView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FormBaseMultiFieldView extends BaseFormFieldView {

    /**
     * Holds the value rows and, when present, the trailing add row.
     */
    public LinearLayout mMultiItemLayout;
    public String mHintText;
    private SaveDataListener mListener;
    /**
     * Above 1 it turns on remove icons, the add row, right-aligned input and per-row errors; at 1
     * or below the field behaves as a single value.
     */
    private int mMaxCount;

    public FormBaseMultiFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomRootView) {
        super.setupBottomLayout(bottomRootView);
        // With attachToRoot true, inflate returns bottomRootView itself, so the cast holds;
        // clipping is turned off so children may draw outside their bounds.
        LinearLayout view = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.form_multi_view, bottomRootView,  true);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        mMultiItemLayout = (LinearLayout) view.findViewById(R.id.lly_multi_items);
    }

    /**
     * A null hint becomes "" and a null list becomes a new empty list. A caller's list is not
     * copied, so later edits change it in place.
     */
    public void setupItem(int maxCount, String hintText, List<String> strings,SaveDataListener listener) {
        mMaxCount = maxCount;
        mHintText = hintText == null ? "" : hintText;
        mListener = listener;
        List<String> list = strings == null ? new ArrayList<>() : strings;
        // Removes every earlier row, including any old add row, before rebuilding.
        mMultiItemLayout.removeAllViews();
        setupMultiItem(list);
    }

    private void setupMultiItem(List<String> list) {
        // An empty list still gets one blank row, and "" is appended so that row has a list index
        // 0 for its text watcher to write to.
        if (list.isEmpty()) {
            View itemView = mContext.getLayoutInflater().inflate(R.layout.form_multi_item, null);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_item_icon);
            final EditText editText = (EditText) itemView.findViewById(R.id.et_item_content);
            View lineView = itemView.findViewById(R.id.line);
            FormErrorLineView errorLineView = (FormErrorLineView) itemView.findViewById(R.id.form_error_line);
            errorLineView.setupErrorRight();
            // With more than one value allowed, the remove icon shows only while editable; a
            // single-value field hides both the icon and the divider line.
            if (mMaxCount > 1) {
                imageView.setVisibility(mActionEditable ? VISIBLE : GONE);
            } else {
                lineView.setVisibility(GONE);
                imageView.setVisibility(GONE);
            }
            configContentView(editText);
            // The text is set before the watcher is attached, so filling rows never triggers
            // saveData.
            editText.setText("");
            list.add("");
            mMultiItemLayout.addView(itemView,0);
            setRemoveItemListener(imageView, itemView, list);
            setContextChangeListener(editText, itemView, list);
        } else {
            // Each pass inserts at the front, walking the list from its end; for [a,b,c] the
            // inserts are c at 0, then b at 1-1=0, then a at 2-2=0, which gives rows a,b,c in list
            // order.
            for (int i = 0; i < list.size(); i++) {
                View itemView = mContext.getLayoutInflater().inflate(R.layout.form_multi_item, null);
                final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_item_icon);
                final EditText editText = (EditText) itemView.findViewById(R.id.et_item_content);
                View lineView = itemView.findViewById(R.id.line);
                FormErrorLineView errorLineView = (FormErrorLineView) itemView.findViewById(R.id.form_error_line);
                errorLineView.setupErrorRight();
                if (mMaxCount > 1) {
                    imageView.setVisibility(mActionEditable ? VISIBLE : GONE);
                } else {
                    lineView.setVisibility(GONE);
                    imageView.setVisibility(GONE);
                }
                configContentView(editText);
                editText.setText(list.get(list.size() - 1 - i));
                mMultiItemLayout.addView(itemView, mMultiItemLayout.getChildCount() - i);
                setRemoveItemListener(imageView, itemView, list);
                setContextChangeListener(editText, itemView, list);
            }
        }

        // The add row is appended last, so value rows keep indexes 0 to size-1.
        if (mActionEditable && mMaxCount > 1) {
            final View itemView = mContext.getLayoutInflater().inflate(R.layout.form_multi_view_add, null);
            mMultiItemLayout.addView(itemView, mMultiItemLayout.getChildCount());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cap counts list entries, not views; with mMaxCount 3 and three entries a
                    // toast shows and no row is added.
                    if (list.size() >= mMaxCount) {
                        ToastUtils.showToast("数量最多为" + mMaxCount + "个");
                        return;
                    }
                    View view = mContext.getLayoutInflater().inflate(R.layout.form_multi_item, null);
                    final ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_icon);
                    final EditText editText = (EditText) view.findViewById(R.id.et_item_content);
                    FormErrorLineView errorLineView = (FormErrorLineView) view.findViewById(R.id.form_error_line);
                    errorLineView.setupErrorRight();
                    configContentView(editText);
                    // Inserts just before the add row and appends "" to the list, keeping row
                    // index and list index aligned; saveData is not called until the text changes.
                    mMultiItemLayout.addView(view, mMultiItemLayout.getChildCount() - 1);
                    list.add("");
                    setRemoveItemListener(imageView, view, list);
                    setContextChangeListener(editText, view, list);
                }
            });
        }
    }

    /**
     * Removes the row and its list entry at the same index, saves the list, and hides the error at
     * that index.
     */
    private void setRemoveItemListener(ImageView imageView, final View itemView, final List<String> list) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at click time because earlier removals shift later rows up;
                // after removal that index belongs to the row that moved into it.
                final int position = mMultiItemLayout.indexOfChild(itemView);
                mMultiItemLayout.removeView(itemView);
                list.remove(position);
                mListener.saveData(list);
                setErrorStrings(null,position);
            }
        });
    }

    private void setContextChangeListener(final EditText editText, final View itemView, final List<String> list) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    int position = mMultiItemLayout.indexOfChild(itemView);
                    list.set(position, editable.toString().trim());
                    mListener.saveData(list);
                }
            }
        });
    }

    /**
     * Read-only rows are disabled and left-aligned with no hint. Editable rows align right when
     * several values are allowed and left for a single value, and get the hint and the input type
     * from getContentInputType.
     */
    private void configContentView(EditText editText) {
        editText.setEnabled(mActionEditable);
        if (mActionEditable) {
            if (mMaxCount > 1) {
                editText.setGravity(Gravity.RIGHT | Gravity.CENTER);
            } else {
                editText.setGravity(Gravity.LEFT | Gravity.CENTER);
            }
            editText.setHintTextColor(getResources().getColor(R.color.form_content_hint));
            editText.setHint(mHintText);
            editText.setInputType(getContentInputType());
        } else {
            editText.setGravity(Gravity.LEFT | Gravity.CENTER);
        }
    }

    /**
     * 返回当前输入框的类型
     * 子类修改
     */
    protected int getContentInputType(){
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * With several values allowed, clears the field-level error and shows or hides the message in
     * the row at index. An empty or null message hides it, and an index past the last child or a
     * child without an error line changes nothing. With one value it falls back to the field-level
     * setErrorString.
     */
    public void setErrorStrings(String message,int index) {
        if (mMaxCount > 1) {
            setErrorString(null);
            if (index < mMultiItemLayout.getChildCount()) {
                FormErrorLineView view = (FormErrorLineView) mMultiItemLayout.getChildAt(index).findViewById(R.id.form_error_line);
                if (view != null) {
                    if (!TextUtils.isEmpty(message)) {
                        view.mErrorTextView.setText(message);
                        view.mErrorTextView.setVisibility(VISIBLE);
                        view.setVisibility(VISIBLE);
                    } else {
                        view.mErrorTextView.setVisibility(GONE);
                        view.setVisibility(GONE);
                    }
                }
            }
        } else {
            setErrorString(message);
        }
    }


    /**
     * Hides every row's error line, skipping children that have none, such as the add row; the
     * field-level error is left as it is.
     */
    public void clearAllErrorStrings(){
        int count = mMultiItemLayout.getChildCount();
        for(int i = 0; i < count; i++){
            View view = mMultiItemLayout.getChildAt(i);
            FormErrorLineView errorLineView = (FormErrorLineView) view.findViewById(R.id.form_error_line);
            if (errorLineView != null) {
                errorLineView.mErrorTextView.setVisibility(GONE);
                errorLineView.setVisibility(GONE);
            }
        }
    }

    /**
     * Called with the same live list that the rows edit, after each text change and each removal.
     */
    public interface SaveDataListener {
        void saveData(List<String> list);
    }
}
