/*
 * Order summary row that inflates its layout, binds thirteen child views and fills them from an
 * OrderModel. setData writes plain values. setDataLight writes the same fields but can highlight a
 * search keyword in the order number, creator or customer name. Creator names always arrive
 * through a user-data listener. The customer name is looked up by id when the model carries none,
 * with the data manager chosen by customer type. The getters hand out the bound views so callers
 * can adjust them directly.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.OrderModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.HighlightUtils;

public class CRMOrderView extends LinearLayout {
    TextView tvOrderNo;
    LinearLayout layoutOrderStatusTag;
    TextView tvOrderCreator;
    TextView tvOrderCreateTime;
    TextView tvBelongCustomerKey;
    TextView tvBelongCustomer;
    TextView tvOrderOwner;
    TextView tvOrderCountKey;
    TextView tvOrderCount;
    TextView tvOrderInvoiceCountKey;
    TextView tvOrderInvoiceCount;
    TextView tvOrderOweCountKey;
    TextView tvOrderOweCount;
    /**
     * Used by highlightKeyword to resolve color resources, and assigned in every constructor path.
     */
    private Context context;

    public CRMOrderView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CRMOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Every constructor reaches this one, so initView runs exactly once per instance, here.
     */
    public CRMOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_crm2_vo_order, this);
        // Target and source are both this view, so ids are searched among the children just
        // inflated.
        ButterKnife.bind(this, this);
    }

    public LinearLayout getLayoutOrderStatusTag() {
        return layoutOrderStatusTag;
    }

    public TextView getTvBelongCustomer() {
        return tvBelongCustomer;
    }

    public TextView getTvBelongCustomerKey() {
        return tvBelongCustomerKey;
    }

    public TextView getTvOrderCount() {
        return tvOrderCount;
    }

    public TextView getTvOrderCountKey() {
        return tvOrderCountKey;
    }

    public TextView getTvOrderCreateTime() {
        return tvOrderCreateTime;
    }

    public TextView getTvOrderCreator() {
        return tvOrderCreator;
    }

    public TextView getTvOrderInvoiceCount() {
        return tvOrderInvoiceCount;
    }

    public TextView getTvOrderInvoiceCountKey() {
        return tvOrderInvoiceCountKey;
    }

    public TextView getTvOrderNo() {
        return tvOrderNo;
    }

    public TextView getTvOrderOweCount() {
        return tvOrderOweCount;
    }

    public TextView getTvOrderOweCountKey() {
        return tvOrderOweCountKey;
    }

    /**
     * Fills every field for plain display, and model must be non-null. customerType 1 looks up the
     * customer through CustomerDataManager, and any other value goes through
     * ServiceCustomerDataManager.
     */
    public void setData(final OrderModel model, int customerType) {
        tvOrderNo.setText(model.order_no);
        // The creator name is written only when the listener's onFinish runs, via setCreator,
        // which shows an empty string for a null user.
        UserManager.getInstance().getUserDataManager().getUserInfo(model.create_uid, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo user) {
                setCreator(user);
            }
        });
        // The date uses the year.month.day pattern and gets a fixed suffix, which setDataLight
        // omits.
        tvOrderCreateTime.setText(TimeUtils2.formatTimeWithPattern(model.insert_time, "yyyy.MM.dd") + " 创建");
        // The owner line is hidden with GONE when no user info exists for owner_uid. Otherwise the
        // lookup repeats to read the name.
        if(UserDataManager.getInstance().getUserInfo(model.owner_uid)!=null) {
            tvOrderOwner.setVisibility(VISIBLE);
            tvOrderOwner.setText("负责人  "+UserDataManager.getInstance().getUserInfo(model.owner_uid).getUsername());
        } else {
            tvOrderOwner.setVisibility(GONE);
        }
        // A non-empty customer_name is used as is. Only an empty or null one triggers a lookup by
        // customer_id.
        if (!TextUtils.isEmpty(model.customer_name)) {
            tvBelongCustomer.setText(model.customer_name);
        } else {
            if (customerType == 1) {
                CustomerDataManager.getInstance().getCustomer(model.customer_id, new ResultCallBack<DBCustomer>() {
                    @Override
                    public void onSuccess(final DBCustomer dbCustomer) {
                        // A null customer sets empty text rather than leaving whatever was shown
                        // before.
                        tvBelongCustomer.setText(dbCustomer != null ? dbCustomer.getName() : "");
                    }
                });
            } else {
                ServiceCustomerDataManager.getInstance().getCustomer(model.customer_id, new ResultCallBack<DBCustomer>() {
                    @Override
                    public void onSuccess(final DBCustomer dbCustomer) {
                        tvBelongCustomer.setText(dbCustomer != null ? dbCustomer.getName() : "");
                    }
                });
            }
        }
        tvOrderCount.setText(StringUtils.decimal(model.amount));
        tvOrderInvoiceCount.setText(StringUtils.decimal(model.invoice_total));
        // The outstanding amount is amount minus received minus refunded, e.g. 1000 - 600 - 100 =
        // 300. A result below zero is passed on unchanged.
        tvOrderOweCount.setText(StringUtils.decimal(model.amount - model.receive_total - model.refund_total));
        // Status tags are rendered from tagsModels into layoutOrderStatusTag by TagLayoutUtils.
        TagLayoutUtils.renderTagTexts(model.tagsModels, layoutOrderStatusTag);
    }

    // mode selects the highlighted field: 5 order number, 6 creator, 1 customer
    public void setDataLight(final OrderModel model, final int mode, final String keyword, int customerType) {
        // Highlighting uses the crm_tag_text_red color and is applied only for mode 5. Other modes
        // show the number plainly.
        if(mode == 5) {
            SpannableString stringNo = highlightKeyword(R.color.crm_tag_text_red, model.order_no, keyword);
            tvOrderNo.setText(stringNo);
        } else {
            tvOrderNo.setText(model.order_no);
        }
        if(UserDataManager.getInstance().getUserInfo(model.owner_uid)!=null) {
            tvOrderOwner.setVisibility(VISIBLE);
            tvOrderOwner.setText("负责人  "+UserDataManager.getInstance().getUserInfo(model.owner_uid).getUsername());
        } else {
            tvOrderOwner.setVisibility(GONE);
        }
        // Unlike setData, the date here carries no suffix.
        tvOrderCreateTime.setText(TimeUtils2.formatTimeWithPattern(model.insert_time, "yyyy.MM.dd"));
        // mode and keyword are final so the listener can pass them on to setCreatorWithKeyword.
        UserManager.getInstance().getUserDataManager().getUserInfo(model.create_uid, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo user) {
                setCreatorWithKeyword(mode, keyword, user);
            }
        });
        if (!TextUtils.isEmpty(model.customer_name)) {
            // The customer name from the model is highlighted only in mode 1.
            if(mode == 1) {
                SpannableString stringCustomer = highlightKeyword(R.color.crm_tag_text_red, model.customer_name, keyword);
                tvBelongCustomer.setText(stringCustomer);
            } else {
                tvBelongCustomer.setText(model.customer_name);
            }
        } else {
            if (customerType == 1) {
                CustomerDataManager.getInstance().getCustomer(model.customer_id, new ResultCallBack<DBCustomer>() {
                    @Override
                    public void onSuccess(final DBCustomer dbCustomer) {
                        // A null customer clears the text. A found one is highlighted only in mode
                        // 1, the same rule used for model.customer_name.
                        if(dbCustomer == null) {
                            tvBelongCustomer.setText("");
                        } else if(mode == 1) {
                            SpannableString stringCustomer = highlightKeyword(R.color.crm_tag_text_red, dbCustomer.getName(), keyword);
                            tvBelongCustomer.setText(stringCustomer);
                        } else {
                            tvBelongCustomer.setText(dbCustomer.getName());
                        }
                    }
                });
            } else {
                ServiceCustomerDataManager.getInstance().getCustomer(model.customer_id, new ResultCallBack<DBCustomer>() {
                    @Override
                    public void onSuccess(final DBCustomer dbCustomer) {
                        if(dbCustomer == null) {
                            tvBelongCustomer.setText("");
                        } else if(mode == 1) {
                            SpannableString stringCustomer = highlightKeyword(R.color.crm_tag_text_red, dbCustomer.getName(), keyword);
                            tvBelongCustomer.setText(stringCustomer);
                        } else {
                            tvBelongCustomer.setText(dbCustomer.getName());
                        }
                    }
                });
            }
        }
        // Amounts here go through String.valueOf, not StringUtils.decimal as in setData. The
        // outstanding amount is computed the same way.
        tvOrderCount.setText(String.valueOf(model.amount));
        tvOrderInvoiceCount.setText(String.valueOf(model.invoice_total));
        tvOrderOweCount.setText(String.valueOf(model.amount - model.receive_total - model.refund_total));
        TagLayoutUtils.renderTagTexts(model.tagsModels, layoutOrderStatusTag);
    }

    /**
     * Shows the creator's username, or empty text when no user was found.
     */
    public void setCreator(DBUserInfo creator) {
        tvOrderCreator.setText(creator != null ? creator.getUsername() : "");
    }

    public void setCreatorWithKeyword(int mode, String keyword, DBUserInfo creator) {
        String creatorStr = creator != null ? creator.getUsername() : "";
        // Highlights only in mode 6 and only when a name exists, so an empty name is never passed
        // to highlightKeyword.
        if(mode == 6 && !TextUtils.isEmpty(creatorStr)) {
            SpannableString stringCreator = highlightKeyword(R.color.crm_tag_text_red, creatorStr, keyword);
            tvOrderCreator.setText(stringCreator);
        } else {
            tvOrderCreator.setText(creatorStr);
        }
    }

    public void setTvBelongCustomerClickListener(OnClickListener onClickListener) {
        // The null check guards calls made after unbind has cleared the field.
        if(tvBelongCustomer != null)this.tvBelongCustomer.setOnClickListener(onClickListener);
    }

    /**
     * Builds a highlighted copy of old via HighlightUtils, passing two variants of the keyword: md
     * "Ab" becomes "ab" and "AB". md must be non-null, because both case methods are called on it.
     */
    SpannableString highlightKeyword(int res, String old, String md) {
        return HighlightUtils.highlight(context.getResources().getColor(res), old, new String[]{md.toLowerCase(), md.toUpperCase()});
    }
}
