/*
 * Form field that lists selected products in a bottom panel, sums sale price times count into
 * mTotalAmount, and keeps a discount percentage and a discounted price editable together.
 * setupBottomLayout inflates and binds the panel, so it must run before setData, setProducts or
 * reloadView, which all touch those views. setProducts copies the list and calls setData, which
 * rebuilds every row, detaches the old text watchers and attaches new ones tied to the current
 * total. An edit in either box rewrites the other and reports the ratio and price to
 * OnDiscountListener. When editable, a long press on a row asks to remove it and then notifies
 * OnDeleteListener.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.view.swipemenu.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

public class FormProductsSelectFieldView extends BaseFormFieldView {

    /**
     * Current products; setProducts replaces the contents and a confirmed long press removes
     * entries from it directly.
     */
    public List<ProductSelectedBean> mDataList = new ArrayList<>();

    TextView tv_all_product;
    TextView tv_total_amount;
    LinearLayout product_list;

    EditText edit_percent;
    public RelativeLayout rlItemAdd;

    View foot;

    EditText discount_price;

    private SwipeItemLayout openView;
    private View view;
    /**
     * Both watchers are kept so setData can detach them before adding new ones; otherwise each
     * rebuild would stack another watcher still using an older total.
     */
    private TextWatcher percentWatcher;
    private TextWatcher priceWatcher;
    /**
     * mTotalAmount is recomputed only when the list is non-empty. mDiscount is a fraction (0.9
     * shows as 90 in the percent box) and is set only by setData(double, List); edits in the boxes
     * go to the listener and never write it back.
     */
    public double mTotalAmount;
    public double mDiscount;
    /**
     * Decides add-button visibility, whether both boxes are enabled, the header wording and
     * whether rows can be removed; a change shows only at the next setData or reloadView.
     */
    private boolean edit_able;

    /**
     * Read only when the list is non-empty; defaults to showing the foot.
     */
    private boolean isFootVisible = true;

    public void setIsFootVisible(boolean isFootVisible) {
        this.isFootVisible = isFootVisible;
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        public void onDelete(ProductSelectedBean bean);
    }

    public interface OnDiscountListener {
        public void OnDiscount(double discount, double price);
    }

    private OnDiscountListener onDiscountListener;

    public void setOnDiscountListener(OnDiscountListener onDiscountListener) {
        this.onDiscountListener = onDiscountListener;
    }


    public FormProductsSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    /**
     * The discount is stored before setProducts so the rebuild fills both boxes with it.
     */
    public void setData(double discount, List<ProductSelectedBean> data) {
        this.mDiscount = discount;
        setProducts(data);

    }

    public void setEditAble(boolean isadd) {
        this.edit_able = isadd;
    }

    public void reloadView() {
        tv_all_product.setText(edit_able? "选择产品": "产品(0)");
        tv_total_amount.setVisibility(View.GONE);
        product_list.removeAllViews();
        foot.setVisibility(View.GONE);
        rlItemAdd.setVisibility(edit_able? View.VISIBLE: View.GONE);
    }

    /**
     * A null or empty list leaves mDataList empty, so setData falls through to reloadView; the
     * caller's list object itself is not kept.
     */
    public void setProducts(List<ProductSelectedBean> list) {
        mDataList.clear();
        if (!ListUtils.isEmpty(list)) {
            mDataList.addAll(list);
        }
        setData();
    }

    @Override
    public void setupBottomLayout(LinearLayout mLayoutBottom) {
        super.setupBottomLayout(mLayoutBottom);
        mLayoutBottom.setPadding(0, 0, 0, 0);
        // The panel is inflated and bound only once; later calls add the same view again.
        if (view == null) {
            view = LayoutInflater.from(mFormFragment.getActivity()).inflate(R.layout.form_product_selectview, null);
            ButterKnife.bind(this, view);
        }
        mLayoutBottom.addView(view);

    }

    private void setData() {

        // Detaching first keeps one watcher per box and stops the old ones, which captured the
        // previous total, from reacting to the text set below.
        if (percentWatcher != null) {
            edit_percent.removeTextChangedListener(percentWatcher);
            percentWatcher = null;
        }
        if (priceWatcher != null) {
            discount_price.removeTextChangedListener(priceWatcher);
            priceWatcher = null;
        }
        rlItemAdd.setVisibility(edit_able? View.VISIBLE: View.GONE);
        // Shows the fraction as a percentage, e.g. 0.85 becomes 85.
        edit_percent.setText(StringUtils.decimal(mDiscount * 100.00));
        edit_percent.setEnabled(edit_able);
        discount_price.setEnabled(edit_able);

        if(edit_able) {
            if (mDataList.size() > 0) {
                tv_all_product.setText("选择产品（" + mDataList.size() + "）");
            } else {
                tv_all_product.setText("选择产品");
            }
        } else {
            tv_all_product.setText("产品（" + mDataList.size() + "）");
        }
        tv_total_amount.setVisibility(View.GONE);

        // Non-empty list: rebuild the rows from scratch and recompute the total.
        if (mDataList.size() > 0) {
            foot.setVisibility(isFootVisible? View.VISIBLE: View.GONE);
            this.mTotalAmount = 0;
            product_list.removeAllViews();

            for (ProductSelectedBean bean : mDataList) {
                // E.g. sale price 12.5 and count 4 add 50 to the total.
                double totalPrice = bean.getSalePrice() * bean.getCount();
                this.mTotalAmount += totalPrice;
                View convertView = LayoutInflater.from(mFormFragment.getContext()).inflate(R.layout.item_productlist, null);
                ImageView iv_icon = convertView.findViewById(R.id.iv_icon);
                TextView tv_name = convertView.findViewById(R.id.tv_name);
                TextView tv_count = convertView.findViewById(R.id.tv_count);
                TextView tv_category = convertView.findViewById(R.id.tv_category);
                TextView tv_price = convertView.findViewById(R.id.tv_price);
                TextView tv_total = convertView.findViewById(R.id.tv_total);

                View ll_remark_layout = convertView.findViewById(R.id.ll_remark_layout);
                TextView tv_remark = convertView.findViewById(R.id.tv_remark);
                if(TextUtils.isEmpty(bean.getRemark())) {
                    ll_remark_layout.setVisibility(View.GONE);
                } else {
                    ll_remark_layout.setVisibility(View.VISIBLE);
                    tv_remark.setText(bean.getRemark());
                }

                // Returning true consumes every touch on the face view, so such touches go no
                // further.
                convertView.findViewById(R.id.face).setOnTouchListener((v, event) -> true);

                tv_category.setText("分类 " + bean.getProduct_category_name());
                tv_name.setText(bean.getTitle());

                // images holds a JSON list of FilePath; only the first entry's md5 is shown, with
                // the default picture as placeholder and on error. A null or empty list leaves the
                // icon unchanged.
                if (bean.getImages() != null) {
                    List<FilePath> list = JSONUtils.fromJson(bean.getImages(), new TypeToken<List<FilePath>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        ImageUtils.displayMd5(getContext(), iv_icon, list.get(0).getMd5(), R.mipmap.pic_product_default, R.mipmap.pic_product_default);
                    }
                }
                tv_count.setText("数量 " + bean.getCount() + " " + (bean.getUnit()!=null? bean.getUnit(): ""));
                tv_price.setText("单价 ￥" + StringUtils.decimal(bean.getSalePrice()));
                tv_total.setText("总额 ￥" + StringUtils.decimal(totalPrice));
                // Removal is offered only when editable; after confirming, the row is taken out,
                // the whole panel is rebuilt, and only then is the listener told.
                if (edit_able) {
                    convertView.findViewById(R.id.content).setOnLongClickListener(v -> {
                        DrpUtils.showConfirmDialog(mContext, "移除该产品？", null, (positionCallback) -> {
                            mDataList.remove(bean);
                            setData();
                            if (onDeleteListener != null) {
                                onDeleteListener.onDelete(bean);
                            }
                        });
                        return true;
                    });
                }
                product_list.addView(convertView);

            }

            tv_total_amount.setVisibility(View.VISIBLE);
            tv_total_amount.setText("合计金额： ￥" + StringUtils.decimal(mTotalAmount));
            // Discounted price is total times fraction, e.g. 200 × 0.9 = 180.
            discount_price.setText(StringUtils.decimal(mTotalAmount * mDiscount));

            // Keep the discount percentage and the discounted price in sync while the user edits either one
            double finalTotalAmount = mTotalAmount;
            edit_percent.addTextChangedListener(percentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Reacts only while this box has focus, so text set here by the price watcher
                    // does not loop back into another price update.
                    if (edit_percent.isFocused()) {
                        double cent;
                        try {
                            cent = Double.valueOf(charSequence.toString());
                        } catch (Exception e) {
                            // Unparsable text such as an empty box counts as 100 percent: with
                            // total 200, "" gives 200 and "85" gives 170.
                            cent = 100;
                        }
                        double price = finalTotalAmount * cent / 100.00;
                        discount_price.setText(StringUtils.decimal(price));
                        if (onDiscountListener != null) {
                            // Passes the fraction, e.g. 0.85 with price 170.
                            onDiscountListener.OnDiscount(cent / 100.00, price);
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    StringUtils.formatStringOnlyFourPointNum(editable, edit_percent, editable.toString());


                }
            });

            discount_price.addTextChangedListener(priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same focus guard as the percent box, so the percent set below does not fire
                    // a price update.
                    if (discount_price.isFocused()) {
                        double price;
                        try {
                            // Commas are stripped first, so "1,200.00" parses as 1200; anything
                            // unparsable counts as 0.
                            price = Double.valueOf(charSequence.toString().replaceAll(",", ""));
                        } catch (Exception e) {
                            price = 0;
                        }
                        double cent = 100.00;
                        // A zero price or a zero total shows 100.00 and keeps cent at 100, so the
                        // listener receives ratio 1.0; otherwise total 200 and price 150 give 75.
                        if (price == 0) {
                            edit_percent.setText("100.00");
                        } else {
                            if (finalTotalAmount == 0) {
                                edit_percent.setText("100.00");
                            } else {
                                cent = price / finalTotalAmount * 100.00;
                                edit_percent.setText(StringUtils.decimal(cent));
                            }
                        }
                        if (onDiscountListener != null) {
                            onDiscountListener.OnDiscount(cent / 100.00, price);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    StringUtils.formatStringOnlyFourPointNum(editable, discount_price, editable.toString());
                }
            });
        } else {
            // Empty list: show the empty state; the old watchers are already detached and none are
            // added.
            reloadView();
        }
    }

}
