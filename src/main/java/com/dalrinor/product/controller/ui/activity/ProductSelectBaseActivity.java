/*
 * Extends the normal product list into a picker. Tapping a product opens an EditProductParamPopup,
 * and the popup's finish listener adds or updates an entry in selectedProducts. A foot panel lists
 * those entries with editable count and price. The intent extra relation_type selects row labels,
 * item types, stock checks and totals. The panel opens and closes by animating the
 * OverScrollLayout's height between zero and collapsedHeight, fading the backdrop alongside. The
 * finish button passes the list to the static selectCallback and closes the activity.
 */
package com.dalrinor.product.controller.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.drp.view.EditProductParamPopup;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.view.DecimalEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class ProductSelectBaseActivity extends ProductListNormalActivity {

    /**
     * Entries chosen so far, seeded from the productSelectedBeanList extra in initFootLayout. The
     * popup's finish listener looks up an existing entry by id before adding, so one product gets
     * one entry. Each rebuild of the panel draws one row per entry.
     */
    List<ProductSelectedBean> selectedProducts = new ArrayList<>();
    private NestedScrollView productScrollView;
    private OverScrollLayout overScrollLayout;
    private LinearLayout selectLayout;
    private Button finishButton;
    View backgroundView;
    private TextView selectCountView;
    private TextView totalLabelView;
    private TextView selectTotalView;
    /**
     * Height currently applied to overScrollLayout, updated by both animators. A new animation
     * starts from wherever the last one stopped, so it does not jump.
     */
    private int currentHeight;
    /**
     * Sum of the heights of at most the first three rows, set by measureCollapsedHeight. It is the
     * open height of the panel.
     */
    private int collapsedHeight;
    /**
     * Set before an animation starts, so it is true while the panel is open or opening.
     */
    private boolean expanded;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Read from the store_id extra, or -1 when the extra is absent.
     */
    protected long storeId;
    /**
     * Static, so the opening screen can set it before launch. It is nulled after one delivery and
     * in onExit, so it never fires twice or into a later instance.
     */
    public static Action1<List<ProductSelectedBean>> selectCallback;
    /**
     * While true, taps on the backdrop do not collapse the panel.
     */
    boolean scrollLocked;

    /**
     * Closes the panel. It first clears focus inside the scroll view, so a focused quantity
     * field's listener puts back its stored count. It then stops any opening animation and
     * animates the height from its current value to zero over 200 ms.
     */
    private void collapse() {
        View focused = this.productScrollView.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }

        if (this.showAnimator != null) {
            this.showAnimator.cancel();
        }

        this.expanded = false;
        this.hideAnimator = ValueAnimator.ofInt(new int[]{this.currentHeight, 0});
        this.hideAnimator.addUpdateListener(animation -> {
            currentHeight = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = overScrollLayout.getLayoutParams();
            lp.height = currentHeight;
            overScrollLayout.setLayoutParams(lp);
            // Backdrop alpha follows the height as a fraction of the open height. For example, 150
            // of 300 pixels gives 0.5.
            backgroundView.setAlpha((float) currentHeight / collapsedHeight);
        });
        this.hideAnimator.addListener(new HideAnimationListener(this));
        this.hideAnimator.setDuration(200L);
        this.hideAnimator.start();
    }

    /**
     * Hides the soft keyboard after a 20 ms delay posted on a Handler, using the window token of
     * the decor view.
     */
    final void hideKeyboard() {
        (new Handler()).postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) ProductSelectBaseActivity.this.getSystemService("input_method");
            imm.hideSoftInputFromWindow(ProductSelectBaseActivity.this.getWindow().peekDecorView().getWindowToken(), 0);
        }, 20L);
    }

    /**
     * Calls selectCallback with selectedProducts, clears it and finishes. Clearing it right after
     * the call keeps it from firing twice. With no callback set, the finish button does nothing.
     */
    private void deliverResult() {
        if (selectCallback != null) {
            selectCallback.call(selectedProducts);
            ProductSelectBaseActivity.selectCallback = null;
            finish();
        }
    }

    /**
     * Refreshes the footer. For relation_type 5 it shows the summed quantity and hides the count
     * view: counts 2 and 3.5 give 5.5. For any other type it shows the number of entries and the
     * sum of price times count: 2 × 10 plus 1 × 4.5 gives 24.5.
     */
    final void updateTotals() {
        int relationType = getIntent().getIntExtra("relation_type", -1);
        double total = 0.0D;
        if (relationType == 5) {
            totalLabelView.setText("合计数量");
            selectCountView.setVisibility(View.GONE);
            for (ProductSelectedBean product : selectedProducts) {
                total += product.getCount();
            }
            selectTotalView.setText(StringUtils.decimal(total));
        } else {
            selectCountView.setText(selectedProducts.size() + "");
            for (ProductSelectedBean product : selectedProducts) {
                total += product.getSalePrice() * product.getCount();
            }
            selectTotalView.setText(StringUtils.decimal(total));
        }
    }

    /**
     * Adds up the heights of the first min(size, 3) children of selectLayout, so an open panel is
     * at most three rows tall. Children that are missing or not yet laid out add 0, and an empty
     * list gives 0.
     */
    private void measureCollapsedHeight() {
        int n = selectedProducts.size();
        if (n > 3) {
            n = 3;
        } else {
            n = selectedProducts.size();
        }

        int h = 0;

        for (int i = 0; i < n; ++i) {
            View v = selectLayout.getChildAt(i);
            if (v != null) {
                h += v.getHeight();
            }
        }

        this.collapsedHeight = h;
    }

    /**
     * Opens the panel by animating the height from currentHeight up to collapsedHeight over 200
     * ms. Any running close animation is cancelled first, so two animators never set the height at
     * once.
     */
    private void expand() {
        if (this.hideAnimator != null) {
            this.hideAnimator.cancel();
        }

        this.expanded = true;
        this.showAnimator = ValueAnimator.ofInt(new int[]{this.currentHeight, this.collapsedHeight});
        this.showAnimator.addUpdateListener((animation) -> {
            currentHeight = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = overScrollLayout.getLayoutParams();
            lp.height = currentHeight;
            overScrollLayout.setLayoutParams(lp);
            backgroundView.setAlpha((float) currentHeight / collapsedHeight);
        });

        this.showAnimator.addListener(new ShowAnimationListener(this));
        this.showAnimator.setDuration(200L);
        this.showAnimator.start();
    }

    @Override
    protected void registerListeners() {
        // storeId is set before the parent's registration runs.
        storeId = getIntent().getLongExtra("store_id", -1L);
        super.registerListeners();
    }

    @Override
    protected void initTitleAndList() {
        super.initTitleAndList();
    }

    @Override
    protected void onExit() {
        super.onExit();
        selectCallback = null;
    }

    // Rebuilds the rows of the selected products and refreshes the totals
    protected void hideSearchBar() {
        // Measuring happens before the old rows are removed, so it uses the previous rows' heights
        // for the new entry count. After the last entry is deleted the count is 0, so
        // collapsedHeight becomes 0 and the block below closes the panel.
        measureCollapsedHeight();
        selectLayout.removeAllViews();

        // An open panel snaps to the new height without animating. When nothing is left it also
        // hides the backdrop, marks the panel closed and dismisses the keyboard.
        if (expanded) {
            currentHeight = collapsedHeight;
            ViewGroup.LayoutParams lp = overScrollLayout.getLayoutParams();
            lp.height = collapsedHeight;
            overScrollLayout.setLayoutParams(lp);
            if (collapsedHeight == 0) {
                backgroundView.setAlpha(0);
                backgroundView.setVisibility(View.GONE);
                expanded = false;
                hideKeyboard();
            }
        }

        for (int i = 0; i < selectedProducts.size(); i++) {
            Object item = selectedProducts.get(i);
            View productSelectView = getLayoutInflater().inflate(R.layout.item_drp_product_select,
                    null);

            productSelectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View delete = productSelectView.findViewById(R.id.delete);
            // Delete removes the entry by identity and rebuilds every row, which also recomputes
            // the totals.
            delete.setOnClickListener((__) -> {
                this.selectedProducts.remove(item);
                this.hideSearchBar();
            });
            String titleCount = "";
            String titleSalePrice = "";
            int relationType = getIntent().getIntExtra("relation_type", -1);
            // Labels follow relation_type: 1 purchase, 2, 4, 20 and 40 return, 3 and 30 sale, and
            // any other value plain quantity and unit price. Type 5 hides the price and count
            // blocks instead.
            switch (relationType) {
                case 1:
                    titleCount = "进货数量";
                    titleSalePrice = "进货单价";
                    break;
                case 2:
                    titleCount = "退货数量";
                    titleSalePrice = "退货单价";
                    break;
                case 3:
                case 30:
                    titleCount = "销售数量";
                    titleSalePrice = "销售单价";
                    break;
                case 4:
                case 20:
                    titleCount = "退货数量";
                    titleSalePrice = "退货单价";
                    break;
                case 5:
                    titleCount = "";
                    titleSalePrice = "";
                    productSelectView.findViewById(R.id.ll_unit_price).setVisibility(View.INVISIBLE);
                    productSelectView.findViewById(R.id.ll_count).setVisibility(View.INVISIBLE);
                    break;
                default:
                    titleCount = "数量";
                    titleSalePrice = "单价";
                    break;
                case 40:
                    titleCount = "退货数量";
                    titleSalePrice = "退货单价";
            }
            TextView tvProductTitle = (TextView) productSelectView.findViewById(R.id.title);
            View iconDelete = productSelectView.findViewById(R.id.icon_delete);
            TextView tvCountTitle = (TextView) productSelectView.findViewById(R.id.tv_count_title);
            EditText etCount = (EditText) productSelectView.findViewById(R.id.et_count);
            TextView tvUnit = (TextView) productSelectView.findViewById(R.id.tv_unit);
            TextView tvPrice = (TextView) productSelectView.findViewById(R.id.tv_product_price);
            EditText etPrice = productSelectView.findViewById(R.id.et_price);
            TextView tvTotal = (TextView) productSelectView.findViewById(R.id.total);
            View llRemarkLayout = productSelectView.findViewById(R.id.ll_remark_layout);
            TextView tvRemark = (TextView) productSelectView.findViewById(R.id.tv_remark);
            tvPrice.setText(titleSalePrice);
            tvCountTitle.setText(titleCount);
            ProductSelectedBean ps = (ProductSelectedBean) item;
            tvProductTitle.setText(ps.getTitle());
            etCount.setText(StringUtils.decimal(ps.getCount()));
            tvUnit.setText(ps.getUnit());
            etPrice.setText(StringUtils.decimal(ps.getSalePrice()));
            tvTotal.setText(StringUtils.decimal(ps.getSalePrice() * ps.getCount()));
            // Entries flagged as deleted show the delete marker icon.
            iconDelete.setVisibility(ps.isDelete() ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(ps.getRemark())) {
                llRemarkLayout.setVisibility(View.GONE);
            } else {
                llRemarkLayout.setVisibility(View.VISIBLE);
                tvRemark.setText(ps.getRemark());
            }
            if (ps.isDelete()) {
                // Under types 1, 20 and 30 a deleted entry is greyed out, its fields are disabled
                // and its delete button is hidden. Under other types it stays editable like any
                // entry.
                switch (getIntent().getIntExtra("relation_type", -1)) {
                    case 1:
                    case 20:
                    case 30:
                        delete.setVisibility(View.INVISIBLE);
                        tvProductTitle.setTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
                        tvCountTitle.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        etCount.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        tvUnit.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        etPrice.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        tvTotal.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                        etCount.setEnabled(false);
                        etPrice.setEnabled(false);
                        etCount.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_stroke_gray));
                        etPrice.setBackground(ContextCompat.getDrawable(this, R.drawable.edittext_stroke_gray));
                        break;
                    default:
                        this.bindEditListeners(item, etCount, etPrice, tvTotal);
                }
            } else {
                this.bindEditListeners(item, etCount, etPrice, tvTotal);
            }

            selectLayout.addView(productSelectView);
            productSelectView.requestLayout();
        }
        // Totals are refreshed once, after all rows are rebuilt.
        this.updateTotals();
    }

    @Override
    protected void initFootLayout(LinearLayout l) {
        l.setVisibility(View.VISIBLE);
        List<ProductSelectedBean> products = (List) getIntent().getSerializableExtra("productSelectedBeanList");
        this.selectedProducts.clear();
        if (!ListUtils.isEmpty(products)) {
            selectedProducts.addAll(products);
        }

        View footView = getLayoutInflater().inflate(R.layout.foot_product_select, null);
        this.getActivityView().addView(footView);
        this.productScrollView = (NestedScrollView) footView.findViewById(R.id.product_scrollView);
        this.overScrollLayout = (OverScrollLayout) footView.findViewById(R.id.overscroll_layout);
        this.overScrollLayout.setOnScrollerScrollChangeListener((offset) -> {
            // The panel background is transparent while pulled down past zero and uses the normal
            // background colour otherwise.
            if (offset > 0) {
                overScrollLayout.setBackground(new ColorDrawable(0));
            } else {
                overScrollLayout.setBackground(new ColorDrawable(ContextCompat.getColor(ProductSelectBaseActivity.this, R.color.background)));
            }

            // Pulling an open panel down more than a third of its open height closes it. For a
            // 300-pixel panel the threshold is 100 pixels.
            if (offset > this.collapsedHeight / 3 && this.expanded) {
                this.collapse();
            }
        });
        this.selectLayout = footView.findViewById(R.id.product_select_layout);
        this.selectCountView = footView.findViewById(R.id.tv_select_count);
        this.selectTotalView = footView.findViewById(R.id.tv_select_total);
        this.totalLabelView = footView.findViewById(R.id.tv_product_heji);
        this.finishButton = footView.findViewById(R.id.finish_select);
        this.backgroundView = footView.findViewById(R.id.background);
        footView.findViewById(R.id.content).setOnClickListener((__) -> {
            this.measureCollapsedHeight();
            // The header tap re-measures, then toggles the panel. With no entries the panel stays
            // closed.
            if (this.selectedProducts.size() > 0) {
                if (this.expanded) {
                    this.collapse();
                } else {
                    this.expand();
                }
            }

        });
        this.finishButton.setOnClickListener((__) -> {
            this.deliverResult();
        });
        this.backgroundView.setOnClickListener((__) -> {
            if (!this.scrollLocked) {
                this.collapse();
            }

        });
        this.hideSearchBar();
    }

    @NonNull
    public EditProductParamPopup.FinishEditListener createFinishEditListener(int itemPosition) {
        return (price, count, total1, remark) -> {
            int rt = ProductSelectBaseActivity.this.getIntent()
                    .getIntExtra("relation_type", -1);
            if (rt == 2 || rt == 4 || rt ==
                    20 || rt ==
                    40) {
                if (items.size() > itemPosition) {
                    DRPProductBean product = (DRPProductBean) items.get(itemPosition);
                    ProductSelectedBean selected = ProductSelectBaseActivity.this.findSelectedById(product
                            .getProduct_id());
                    if (selected != null) {
                        selected.setSalePrice(price);
                        selected.setCount(count);
                        selected.setRemark(product.getRemark());
                    } else {
                        // A new return entry keeps the line's deleted flag. It also records the
                        // line's count and price as origin values alongside the edited ones.
                        selected = new ProductSelectedBean();
                        selected.setDelete(product.is_delete());
                        selected.setSalePrice(price);
                        selected.setCount(count);
                        selected.setDbProduct(ProductManager.getInstance()
                                .getProduct(product.getProduct_id()));
                        selected.setKey(product.getProduct_id() + "");
                        selected.setId(product.getProduct_id());
                        selected.setUnit(product.getProduct_unit());
                        selected.setTitle(product.getProduct_title());
                        selected.setOrigin_count(product.getProduct_count());
                        selected.setOrigin_price(product.getProduct_price());
                        selected.setImages(product.getProduct_image());
                        selected.setRemark(product.getRemark());
                        ProductSelectBaseActivity.this.selectedProducts.add(selected);
                    }
                }
            } else if (items.size() > itemPosition) {
                DBProduct product = (DBProduct) items.get(itemPosition);
                ProductSelectedBean selected = ProductSelectBaseActivity.this.findSelectedById(product
                        .getId()
                        .longValue());
                if (selected != null) {
                    selected.setSalePrice(price);
                    selected.setImages(product.getProduct_images());
                    selected.setCount(count);
                    selected.setRemark(remark);
                } else {
                    // A new entry from a DBProduct is never flagged as deleted. Its category name
                    // comes from ProductManager's category path.
                    selected = new ProductSelectedBean();
                    selected.setDelete(false);
                    selected.setSalePrice(price);
                    selected.setCount(count);
                    selected.setDbProduct(product);
                    selected.setKey(product.getId() + "");
                    selected.setId(product.getId().longValue());
                    selected.setPrice(product.getPrice());
                    selected.setUnit(product.getUnit());
                    selected.setTitle(product.getName());
                    selected.setImages(product.getProduct_images());
                    selected.setProduct_category_id(product.getCategory_id());
                    selected.setProduct_category_name(ProductManager.getInstance()
                            .getCategoryPath(product.getCategory_id().longValue()));
                    selected.setRemark(remark);
                    ProductSelectBaseActivity.this.selectedProducts.add(selected);
                }
            }

            ProductSelectBaseActivity.this.hideSearchBar();
        };
    }

    /**
     * Returns the count on the first origin_list line whose product id matches the entry, or 0
     * when none matches.
     */
    protected double getOriginCount(ProductSelectedBean p) {
        List<DRPProductBean> originProducts = (List) getIntent().getSerializableExtra(
                "origin_list");

        for (int i = 0; i < originProducts.size(); i++) {
            DRPProductBean drpProductBean = originProducts.get(i);
            if (p.getId() == drpProductBean.getProduct_id()) {
                return drpProductBean.getProduct_count();
            }
        }

        return 0.0D;
    }

    /**
     * Linear search by id that returns the first match, or null. Callers use the result to decide
     * between updating an entry and adding one.
     */
    protected ProductSelectedBean findSelectedById(long id) {
        for (ProductSelectedBean psbBean : selectedProducts) {
            if (psbBean.getId() == id) {
                return psbBean;
            }
        }
        return null;
    }

    /**
     * Adds a focus listener that puts back the stored count, plus watchers that pass typed
     * quantity and price on to the entry and its row total. Both fields are cast to
     * DecimalEditText, so the row layout must use that view for them.
     */
    private void bindEditListeners(Object selected, EditText etCount, EditText etPrice, TextView tvTotal) {
        etCount.setOnFocusChangeListener(new EditTextFocusListener(this, etCount, selected));
        ((DecimalEditText) etCount).setOnTextChangeListener(new QuantityTextWatcher(this, etCount, selected, tvTotal));
        ((DecimalEditText) etPrice).setOnTextChangeListener(new SalePriceTextWatcher(this, selected, tvTotal));
    }

    @Override
    public void onProductClick(int position) {
        int relationBill = getIntent().getIntExtra("relation_type", -1);
        long id;
        // In sales mode a product without available stock can't be edited
        if (relationBill == 3 || relationBill == 30) {
            id = 0L;
            if (items.get(position) instanceof DBProduct) {
                id = ((DBProduct) items.get(position)).getId();
            } else if (items.get(position) instanceof ProductSelectedBean) {
                id = ((ProductSelectedBean) items.get(position)).getId();
            }

            double baseCount = 0.0D;
            double available;
            // Type 30 adds back the quantity already on the base_list bill, so 0 in stock plus 2
            // on the bill gives 2 and the product stays editable. If several lines match, the last
            // one wins.
            if (relationBill == 30) {
                List baseList = (List) this.getIntent().getSerializableExtra("base_list");

                for (int i = 0; i < baseList.size(); ++i) {
                    DRPProductBean drpProductBean = (DRPProductBean) baseList.get(i);
                    if (id == drpProductBean.getProduct_id()) {
                        baseCount = drpProductBean.getProduct_count();
                    }
                }
            }

            available = InventoryManager.getInstance().getAvailableQuantity(id) + baseCount;
            // Only an exact zero blocks the edit.
            if (available == 0.0D) {
                return;
            }
        }

        Object selected;
        if (relationBill == 2 || relationBill == 4 || relationBill == 20 || relationBill ==
                40) {
            DRPProductBean productBean = (DRPProductBean) items.get(position);
            // Return types 2 and 20 skip products flagged as deleted, while 4 and 40 still open
            // them.
            if ((relationBill == 2 || relationBill == 20) && productBean.is_delete()) {
                return;
            }

            Iterator<ProductSelectedBean> it = selectedProducts.iterator();

            while (it.hasNext()) {
                ProductSelectedBean psbBean = it.next();
                if (psbBean.getId() == productBean.getProduct_id()) {
                    DRPProductBean selectedItem = new DRPProductBean();
                    selectedItem.setProduct_count(psbBean.getCount());
                    selectedItem.setProduct_price(psbBean.getSalePrice());
                    selectedItem.setProduct_id(psbBean.getId());
                    selectedItem.setProduct_unit(psbBean.getUnit());
                    selectedItem.setProduct_title(psbBean.getTitle());
                    selectedItem.setIs_delete(psbBean.isDelete());
                    selectedItem.setProduct_image(psbBean.getImages());
                    selectedItem.setRemark(psbBean.getRemark());
                    selected = psbBean;
                    this.showPopup(new EditProductParamPopup(
                            this, this.getIntent().getIntExtra("relation_type",
                            -1), selected, this.createFinishEditListener(position)));
                    return;
                }
            }
        } else {
            Object object = items.get(position);
            // A deleted DRPProductBean is skipped. Any other item is then read as a DBProduct for
            // the id match.
            if (object instanceof DRPProductBean && ((DRPProductBean) object).is_delete()) {
                return;
            }

            Iterator<ProductSelectedBean> it = selectedProducts.iterator();

            while (it.hasNext()) {
                ProductSelectedBean psbBean = it.next();
                if (psbBean.getId() == ((DBProduct) object).getId().longValue()) {
                    showPopup(new EditProductParamPopup(
                            this, this.getIntent().getIntExtra("relation_type",
                            -1), psbBean, this.createFinishEditListener(position)));
                    return;
                }
            }
        }

        // With no matching entry the popup gets the raw list item, and its finish listener adds a
        // new entry.
        this.showPopup(new EditProductParamPopup(
                this, this.getIntent().getIntExtra("relation_type", -1),
                items.get(position), this.createFinishEditListener(position)));
    }

    protected void showPopup(EditProductParamPopup popup) {
        // The popup must be built before it is shown.
        popup.build();
        popup.showPopup();
    }

    /**
     * Returns the count on the first base_list line whose product id matches the entry, or 0 when
     * none matches.
     */
    protected double getBaseCount(ProductSelectedBean p) {
        List<DRPProductBean> oldProducts = (List) getIntent().getSerializableExtra(
                "base_list");

        for (int i = 0; i < oldProducts.size(); i++) {
            DRPProductBean drpProductBean = oldProducts.get(i);
            if (p.getId() == drpProductBean.getProduct_id()) {
                return drpProductBean.getProduct_count();
            }
        }
        return 0.0D;
    }
}
