/*
 * Binds one card order to an item_card_order_list row: avatar, order number, buyer name, amount,
 * order and pay times, and a status badge tinted from the order's status color. The owner's name
 * arrives asynchronously: the field is cleared, then OwnerNameListener sets it when
 * UserDataManager returns the user, and the view's tag keeps a recycled row from taking another
 * order's name. Tapping a row opens CardOrderDetailActivity with the order id.
 */
package com.dalrinor.workspace.card.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.controller.activity.CardOrderDetailActivity;
import com.dalrinor.workspace.card.model.bean.CardOrderListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 名片订单列表
 */
public class CardOrderItemDelegate extends BaseItemViewType implements ItemViewDelegate<CardOrderListBean> {

    @Override
    public void convert(ViewHolder holder, CardOrderListBean item, int position) {

        UserIconImageView userIconImageView = holder.getView(R.id.userIconImageView);
        TextView mTvOrderNum = holder.getView(R.id.tvOrderNum);
        TextView mTvUserName = holder.getView(R.id.tvUserName);

        TextView mTvFormMoney = holder.getView(R.id.tvFormMoney);
        TextView mTvOrderTime = holder.getView(R.id.tvOrderTime);
        TextView mTvOwnerUser = holder.getView(R.id.tvOwnerUser);
        TextView mTvTimeTitle = holder.getView(R.id.tvTimeTitle1);
        TextView mTvTime = holder.getView(R.id.tvTime1);
        // A pay time of 0 counts as unpaid, so the pay time label and value are hidden; both
        // branches set visibility because a recycled row keeps the previous item's state.
        if(item.getPay_time()==0){
            mTvTimeTitle.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
        }else{
            mTvTimeTitle.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
        }

        // This is the same tvTime1 view fetched above as mTvTime.
        TextView mTvPayTime = (TextView) holder.getView(R.id.tvTime1);
        TextView mTvStatus = holder.getView(R.id.tvStatus);


        userIconImageView.setImageResource(item.getAvatar());


        mTvOrderNum.setText(item.getOrder_no());


        mTvUserName.setText(item.getWechat_name());
        // Cleared before the lookup so a recycled row does not show the previous order's owner
        // while the result is pending.
        mTvOwnerUser.setText("");
        UserDataManager.getInstance().getUserInfo(item.getOwner_uid(), new OwnerNameListener(item, mTvOwnerUser));


        mTvFormMoney.setText(StringUtils.decimal(item.getPayable_amount().floatValue()));
        mTvOrderTime.setText(CommonUtils.formatDateTime(item.getInsert_time()));
        mTvPayTime.setText(CommonUtils.formatDateTime(item.getPay_time()));

        // If the status color is six hex digits, prefixing 29 makes an ARGB color with alpha 0x29
        // (about 16% opacity) for the badge, while the text uses the opaque color. For example,
        // FF8800 gives a #29FF8800 background behind #FF8800 text. Color.parseColor throws on a
        // malformed string.
        String color = "#29" + item.getStatusColor();
        Activity activity = (Activity) holder.getConvertView().getContext();
        Drawable assetsDrawable = activity.getResources().getDrawable(R.drawable.lab_low);
        // mutate() gives this row its own drawable state, so tinting does not change the lab_low
        // drawable shared with other rows.
        Drawable drawable = DrawableCompat.wrap(assetsDrawable.mutate());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(color)));
        mTvStatus.setBackground(drawable);
        mTvStatus.setTextColor(Color.parseColor("#" + item.getStatusColor()));
        mTvStatus.setText(item.getStatusString());

        // The lambda captures this item, so the intent carries this order's id under intentIdKey.
        holder.getConvertView().setOnClickListener(v -> {
            Intent intent = new Intent(holder.getConvertView().getContext(), CardOrderDetailActivity.class);
            intent.putExtra("intentIdKey", item.getId());
            holder.getConvertView().getContext().startActivity(intent);
        });
    }

    @Override
    public boolean isForViewType(CardOrderListBean item, int position) {
        // Accepts every item, so the adapter's list should hold only CardOrderListBean rows.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_order_list;
    }
}
