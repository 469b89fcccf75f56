/*
 * Binds each search result bean to a row. Title, date, industry and person fields are highlighted
 * against the activity's searchKey, a tag shows when is_repeat is 1, and the check box reflects
 * whether the bean's cid is in selectedItems. The row click and check listeners are built fresh
 * for each bind, so a recycled row acts on its current bean.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.third.kittys.model.bean.KittyListDataBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class KittyListAdapter extends CommonAdapter<KittyListDataBean> {

    final KittySearchListActivity activity;

    //Constructor
    KittyListAdapter(KittySearchListActivity activity, Context context, int layoutId, List<KittyListDataBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final KittyListDataBean bean, int position) {
        final CheckBox checkBox = holder.getView(R.id.iv_check);
        TextView tvTitle = holder.getView(R.id.tv_title);
        activity.highlightKeyword(bean.getENTNAME(), tvTitle, activity.searchKey);
        TextView tvTime = holder.getView(R.id.tv_time);
        activity.highlightKeyword(bean.getESTDATE() + "成立", tvTime, activity.searchKey);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        activity.highlightKeyword(bean.getINDUSTRY(), tvIndustry, activity.searchKey);
        TextView tvUser = holder.getView(R.id.tv_user);
        activity.highlightKeyword(bean.getLEREP(), tvUser, activity.searchKey);
        TextView tvTag = holder.getView(R.id.tv_tag);
        // Any value other than 1 hides the tag.
        if (bean.getIs_repeat() == 1) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        //对整个Item设置点击事件
        holder.getConvertView().setOnClickListener(new ItemClickListener(this,bean,checkBox));
        // The listener is attached before the state below is restored. So setChecked here fires it
        // whenever the recycled box's old state differs. For example, a row last checked and now
        // bound to an unselected bean goes to false and calls unselectItem with this bean's cid.
        checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, bean));
        if (activity.selectedItems.get(bean.getCid()) == null) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

}
