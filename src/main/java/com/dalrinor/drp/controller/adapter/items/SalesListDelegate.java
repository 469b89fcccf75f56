/*
 * Binds one sales or sales-return order into a list row. The row shows the customer, the order
 * number with its type label and any search keyword highlighted, and the storage title, which
 * arrives through a callback. It also shows the insert time, a cleared or uncleared badge, and
 * three amount columns whose captions switch between receivable and payable wording. A keyword set
 * through setKeyword applies to every row bound after it.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class SalesListDelegate implements ItemViewDelegate {

  private Context context;

  public SalesListDelegate(Context context) {
    this.context = context;
  }

  /**
   * Empty means no active search; any other value is highlighted in the order text. Must not be
   * null, since convert calls equals on it.
   */
  private String keyword       = "";

  public void setKeyword(String keyword){
    this.keyword = keyword;
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.item_rv_sales;
  }

  @Override
  public boolean isForViewType(Object item, int position) {
    if (item instanceof DRPSalesListBean.DataBean) {
      return true;
    }
    return false;
  }

  @Override
  public void convert(ViewHolder holder, Object o, int position) {
    DRPSalesListBean.DataBean baseBean = (DRPSalesListBean.DataBean) o;
    holder.setVisible(R.id.select_icon, false);
    holder.setText(R.id.company, baseBean.getCustomer().getName());


    // Relation type 3 labels the order as a sales order; any other value labels it as a sales
    // return order.
    String orderText = baseBean.getOrder_no() + " " + (baseBean.getRelation_type()==3?" | 销售单":" | 销售退货单");

    TextView view = (TextView) holder.getView(R.id.order);
    // Matches of the keyword inside orderText, type label included, are highlighted in #ff5656.
    if(!keyword.equals("")){
      view.setText(com.dalrinor.core.utils.StringUtils.getHeighlightString(orderText ,keyword , "#ff5656"));
    }else{
      view.setText(orderText);
    }

    // The bean hands the storage title to StorageTitleAction, which writes it into this holder's
    // storage view whenever it is called.
    baseBean.getStorageTitle(new StorageTitleAction(this , holder));

    holder.setText(R.id.insert_time, TimeUtils2.formatTimeWithPattern(baseBean.getInsert_time(),"yyyy.MM.dd HH:mm:ss"));
    // An order status above 2 counts as cleared: it selects the cleared badge here and a grey
    // outstanding amount below. Statuses 2 and lower show the uncleared badge and red.
    holder.setImageResource(R.id.icon_type, baseBean.getOrder_status() > 2 ? R.mipmap.lab_cleared : R.mipmap.lab_uncleared);
    holder.setText(R.id.tv1, baseBean.getRelation_type()==3?"应收(元)":"应付(元)");
    holder.setText(R.id.tv2, baseBean.getRelation_type()==3?"已收(元)":"已付(元)");
    holder.setText(R.id.tv3, baseBean.getRelation_type()==3?"待收(元)":"待付(元)");
    holder.setText(R.id.tv1_value, com.dalrinor.core.utils.StringUtils.decimal(baseBean.getReceivable_amount()));
    holder.setText(R.id.tv2_value, com.dalrinor.core.utils.StringUtils.decimal(baseBean.getPayed_amount()));
    if(baseBean.getOrder_status()>2){
      holder.setTextColor(R.id.tv3_value, Color.parseColor("#4d4d56"));
    }else{
      holder.setTextColor(R.id.tv3_value, Color.parseColor("#ff0000"));
    }
    // The outstanding amount is shown without its sign, so -12.5 and 12.5 both go through
    // decimal(12.5).
    holder.setText(R.id.tv3_value, com.dalrinor.core.utils.StringUtils.decimal(Math.abs(baseBean.getNot_received_amount())));
  }
}
