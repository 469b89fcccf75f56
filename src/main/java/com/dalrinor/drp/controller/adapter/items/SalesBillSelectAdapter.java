/*
 * Binds a payable bill (a purchase or a sales return) into the shared sales layout, with optional
 * multi-select. Selected bills sit in a map keyed by order number that drives the tick icons, and
 * the whole selection goes to the selection listener after each toggle. The outstanding amount is
 * read from the bean's not-payed field rather than computed. Tapping the row opens the bill's
 * detail through DrpUtils, using its relation type and id.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPPaymentBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class SalesBillSelectAdapter implements ItemViewDelegate
{
    private boolean selectable;
    /**
     * Created only in selectable mode and keyed by order number; getSelectedItems and the tick
     * handling depend on it.
     */
    private HashMap<String, DRPPaymentBean.DataBean> selectedMap;
    private Action1<List<DRPPaymentBean.DataBean>> selectionListener;

    public SalesBillSelectAdapter(boolean selectable)
    {
        this.selectable = selectable;
        if (selectable)
        {
            this.selectedMap = new HashMap<>();
        }
    }

    /**
     * Empties the map without redrawing; ticks stay visible until rows are rebound.
     */
    public void clearSelection()
    {
        if(selectedMap != null)
        {
            selectedMap.clear();
        }
    }

    /**
     * The list is rebuilt on each call in HashMap iteration order; it works only in selectable
     * mode, where the map exists.
     */
    public List<DRPPaymentBean.DataBean> getSelectedItems()
    {
        List<DRPPaymentBean.DataBean> list = new ArrayList<>();
        for (Map.Entry<String, DRPPaymentBean.DataBean> entry : selectedMap.entrySet())
        {
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position)
    {
        final DRPPaymentBean.DataBean data = (DRPPaymentBean.DataBean) o;
        final ImageView select = holder.getView(R.id.select_icon);
        if (selectable)
        {
            // The icon is visible only in selectable mode; otherwise it is GONE and takes no space
            // in the row.
            select.setVisibility(View.VISIBLE);
            // Restores the tick from the map, so recycled holders show this bill's own state.
            DRPPaymentBean.DataBean d = selectedMap.get(data.getOrder_no());
            select.setImageResource(d != null ? R.mipmap.select_3 : R.mipmap.select_1);
            select.setOnClickListener(v ->
            {
                DRPPaymentBean.DataBean dt = selectedMap.get(data.getOrder_no());
                // The icon is switched before the map changes, based on the state found at tap
                // time: if the bill is absent, it is being ticked.
                select.setImageResource(dt == null ? R.mipmap.select_3 : R.mipmap.select_1);
                if (dt == null)
                {
                    selectedMap.put(data.getOrder_no(), data);
                } else
                {
                    selectedMap.remove(data.getOrder_no());
                }

                // Called after every toggle with a fresh list, which is empty once the last tick
                // is removed.
                if (selectionListener != null) selectionListener.call(getSelectedItems());
            });
        } else
        {
            select.setVisibility(View.GONE);
        }

        holder.setText(R.id.order, data.getOrder_no());
        holder.setText(R.id.insert_time, TimeUtils2.formatTimeWithPattern(data.getInsert_time(), "yyyy.MM.dd HH:mm:ss"));

        // Relation type 1 is a purchase; any other value gets the sales-return badge.
        if (data.getRelation_type() == 1)
        {
            holder.setImageResource(R.id.icon_type, R.mipmap.lab_purchase);
        } else
        {
            holder.setImageResource(R.id.icon_type, R.mipmap.lab_sale_return);
        }

        holder.setText(R.id.tv1, "应付(元)");
        holder.setText(R.id.tv1_value, StringUtils.decimal(data.getPayable_amount()));
        holder.setText(R.id.tv2, "已付(元)");
        holder.setText(R.id.tv2_value, StringUtils.decimal(data.getPayed_amount()));
        holder.setText(R.id.tv3, "待付(元)");
        // The outstanding value comes straight from the bean, not from payable minus paid.
        holder.setText(R.id.tv3_value, StringUtils.decimal(data.getNot_payed_amount()));
        holder.setText(R.id.company, data.getSource_title());

        // The detail is opened with the icon view's context, so no Context field is needed.
        holder.getConvertView().setOnClickListener(v -> DrpUtils.openDetail(select.getContext(), data.getRelation_type(), (long) data.getRelation_id()));
    }

    @Override
    public boolean isForViewType(Object o, int position)
    {
        if (o instanceof DRPPaymentBean.DataBean)
        {
            return true;
        }

        return false;
    }

    public void setSelectionListener(Action1<List<DRPPaymentBean.DataBean>>  listener)
    {
        this.selectionListener = listener;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_rv_sales;
    }
}
