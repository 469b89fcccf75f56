/*
 * Binds a receivable bill (a sale or a purchase return) into the shared sales layout and, when
 * built as selectable, lets the user tick rows. Ticked bills live in a map keyed by order number
 * that outlasts row recycling, so convert restores each icon from the map. Every toggle passes the
 * whole current selection to the selection listener. Tapping the rest of the row opens the bill's
 * detail through DrpUtils, using its relation type and id.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPPaymentReceiveBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ReceivableBillSelectAdapter implements ItemViewDelegate
{
    private boolean selectable;
    /**
     * Created only in selectable mode. It is keyed by order number, so two bills with the same
     * number share one selection slot.
     */
    private HashMap<String, DRPPaymentReceiveBean.DataBean> selectedMap;
    private Action1<List<DRPPaymentReceiveBean.DataBean>> selectionListener;

    public ReceivableBillSelectAdapter(boolean selectable)
    {
        this.selectable = selectable;
        if (selectable)
        {
            this.selectedMap = new HashMap<>();
        }
    }
    /**
     * Does not redraw the icons; rows must be rebound for cleared ticks to disappear.
     */
    public void clearSelection()
    {
        if(selectedMap != null)
        {
            selectedMap.clear();
        }
    }

    /**
     * Copies the values into a new list in HashMap iteration order, which follows neither tap
     * order nor list position. Call this only in selectable mode, because only then does the map
     * exist.
     */
    public List<DRPPaymentReceiveBean.DataBean> getSelectedItems()
    {
        List<DRPPaymentReceiveBean.DataBean> list = new ArrayList<>();
        for (Map.Entry<String, DRPPaymentReceiveBean.DataBean> entry : selectedMap.entrySet())
        {
            list.add(entry.getValue());
        }
        return list;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position)
    {
        holder.setVisible(R.id.select_icon, selectable);

        final DRPPaymentReceiveBean.DataBean data = (DRPPaymentReceiveBean.DataBean) o;
        final ImageView select = holder.getView(R.id.select_icon);
        if (selectable)
        {
            // Restores the tick state, because a recycled holder's icon would otherwise keep the
            // image the previous row set.
            DRPPaymentReceiveBean.DataBean d = selectedMap.get(data.getOrder_no());
            if (d != null) select.setImageResource(R.mipmap.select_3);
            else select.setImageResource(R.mipmap.select_1);
            select.setOnClickListener(v ->
            {
                // The order is looked up again at tap time, so the toggle works against the
                // current map rather than the state at bind time.
                DRPPaymentReceiveBean.DataBean dt = selectedMap.get(data.getOrder_no());
                if (dt == null)
                {
                    selectedMap.put(data.getOrder_no(), data);
                    select.setImageResource(R.mipmap.select_3);
                } else
                {
                    selectedMap.remove(data.getOrder_no());
                    select.setImageResource(R.mipmap.select_1);
                }
                // The listener gets a fresh list after every tap, including an empty list when the
                // last tick is removed.
                if (selectionListener != null) selectionListener.call(getSelectedItems());
            });
        }

        holder.setText(R.id.order, data.getOrder_no());
        holder.setText(R.id.insert_time, TimeUtils2.formatTimeWithPattern(data.getInsert_time(), "yyyy.MM.dd HH:mm:ss"));

        // Relation type 3 is a sale; any other value gets the purchase-return badge.
        if (data.getRelation_type() == 3)
            holder.setImageResource(R.id.icon_type, R.mipmap.lab_sale);
        else
            holder.setImageResource(R.id.icon_type, R.mipmap.lab_purchase_return);

        holder.setText(R.id.tv1, "应收(元)");
        holder.setText(R.id.tv1_value, StringUtils.decimal(data.getReceivable_amount()));
        holder.setText(R.id.tv2, "已收(元)");
        holder.setText(R.id.tv2_value, StringUtils.decimal(data.getPayed_amount()));
        holder.setText(R.id.tv3, "待收(元)");
        // The outstanding amount is computed here as receivable minus received; for example, 100 -
        // 40 shows 60.
        holder.setText(R.id.tv3_value, StringUtils.decimal((data.getReceivable_amount() - data.getPayed_amount())));
        holder.setText(R.id.company, data.getSource_title());

        // The detail is opened with the icon view's context, so this delegate needs no stored
        // Context.
        holder.getConvertView().setOnClickListener(v -> DrpUtils.openDetail(select.getContext(), data.getRelation_type(), (long) data.getRelation_id()));
    }

    @Override
    public boolean isForViewType(Object o, int position)
    {
        if (o instanceof DRPPaymentReceiveBean.DataBean)
        {
            return true;
        }

        return false;
    }

    public void setSelectionListener(Action1<List<DRPPaymentReceiveBean.DataBean>>  listener)
    {
        selectionListener = listener;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_rv_sales;
    }
}
