/*
 * Binds a list of orders into rows of item_order_list, each showing amount, customer, creator,
 * date, product, order type, totals and an approval icon. Creator names and order-type names are
 * filled in by callbacks after the row is returned. The product name comes from a fixed pipeline
 * when one was given. Otherwise it comes from locally stored customer and pipeline records, and
 * only when those are missing is the presenter asked to load it. As the presenter's view, the
 * adapter receives the customer record, stores the customer and pipeline locally, and completes
 * that pending listener.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.FieldManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Customer;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.contract.CRMOrderDetailContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.model.OnDataResultListener;
import com.dalrinor.crm.presenter.OrderDetailPresenter;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements CRMOrderDetailContact.View{
    public static final String TAG = "OrderListAdapter";
    private Context context;
    private List<Order> orderList = new ArrayList<>();
    private OrderItemClickListener itemClickListener;

    /**
     * Assigned only by setPresenter; the four-argument constructor never creates a presenter, so
     * it stays null there.
     */
    private CRMOrderDetailContact.Presenter orderDetailPresenter;
    /**
     * When non-empty, this one name is shown for every row in place of each order's own customer
     * name.
     */
    private String customerName;// 客户名称
    /**
     * When non-null, its name is the product text for every row and no stored or remote pipeline
     * lookup happens.
     */
    private PipeLine _pipeLine;

    public OrderListAdapter(Context _context, List<Order> _orderList){
        this.context = _context;
        this.orderList = _orderList;
        // the presenter hands itself back through setPresenter
        new OrderDetailPresenter(CRMConstant.isCRMModule(),this);
    }

    /**
     * Creates no presenter, so product text depends on the given pipeLine rather than on a remote
     * load.
     */
    public OrderListAdapter(Context _context, List<Order> _orderList,PipeLine pipeLine,String customerName){
        this.context = _context;
        this.orderList = _orderList;
        this._pipeLine=pipeLine;
        this.customerName=customerName;
    }
    public void setItemClickListener(OrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Order getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when orders are inserted or removed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // Lookups run only for a newly inflated row; a recycled row gets its holder back from the
        // tag set below.
        if(convertView == null) {
            holder = new OrderViewHolder();
            // Inflating with a null parent drops the root's layout params from the XML, which is
            // what the SuppressLint covers.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_order_money_value);
            holder.tvCustomerOwner = (TextView) convertView.findViewById(R.id.tv_order_customer_owner_value);
            holder.tvCreator = (TextView) convertView.findViewById(R.id.tv_order_creator_value);
            holder.tvCompletionTime = (TextView) convertView.findViewById(R.id.tv_order_time_value);
            holder.tvProduct = (TextView) convertView.findViewById(R.id.tv_order_product_value);
            holder.tvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type_value);
            holder.tvInvoiceMoney = (TextView) convertView.findViewById(R.id.tv_order_total_invoice_value);
            holder.tvReceiveMoney = (TextView) convertView.findViewById(R.id.tv_order_total_receive_value);
            holder.tvRefuseMoney = (TextView) convertView.findViewById(R.id.tv_order_total_refund_value);
            holder.ivApproveStatus = (ImageView) convertView.findViewById(R.id.iv_approve_status_icon);
            holder.lyOrder = (LinearLayout) convertView.findViewById(R.id.lr_order_left);
            holder.lyTotal = (LinearLayout) convertView.findViewById(R.id.ly_total);
            convertView.setTag(holder);
        }else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        final Order order = orderList.get(position);
        // An amount of 1200 is shown as "1200元".
        holder.tvMoney.setText(String.format("%s元", order.getAmount()));
        if(TextUtils.isEmpty(customerName)){
            holder.tvCustomerOwner.setText(order.getCustomer_name());
        }else{
            holder.tvCustomerOwner.setText(customerName);
        }
        final OrderViewHolder userHolder = holder;
        // The creator is resolved from the user id in a callback; a missing user or blank username
        // shows an empty string.
        CrmUtils.getUserInFo(order.getCreateUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                String userName = "";
                if (data != null && ! TextUtils.isEmpty(data.getUsername())){
                    userName = data.getUsername();
                }
                userHolder.tvCreator.setText(userName);
            }
        });
        // Product text is taken first from the fixed pipeline, then from local records, and as a
        // last resort from the presenter.
        if(_pipeLine!=null){
            String pipleName=_pipeLine.getName();
            Log.e(TAG, "name = " + pipleName);
            holder.tvProduct.setText(String.format("%s", pipleName));
        }else{
            // Returns "" when the customer, its pipeline id or the pipeline record is missing
            // locally.
            String pipleName = getPipeLineName(position);
            if(TextUtils.isEmpty(pipleName)){
                final OrderViewHolder finalHolder = holder;
                // Cleared first so a recycled row does not keep the previous order's product while
                // the load runs.
                finalHolder.tvProduct.setText("");
                orderDetailPresenter.getOrderInfoWithListener(orderList.get(position).getId(), new OnDataResultListener<DBCRMPipeline>() {
                    @Override
                    public void onLoadSuccess(DBCRMPipeline dbcrmPipeline) {
                        // The product text stays empty on failure, because
                        // onLoadFailure does nothing.
                        finalHolder.tvProduct.setText(String.format("%s", dbcrmPipeline.getName()));
                    }

                    @Override
                    public void onLoadFailure(String error) {

                    }
                });
            }else{
                holder.tvProduct.setText(String.format("%s", pipleName));
            }
        }
        // The insert time is formatted by TimeUtil as year, month and day only.
        holder.tvCompletionTime.setText(TimeUtil.getYearMonthAndDay(order.getInsertTime()));
        final OrderViewHolder typeHolder = holder;
        // The order-type code becomes its display name in a callback; a null name leaves the text
        // as it was.
        FieldManager.getInstance().optionsName(order.getOrderType(), new DMListener<String>() {
            @Override
            public void onFinish(String data) {
                if (data != null) {
                    typeHolder.tvOrderType.setText(data);
                }
            }
        });
        holder.tvReceiveMoney.setText(String.format("%s", order.getReciveTotal()));
        holder.tvInvoiceMoney.setText(String.format("%s", order.getInvoiceTotal()));
        holder.tvRefuseMoney.setText(String.format("%s", order.getRefundTotal()));
        // The approval status is used directly as an array index, so it must fall inside
        // orderApproveStatus(); status 2 picks the third icon.
        holder.ivApproveStatus.setImageResource(CRMConstant.orderApproveStatus()[order.getApproveStatus()]);
        Log.e(TAG, "in adapter order.getApproveStatus()=" + order.getApproveStatus());
        // Listeners are set again on every bind so a click reports this row's current order, not
        // the one a recycled view showed before; without a listener, clicks are ignored.
        holder.lyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onOrderSummeryClick(order);
                }
            }
        });
        holder.lyTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onOrderTotalClick(order);
                }
            }
        });
        return convertView;
    }


    /**
     * The adapter ignores the presenter's dialog, toast and plain order callbacks.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showToast(String toastText) {

    }
    @Override
    public void orderInfo(Order order) {
    }

    // 通过 customer id 获得
    @Override
    public void orderInfoWithListener(Order order, final OnDataResultListener<DBCRMPipeline> listener) {
        // Passes the same listener on with the customer id, so the pipeline result reaches the row
        // through the customer lookup.
        orderDetailPresenter.getCustomerInfoWithListener(order.getCustomerId(), listener);
    }

    @Override
    public void initCM(Customer result) {

    }

    @Override
    public void initCMWithListener(Customer result, OnDataResultListener<DBCRMPipeline> listener) {
        // Looks up the pipeline by the pipeline id of the received customer.
        DBCRMPipeline pipe = orderDetailPresenter.getPipeLine(result.toDBData().getPipeline_id());
        // When no pipeline is found, the listener is never called and the row's product text stays
        // blank.
        if(pipe != null){
            listener.onLoadSuccess(pipe);
            ArrayList<DBCRMPipeline> pipe_list = new ArrayList<DBCRMPipeline>();
            pipe_list.add(pipe);
            // Storing the pipeline lets getPipeLineName find it locally on the next bind, because
            // the CRM branch reads these same customer and pipeline tables.
            DBCRMPipeLineModel.getInstance().insertOrReplace(pipe_list);
        }
        // The customer is stored even when no pipeline was found.
        DBCRMCustomerModel.getInstance().insertOrReplace(result.toDBData());
    }

    @Override
    public void setPresenter(CRMOrderDetailContact.Presenter presenter) {
        this.orderDetailPresenter=presenter;
    }

    /**
     * Reads only local tables: customer, then its line id, then the line's name. Which tables are
     * used depends on the module, so the CRM module uses pipelines and other modules use service
     * lines.
     */
    private String getPipeLineName(int position){
        if(CRMConstant.isCRMModule()){
            DBCRMCustomer customer = DBCRMCustomerModel.getInstance().loadByKey(getItem(position).getCustomerId());
            if(customer != null){
                long pipe_id = customer.getPipeline_id();
                // An id of 0 counts as no pipeline assigned.
                if(pipe_id != 0){
                    // The long id is narrowed to int for the key lookup.
                    DBCRMPipeline pipe = DBCRMPipeLineModel.getInstance().loadPipeByKey((int) pipe_id);
                    if(pipe != null){
                        return pipe.getName();
                    }
                }
            }
        }else{
            // Outside the CRM module, the service-customer and service-line tables take the place
            // of customers and pipelines.
            DBCRMServiceCustomer customer = DBCRMServiceCustomerModel.getInstance().loadByKey(getItem(position).getCustomerId());
            if(customer != null){
                long pipe_id = customer.getServiceline_id();
                if(pipe_id != 0){
                    DBCRMServiceLine pipe = DBCRMServiceLineModel.getInstance().loadPipeByKey((int)pipe_id);
                    if(pipe != null){
                        return pipe.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 列表的点击监听
     */
    public interface  OrderItemClickListener{
        /**
         * Called when the row's summary area (lr_order_left) is tapped.
         */
        void onOrderSummeryClick(Order order);
        /**
         * Called when the row's totals area (ly_total) is tapped.
         */
        void onOrderTotalClick(Order order);
    }

    /**
     * Caches the row's child views so recycled rows skip the findViewById calls.
     */
    private class OrderViewHolder{
        TextView tvMoney;
        TextView tvCustomerOwner;
        TextView tvCreator;
        TextView tvCompletionTime;
        TextView tvProduct;
        TextView tvOrderType;
        TextView tvInvoiceMoney;
        TextView tvReceiveMoney;
        TextView tvRefuseMoney;
        ImageView ivApproveStatus;
        LinearLayout lyOrder;
        LinearLayout lyTotal;
    }
}
