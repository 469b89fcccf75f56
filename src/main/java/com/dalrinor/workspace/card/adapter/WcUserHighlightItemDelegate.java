/*
 * A variant of the WcUserItemDelegate row that marks a search keyword in one chosen field. Callers
 * set the keyword and highlight type before binding. bindCardUser then highlights the name,
 * customer name or phone for type 1, 2 or 4 and fills the other fields plainly. The parent's
 * convert still handles the select icon and the tap and long-press listeners.
 */
package com.dalrinor.workspace.card.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.utils.HighlightUtils;
import com.dalrinor.view.EmojiconTextView;
import com.dalrinor.workspace.common.user.CurrentUser;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WcUserHighlightItemDelegate extends WcUserItemDelegate {

    private String keyword;
    /**
     * Each value is tested with == against 1, 2 and 4, so at most one field is highlighted per
     * bind; any other value, including the default 0, highlights nothing.
     */
    private int highlightType; // 1: wechatName, 2: customerName, 4: mobile


    public WcUserHighlightItemDelegate(Context context, boolean enabled, MultiItemTypeAdapter mMultiItemTypeAdapter) {
        super(context, enabled, mMultiItemTypeAdapter);
    }

    /**
     * Colors matches of the keyword in its all-lowercase and all-uppercase forms with
     * crm_tag_text_red; for the keyword "Ab" the searched terms are "ab" and "AB". The keyword
     * must be non-null before any highlighted bind.
     */
    private SpannableString highlight(String content) {

        int hightlightColor = context.getResources().getColor(R.color.crm_tag_text_red);

        SpannableString styled = HighlightUtils.highlight(hightlightColor, content, new String[]{keyword.toLowerCase(), keyword.toUpperCase()});

        return styled;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHighlightType(int hightlightType) {
        this.highlightType = hightlightType;
    }

    @Override
    protected void bindCardUser(ViewHolder holder, Object data) {
        WCBean wcUser = (WCBean) data;

        // Unlike the parent, the name shows wechat_name alone, without the remark name in
        // parentheses.
        if (highlightType == 1) {
            EmojiconTextView textView = (EmojiconTextView) holder.getView(R.id.tv_card_user_name);
            textView.setText(highlight(wcUser.getWechat_name()));
        } else {
            EmojiconTextView textView = (EmojiconTextView) holder.getView(R.id.tv_card_user_name);
            textView.setText(wcUser.getWechat_name());
        }

        if (highlightType == 2) {
            TextView textView = (TextView) holder.getView(R.id.tv_card_user_customer);
            textView.setText(highlight(wcUser.getCustomer_name()));
        } else {
            holder.setText(R.id.tv_card_user_customer, wcUser.getCustomer_name());
        }

        if (highlightType == 4) {
            TextView textView = (TextView) holder.getView(R.id.tv_card_user_phone);
            textView.setText(highlight(wcUser.getTel()));
        } else {
            holder.setText(R.id.tv_card_user_phone, wcUser.getTel());
        }

        String owner = UserDataManager.getInstance().getMemberName(wcUser.getWechat_owner());
        holder.setText(R.id.tv_card_user_owner, owner);

        String time = TimeUtils2.formatTimeWithPattern(wcUser.getLast_activity_time(), "yyyy.MM.dd");
        holder.setText(R.id.tv_card_user_time, time);

        // The sub tag is shown when the user's owner is someone other than the current user.
        holder.setVisible(R.id.iv_tag_sub, wcUser.getWechat_owner() == CurrentUser.getUserId() ? false : true);

        ImageUtils.display(context, (ImageView) holder.getView(R.id.wc_avatar), wcUser.getAvatar());
    }


}
