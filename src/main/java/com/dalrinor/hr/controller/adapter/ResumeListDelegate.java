/*
 * Renders resume rows with a nonzero id into item_resume_swipe, a swipeable layout with left,
 * middle and right menus. Permission checks decide whether the left and right menus are shown.
 * When an ItemTouchListener is supplied, the menus and the row content get listener objects that
 * capture this delegate, the row position and the holder. Mode 1 is batch mode: the checkbox is
 * shown and swiping is disabled. The rest of convert fills in the candidate's fields.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.ResumeListResponse;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ResumeListDelegate implements ItemViewDelegate {
    /**
     * Package-private so the menu and item click listeners can read it; it may be null.
     */
    ItemTouchListener itemTouchListener;
    private Context context;
    /**
     * Only 1 is treated specially, as batch selection mode.
     */
    private int mode;

    public ResumeListDelegate(Context context, int mode, ItemTouchListener itemTouchListener) {
        this.itemTouchListener = itemTouchListener;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, Object object, int position) {
        ResumeListResponse.ListBean bean = (ResumeListResponse.ListBean) object;
        // Each side menu is shown only when HRPrefs grants its numeric operation permission; the
        // middle menu's visibility is not changed here.
        holder.getView(R.id.left_menu).setVisibility(HRPrefs.hasOperationPermission(7292L)?View.VISIBLE:View.GONE);
        holder.getView(R.id.right_menu).setVisibility(HRPrefs.hasOperationPermission(7291L)?View.VISIBLE:View.GONE);
        // Without an ItemTouchListener no click handlers are attached. The listener classes call
        // it without a null check.
        if (itemTouchListener != null) {
            // The position is captured at bind time, so callbacks report the index this row had
            // when it was last bound.
            holder.getView(R.id.left_menu).setOnClickListener(new LeftMenuClickListener(this, position, holder));
            holder.getView(R.id.right_menu).setOnClickListener(new RightMenuClickListener(this, position, holder));
            holder.getView(R.id.middle_menu).setOnClickListener(new MiddleMenuClickListener(this, position, holder));
            holder.getView(R.id.rl_content).setOnClickListener(new ItemClickListener(this, position));
        }

        // 批量操作模式下显示勾选框并禁止侧滑
        if (mode == 1) {
            holder.setVisible(R.id.cb_list_check, true);
            ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).setSwipeEnable(false);
        } else {
            holder.setVisible(R.id.cb_list_check, false);
            ((SwipeItemLayout) holder.getView(R.id.swipe_layout)).setSwipeEnable(true);
        }
        ((CheckBox) holder.getView(R.id.cb_list_check)).setEnabled(false);
        if (bean.isCheck()) {
            holder.setChecked(R.id.cb_list_check, true);
        } else {
            holder.setChecked(R.id.cb_list_check, false);
        }
        holder.setText(R.id.tv_interview_name, bean.getName());
        // Only the value "男" selects the male icon; anything else gets the female icon.
        Drawable drawable_nameicon = context.getResources().getDrawable(bean.getOption_title().getSex().equals("男") ? R.mipmap.male_hr : R.mipmap.female_hr);
       /// 这一步必须要做,否则不会显示.
        drawable_nameicon.setBounds(0, 0, drawable_nameicon.getMinimumWidth(), drawable_nameicon.getMinimumHeight());
        ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawablePadding(4);
        ((TextView) holder.getView(R.id.tv_interview_name)).setCompoundDrawables(null, null, drawable_nameicon, null);
        holder.setText(R.id.tv_interview_phone, bean.getMobile());
        holder.setText(R.id.tv_interview_born, CommonUtils.formatDotDate(bean.getBirthday()) + "生");
        holder.setText(R.id.tv_interview_position, bean.getPosition_name());
        holder.setText(R.id.tv_interview_salary, bean.getExpected_salary());
    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        // Every item is cast to ResumeListResponse.ListBean, and any nonzero id is taken as a
        // resume row.
        return ((ResumeListResponse.ListBean) bean).getId() != 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_resume_swipe;
    }


}
