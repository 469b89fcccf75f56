/*
 * Lets the user create a product category or rename an existing one, with the parent category
 * chosen through ProductCategoryManagerActivity. Intent extras read in initData set the mode, the
 * starting name and the parent. initView then fills the form and adds a save button to the action
 * bar, and initListener attaches the save handler to that button, so initView has to run before
 * initListener. Saving builds either an edit request or a create request and passes it to
 * ProductManager with a callback. Choosing a parent goes out through backStep and comes back
 * through onActivityResult.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.dalrinor.product.model.request.ProductCategoryCreateRequest;
import com.dalrinor.product.model.request.ProductCategoryEditRequest;

public class ProductCategoryCreateActivity extends EasyActionBarActivity {

    EditText editText;
    private boolean isEdit = false;
    /**
     * Parent category id sent with both requests. It is replaced whenever
     * ProductCategoryManagerActivity returns a result, and 0 is what that screen returns when
     * nothing is selected.
     */
    private long parentId;
    private long categoryId;
    private TextView saveView;
    TextView last_state;
    TextView tv_sort;

    private String name;
    private String parentName;

    @Override
    public void initData() {
        parentId = getLong("parentid");
        categoryId = getLong("id");
        isEdit = getBoolean("isedit");
        name = getString("name");
        parentName = getString("parentname");
    }


    @Override
    public void initListener() {
        saveView.setOnClickListener(v -> {

            // An empty field only shows a toast: no loading indicator appears and no request is
            // sent.
            if(TextUtils.isEmpty(editText.getText())){
                ToastUtils.showToast("请输入内容");
            }else {
                showLoading();

                name = editText.getText().toString();
                // Editing keeps the stored description and order of the category and changes only
                // its name and parent. The order is sent as a string, so an order of 3 goes out as
                // "3".
                if (isEdit) {
                    DBProductCategory dbProductCategory = ProductManager.getInstance().getCategory(categoryId);
                    ProductCategoryEditRequest request = new ProductCategoryEditRequest();
                    request.category_data.id = categoryId;
                    request.category_data.description = dbProductCategory.getDescription();
                    request.category_data.name = name;
                    request.category_data.order = "" + dbProductCategory.getOrder();
                    request.category_data.parent_id = "" + parentId;
                    ProductManager.getInstance().editCategory(request, new CategoryEditCallback(ProductCategoryCreateActivity.this));
                } else {
                    ProductCategoryCreateRequest request = new ProductCategoryCreateRequest();
                    request.category_data.parent_id = "" + parentId;
                    request.category_data.name = name;
                    // A new category always starts with an empty description.
                    request.category_data.description = "";
                    ProductManager.getInstance().createCategory(request, new CategoryCreateCallback(ProductCategoryCreateActivity.this));
                }

            }

        });
    }

    @Override
    public void initView() {
        if (isEdit) {
            setTitle("编辑分类");
            tv_sort.setText(parentName);
            // In edit mode the parent row loses its drawables, and backStep returns early, so the
            // parent cannot be picked again while editing.
            tv_sort.setCompoundDrawables(null, null, null, null);
            editText.setText(name);
            // Moves the cursor to the end of the prefilled name. This needs the "name" extra to be
            // present in edit mode, because name.length() is called on it.
            editText.setSelection(name.length());
        } else {
            setTitle("新建分类");
            tv_sort.setText(parentName);
            editText.setHint("请输入新建分类名称");
        }
        saveView = new TextView(this);
        saveView.setText("保存");
        saveView.setTextSize(16);
        addRightItemView(saveView);

    }

    /**
     * Opens the category list in single-select mode (checkable 1) and passes this category's id,
     * so that screen refuses to let the category be picked as its own parent. The choice comes
     * back with result code 1002.
     */
    public void backStep(View view) {
        if (isEdit)
            return;
        Intent intent = new Intent(this, ProductCategoryManagerActivity.class);
        intent.putExtra("checkable", 1);
        intent.putExtra("id", categoryId);
        startActivityForResult(intent, 2002);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 carries a parent choice, and data is read only in this branch. The
        // request code is not checked.
        if (resultCode == 1002) {
            String pName = data.getStringExtra("parentname");
            parentId = data.getLongExtra("parentid",0);
            tv_sort.setText(pName);

        }
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_productcategory_create;
    }
}
