/*
 * Builds a multi-type resume list from two delegates: ResumeSearchDelegate, which claims items
 * whose id is 0 and renders a search box, and ResumeListDelegate, which is built with the viewType
 * and the touch listener.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;

import com.dalrinor.hr.model.bean.ResumeListResponse;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ResumeListAdapter extends MultiItemTypeAdapter<ResumeListResponse.ListBean> {

    public ResumeListAdapter(Context context, List<ResumeListResponse.ListBean> datas, int viewType, ItemTouchListener listener, ResumeSearchDelegate.OnSearchCommit searchCommit) {
        super(context, datas);
        addItemViewDelegate(new ResumeSearchDelegate(context, searchCommit));
        addItemViewDelegate(new ResumeListDelegate(context, viewType, listener));
    }
}
