/*
 * Order creation form that keeps the chosen products as one products field with a summed amount. A
 * field change carrying a non-empty list of OrderProductModel is wrapped in an
 * OrderProductListModel with amount and discount filled in, an empty list clears the field, and
 * any list reloads the form.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.crm2.sale.model.request.dto.OrderProductListModel;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;

import java.util.List;

/**
 * 订单创建界面
 */
public class OrderCreateFragment extends CRMFormTypeFragment implements FormFieldDataChangeNotifyListener {

  /**
   * Null until setDraftKey is called; saveDraftKey returns it as-is.
   */
  private String draftKey;

  /**
   * 设置本地保存的key
   */
  public void setDraftKey(String draftKey) {
    this.draftKey = draftKey;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onFieldDataChange(Object data, String id) {
    if (data instanceof List) {
      List list = (List) data;
      // Only the first element is type-checked, then every element is read as OrderProductModel;
      // e.g. items at 12.5 × 2 and 5.0 × 3 add 25.0 and 15.0 to amount.
      if (list.size() > 0) {
        Object o = list.get(0);
        if (o instanceof OrderProductModel) {
          OrderProductListModel productList = new OrderProductListModel();
          productList.list = list;
          for (OrderProductModel model : productList.list) {
            double price = model.sale_price * model.number;
            productList.amount += price;
          }
          productList.discount = 100.0;
          saveValueForIdentifier(productList, "products");
        }
      } else {
        // 删除操作
        saveValueForIdentifier(null, "products");
      }
      reloadFormView();
    }
  }

  @Override
  public String saveDraftKey() {
    return draftKey;
  }

  @Override
  public void saveValueForIdentifier(Object value, String identifier) {
    super.saveValueForIdentifier(value, identifier);
  }

  @Override
  public boolean alertIfEditingForBack() {
    return true;
  }
}
