/*
 * Opens the follow-up activity create screen for the service module and sends its form to
 * ServiceActiveDataManager. The create mode travels to the screen in the launching intent.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.crm2.sale.controller.ui.activity.ActiveCreateActivity;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.http.request.ServiceActiveCreateRequest;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;

import java.util.Map;

public class ServiceActiveCreateActivity
  extends ActiveCreateActivity {

  /**
   * Same as start with QUICK_CREATE, so no customer id is put in the intent.
   */
  public static void launchQuickCreate(Context context) {
    start(context, ActiveCreateActivity.CreateMode.QUICK_CREATE);
  }

  /**
   * Like start, but also puts CUSTOMER_ID into the intent.
   */
  public static void startWithCustomer(Context context, ActiveCreateActivity.CreateMode createMode, long customerId) {
    Intent intent = new Intent(context, ServiceActiveCreateActivity.class);
    intent.putExtra("CREATE_MODE", createMode);
    intent.putExtra("CUSTOMER_ID", customerId);
    context.startActivity(intent);
  }

  public static void start(Context context, ActiveCreateActivity.CreateMode createMode) {
    Intent intent = new Intent(context, ServiceActiveCreateActivity.class);
    intent.putExtra("CREATE_MODE", createMode);
    context.startActivity(intent);
  }

  @Override
  protected void submit(Map<String, Object> params) {
    ServiceActiveCreateRequest createRequest =
      (ServiceActiveCreateRequest) CrmSaleUtils.createFromMap(params, ServiceActiveCreateRequest.class);
    if (this.mode == ActiveCreateActivity.CreateMode.NORMAL_CREATE) {
      createRequest.customer_id = this.customerId;
    }
    showLoading();
    ServiceActiveDataManager.getInstance().activeCreate(createRequest, new ActiveCreateCallback(this));
  }

  @Override
  protected int getModule() {
    return 2;
  }
}
