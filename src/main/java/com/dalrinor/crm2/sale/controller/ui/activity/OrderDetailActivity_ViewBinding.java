/*
 * Binds OrderDetailActivity's view fields to the views of a layout in ButterKnife's Unbinder
 * style, and later releases them. The constructor looks up each required view in source by
 * resource id and stores it on the activity. For nine clickable containers it also keeps the view
 * in a field of its own and attaches a click listener built from this binding and the activity.
 * unbind reverses all of this: it drops the activity, nulls every field it set on the activity,
 * and detaches each listener. The constructor must run once on the UI thread before unbind, and
 * unbind may run only once.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.CRMOrderView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private OrderDetailActivity activity;

    /**
     * Clickable views are held here, apart from the activity's typed fields, so unbind can still
     * remove their listeners after it has nulled the activity's fields.
     */
    private View approvalProcessView;
    private View titleLayoutView0;
    private View titleLayoutView1;
    private View titleLayoutView2;
    private View titleLayoutView3;
    private View titleLayoutView4;
    private View createReceiveView;
    private View createInvoiceView;
    private View createRefundView;

    /**
     * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
     * quoted description when a required id is absent from source. castView and
     * findRequiredViewAsType also fail when the view is not of the requested class, so a layout
     * missing any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity activity, View source) {
        this.activity = activity;

        activity.tvApprovalKey = Utils.findRequiredViewAsType(source,R.id.tv_approval_key, "field 'tvApprovalKey'", TextView.class);
        activity.tvApprovalProcess = Utils.findRequiredViewAsType(source,R.id.tv_approval_process, "field 'tvApprovalProcess'", TextView.class);

        // A clickable view is fetched untyped first, kept in a field, and then cast for the
        // activity's field, so the listener is set on the same object that unbind later clears.
        approvalProcessView = Utils.findRequiredView(source,R.id.layout_approval_process, "field 'layoutApprovalProcess' and method 'onViewClicked'");
        activity.layoutApprovalProcess = Utils.castView(approvalProcessView,R.id.layout_approval_process, "field 'layoutApprovalProcess'", RelativeLayout.class);
        approvalProcessView.setOnClickListener(new OrderDetailClickListener2(this, activity));

        activity.layoutOrderHead = Utils.findRequiredViewAsType(source,R.id.layout_order_head, "field 'layoutOrderHead'", LinearLayout.class);

        // viewLine and the tvTitleLine fields use findRequiredView without a class, so they stay
        // plain View and need no cast check.
        activity.viewLine = Utils.findRequiredView(source,R.id.view_line, "field 'viewLine'");
        activity.tvTitle0 = Utils.findRequiredViewAsType(source,R.id.tv_title0, "field 'tvTitle0'", TextView.class);
        activity.tvTitleLine0 = Utils.findRequiredView(source,R.id.tv_title_line0, "field 'tvTitleLine0'");

        // The five title tabs, 0 to 4, each follow the same three steps: title text view, line
        // view, then the clickable RelativeLayout that receives a listener. Each tab gets its own
        // listener class, constructed with this binding and the activity.
        titleLayoutView0 = Utils.findRequiredView(source,R.id.layout_title0, "field 'layoutTitle0' and method 'onTitleLayoutViewClicked'");
        activity.layoutTitle0 = Utils.castView(titleLayoutView0,R.id.layout_title0, "field 'layoutTitle0'", RelativeLayout.class);
        titleLayoutView0.setOnClickListener(new OrderDetailTitleClickListener(this, activity));

        activity.tvTitle1 = Utils.findRequiredViewAsType(source,R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        activity.tvTitleLine1 = Utils.findRequiredView(source,R.id.tv_title_line1, "field 'tvTitleLine1'");

        titleLayoutView1 = Utils.findRequiredView(source,R.id.layout_title1, "field 'layoutTitle1' and method 'onTitleLayoutViewClicked'");
        activity.layoutTitle1 = Utils.castView(titleLayoutView1,R.id.layout_title1, "field 'layoutTitle1'", RelativeLayout.class);
        titleLayoutView1.setOnClickListener(new OrderDetailTitleClickListener2(this, activity));

        activity.tvTitle2 = Utils.findRequiredViewAsType(source,R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        activity.tvTitleLine2 = Utils.findRequiredView(source,R.id.tv_title_line2, "field 'tvTitleLine2'");

        titleLayoutView2 = Utils.findRequiredView(source,R.id.layout_title2, "field 'layoutTitle2' and method 'onTitleLayoutViewClicked'");
        activity.layoutTitle2 = Utils.castView(titleLayoutView2,R.id.layout_title2, "field 'layoutTitle2'", RelativeLayout.class);
        titleLayoutView2.setOnClickListener(new OrderDetailTitleClickListenerSecond(this, activity));

        activity.tvTitle3 = Utils.findRequiredViewAsType(source,R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        activity.tvTitleLine3 = Utils.findRequiredView(source,R.id.tv_title_line3, "field 'tvTitleLine3'");

        titleLayoutView3 = Utils.findRequiredView(source,R.id.layout_title3, "field 'layoutTitle3' and method 'onTitleLayoutViewClicked'");
        activity.layoutTitle3 = Utils.castView(titleLayoutView3,R.id.layout_title3, "field 'layoutTitle3'", RelativeLayout.class);
        titleLayoutView3.setOnClickListener(new OrderDetailTitleClickListener3(this, activity));

        activity.tvTitle4 = Utils.findRequiredViewAsType(source,R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        activity.tvTitleLine4 = Utils.findRequiredView(source,R.id.tv_title_line4, "field 'tvTitleLine4'");

        titleLayoutView4 = Utils.findRequiredView(source,R.id.layout_title4, "field 'layoutTitle4' and method 'onTitleLayoutViewClicked'");
        activity.layoutTitle4 = Utils.castView(titleLayoutView4,R.id.layout_title4, "field 'layoutTitle4'", RelativeLayout.class);
        titleLayoutView4.setOnClickListener(new OrderDetailTitleClickListenerThird(this, activity));

        activity.layoutPageTitle = Utils.findRequiredViewAsType(source, R.id.layout_page_title, "field 'layoutPageTitle'", LinearLayout.class);
        activity.viewPagerOrderDetail = Utils.findRequiredViewAsType(source,R.id.view_pager_order_detail, "field 'viewPagerOrderDetail'", ViewPager.class);

        // The three footer actions (receive, invoice, refund) each get a fresh listener instance;
        // receive and refund use the same listener class, and invoice uses a different one.
        createReceiveView = Utils.findRequiredView(source,R.id.layout_create_order_receive, "field 'layoutCreateOrderReceive' and method 'onFooterViewClicked'");
        activity.layoutCreateOrderReceive = Utils.castView(createReceiveView,R.id.layout_create_order_receive, "field 'layoutCreateOrderReceive'", LinearLayout.class);
        createReceiveView.setOnClickListener(new OrderDetailFooterClickListener(this, activity));

        createInvoiceView = Utils.findRequiredView(source,R.id.layout_create_order_invoice, "field 'layoutCreateOrderInvoice' and method 'onFooterViewClicked'");
        activity.layoutCreateOrderInvoice = Utils.castView(createInvoiceView,R.id.layout_create_order_invoice, "field 'layoutCreateOrderInvoice'", LinearLayout.class);
        createInvoiceView.setOnClickListener(new OrderDetailFooterAltClickListener(this, activity));

        createRefundView = Utils.findRequiredView(source,R.id.layout_create_order_refund, "field 'layoutCreateOrderRefund' and method 'onFooterViewClicked'");
        activity.layoutCreateOrderRefund = Utils.castView(createRefundView,R.id.layout_create_order_refund, "field 'layoutCreateOrderRefund'", LinearLayout.class);
        createRefundView.setOnClickListener(new OrderDetailFooterClickListener(this, activity));

        // The remaining views are display-only and get no listeners, so unbind only nulls them.
        activity.layoutFoot = Utils.findRequiredViewAsType(source,R.id.layout_foot, "field 'layoutFoot'", LinearLayout.class);
        activity.headOrderView = Utils.findRequiredViewAsType(source,R.id.head_order_view, "field 'headOrderView'", CRMOrderView.class);
        activity.imgCreateOrderReceive = Utils.findRequiredViewAsType(source,R.id.img_create_order_receive, "field 'imgCreateOrderReceive'", ImageView.class);
        activity.tvCreateOrderReceive = Utils.findRequiredViewAsType(source,R.id.tv_create_order_receive, "field 'tvCreateOrderReceive'", TextView.class);
        activity.imgCreateOrderInvoice = Utils.findRequiredViewAsType(source,R.id.img_create_order_invoice, "field 'imgCreateOrderInvoice'", ImageView.class);
        activity.tvCreateOrderInvoice = Utils.findRequiredViewAsType(source,R.id.tv_create_order_invoice, "field 'tvCreateOrderInvoice'", TextView.class);
        activity.imgCreateOrderRefund = Utils.findRequiredViewAsType(source,R.id.img_create_order_refund, "field 'imgCreateOrderRefund'", ImageView.class);
        activity.tvCreateOrderRefund = Utils.findRequiredViewAsType(source,R.id.tv_create_order_refund, "field 'tvCreateOrderRefund'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = activity;
        // A second unbind throws here, because the first call already set activity to null; each
        // binding allows exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The field is cleared before the views are released, so the guard above trips on any
        // later call even though the rest of this method still works through target.
        activity = null;

        // Every field the constructor set is nulled, so the activity holds no references to the
        // layout's views after unbinding.
        target.tvApprovalKey = null;
        target.tvApprovalProcess = null;
        target.layoutApprovalProcess = null;
        target.layoutOrderHead = null;
        target.viewLine = null;
        target.tvTitle0 = null;
        target.tvTitleLine0 = null;
        target.layoutTitle0 = null;
        target.tvTitle1 = null;
        target.tvTitleLine1 = null;
        target.layoutTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitleLine2 = null;
        target.layoutTitle2 = null;
        target.tvTitle3 = null;
        target.tvTitleLine3 = null;
        target.layoutTitle3 = null;
        target.tvTitle4 = null;
        target.tvTitleLine4 = null;
        target.layoutTitle4 = null;
        target.layoutPageTitle = null;
        target.viewPagerOrderDetail = null;
        target.layoutCreateOrderReceive = null;
        target.layoutCreateOrderInvoice = null;
        target.layoutCreateOrderRefund = null;
        target.layoutFoot = null;
        target.headOrderView = null;
        target.imgCreateOrderReceive = null;
        target.tvCreateOrderReceive = null;
        target.imgCreateOrderInvoice = null;
        target.tvCreateOrderInvoice = null;
        target.imgCreateOrderRefund = null;
        target.tvCreateOrderRefund = null;

        // Detaching each listener cuts the link from the view tree back to the listener, which
        // holds this binding and the activity; then the held view is dropped as well. These fields
        // are not null-checked, which holds because the constructor assigns all nine.
        approvalProcessView.setOnClickListener(null);
        approvalProcessView = null;
        titleLayoutView0.setOnClickListener(null);
        titleLayoutView0 = null;
        titleLayoutView1.setOnClickListener(null);
        titleLayoutView1 = null;
        titleLayoutView2.setOnClickListener(null);
        titleLayoutView2 = null;
        titleLayoutView3.setOnClickListener(null);
        titleLayoutView3 = null;
        titleLayoutView4.setOnClickListener(null);
        titleLayoutView4 = null;
        createReceiveView.setOnClickListener(null);
        createReceiveView = null;
        createInvoiceView.setOnClickListener(null);
        createInvoiceView = null;
        createRefundView.setOnClickListener(null);
        createRefundView = null;
    }
}
