/*
 * Binds WCBean entries to item_card_wc_user rows with a visible check icon and keeps the chosen
 * ids in selectedIds, a list that the click listeners also change. convert fills the same fields
 * as the plain user row, then calls bindSelection, which marks the icon from selectedIds and
 * installs a click listener that updates the list and refreshes the adapter. Callers read the
 * result through getSelectedIds. selectable decides whether this delegate claims WCBean items, and
 * singleMode decides whether a tap replaces the selection or toggles it.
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

import java.util.ArrayList;
import java.util.List;

public class WcUserSelectItemDelegate extends BaseItemViewType implements ItemViewDelegate<Object> {

    protected Context context;
    protected boolean selectable;  /* If false, this delegate does not handle WCBean items */
    protected boolean singleMode = false; /* If singleMode, only one can be selected */

    /**
     * Holds relation ids here, or wechat ids when WcUserNoCheckItemDelegate's listener fills it,
     * and compares entries by Long equality. The listeners check contains or clear first, so they
     * never add a duplicate.
     */
    protected List<Long> selectedIds = new ArrayList<>();

    public WcUserSelectItemDelegate(Context context, boolean selectable, MultiItemTypeAdapter mMultiItemTypeAdapter) {
        this.setMultiItemTypeAdapter(mMultiItemTypeAdapter);
        this.context = context;
        this.selectable = selectable;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {

        WCBean wcUser = (WCBean) data;

        holder.setVisible(R.id.img_select, true);

        String wechatName = null;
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

        holder.setVisible(R.id.iv_tag_sub, wcUser.getWechat_owner() == CurrentUser.getUserId() ? false : true);

        // Runs last so a subclass can override just the selection part of the row.
        bindSelection(holder, data, position, wcUser);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (selectable && item instanceof WCBean) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_wc_user;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect which rows show as selected.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    /**
     * A given list is kept by reference and later changed by clicks; null is replaced with a new
     * empty list so later contains calls do not fail.
     */
    public void setSelectedIds(List<Long> selectedIds) {
        if (selectedIds == null) {
            this.selectedIds = new ArrayList<>();
        } else {
            this.selectedIds = selectedIds;
        }
    }

    /**
     * Does not refresh the adapter, so rows show the change only after their next rebind.
     */
    public void selectOnly(long data_id) {
        this.selectedIds.clear();
        this.selectedIds.add(data_id);
    }

    /* If selected, fill tag image */
    protected void bindSelection(ViewHolder holder, Object data, int position, WCBean wcBean) {
        // Both branches set the state because row views are recycled and would otherwise keep the
        // previous item's mark.
        if (selectedIds.contains(wcBean.getRelation_id())) {
            holder.getView(R.id.img_select).setSelected(true);
        } else {
            holder.getView(R.id.img_select).setSelected(false);
        }
        holder.getConvertView().setOnClickListener(new WcUserSelectClickListener(this, wcBean, data, position));
    }

}
