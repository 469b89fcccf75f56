/*
 * Read-only product form with a custom header. setFieldModels pulls the name and category_id
 * values and removes their models from the list, so they appear in the header instead of as rows.
 * When the header is set up, it shows the product name and category path, plus the first image
 * from the "product_images" JSON. Tapping that image opens a viewer over every image.
 */
package com.dalrinor.product.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.form.itemview.ProductHeadForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductDetailFragment extends ProductBaseFormTypeFragment {
    private long categoryId;
    private String name = "";

    public Class fetchFormHeaderClass() {
        return ProductHeadForm.class;
    }

    public void setFieldModels(List<FormFieldModel> mFiledModelList) {
        this.fieldModels = mFiledModelList;
        // Both values are read before the loop below removes their models. category_id must hold a
        // Long because it is unboxed directly.
        this.name = (String) valueForIdentifier("name");
        this.categoryId = ((Long) valueForIdentifier("category_id")).longValue();
        // 名称和分类显示在头部，不作为表单项
        Iterator<FormFieldModel> it = this.fieldModels.iterator();
        // Removes through the iterator so the list can change while it is walked. mFiledModelList
        // is the same object, so the super call gets the filtered list.
        while (it.hasNext()) {
            FormFieldModel next = it.next();
            if (next.mFieldName.equals("category_id") || next.mFieldName.equals("name")) {
                it.remove();
            }
        }
        super.setFieldModels(mFiledModelList);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean alertIfEditingForBack() {
        return super.alertIfEditingForBack();
    }

    public void setupFormViewHeaderFieldType(FormHeaderView headerView) {
        super.setupFormViewHeaderFieldType(headerView);
        // The TypeToken supplies the List<FilePath> type for Gson.
        List<FilePath> fileList = (List) JSONUtils.fromJson((String) valueForIdentifier("product_images"), new FilePathListTypeToken(this).getType());
        // With a null or empty list, the image view is left untouched and no click handler is set.
        if (fileList != null && fileList.size() > 0) {
            ImageView headIconView = (ImageView) headerView.findViewById(R.id.iv_product);
            String product_images = FileUtils.getImageUrl(fileList.get(0).getMd5());
            // The resize query is appended only if the URL does not already contain it.
            if (!product_images.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")) {
                product_images = product_images + "?x-oss-process=image/resize,m_lfit,h_512,w_512";
            }
            ImageUtils.display(this.context, headIconView, product_images, R.mipmap.pic_product_default, R.mipmap.pic_product_default);
            // The viewer receives the md5 of every image, not the URL, and opens at the first one.
            headIconView.setOnClickListener(v -> {
                List<String> showList = new ArrayList<>();
                for (FilePath filePath : fileList) {
                    showList.add(filePath.getMd5());
                }
                ShowBigPictureActivity.start(ProductDetailFragment.this.getBarActivity(), showList, 0);
            });
        }
        ((TextView) ButterKnife.findById(headerView, R.id.tv_product_name)).setText(this.name);
        ((TextView) ButterKnife.findById(headerView, R.id.tv_product_category)).setText(ProductManager.getInstance().getCategoryPath(this.categoryId));
    }

}
