/*
 * Shows a red packet's detail in RedPacketDetailActivity. On success it stores the bean, updates
 * the menu for its state and fills each text view, formatting times, amounts and the rate; on
 * failure it only shows a toast.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.model.bean.RedPacketBean;

class RedPacketDetailCallback implements HttpInterface<RedPacketBean> {
    final RedPacketDetailActivity activity;

    RedPacketDetailCallback(RedPacketDetailActivity redPacketDetailActivity) {
        this.activity = redPacketDetailActivity;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(RedPacketBean redPacketBean) {
        // The bean is stored before the null check. A null response therefore also clears the red
        // packet the activity held, while the views keep their old text.
        this.activity.redPacket = redPacketBean;
        if (this.activity.redPacket != null) {
            this.activity.updateMenu(this.activity.redPacket.getState());
            this.activity.tvRedTitle.setText(this.activity.redPacket.getTitle());
            // State text and colour both come from CardStatusFormatter. The colour string must be
            // one that Color.parseColor accepts, or it throws.
            this.activity.tvState.setText(CardStatusFormatter.getStatusText(this.activity.redPacket.getState()));
            this.activity.tvState.setTextColor(Color.parseColor(CardStatusFormatter.getStatusColor(this.activity.redPacket.getState())));
            // Start and end times go through TimeUtils2 with the same pattern, appended after each
            // label.
            this.activity.tvStartTime.setText("\u5f00\u59cb\u65f6\u95f4  " + TimeUtils2.formatTimeWithPattern(this.activity.redPacket.getStart_time(), " yyyy.MM.dd HH:mm"));
            this.activity.tvEndTime.setText("\u7ed3\u675f\u65f6\u95f4  " + TimeUtils2.formatTimeWithPattern(this.activity.redPacket.getDead_time(), " yyyy.MM.dd HH:mm"));
            // Concatenating with an empty string turns the customer count into text. setText with
            // a bare int would be read as a resource id.
            this.activity.tvCustomerNumValue.setText("" + this.activity.redPacket.getCustomer_num());
            this.activity.tvSurplusAmount.setText(StringUtils.decimal(this.activity.redPacket.getSurplus()));
            this.activity.tvAllAmount.setText(StringUtils.decimal(this.activity.redPacket.getAmount()));
            // The per-customer range is shown as lowest~max, with each end formatted by
            // StringUtils.decimal.
            this.activity.tvCustomerAmount.setText(StringUtils.decimal(this.activity.redPacket.getLowest()) + "~" + StringUtils.decimal(this.activity.redPacket.getMax()));
            this.activity.tvRecommendRate.setText("\u63a8\u8350\u4eba\u83b7\u5f97\u6bd4\u4f8b  " + this.activity.redPacket.getRecommend_rate() + "%");
            this.activity.tvPageSwitch.setText("\u6d3b\u52a8\u9875  " + this.activity.redPacket.getPageSwitchStr());
        }
    }
}
