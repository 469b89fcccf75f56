/*
 * Binds WCBean entries to item_card_wc_user rows for a list without selection. The select icon is
 * hidden, and bindCardUser fills the name, last activity date, phone, customer, owner name and
 * avatar. Taps and long presses are forwarded through ItemClickListener and ItemLongClickListener
 * to the delegate's listeners. The enabled flag decides whether this delegate claims WCBean items,
 * and subclasses override bindCardUser to change how the fields are shown.
 */
package com.dalrinor.workspace.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 微信用户列表
 */
public class WcUserItemDelegate extends BaseItemViewType implements ItemViewDelegate<Object> {

    protected Context context;
    /**
     * Read in isForViewType; while it is false, the adapter must find another delegate for WCBean
     * items.
     */
    protected boolean enabled;


    public WcUserItemDelegate(Context context, boolean enabled, MultiItemTypeAdapter mMultiItemTypeAdapter) {
        this.setMultiItemTypeAdapter(mMultiItemTypeAdapter);
        this.context = context;
        this.enabled = enabled;

    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        WCBean wcUser = (WCBean) data;
        // WcUserSelectItemDelegate shows this icon in the same layout, so it is hidden explicitly
        // here.
        holder.setVisible(R.id.img_select, false);
        bindCardUser(holder, data);
        holder.getConvertView().setOnClickListener(new ItemClickListener(this, data, position));
        holder.getConvertView().setOnLongClickListener(new ItemLongClickListener(this, data, position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (enabled && item instanceof WCBean) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_wc_user;
    }

    /**
     * Changes which items isForViewType claims; nothing is refreshed here, so rows already shown
     * keep their view type until the adapter rebinds them.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void bindCardUser(ViewHolder holder, Object data) {
        WCBean wcUser = (WCBean) data;

        String wechatName = null;
        // A non-empty remark name is appended in parentheses; for example, name A with remark B
        // shows "A(B)".
        if (TextUtils.isEmpty(wcUser.getRemark_name())) {
            wechatName = wcUser.getWechat_name();
            EmojiconTextView textView = (EmojiconTextView) holder.getView(R.id.tv_card_user_name);
            textView.setText(wechatName);
        } else {
            wechatName = wcUser.getWechat_name() + "(" + wcUser.getRemark_name() + ")";
            EmojiconTextView textView = (EmojiconTextView) holder.getView(R.id.tv_card_user_name);
            textView.setText(wechatName);
        }

        String time = TimeUtils2.formatTimeWithPattern(wcUser.getLast_activity_time(), "yyyy.MM.dd");
        holder.setText(R.id.tv_card_user_time, time);

        String phone = wcUser.getTel();
        holder.setText(R.id.tv_card_user_phone, phone);

        String customer = wcUser.getCustomer_name();
        holder.setText(R.id.tv_card_user_customer, customer);

        String owner = UserDataManager.getInstance().getMemberName(wcUser.getWechat_owner());
        holder.setText(R.id.tv_card_user_owner, owner);

        ImageUtils.display(context, (ImageView) holder.getView(R.id.wc_avatar), wcUser.getAvatar());

        // The sub tag is visible when the user's owner differs from the current user.
        holder.setVisible(R.id.iv_tag_sub, wcUser.getWechat_owner() != CurrentUser.getUserId());
    }

}
