/*
 * Shows a full-screen bottom popup for editing one product line: count, unit price, total and a
 * remark. A caller constructs it, sets the warehouse if needed, and calls build() and then
 * showPopup(). build() inflates the views, fills them according to mode and the runtime type of
 * target, and only then attaches the count and price watchers. The watchers keep total equal to
 * count times price as the user types. On submit, the fields are parsed and checked per mode
 * against originCount, stock and the intent lists. A valid edit goes to the FinishEditListener and
 * the popup is dismissed.
 */
package com.dalrinor.drp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.product.model.db.bean.DBProduct;

import java.util.List;

public class EditProductParamPopup {

    /**
     * Receives the submitted values in the order price, count, amount, remark. notifyFinishEdit
     * takes count first and swaps the first two values when it calls this.
     */
    public interface FinishEditListener {
        void onFinishEdit(double price, double count, double amount, String remark);
    }

    /**
     * Stock label showing the summed available inventory for the product in warehouseId. Its
     * visibility depends on mode and on whether the lookup returned a list.
     */
    private TextView tv_kucun;
    //进货或销售数量，随单据类型而变化
    private TextView tv_sale_count;
    //进货或销售价格，随单据类型而变化
    private TextView tv_sale_unit;
    /**
     * Container for the origin-document count and price labels. Only fillFromOriginItem makes it
     * visible; every other fill path hides it.
     */
    private View orighinView;
    private TextView name;
    /**
     * Package-visible, like the price and total fields, so CountTextWatcher and PriceTextWatcher
     * in this package can read and rewrite them.
     */
    EditText et_product_count;
    private TextView tv_product_unit;
    EditText et_product_price;
    EditText et_product_total;
    private EditText et_remark;
    private LinearLayout ll_count;
    private RelativeLayout rl_count;
    private Button bt_cancel_product;
    private Button bt_submit_product;
    private View dismiss;

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private final int mode;
    /**
     * Expected to be a DBProduct, ProductSelectedBean or DRPProductBean. For any other type, the
     * fill methods leave the fields empty and getProductId returns 0.
     */
    private final Object target;
    /**
     * Stays null unless setWarehouseId is called. It is passed as-is to every inventory lookup, so
     * it must be set before build() for the stock label to use it.
     */
    private Long warehouseId = null;
    private final FinishEditListener listener;
    /**
     * Set only by fillFromOriginItem. For every other path it keeps 0, which modes 2, 4, 40 and 20
     * then compare against in checkQuantity.
     */
    private double originCount;

    /**
     * Requires build() first, because popupWindow is created in initView, and context must be an
     * Activity. The keyboard request for the count field is posted 500 ms after the window is
     * shown.
     */
    public void showPopup() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.getContentView().postDelayed(() -> showKeyboard(), 500);
    }

    /**
     * Only stores its arguments. No view exists until build() runs.
     */
    public EditProductParamPopup(Context cxt, int mode, @NonNull Object target, @NonNull FinishEditListener listener) {
        this.context = cxt;
        this.listener = listener;
        this.mode = mode;
        this.target = target;
    }

    /**
     * Adds getAvailable() across all entries. For example, entries of 3 and 2.5 give 5.5, and an
     * empty list gives 0. Callers pass a non-null list.
     */
    public double sumAvailable(List<DBInventory> list) {
        double sum = 0;
        for (DBInventory inventory : list)
            sum += inventory.getAvailable();
        return sum;
    }

    /**
     * Looks up the count field through the popup's content view, so the popup must already be
     * built.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.popupWindow.getContentView().findViewById(R.id.et_product_count), 0);
        }
    }

    /**
     * Hides the keyboard 20 ms later using the hosting Activity's decor-view token. The Handler
     * binds to the calling thread's looper, which is the UI thread for the click and dismiss
     * callbacks that call this.
     */
    private void hideKeyboard() {
        Handler localHandler = new Handler();
        localHandler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(((Activity) context).getWindow().peekDecorView().getWindowToken(), 0);
            }
        }, 20);
    }

    /**
     * The backdrop view and the cancel button share the same cancel behaviour. Any dismissal,
     * including the one in notifyFinishEdit, hides the keyboard through the dismiss listener.
     */
    public void setListeners() {
        dismiss.setOnClickListener(createCancelClickListener());
        bt_cancel_product.setOnClickListener(createCancelClickListener());
        bt_submit_product.setOnClickListener(createSubmitClickListener());

        popupWindow.setOnDismissListener(() -> hideKeyboard());
    }

    /**
     * For a DBProduct, count starts at "1", so the total is simply the price. For a
     * ProductSelectedBean, the saved count, price, total and remark are restored. The stock label
     * text is set only when the lookup returns a list; its visibility is left to the caller.
     */
    public void fillFromSimpleItem() {
        if (target instanceof DBProduct) {
            DBProduct product = (DBProduct) target;
            name.setText(product.getName());
            et_product_price.setText(StringUtils.decimal(product.getPrice().doubleValue(), "###0.00##"));
            et_product_total.setText(StringUtils.decimal(product.getPrice().doubleValue()));
            tv_product_unit.setText(product.getUnit());
            et_product_count.setText("1");
            List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getId(), warehouseId);
            if (list != null) {
                tv_kucun.setText("库存（" + StringUtils.decimal(sumAvailable(list)) + product.getUnit() + "）");
            }
        } else if (target instanceof ProductSelectedBean) {
            ProductSelectedBean product = (ProductSelectedBean) target;
            name.setText(product.getTitle());
            et_product_price.setText(StringUtils.decimal(product.getSalePrice(), "###0.00##"));
            et_product_total.setText(StringUtils.decimal(product.getSalePrice() * product.getCount()));
            tv_product_unit.setText(product.getUnit());
            et_product_count.setText(StringUtils.decimal(product.getCount(), "###0.00##"));
            if (!TextUtils.isEmpty(product.getRemark())) {
                et_remark.setText(product.getRemark());
            }
            List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getId(), warehouseId);
            if (list != null) {
                tv_kucun.setText("库存（" + StringUtils.decimal(sumAvailable(list)) + product.getUnit() + "）");
            }
        }
    }

    /**
     * Modes 2, 4, 40 and 20 show origin-document data. Modes 3, 5 and 30 show the stock label and
     * hide the origin block. Mode 5 also hides both count rows while the count field keeps its
     * filled value, which submit still parses and checks. Every other mode uses
     * fillFromSelectable.
     */
    public void fillByMode() {
        switch (mode) {
            case 2:
            case 4:
            case 40:
            case 20: {
                fillFromOriginItem();
                break;
            }
            case 3: {
                //销售单
                fillFromSimpleItem();
                tv_kucun.setVisibility(View.VISIBLE);
                orighinView.setVisibility(View.GONE);

                break;
            }
            case 5: {
                //调拨单
                fillFromSimpleItem();
                tv_kucun.setVisibility(View.VISIBLE);
                orighinView.setVisibility(View.GONE);
                ll_count.setVisibility(View.GONE);
                rl_count.setVisibility(View.GONE);
                break;
            }
            case 30: {
                fillFromSimpleItem();
                tv_kucun.setVisibility(View.VISIBLE);
                orighinView.setVisibility(View.GONE);
                break;
            }
            default: {
                fillFromSelectable();
            }
        }
    }

    /**
     * Like fillFromSimpleItem, but this path also sets the stock label's visibility itself, and it
     * always hides the origin block at the end.
     */
    public void fillFromSelectable() {
        if (target instanceof DBProduct) {
            DBProduct product = (DBProduct) target;
            et_product_count.setText("1");
            name.setText(product.getName());
            // Mode 1 pre-fills the DBProduct's cost price; every other mode uses its sale price.
            // With count "1", the total equals that price.
            if (mode == 1) {
                et_product_total.setText(StringUtils.decimal(product.getCost_price().doubleValue()));
                et_product_price.setText(StringUtils.decimal(product.getCost_price().doubleValue(), "###0.00##"));
            } else {
                et_product_total.setText(StringUtils.decimal(product.getPrice().doubleValue()));
                et_product_price.setText(StringUtils.decimal(product.getPrice().doubleValue(), "###0.00##"));
            }

            tv_product_unit.setText(product.getUnit());
            // Mode -1 skips the inventory lookup entirely and leaves the stock label as the layout
            // defines it.
            if (mode != -1) {
                List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getId(), warehouseId);
                if (list != null) {
                    tv_kucun.setVisibility(View.VISIBLE);
                    tv_kucun.setText("库存（" + StringUtils.decimal(sumAvailable(list)) + product.getUnit() + "）");
                } else {
                    tv_kucun.setVisibility(View.GONE);
                }
            }
        } else if (target instanceof ProductSelectedBean) {
            ProductSelectedBean product = (ProductSelectedBean) target;
            name.setText(product.getTitle());
            et_product_price.setText(StringUtils.decimal(product.getSalePrice(), "###0.00##"));
            tv_product_unit.setText(product.getUnit());
            et_product_count.setText(StringUtils.decimal(product.getCount(), "###0.00##"));
            et_product_total.setText(StringUtils.decimal(product.getSalePrice() * product.getCount()));
            if (mode != -1) {
                List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getId(), warehouseId);
                if (list != null) {
                    tv_kucun.setVisibility(View.VISIBLE);
                    tv_kucun.setText("库存（" + StringUtils.decimal(sumAvailable(list)) + product.getUnit() + "）");
                } else {
                    tv_kucun.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(product.getRemark())) {
                et_remark.setText(product.getRemark());
            }
        }
        orighinView.setVisibility(View.GONE);
    }

    /**
     * Fills from the line being returned or edited and shows the origin block. Its count and price
     * lines are read from the hosting Activity's intent lists by product id, not from the target.
     */
    public void fillFromOriginItem() {
        if (target instanceof DRPProductBean) {
            DRPProductBean product = (DRPProductBean) target;
            name.setText(product.getProduct_title());
            et_product_price.setText(StringUtils.decimal(product.getProduct_price(), "###0.00##"));
            // For a DRPProductBean, the total comes from its stored subtotal rather than price ×
            // count. The watchers are not attached yet, so this value stays until the user edits a
            // field.
            et_product_total.setText(StringUtils.decimal(product.getProduct_subtotal_amount()));
            tv_product_unit.setText(product.getProduct_unit());
            et_product_count.setText(StringUtils.decimal(product.getProduct_count(), "###0.00##"));
            List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getProduct_id(), warehouseId);
            if (list != null) {
                tv_kucun.setVisibility(View.VISIBLE);
                tv_kucun.setText("库存（" + StringUtils.decimal(sumAvailable(list)) + product.getProduct_unit() + "）");
            } else {
                tv_kucun.setVisibility(View.GONE);
            }

            orighinView.setVisibility(View.VISIBLE);
            // Stored for checkQuantity, which caps the submitted count at this value in modes 2,
            // 4, 40 and 20.
            originCount = getOriginCount(product.getProduct_id());
            // Modes 4 and 40 label the origin lines as sale count and price. Modes 2 and 20 label
            // them as purchase count and price.
            if (mode == 4 || mode == 40) {
                tv_sale_count.setText("销售数量 " + StringUtils.decimal(originCount) + " " + product.getProduct_unit());
                tv_sale_unit.setText("销售价格 ￥" + StringUtils.decimal(getOriginPrice(product.getProduct_id())));
            } else {
                tv_sale_count.setText("进货数量 " + StringUtils.decimal(originCount) + " " + product.getProduct_unit());
                tv_sale_unit.setText("进货价格 ￥" + StringUtils.decimal(getOriginPrice(product.getProduct_id())));
            }
        } else if (target instanceof ProductSelectedBean) {
            ProductSelectedBean product = (ProductSelectedBean) target;
            name.setText(product.getTitle());
            et_product_price.setText(StringUtils.decimal(product.getSalePrice(), "###0.00##"));
            et_product_total.setText(StringUtils.decimal(product.getSalePrice() * product.getCount()));
            tv_product_unit.setText(product.getUnit());
            et_product_count.setText(StringUtils.decimal(product.getCount(), "###0.00##"));
            orighinView.setVisibility(View.VISIBLE);
            List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getId(), warehouseId);
            if (list != null) {
                tv_kucun.setVisibility(View.VISIBLE);
                tv_kucun.setText("库存（" + StringUtils.decimal(sumAvailable(list)) + ((ProductSelectedBean) target).getUnit() + "）");
            } else {
                tv_kucun.setVisibility(View.GONE);
            }
            originCount = getOriginCount(product.getId());
            if (mode == 4 || mode == 40) {
                tv_sale_count.setText("销售数量 " + StringUtils.decimal(originCount) + " " + product.getUnit());
                tv_sale_unit.setText("销售价格 ￥" + StringUtils.decimal(getOriginPrice(product.getId())));
            } else {
                tv_sale_count.setText("进货数量 " + StringUtils.decimal(originCount) + " " + product.getUnit());
                tv_sale_unit.setText("进货价格 ￥" + StringUtils.decimal(getOriginPrice(product.getId())));
            }
        }
    }

    /**
     * Inflates the layout without a parent and binds every field. It then creates the window and
     * wires the cancel and dismiss handling. It must run before any fill method, because all of
     * them write into these views.
     */
    public void initView(Context cxt) {
        contentView = LayoutInflater.from(cxt).inflate(R.layout.popup_edit_drpproduct, null);
        tv_kucun = contentView.findViewById(R.id.tv_kucun);
        tv_sale_count = contentView.findViewById(R.id.tv_sale_count);
        tv_sale_unit = contentView.findViewById(R.id.tv_sale_unit);
        orighinView = contentView.findViewById(R.id.origin);
        name = contentView.findViewById(R.id.name);
        et_product_count = contentView.findViewById(R.id.et_product_count);
        tv_product_unit = contentView.findViewById(R.id.tv_product_unit);
        et_product_price = contentView.findViewById(R.id.et_product_price);
        et_product_total = contentView.findViewById(R.id.et_product_total);
        et_remark = contentView.findViewById(R.id.et_remark);
        ll_count = contentView.findViewById(R.id.ll_count);
        rl_count = contentView.findViewById(R.id.rl_count);
        bt_cancel_product = contentView.findViewById(R.id.bt_cancel_product);
        bt_submit_product = contentView.findViewById(R.id.bt_submit_product);
        dismiss = contentView.findViewById(R.id.dismiss);
        popupWindow = createPopupWindow(contentView);

        setListeners();
    }

    /**
     * Fill runs before the watchers are attached. This keeps the programmatic setText calls from
     * firing the watchers and overwriting a filled total, such as a DRPProductBean subtotal, with
     * count × price.
     */
    public EditProductParamPopup build() {
        initView(context);
        fillByMode();
        setupListeners();
        return this;
    }

    /**
     * Boxes the id into warehouseId. Calling it after build() affects only the stock checks made
     * at submit time, not the stock label already shown.
     */
    public EditProductParamPopup setWarehouseId(long wareId) {
        this.warehouseId = wareId;
        return this;
    }

    /**
     * A new CountTextWatcher and PriceTextWatcher are added on each call, so calling this twice
     * would recompute the total twice per keystroke.
     */
    private void setupListeners() {
        et_product_count.addTextChangedListener(new CountTextWatcher(this));
        et_product_price.addTextChangedListener(new PriceTextWatcher(this));
        //备注最多20个字符
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(20);
        // setFilters replaces any input filters the layout declared on the remark field.
        et_remark.setFilters(filters);
    }

    /**
     * DBProduct is tested first and DRPProductBean last. An unrecognised target yields 0, and the
     * stock lookups then run for id 0.
     */
    public long getProductId() {
        if (target instanceof DBProduct) {
            return ((DBProduct) target).getId();
        } else if (target instanceof ProductSelectedBean) {
            return ((ProductSelectedBean) target).getId();
        } else if (target instanceof DRPProductBean) {
            return ((DRPProductBean) target).getProduct_id();
        }
        return 0L;
    }

    @NonNull
    public View.OnClickListener createCancelClickListener() {
        return v -> {
            popupWindow.dismiss();

            hideKeyboard();
        };
    }

    @NonNull
    public View.OnClickListener createSubmitClickListener() {
        // Parses each field after stripping commas; a field that fails to parse stays 0. The popup
        // stays open when validation fails, so the user can correct the values.
        return v -> {
            double count = 0;
            try {
                count = Double.parseDouble(et_product_count.getText().toString().replaceAll(",", ""));
            } catch (Exception ignored) {
            }
            // Empty or unparsable count text also lands here as 0, so the edit is rejected before
            // the price and total fields are read.
            if (count == 0) {
                ToastUtils.showToast("产品数量需大于0");
                return;
            }
            double price = 0;
            try {
                price = Double.parseDouble(et_product_price.getText().toString().replaceAll(",", "").trim());
            } catch (Exception ignored) {
            }
            double total = 0;
            try {
                // The total is taken as displayed, that is, whatever a watcher or fill last wrote,
                // and is not recomputed from count and price.
                total = Double.parseDouble(et_product_total.getText().toString().replaceAll(",", ""));
            } catch (Exception ignored) {
            }
            String remark = et_remark.getText().toString();
            // Only a passing mode check reaches the listener. checkQuantity shows its own message
            // on failure.
            if (checkQuantity(count))
                notifyFinishEdit(count, price, total, remark);
        };
    }

    /**
     * Expects the starting intent to carry a serializable "origin_list". It returns the count of
     * the first entry whose product id matches, or 0 if no entry matches.
     */
    private double getOriginCount(long ownerId) {
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        List<DRPProductBean> originProducts = (List<DRPProductBean>) intent.getSerializableExtra("origin_list");
        for (DRPProductBean target : originProducts) {
            if (ownerId == target.getProduct_id()) {
                return target.getProduct_count();
            }
        }
        return 0;
    }

    /**
     * Same lookup over the intent's "base_list" extra. In modes 20 and 30, checkQuantity adds this
     * count to available stock.
     */
    private double getBaseCount(long ownerId) {
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        List<DRPProductBean> originProducts = (List<DRPProductBean>) intent.getSerializableExtra("base_list");
        for (DRPProductBean target : originProducts) {
            if (ownerId == target.getProduct_id()) {
                return target.getProduct_count();
            }
        }
        return 0;
    }

    /**
     * Same lookup as getOriginCount, but returns the matching entry's price from "origin_list" for
     * the origin label.
     */
    private double getOriginPrice(long ownerId) {
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        List<DRPProductBean> originProducts = (List<DRPProductBean>) intent.getSerializableExtra("origin_list");
        for (DRPProductBean target : originProducts) {
            if (ownerId == target.getProduct_id()) {
                return target.getProduct_price();
            }
        }
        return 0;
    }

    /**
     * Re-queries inventory on each call, so submit-time checks see current stock for warehouseId.
     * If ListUtils reports the list empty, the result is 0.
     */
    public double getAvailableStock(long productId) {
        double availableResult = 0;
        List<DBInventory> list = InventoryManager.getInstance().getInventoriesByProductAndStorage(productId, warehouseId);
        if (!ListUtils.isEmpty(list))
            for (DBInventory inventory : list)
                availableResult += inventory.getAvailable();
        return availableResult;
    }

    /**
     * Returns whether count is allowed for the current mode, showing a message before any false.
     * Modes not listed, including 1 and -1, accept any count.
     */
    public boolean checkQuantity(double count) {
        switch (mode) {
            // Both limits apply in mode 2. For example, with originCount 10 and stock 4, a count
            // of 6 passes the first test but fails the stock test.
            case 2: {
                if (count > originCount) {
                    ToastUtils.showToast("进货退货数量应小于等于进货数量");
                    return false;
                }
                if (count <= getAvailableStock(getProductId()))
                    return true;
                ToastUtils.showToast("进货退货数量应小于等于库存数量");
                return false;
            }
            case 3: {
                if (count <= getAvailableStock(getProductId()))
                    return true;
                ToastUtils.showToast("销售数量应小于等于库存数量");
                return false;
            }
            case 4:
            case 40: {
                if (count <= originCount)
                    return true;
                ToastUtils.showToast("销售退货数量应小于等于销售数量");
                return false;
            }
            case 5: {
                if (count <= getAvailableStock(getProductId()))
                    return true;
                ToastUtils.showToast("调拨数量应小于等于库存数量");
                return false;
            }
            // The stock limit is widened by the base-list count. For example, base 3 plus
            // available stock 5 allows up to 8, provided the count is also no more than
            // originCount.
            case 20: {
                if (count <= originCount) {
                    if (count <= getBaseCount(getProductId()) + getAvailableStock(getProductId()))
                        return true;
                    ToastUtils.showToast("进货退货数量应小于等于库存数量");
                    return false;
                } else {
                    ToastUtils.showToast("进货退货数量应小于等于进货数量");
                    return false;
                }
            }
            case 30: {
                if (count <= getBaseCount(getProductId()) + getAvailableStock(getProductId()))
                    return true;
                ToastUtils.showToast("销售数量应小于等于库存数量");
                return false;
            }
            // Also reached by modes 1 and -1, so no stock or origin limit applies to them.
            default: {
                return true;
            }
        }
    }

    /**
     * The listener is called before dismiss. Dismissing then triggers the keyboard hide through
     * the dismiss listener set in setListeners.
     */
    public void notifyFinishEdit(double count, double price, double amount, String remark) {
        listener.onFinishEdit(price, count, amount, remark);
        popupWindow.dismiss();
    }

    /**
     * Builds a full-screen, focusable window so the edit fields can take keyboard input. The
     * content view is drawn over a translucent dark background.
     */
    private PopupWindow createPopupWindow(View contentView) {
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.PopupWindowAnimation);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x33000000));
        // The popup resizes when the soft keyboard opens, so the fields at the bottom stay above
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return window;
    }

}
