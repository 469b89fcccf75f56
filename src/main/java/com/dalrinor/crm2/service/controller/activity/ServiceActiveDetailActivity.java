/*
 * Shows a follow-up activity in the service module, using ServiceDetailActiveLoader for data and
 * ServiceActiveDetail2Fragment for the form. The loader carries followId and hasPermission and is
 * the same object on the activity and the fragment.
 */
package com.dalrinor.crm2.service.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.activity.other.formMulitDetail.FormMultipleFragment;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMActiveDetailActivity;
import com.dalrinor.crm2.sale.model.loader.CRMDetailActiveLoader;
import com.dalrinor.crm2.sale.model.loader.ServiceDetailActiveLoader;
import com.dalrinor.crm2.service.controller.fragment.ServiceActiveDetail2Fragment;
import com.dalrinor.crm2.service.model.manager.ServiceActiveDataManager;
import com.dalrinor.permission.data.PermissionDataManager;

public class ServiceActiveDetailActivity
  extends CRMActiveDetailActivity {

  /**
   * Puts only the activity id in the intent; the overload further down also passes hasPermission.
   */
  public static void start(Context from, long activeId) {
    Intent intent = new Intent(from, ServiceActiveDetailActivity.class);
    intent.putExtra(activeIdExtra, activeId);
    from.startActivity(intent);
  }

  @Override
  protected FormMultipleFragment createFormFragment() {
    ServiceActiveDetail2Fragment serviceActiveDetail2Fragment = new ServiceActiveDetail2Fragment();
    this.loader = createLoader();
    this.loader.mFollowId = followId;
    this.loader.hasPermission = hasPermission;
    serviceActiveDetail2Fragment.loader = this.loader;
    return serviceActiveDetail2Fragment;
  }

  @Override
  protected CRMDetailActiveLoader createLoader() {
    return new ServiceDetailActiveLoader();
  }

  @Override
  protected boolean hasDeletePermission() {
    return PermissionDataManager.getInstance()
      .hasOperationPermissionForId(7113L) == PermissionDataManager.sPermissionAllow;
  }

  public static void start(Context from, long activeId, boolean hasPermission) {
    Intent intent = new Intent(from, ServiceActiveDetailActivity.class);
    intent.putExtra(activeIdExtra, activeId);
    intent.putExtra(hasPermissionExtra, hasPermission);
    from.startActivity(intent);
  }

  @Override
  protected void deleteFollow(String deleteId) {
    showLoading();
    ServiceActiveDataManager.getInstance()
      .followActiveDelete(
        loader.mCustomerId, String.valueOf(followId), deleteId, new ActiveDeleteCallback(this));
  }
}
