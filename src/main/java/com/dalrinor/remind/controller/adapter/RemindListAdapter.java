/*
 * Renders each RemindBean as a list row and wires its gestures. convert colors the four text views
 * by remind status, shows the start date or a start–end range, and fills the rule description and
 * content. A tap opens RemindDetailActivity. A long press shows a popup whose edit entry opens
 * RemindEditActivity and whose delete entry asks for confirmation in a bottom sheet before calling
 * RemindDataManager with a RemindDeleteCallback. Both activities get the remind id under the
 * "detailValueKey" extra.
 */
package com.dalrinor.remind.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.AlignItemTopPopupWindow;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.remind.controller.activity.RemindDetailActivity;
import com.dalrinor.remind.controller.activity.RemindEditActivity;
import com.dalrinor.remind.model.bean.RemindBean;
import com.dalrinor.remind.model.manager.RemindDataManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindListAdapter extends CommonAdapter<RemindBean> {

    private List<RemindBean> reminds;
    /**
     * Compared against getRemind_status; a status matching neither code leaves whatever colors the
     * recycled view already had.
     */
    private int activeStatus = 1;
    private int finishedStatus = 2;

    public RemindListAdapter(Context context, List<RemindBean> reminds) {
        super(context, R.layout.rv_item_remind_list, reminds);
        this.reminds = reminds;
    }

    @Override
    protected void convert(ViewHolder holder, RemindBean bean, int i) {
        TextView time = holder.getView(R.id.remind_time);
        TextView startAndEnd = holder.getView(R.id.remind_start_end);
        TextView remindDays = holder.getView(R.id.remind_day);
        TextView content = holder.getView(R.id.content);
        if (bean.getRemind_status() == activeStatus) {
            time.setTextColor(Color.BLACK);
            startAndEnd.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
            remindDays.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
            content.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_color));
        } else if (bean.getRemind_status() == finishedStatus){
            time.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
            startAndEnd.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
            remindDays.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
            content.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        }
        time.setText(bean.getRemind_time());
        // An end time of 0 shows only the start date, and any other value shows start and end
        // joined by a full-width tilde.
        if (bean.getRemind_end_time() == 0) {
            startAndEnd.setText(TimeUtils2.formatWithPattern(bean.getRemind_start_time(), "yyyy.MM.dd"));
        } else {
            startAndEnd.setText(TimeUtils2.formatWithPattern(bean.getRemind_start_time(), "yyyy.MM.dd") + "～" + TimeUtils2.formatWithPattern(bean.getRemind_end_time(), "yyy.MM.dd"));
        }
        remindDays.setText(bean.getRemind_rule_description());
        content.setText(bean.getRemind_content());
        // Listeners are reattached on every bind and capture the current bean, so a recycled row
        // acts on the item it now shows.
        holder.getConvertView().setOnClickListener(v -> {
            openDetail(bean);
        });
        holder.getConvertView().setOnLongClickListener(v -> {
            String[] collection = {"编辑", "删除"};
            AlignItemTopPopupWindow.show(mContext, collection, v, (position, item) -> {
                // The choice is matched by label text, so the first label opens the editor and any
                // other entry falls through to the delete confirmation.
                if (item.equals(collection[0])) {
                    Intent intent = new Intent(mContext, RemindEditActivity.class);
                    // Same extra key as openDetail uses.
                    intent.putExtra("detailValueKey", bean.getId());
                    mContext.startActivity(intent);
                } else {
                    DialogUtils.showBottomSheet(mContext, "确认删除？", "确定", b -> {
                        deleteRemind(bean);
                    });
                }
            });
            // Returning true consumes the long press so the row click does not also fire.
            return true;
        });

    }

    private void openDetail(RemindBean bean) {
        Intent intent = new Intent(mContext, RemindDetailActivity.class);
        intent.putExtra("detailValueKey", bean.getId());
        mContext.startActivity(intent);
    }

    /**
     * mContext must be a BasicActivity, because showLoading here and dismissLoading in
     * RemindDeleteCallback both cast it.
     */
    private void deleteRemind(RemindBean bean) {
        ((BasicActivity) mContext).showLoading();
        RemindDataManager.getInstance().delRemind(bean.getId(), 23, new RemindDeleteCallback(this));
    }
}
