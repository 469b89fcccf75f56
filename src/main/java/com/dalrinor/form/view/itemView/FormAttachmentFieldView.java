/*
 * Shows a form field's attachments in a ListView driven by FormAttachmentAdapter, with an add
 * button in the content row. setupBottomLayout creates the list and adapter and relays the
 * adapter's delete and refresh events to mDelListener and mRefreshListener. setupContentLayout
 * creates mAddButton. setupEnable and setFilePaths use the adapter and the button, so both setup
 * methods must have run first.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.form.controller.adapter.FormAttachmentAdapter;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.ArrayList;
import java.util.Set;

public class FormAttachmentFieldView extends BaseFormFieldView {

    /**
     * Outer listeners for adapter events; they may be assigned at any time because each event
     * reads them anew, and events are dropped while they are null.
     */
    public DMListener<Integer> mDelListener;
    public DMListener<Integer> mRefreshListener;
    public FormAttachmentAdapter mFootViewAdapter;
    public ImageButton mAddButton;
    private ArrayList<FilePath> filePaths;

    /**
     * Nullable limits held for callers; this class does not apply them itself.
     */
    public Integer fileMaxCount;
    public Integer fileMaxSize;

    public FormAttachmentFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomRootView) {
        bottomRootView.setBackgroundColor(getResources().getColor(R.color.white));
        ListView listView = new ListView(mContext);
        listView.setDivider(null);
        bottomRootView.addView(listView);
        mFootViewAdapter = new FormAttachmentAdapter(mContext, listView);
        mFootViewAdapter.setOperate(4);
        // Wraps the field instead of passing it in directly, so a listener assigned or replaced
        // after setup still receives the adapter's events.
        mFootViewAdapter.setDelListener(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                if (mDelListener != null) {
                    mDelListener.onFinish(data);
                }
            }

            @Override
            public void onError(String error) {
                if (mDelListener != null) {
                    mDelListener.onError(error);
                }
            }
        });
        mFootViewAdapter.setRefreshListener(new DMListener<Integer>() {
            @Override
            public void onFinish(Integer data) {
                if (mRefreshListener != null) {
                    mRefreshListener.onFinish(data);
                }
            }

            @Override
            public void onError(String error) {
                if (mRefreshListener != null) {
                    mRefreshListener.onError(error);
                }
            }
        });
        listView.setAdapter(mFootViewAdapter);
    }

    @Override
    public void setupContentLayout(LinearLayout contentRootView) {
        super.setupContentLayout(contentRootView);
        mAddButton = new ImageButton(mContext);
        mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_control));
        mAddButton.setBackgroundDrawable(null);
        // Padding values are raw pixels, not dp: 60 on the left and 20 on the top and bottom.
        mAddButton.setPadding(60,20,0,20);
        contentRootView.addView(mAddButton);
    }

    /**
     * Hides the add button when disabled and passes the same flag to the adapter; a null Boolean
     * throws on unboxing.
     */
    public void setupEnable(Boolean enable) {
        if (enable) {
            mAddButton.setVisibility(VISIBLE);
        } else {
            mAddButton.setVisibility(GONE);
        }
        mFootViewAdapter.setEnableAction(enable);
    }

    /**
     * 返回完整的附件集合
     */
    public ArrayList<FilePath> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(ArrayList<FilePath> filePaths) {
        // A null argument becomes an empty list, so getFilePaths is never null after any set.
        if (filePaths == null) {
            filePaths = new ArrayList<>();
        }
        this.filePaths = filePaths;
        mFootViewAdapter.setAdapterData(filePaths);
        mFootViewAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the set of failed URLs to the adapter and redraws the list so the rows reflect it.
     */
    public void setAudioFailUrl(Set<String> val){
        mFootViewAdapter.setFailUrls(val);
        mFootViewAdapter.notifyDataSetChanged();
    }
}
