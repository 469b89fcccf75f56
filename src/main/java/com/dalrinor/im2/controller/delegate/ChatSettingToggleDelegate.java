/*
 * Binds type-2 chat setting rows to a title and a slide toggle, and reports toggle changes to a
 * ChatSettingOperateListener. convert sets the toggle from the item's isSelected and attaches a
 * ChatSettingSlideListener. When the user slides the toggle, that listener calls updateSetting,
 * which sends the new state to setChatTop, setChatDisturb or both.
 */
package com.dalrinor.im2.controller.delegate;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.dalrinor.im2.controller.bean.SettingChatConfigDelegate;
import com.dalrinor.im2.controller.interfaces.ChatSettingOperateListener;
import com.dalrinor.view.SildeButton;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 设置信息: 消息置顶和消息免打扰设置
 */
public class ChatSettingToggleDelegate implements ItemViewDelegate<BaseChatItem> {
    /**
     * May be null, in which case updateSetting does nothing.
     */
    private ChatSettingOperateListener listener;

    public ChatSettingToggleDelegate(ChatSettingOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_setting_conf_info;
    }

    @Override
    public boolean isForViewType(BaseChatItem item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, BaseChatItem item, int position) {
        // Any type-2 item that is not a SettingChatConfigDelegate throws ClassCastException here.
        final SettingChatConfigDelegate delegate = (SettingChatConfigDelegate) item;
        TextView tv_title_conf = holder.getView(R.id.tv_title_conf);
        final SildeButton configToggle = holder.getView(R.id.config_toggle_bTN);
        tv_title_conf.setText(delegate.getConfTitle());
        if (delegate.isSelected()) {
            configToggle.setState(true);
        } else {
            configToggle.setState(false);
        }

        // A new listener is set on each bind, so a recycled toggle reports changes for the item it
        // now shows.
        configToggle.setSlideListener(new ChatSettingSlideListener(this, delegate));
    }

    final void updateSetting(SettingChatConfigDelegate item, boolean isSelected){
        if (listener == null) return;
        // The two checks are independent: an item that is both top and do-not-disturb triggers
        // both listener calls.
        if (item.isTopMessage()) {
            listener.setChatTop(isSelected);
        }
        if (item.isDoNotDisturb()) {
            listener.setChatDisturb(isSelected);
        }
    }
}
