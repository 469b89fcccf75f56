/*
 * Custom RelativeLayout that inflates a document form (date, customer, storage, product list,
 * discount, totals, collection, discount amount, pay way, comment) and keeps its derived amounts
 * in step with the chosen products. Products are held twice, as DRPProductBean rows for display
 * and as ProductSelectedBean entries for the product picker, in parallel lists in the same order
 * so one index reaches both twins. setProductList, setSelectedProducts and the per-row edit and
 * delete menu all end in refreshProductList, which recomputes totalAmount, rebuilds the rows and
 * re-attaches the amount watchers that read this view's package-visible fields. relationType and
 * editable are read at refresh and click time, so set them before loading products.
 */
package com.dalrinor.drp.view;

import app.log.AppUtils2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.product.model.bean.ProductSelectedBean;
import com.dalrinor.view.DecimalEditText;
import com.telnozo.view.pickerview.NewTimePickerView;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DRPBaseView extends RelativeLayout {
    /**
     * Inflated drp_baseview content; findRequired searches only inside it, so it must be assigned
     * before any lookup.
     */
    private View rootView;
    //开单时间
    private TextView item1Title;
    private TextView item1Value;
    private ImageView item1Icon;

    //客户
    private View item2Layout;
    private ImageView item2Icon;
    private TextView item2Title;
    private TextView item2Value;

    //仓库
    RelativeLayout storageLayout;
    TextView storageTitle, storageValue;
    ImageView storageIcon;

    private View item6Layout, item7Layout, item8Layout, item9Layout;
    private ImageView item9Icon;
    private TextView item9Title, item9Value;

    //头部列表
    private TextView allProductText; //全部产品+数量
    private TextView totalAmountText; //合计金额
    private LinearLayout productListLayout;
    private View addLayout;
    private View payLayout;
    //底部
    private View footLayout;
    //折扣
    EditText discountEdit;
    //合计
    TextView item5Title;
    /**
     * Amount due; CashAmountWatcher writes it and ReceivedAmountWatcher reads it as the upper
     * limit of the discount amount.
     */
    EditText item5Edit;
    //收款/退款增加的一行
    TextView item10Title;
    /**
     * Collection amount parsed by CashAmountWatcher; its row is made visible only for relation
     * types 3 and 30.
     */
    EditText item10Edit;
    //优惠金额/实收金额
    TextView item6Title;
    /**
     * Discount amount; the layout must supply a DecimalEditText here because refreshProductList
     * casts it.
     */
    EditText item6Edit;
    //支付方式
    private ImageView item7Icon;
    private TextView payWayText;
    //备注
    private EditText commentEdit;

    /**
     * 编辑模式
     **/
    private boolean editable = true;
    /**
     * 选择的日期
     **/
    private long timeMillis = System.currentTimeMillis();

    /**
     * 合计金额
     */
    double totalAmount = 0;
    /**
     * 用户选择的产品列表
     */
    private List<ProductSelectedBean> selectedProducts = new ArrayList<>();

    /**
     * Picker order of pay ways; setPayWay indexes it from 1, while payWayIndex and the picker
     * count from 0.
     */
    private String[] payWays = {"现金", "刷卡", "微信", "支付宝", "转账汇款", "其他"};

    /**
     * 0-based picker position last confirmed; the picker opens at this entry.
     */
    int payWayIndex = 0;
    /**
     * Kept so the next non-empty refresh can detach them before resetting the fields.
     */
    private TextWatcher rateWatcher, amountWatcher, cashWatcher;
    private OnAddClickListener addClickListener;
    /**
     * 产品列表变化监听器
     */
    private Action1<Boolean> productChangeListener;
    /**
     * 产品列表
     */
    private List<DRPProductBean> drpProducts = new ArrayList<>();
    /**
     * 关联关系
     **/
    private int relationType;
    /**
     * 关联ID
     **/
    private long originId;

    /**
     * All three constructors build the same view tree through initViews.
     */
    public DRPBaseView(Context context) {
        super(context);
        initViews();
    }

    public DRPBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DRPBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    private void initViews() {
        // Inflating with a null parent drops the layout root's own layout params, so MATCH_PARENT
        // width and WRAP_CONTENT height are set by hand before adding it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.drp_baseview, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(rootView);
        //开单时间
        item1Title = (TextView) findRequired(R.id.item1_title);
        item1Value = (TextView) findRequired(R.id.item1_value);
        item1Icon = (ImageView) findRequired(R.id.item1_iv);

        //客户
        item2Layout = findRequired(R.id.item2);
        item2Icon = (ImageView) findRequired(R.id.item2_iv);
        item2Title = (TextView) findRequired(R.id.item2_title);
        item2Value = (TextView) findRequired(R.id.item2_value);

        //仓库
        storageLayout = (RelativeLayout) findRequired(R.id.item3);
        storageTitle = (TextView) findRequired(R.id.tv_storage);
        storageValue = (TextView) findRequired(R.id.tv_storage_value);
        storageIcon = (ImageView) findRequired(R.id.iv_storage);

        footLayout = findRequired(R.id.foot);
        //折扣
        discountEdit = (EditText) findRequired(R.id.discount);
        //合计
        item5Title = (TextView) findRequired(R.id.item5_title);
        item5Edit = (EditText) findRequired(R.id.item5_value);
        //收款/退款金额
        item10Title = (TextView) findRequired(R.id.item10_title);
        item10Edit = (EditText) findRequired(R.id.item10_value);
        payLayout = findRequired(R.id.item_pay);
        //优惠金额/实收金额
        item6Title = (TextView) findRequired(R.id.item6_title);
        item6Edit = (EditText) findRequired(R.id.item6_value);
        //支付方式
        item7Icon = (ImageView) findRequired(R.id.item7_iv);
        payWayText = (TextView) findRequired(R.id.payway);
        //备注
        commentEdit = (EditText) findRequired(R.id.comment);

        item6Layout = findRequired(R.id.item6);
        item7Layout = findRequired(R.id.item7);
        item8Layout = findRequired(R.id.item8);
        item9Layout = findRequired(R.id.item9);
        item9Icon = (ImageView) findRequired(R.id.item9_iv);
        item9Title = (TextView) findRequired(R.id.item9_title);
        item9Value = (TextView) findRequired(R.id.item9_value);

        // Must run after every lookup above: initProductHeader refreshes the still-empty list,
        // which hides footLayout and clears the header texts.
        initItem1Click();
        initItem6Click();
        initProductHeader();
        findRequired(R.id.item7).setOnClickListener(view -> DRPBaseView.this.showPayWayPicker(view));
    }
    /** 开单时间选择器 **/
    private void initItem1Click() {
        // Opens the date-time picker at timeMillis only when editable; a pick stores the time and
        // shows it as yyyy.MM.dd, and clearing sets timeMillis to 0, so getTime then returns 0.
        findRequired(R.id.item1).setOnClickListener(v -> {
            if (editable) {
                NewTimePickerView.show(getContext(), timeMillis, true, NewTimePickerView.Type.ALL, date -> {
                    timeMillis = date.getTime();
                    String result = TimeUtils2.formatWithPattern(timeMillis, "yyyy.MM.dd");
                    item1Value.setText(result);
                })
                        .setOnClearListener(() -> {
                            timeMillis = 0;
                            item1Value.setText("");
                        });
            }
        });

    }

    /** 优惠金额**/
    private void initItem6Click() {
        // When editable, tapping the row makes item6Edit focusable, focuses it and shows the soft
        // keyboard.
        findRequired(R.id.item6).setOnClickListener(view -> {
            if (editable) {
                item6Edit.setFocusable(true);
                item6Edit.requestFocus();
                item6Edit.setFocusableInTouchMode(true);
                AppUtils2.toggleSoftInputDelayed(item6Edit, true);
            }
        });
    }

    private void initProductHeader() {
        allProductText = (TextView) findRequired(R.id.tv_all_product);
        totalAmountText = (TextView) findRequired(R.id.tv_total_amount);
        productListLayout = (LinearLayout) findRequired(R.id.product_list);
        addLayout = findRequired(R.id.add);

        refreshProductList();

        addLayout.setOnClickListener(v -> notifyAddClick());
    }

    /**
     * Fired by the add button; does nothing until setOnAddClickListener has been called.
     */
    private void notifyAddClick(){
        if (addClickListener != null){
            addClickListener.OnAddClick();
        }
    }
    /** 刷新商品列表视图 **/
    private void refreshProductList() {
        // Non-empty branch: tell the listener products exist, show the count and footer, then
        // rebuild every row and the total.
        if (drpProducts != null && drpProducts.size() > 0){
            if (productChangeListener != null) {
                productChangeListener.call(true);
            }
            allProductText.setText("选择产品（" + drpProducts.size() + "）");
            footLayout.setVisibility(View.VISIBLE); // 显示底部控件

            // Reset before summing, otherwise each refresh would add to the previous total.
            // Example: rows 10.00 × 3 and 5.00 × 2 give 30 + 10 = 40.
            totalAmount = 0D;
            // Rows are rebuilt from scratch, so menus and labels follow the current editable flag
            // and relationType.
            productListLayout.removeAllViews();
            for (DRPProductBean product : drpProducts) {
                double productTotal = product.getProduct_price() * product.getProduct_count();
                totalAmount += productTotal;

                View linearLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_productlist, null);
                ImageView icon = linearLayout.findViewById(R.id.iv_icon); // 商品图标
                TextView name = linearLayout.findViewById(R.id.tv_name); // 商品名
                TextView count = linearLayout.findViewById(R.id.tv_count); // 填入数量
                TextView priceView = linearLayout.findViewById(R.id.tv_price); // 填入价格
                TextView total = linearLayout.findViewById(R.id.tv_total);

                View remarkLayout = linearLayout.findViewById(R.id.ll_remark_layout);
                TextView remark = linearLayout.findViewById(R.id.tv_remark);

                View tvDeleted = linearLayout.findViewById(R.id.icon_isdelete); // 移除
                if (TextUtils.isEmpty(product.getRemark())) {
                    remarkLayout.setVisibility(View.GONE);
                } else {
                    remarkLayout.setVisibility(View.VISIBLE);
                    remark.setText(product.getRemark());
                }

                // A deleted product shows its marker only when editable; for relation types 1, 20
                // and 30 it gets no long-press menu, for other types it does. A product not
                // deleted hides the marker and gets the menu when editable.
                if (product.is_delete()) {
                    if (relationType == 1 || relationType == 20 || relationType == 30) {
                        if (editable) {
                            tvDeleted.setVisibility(View.VISIBLE);
                        }else {
                            tvDeleted.setVisibility(View.GONE);
                        }
                    } else {
                        if (editable) {
                            tvDeleted.setVisibility(View.VISIBLE);
                            showProductMenu(product, linearLayout);
                        } else {
                            tvDeleted.setVisibility(View.GONE);
                        }
                    }
                }else {
                    tvDeleted.setVisibility(View.GONE);
                    if (editable) {
                        //编辑状态时，长按显示编辑菜单
                        showProductMenu(product, linearLayout);
                    }
                }

                name.setText(product.getProduct_title());
                if (!TextUtils.isEmpty(product.getProduct_image())) {
                    DrpUtils.showImage(getContext(), icon, product.getProduct_image());
                }
                String countLeft = "";
                String priceLeft = "";
                // Labels by relation type: 1 purchase, 2, 4, 20 and 40 return, 3 and 30 sale; any
                // other value leaves both labels empty.
                switch (relationType) {
                    case 1:
                        priceLeft = "进货单价";
                        countLeft = "进货数量 ";
                        break;
                    case 2:
                        priceLeft = "退货单价";
                        countLeft = "退货数量 ";
                        break;
                    case 3:
                    case 30:
                        priceLeft = "销售单价";
                        // Shows the collection row and its divider for sale types; nothing in this
                        // method hides them again.
                        findRequired(R.id.item10).setVisibility(View.VISIBLE);
                        findRequired(R.id.line10).setVisibility(View.VISIBLE);
                        countLeft = "销售数量 ";
                        break;
                    case 4:
                    case 20:

                    case 40:
                        priceLeft = "退货单价";
                        countLeft = "退货数量 ";
                        break;

                }
                String productCount = countLeft + " " + StringUtils.decimal(product.getProduct_count()) + product.getProduct_unit();
                count.setText(productCount);
                priceView.setText(priceLeft + " ￥" + StringUtils.decimal(product.getProduct_price()));
                total.setText("小计 ￥" + StringUtils.decimal(productTotal));
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                productListLayout.addView(linearLayout);
            }
            totalAmountText.setText("合计金额： ￥" + StringUtils.decimal(totalAmount));
            // Old watchers are detached first so the resets below do not run their checks.
            discountEdit.removeTextChangedListener(rateWatcher);
            item5Edit.removeTextChangedListener(amountWatcher);
            item10Edit.removeTextChangedListener(cashWatcher);
            // Resets: discount 100 percent, amount due equal to the total, discount amount and
            // collection 0.00.
            discountEdit.setText("100");
            item5Edit.setText(StringUtils.decimal(totalAmount));
            item6Edit.setText("0.00");
            item10Edit.setText("0.00");
            // Each non-empty refresh replaces the watchers on these fields. The new ones are added
            // after the resets above, so they do not see
            // them.
            rateWatcher = new RateTextWatcher(this);
            discountEdit.addTextChangedListener(rateWatcher);
            // On blur the discount text is reformatted with StringUtils.decimal; text that does
            // not parse is left as typed.
            discountEdit.setOnFocusChangeListener((view, hasFocus) -> {
                //折扣输入框失去焦点时，格式化数值
                if (!hasFocus){
                    try {
                        discountEdit.setText(StringUtils.decimal(Double.valueOf(discountEdit.getText().toString())));
                    } catch (Exception e) {
                    }
                }
            });
            // The collection and discount-amount watchers are built after item10Edit and item6Edit
            // are set to "0.00", so both start with lastText "0.00".
            amountWatcher = new AmountTextWatcher(DRPBaseView.this);
            item5Edit.addTextChangedListener(amountWatcher);
            //收款金额监听器
            cashWatcher = new CashAmountWatcher(DRPBaseView.this);
            item10Edit.addTextChangedListener(cashWatcher);
            //优惠金额监听器
            ((DecimalEditText)item6Edit).setOnTextChangeListener(new ReceivedAmountWatcher(DRPBaseView.this));
        } else {
            // Empty branch: notify the listener, clear the header texts and rows, and hide the
            // footer.
            if (productChangeListener != null) {
                productChangeListener.call(false);
            }
            allProductText.setText("选择产品");
            totalAmountText.setText("");
            productListLayout.removeAllViews();
            footLayout.setVisibility(View.GONE); // 隐藏底部控件
        }
    }

    // 显示编辑和删除菜单
    private void showProductMenu(DRPProductBean product, View linearLayout) {
        String[] titles = new String[]{"编辑", "删除"};
        linearLayout.findViewById(R.id.face).setOnLongClickListener(v -> {
            ActionSheetDialog dialog = new ActionSheetDialog(getContext(), titles, null);
            dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                dialog.dismiss();
                switch (titles[position]) {
                    case "编辑":
                        // Seeds the popup with the row's current price and count; indexOf finds
                        // the first equal entry.
                        ProductSelectedBean bean = selectedProducts.get(drpProducts.indexOf(product));
                        bean.setSalePrice(product.getProduct_price());
                        bean.setCount(product.getProduct_count());
                        // On confirm, price, count and subtotal go to the row bean and price,
                        // count and remark to the picker bean, then the list is redrawn.
                        EditProductParamPopup piPopup = new EditProductParamPopup(getContext(), relationType, bean, (price, count, totalAmount, remark) -> {
                            product.setProduct_price(price);
                            product.setProduct_count(count);
                            product.setProduct_subtotal_amount(totalAmount);
                            bean.setSalePrice(price);
                            bean.setCount(count);
                            bean.setRemark(remark);
                            refreshProductList();
                        });
                        piPopup.build();
                        piPopup.showPopup();
                        break;
                    case "删除":
                        DrpUtils.showConfirmDialog(getContext(), "移除该产品?", null, result -> {
                            // The index is read before drpProducts.remove, because afterwards
                            // indexOf would return -1 and remove(-1) would throw.
                            selectedProducts.remove(drpProducts.indexOf(product));
                            drpProducts.remove(product);
                            refreshProductList();
                        });

                        break;
                    default:
                        break;
                }
            });
            // Returning true consumes the long press.
            return true;
        });
    }

    /**
     * Takes effect at the next refresh, which reads relationType for labels, menus and the
     * collection row.
     */
    public void setRelation_type(int relationType) {
        this.relationType = relationType;
    }

    /**
     * Sets only the flag: rows already drawn keep their menus until the next refresh, while the
     * pickers check it on each click.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOriginId(long originId) {
        this.originId = originId;
    }

    public void setItem1_title(String item1Title) {
        this.item1Title.setText(item1Title);
    }

    public void setItem1_value(String item1) {
        this.item1Value.setText(item1);
    }

    public void setItem2_title(String item2Title) {
        this.item2Title.setText(item2Title);
    }

    public void setItem2_value(String item2Value) {
        this.item2Value.setText(item2Value);
    }

    public void setItem3_title(String title) {
        this.storageTitle.setText(title);
    }

    public void setItem3_value(String value) {
        this.storageValue.setText(value);
    }

    public void setItem5_value(String item5Value) {
        this.item5Edit.setText(item5Value);
    }

    public void setItem5_title(String item5Title) {
        this.item5Title.setText(item5Title);
    }

    public void setItem10_value(String item10Value) {
        this.item10Edit.setText(item10Value);
    }

    public void setItem6_value(String item6Value) {
        this.item6Edit.setText(item6Value);
    }

    public void setItem6_title(String item6Title) {
        this.item6Title.setText(item6Title);
    }

    public void setItem9_title(String item9Title) {
        this.item9Title.setText(item9Title);
    }

    public void setItem9_value(String item9Value) {
        this.item9Value.setText(item9Value);
    }

    /**
     * Shows the row's icon and routes its clicks to the caller.
     */
    public void setItem2clickListener(View.OnClickListener clickListener) {
        item2Icon.setVisibility(View.VISIBLE);
        findRequired(R.id.item2).setOnClickListener(clickListener);
    }

    public void setItem3ClickListener(View.OnClickListener clickListener) {
        storageIcon.setVisibility(View.VISIBLE);
        findRequired(R.id.item3).setOnClickListener(clickListener);
    }

    public void setItem9clickListener(View.OnClickListener clickListener) {
        item9Icon.setVisibility(View.VISIBLE);
        findRequired(R.id.item9).setOnClickListener(clickListener);
    }

    /**
     * Inverted: true hides the storage row, false shows it.
     */
    public void setItem3Visible(boolean operateItem3) {
        storageLayout.setVisibility(operateItem3 ? View.GONE : View.VISIBLE);
    }

    public void setComment(String comment) {
        this.commentEdit.setText(comment);
    }

    /**
     * setText runs the rate watcher if one is attached; the cursor moves to the end, and focus is
     * cleared 30 ms later from the UI queue, which runs the blur reformat if the field had focus.
     */
    public void setDiscount(double discount) {
        String text = StringUtils.decimal(discount);
        discountEdit.setText(text);
        discountEdit.postDelayed(() -> discountEdit.clearFocus(), 30);
        discountEdit.setSelection(text.length());
    }

    /**
     * payway is 1-based: 1 gives 现金 and 6 gives 其他; 0 or more than 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPayWay(int payway) {
        this.payWayText.setText(payWays[payway - 1]);
    }

    public CharSequence getItem1_value() {
        return item1Value.getText();
    }

    public CharSequence getItem2_value() {
        return item2Value.getText();
    }

    public CharSequence getItem5_value() {
        return item5Edit.getText();
    }

    public CharSequence getItem6_value() {
        return item6Edit.getText();
    }

    public CharSequence getItem10_value() {
        return item10Edit.getText();
    }

    public CharSequence getItem9_value() {
        return item9Value.getText();
    }

    public CharSequence getComment() {
        return commentEdit.getText();
    }

    /**
     * Maps the shown label back to a code through DrpUtils, so it depends on the label text, not
     * on payWayIndex.
     */
    public int getPayWay() {
        return DrpUtils.getPayTypeCode(payWayText.getText().toString());
    }

    public long getTime() {
        return timeMillis;
    }

    /**
     * Returns the percentage as typed, so "90" gives 90.0, whereas CashAmountWatcher divides by
     * 100; unparseable text gives 0.
     */
    public double getDiscount() {
        double discount = 0;
        try {
            discount = Double.valueOf(discountEdit.getText().toString());
        } catch (Exception e) {
        }
        return discount;
    }

    public void setTime(long time) {
        this.timeMillis = time;
        setItem1_value(TimeUtils2.formatWithPattern(time, "yyyy.MM.dd"));
    }

    public long getOriginId() {
        return originId;
    }

    /**
     * Returns the live list; changes made through it do not redraw the view.
     */
    public List<DRPProductBean> getProductList() {
        return drpProducts;
    }

    /**
     * Copies the incoming list, redraws, then rebuilds selectedProducts with one bean per product
     * in the same order, keeping the lists parallel; incoming price and count also become the
     * origin price and count.
     */
    public void setProductList(List<DRPProductBean> productList) {
        drpProducts.clear();
        drpProducts.addAll(productList);
        refreshProductList();
        selectedProducts.clear();
        for (DRPProductBean drpProduct : drpProducts) {
            ProductSelectedBean bean = new ProductSelectedBean();
            bean.setCount(drpProduct.getProduct_count());
            bean.setTitle(drpProduct.getProduct_title());
            bean.setOrigin_price(drpProduct.getProduct_price());
            bean.setOrigin_count(drpProduct.getProduct_count());
            bean.setImages(drpProduct.getProduct_image());
            bean.setSalePrice(drpProduct.getProduct_price());
            bean.setUnit(drpProduct.getProduct_unit());
            bean.setId(drpProduct.getProduct_id());
            // Attaches the stored product that ProductManager finds for this id.
            bean.setDbProduct(ProductManager.getInstance().getProduct(drpProduct.getProduct_id()));
            bean.setKey(drpProduct.getProduct_id() + "");
            bean.setDelete(drpProduct.is_delete());
            bean.setRemark(drpProduct.getRemark());
            selectedProducts.add(bean);
        }
    }

    public List<ProductSelectedBean> getProductSelectedList() {
        return selectedProducts;
    }

    /**
     * Reverse direction: picker beans become row beans via toDrpProducts, then the list is
     * redrawn.
     */
    public void setSelectedProducts(List<ProductSelectedBean> selectedProducts) {
        this.selectedProducts.clear();
        this.selectedProducts.addAll(selectedProducts);
        List<DRPProductBean> drpProducts = toDrpProducts(selectedProducts);
        this.drpProducts.clear();
        this.drpProducts.addAll(drpProducts);
        refreshProductList();
    }

    /**
     * Each subtotal is count times sale price, e.g. 3 × 12.5 = 37.5.
     */
    private List<DRPProductBean> toDrpProducts(List<ProductSelectedBean> selectedProducts) {
        List<DRPProductBean> bean = new ArrayList<>();
        for (ProductSelectedBean product : selectedProducts) {
            DRPProductBean item = new DRPProductBean();
            item.setProduct_count(product.getCount());
            item.setProduct_image(product.getImages());
            item.setProduct_id(product.getId());
            item.setProduct_price(product.getSalePrice());
            item.setProduct_title(product.getTitle());
            item.setProduct_unit(product.getUnit());
            item.setIs_delete(product.isDelete());
            item.setProduct_subtotal_amount(product.getCount() * product.getSalePrice());
            item.setRemark(product.getRemark());
            bean.add(item);
        }
        return bean;
    }

    private void showPayWayPicker(View view) {
        // Ignored when not editable; otherwise shows the pay ways in a non-cyclic single-column
        // picker starting at payWayIndex, and a confirm stores the new index and label.
        if (!editable) {
            return;
        }
        List<String> options1Items = new ArrayList<>();
        for (String payWay : payWays) {
            options1Items.add(payWay);
        }
        OptionsPickerView pickerView = new OptionsPickerView(getContext());
        pickerView.setPicker(options1Items, null, null, true);
        // 设置不循环
        pickerView.setCyclic(false, false, false);
        //设置选中项
        pickerView.setSelectOptions(payWayIndex, 0, 0);
        //监听确定选择按钮
        pickerView.setOnOptionsSelectListener((options1, option2, options3) -> {
            pickerView.setSelectOptions(options1, 0, 0);
            payWayIndex = options1;
            payWayText.setText(payWays[options1]);
        });
        pickerView.show();
    }

    /**
     * One flag drives the date and pay icons, the add button, every amount and comment input and
     * the editable flag.
     */
    public void setSaleReturn(boolean isReturn) {
        item1Icon.setVisibility(isReturn ? View.VISIBLE : View.GONE);
        item7Icon.setVisibility(isReturn ? View.VISIBLE : View.GONE);
        addLayout.setVisibility(isReturn ? View.VISIBLE : View.GONE);
        discountEdit.setEnabled(isReturn);
        item5Edit.setEnabled(isReturn);
        item10Edit.setEnabled(isReturn);
        item6Edit.setEnabled(isReturn);
        commentEdit.setEnabled(isReturn);
        setEditable(isReturn);
    }

    /**
     * Same switches as setSaleReturn, plus the discount-amount row, which is always shown, and the
     * item8 and pay rows, shown only when editable.
     */
    public void setViewEditable(boolean editable){
        item1Icon.setVisibility(editable ? View.VISIBLE : View.GONE);
        item7Icon.setVisibility(editable ? View.VISIBLE : View.GONE);
        addLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        discountEdit.setEnabled(editable);
        item5Edit.setEnabled(editable);
        item10Edit.setEnabled(editable);
        item6Layout.setVisibility(View.VISIBLE);
        item6Edit.setEnabled(editable);
        item8Layout.setVisibility(editable? View.VISIBLE : View.GONE);
        payLayout.setVisibility(editable? View.VISIBLE : View.GONE);
        setEditable(editable);
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public interface OnAddClickListener {
        void OnAddClick();
    }

    /**
     * Searches only inside rootView; an id absent from the layout gives null, and a view of the
     * wrong type fails with ClassCastException where the result is assigned.
     */
    private <T extends View> T findRequired(int id) {
        return rootView.findViewById(id);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setProductListChangeListener(Action1<Boolean> productChangeListener) {
        this.productChangeListener = productChangeListener;
    }

    /**
     * Empties both lists and the product UI directly without calling refreshProductList, so the
     * watchers stay attached and totalAmount keeps its last value.
     */
    public void clearProducts(){
        if (productChangeListener != null) {
            productChangeListener.call(false);
        }
        allProductText.setText("选择产品");
        totalAmountText.setText("");
        this.drpProducts.clear();//删除产品列表
        selectedProducts.clear();//商品选择器数据置0
        productListLayout.removeAllViews();
        footLayout.setVisibility(View.GONE); // 隐藏底部控件
    }
}
