/*
 * Row delegate for purchase-return entries in a multi-type list. It claims DRPPurchaseReturnBean
 * items and fills the creator line from an asynchronous user lookup. It inflates a single child
 * row labelled as a purchase return, showing its order number and amount due back. A tap on the
 * row opens the return detail screen with the item's id.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnDetailActivity;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PurchaseReturnItemDelegate implements ItemViewDelegate {
    private Context context;

    public PurchaseReturnItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object item1, int position) {
        DRPPurchaseReturnBean item = (DRPPurchaseReturnBean) item1;
        TextView createUser = (TextView) holder.getView(R.id.tab_time);
        // The view is tagged before the lookup, so the callback below can tell whether the view
        // has been rebound to another item in the meantime.
        createUser.setTag(item.getInsert_uid());
        UserDataManager.getInstance().getUserInfo(item.getInsert_uid(), (DBUserInfo info) -> {
            // The text is written only when a user is found and the tag still matches. The time
            // uses the pattern yyyy.MM.dd HH.mm.ss, with dots between the time fields.
            if (info != null && createUser.getTag().equals(item.getInsert_uid())) {
                createUser.setText(info.getUsername() + "  " + TimeUtils2.formatTimeWithPattern(item.getInsert_time(), "yyyy.MM.dd HH.mm.ss") + " 创建");
            }
        });
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.data_list);
        // The container survives view recycling, so old children are removed first. Without this,
        // every rebind would stack one more child row.
        linearLayout.removeAllViews();
        // Inflated with a null parent, so the XML root's layout params are ignored and addView
        // applies default LinearLayout params.
        View child = LayoutInflater.from(context).inflate(R.layout.drp_rvitem_purchasebill, null);
        ImageView iv_type = (ImageView) child.findViewById(R.id.iv_type);
        TextView tv_type = (TextView) child.findViewById(R.id.tv_type);
        TextView tv_money = (TextView) child.findViewById(R.id.tv_money);
        iv_type.setImageResource(R.mipmap.icon_return_invoicing);
        tv_type.setText("进货退货");
        tv_money.setText("应退金额");
        ((TextView) child.findViewById(R.id.order_no)).setText(item.getOrder_no());
        ((TextView) child.findViewById(R.id.money)).setText("￥ " + StringUtils.decimal(item.getReturn_amount()));
        // The separator is hidden because this row is the only child in the container.
        child.findViewById(R.id.line).setVisibility(View.GONE);
        linearLayout.addView(child);
        holder.getConvertView().setOnClickListener((View view) -> {
                Intent intent = new Intent(context, DRPPurchaseReturnDetailActivity.class);
                // Passes the return record's id under the key purchase_id.
                intent.putExtra("purchase_id", item.getId());
                context.startActivity(intent);
        });
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof DRPPurchaseReturnBean);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.drp_rvitem_supplierdetail;
    }
}
