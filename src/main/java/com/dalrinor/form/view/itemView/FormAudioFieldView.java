/*
 * Shows a form field's audio clips in a ListView driven by FormAudiosAdapter, with an add button
 * in the content row. It works the same way as the attachment view: adapter refresh and delete
 * events go to the public listeners, and setupEnable toggles the button and the adapter together.
 * mAudioList starts as an empty list. setAudioList stores its argument as given, even null, and
 * hands it to the adapter.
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
import com.dalrinor.form.controller.adapter.FormAudiosAdapter;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FormAudioFieldView extends BaseFormFieldView {

    private List<FilePath> mAudioList;

    public FormAudiosAdapter adapter;
    public ImageButton mAddButton;

    public DMListener<Integer> mDelListener;
    public DMListener<Integer> mRefreshListener;

    public FormAudioFieldView(Activity context, FormFragment viewController) {
        super(context, viewController);
        // Starts non-null so getAudioList has a list to return before any setAudioList call.
        mAudioList = new ArrayList<>();
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomRootView) {
        bottomRootView.setBackgroundColor(getResources().getColor(R.color.white));
        ListView listView =new ListView(mContext);
        listView.setDivider(null);
        bottomRootView.addView(listView);
        adapter = new FormAudiosAdapter(mContext,listView);
        // Relays adapter events to mRefreshListener, read at each event so it can be set after
        // setup; with no listener set, the event is dropped.
        adapter.setRefreshListener(new DMListener<Integer>() {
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
        // Relays adapter delete events to mDelListener in the same way.
        adapter.setDelListener(new DMListener<Integer>() {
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
        listView.setAdapter(adapter);
    }

    @Override
    public void setupContentLayout(LinearLayout contentRootView) {
        super.setupContentLayout(contentRootView);
        mAddButton = new ImageButton(mContext);
        mAddButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.add_control));
        mAddButton.setBackgroundDrawable(null);
        mAddButton.setPadding(60,20,0,20);
        contentRootView.addView(mAddButton);
    }

    /**
     * Requires both setup methods to have run first, since mAddButton and adapter are created
     * there; a null Boolean throws on unboxing.
     */
    public void setupEnable(Boolean enable) {
        if (enable) {
            mAddButton.setVisibility(VISIBLE);
        } else {
            mAddButton.setVisibility(GONE);
        }
        adapter.setEnableAction(enable);
    }

    public List<FilePath> getAudioList() {
        return mAudioList;
    }

    public void setAudioList(List<FilePath> audioList) {
        // Unlike the attachment view, this does no null check, so a null list reaches the adapter
        // unchanged.
        mAudioList = audioList;
        adapter.setAdapterData(mAudioList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the failed URLs to the adapter and redraws the list.
     */
    public void setAudioFailUrl(Set<String> val){
        adapter.setFailUrls(val);
        adapter.notifyDataSetChanged();
    }

}
