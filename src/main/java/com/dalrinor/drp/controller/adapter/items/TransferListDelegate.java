/*
 * Binds a stock transfer record into a list row. convert writes the insert time, the source and
 * destination storage names, and the sending and receiving members looked up by user id. It then
 * hands the order number to bindOrderNo, which highlights the current keyword, and the order
 * status to bindStatus, which turns it into a colored label. The keyword set through setKeyword is
 * shared by every row bound after it.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPTransferListResponse;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class TransferListDelegate implements ItemViewDelegate {
  Context context;
  /**
   * Empty disables highlighting; must not be null, since bindOrderNo calls equals on it.
   */
  private String keyword = "";
  public TransferListDelegate(Context context) {
    this.context = context;
  }

  @Override public boolean isForViewType(Object item, int position) {
    return item instanceof DRPTransferListResponse.TransferBean;
  }

  @Override public int getItemViewLayoutId() {
    return R.layout.rvitem_transfer;
  }

  @Override public void convert(ViewHolder holder, Object o, int position) {
    DRPTransferListResponse.TransferBean transferBean = (DRPTransferListResponse.TransferBean) o;

    holder.setText(R.id.drp_transfer_tv_insert_time,
        TimeUtils2.formatTimeWithPattern(transferBean.getInsert_time(), "yyyy.MM.dd HH:mm:ss"));

    holder.setText(R.id.drp_transfer_tv_out_storage, transferBean.getStorage().getName());
    holder.setText(R.id.drp_transfer_tv_insert_storage, transferBean.getTo_storage().getName());

    // Member names are resolved through UserDataManager, using the insert uid for the sender and
    // the to uid for the receiver.
    holder.setText(R.id.drp_transfer_tv_out_user,
        UserDataManager.getInstance().getMemberName(transferBean.getInsert_uid()));
    holder.setText(R.id.drp_transfer_tv_insert_user,
        UserDataManager.getInstance().getMemberName(transferBean.getTo_uid()));

    bindOrderNo(holder , transferBean);
    bindStatus(holder, transferBean);
  }

  /**
   * Highlights every match of the keyword in the order number in #ff5656 when a keyword is set,
   * otherwise shows the plain number.
   */
  public void bindOrderNo(ViewHolder holder , DRPTransferListResponse.TransferBean transferBean){
    TextView tvNo = (TextView) holder.getView(R.id.drp_transfer_tv_num);
    if(!keyword.equals("")){
      tvNo.setText(com.dalrinor.core.utils.StringUtils.getHeighlightString(transferBean.getOrder_no() ,keyword , "#ff5656"));
    }else{
      tvNo.setText(transferBean.getOrder_no());
    }
  }

  public void bindStatus(ViewHolder holder, DRPTransferListResponse.TransferBean transferBean) {
    int order_status = transferBean.getOrder_status();
    // Statuses 2 to 5 map to the pending, received, returned and voided labels. Each background is
    // the text color at alpha 0x26, about 15% opacity: #FCAB52 text sits on #26FCAB52.
    switch (order_status) {
      case 5:
        setStatusLabel(holder, "已作废", Color.parseColor("#26939393"), Color.parseColor("#939393"));
        break;
      case 4:
        setStatusLabel(holder, "已退回", Color.parseColor("#26FCAB52"), Color.parseColor("#FCAB52"));
        break;
      case 3:
        setStatusLabel(holder, "已接收", Color.parseColor("#2638C1FC"), Color.parseColor("#38C1FC"));
        break;
      case 2:
        setStatusLabel(holder, "待接收", Color.parseColor("#26939393"), Color.parseColor("#939393"));
        break;
      // Any other status, such as 0 or 1, hides the label. Since setStatusLabel makes it visible
      // again, every bind sets the visibility explicitly for recycled views.
      default:
        holder.setVisible(R.id.drp_transfer_tv_status, false);
        break;
    }
  }

  public void setStatusLabel(ViewHolder holder, String text, int bgColor, int textColor) {
    TextView tvStatus = (TextView)holder.getView(R.id.drp_transfer_tv_status);
    holder.setVisible(R.id.drp_transfer_tv_status, true);
    // The cast requires the status view's background in the layout to be a GradientDrawable; only
    // its fill color is changed, so the shape set in the layout stays.
    GradientDrawable gradientDrawable = (GradientDrawable)tvStatus.getBackground();
    gradientDrawable.setColor(bgColor);
    tvStatus.setTextColor(textColor);
    tvStatus.setText(text);
    tvStatus.setBackground(gradientDrawable);
  }

  public void setKeyword(String keyword){
    this.keyword = keyword;
  }


}
