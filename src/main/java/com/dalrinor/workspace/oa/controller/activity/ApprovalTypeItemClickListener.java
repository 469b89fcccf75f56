/*
 * Opens ApprovalCreateActivity for the approval form tapped in ShenPiAllTypeActivity's list. It
 * reads the form at the holder's current adapter position. Only a form whose is_using value is 1
 * can be opened; any other value shows a toast naming the form. The new screen gets the form title
 * and id, the activity's union id, and four makeup attendance extras copied unchanged from the
 * intent that started the list screen.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.foundation.utils.ToastUtils;

import java.io.Serializable;

/**
 * 审批类型项点击监听器
 */
class ApprovalTypeItemClickListener implements View.OnClickListener {
    final ShenPiAllTypeActivity.ApprovalTypeAdapter.ApprovalTypeViewHolder holder;
    final ShenPiAllTypeActivity.ApprovalTypeAdapter adapter;

    ApprovalTypeItemClickListener(ShenPiAllTypeActivity.ApprovalTypeAdapter.ApprovalTypeViewHolder holder,
            ShenPiAllTypeActivity.ApprovalTypeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 跳转新建审批
        ShenPiAllTypeActivity activity = (ShenPiAllTypeActivity) adapter.context;
        // getAdapterPosition returns a negative value while the item is being removed or the
        // adapter is mid-update, so the click is ignored instead of indexing forms with -1.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        if (adapter.forms.get(holder.getAdapterPosition()).getIs_using() == 1) {
            Intent intent = new Intent(activity, ApprovalCreateActivity.class);
            intent.putExtra("titleName", adapter.forms.get(holder.getAdapterPosition()).getTitle());// 标题
            intent.putExtra("form_id", adapter.forms.get(holder.getAdapterPosition()).getId());
            intent.putExtra("union_id", activity.unionId);
            // These are forwarded as Serializable values, so an extra missing from the starting
            // intent is passed on as null.
            intent.putExtra("makeup_attendance_type", activity.getIntent().getSerializableExtra("makeup_attendance_type"));
            intent.putExtra("makeup_attendance_step", activity.getIntent().getSerializableExtra("makeup_attendance_step"));
            intent.putExtra("makeup_attendance_date", activity.getIntent().getSerializableExtra("makeup_attendance_date"));
            intent.putExtra("original_status_type", activity.getIntent().getSerializableExtra("original_status_type"));
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(" 不能使用 " + adapter.forms.get(holder.getAdapterPosition()).getTitle() + "表单");
        }
    }
}
