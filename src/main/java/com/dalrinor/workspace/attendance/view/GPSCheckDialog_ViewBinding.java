/*
 * Connects GPSCheckDialog to its inflated layout. The constructor looks up each view by id in the
 * source view and stores it in the dialog's matching package-private field, and unbind later
 * clears them all. ButterKnife.bind in the dialog's onCreateView creates this binding, so every id
 * listed here must exist in dialog_gps_check with the stated widget type.
 */
package com.dalrinor.workspace.attendance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

public class GPSCheckDialog_ViewBinding implements Unbinder {
  private GPSCheckDialog target;

  @UiThread
  public GPSCheckDialog_ViewBinding(GPSCheckDialog target, View source) {
    // target is kept so unbind can reach the dialog again; it is the only state this object holds.
    this.target = target;

    target.pbProcess = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'pbProcess'", ProgressBar.class);
    target.ivCheckComplete = Utils.findRequiredViewAsType(source, R.id.iv_check_complete, "field 'ivCheckComplete'", ImageView.class);
    target.rlGpsCheck = Utils.findRequiredViewAsType(source, R.id.rl_gps_check, "field 'rlGpsCheck'", RelativeLayout.class);
    target.tvCheckState = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tvCheckState'", TextView.class);
    target.rlCheckHead = Utils.findRequiredViewAsType(source, R.id.rl_check_head, "field 'rlCheckHead'", RelativeLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhoneState = Utils.findRequiredViewAsType(source, R.id.tv_phone_state, "field 'tvPhoneState'", TextView.class);
    target.ivPhoneRight = Utils.findRequiredViewAsType(source, R.id.iv_phone_right, "field 'ivPhoneRight'", ImageView.class);
    target.ivPhoneState = Utils.findRequiredViewAsType(source, R.id.iv_phone_state, "field 'ivPhoneState'", ImageView.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.tvAppState = Utils.findRequiredViewAsType(source, R.id.tv_app_state, "field 'tvAppState'", TextView.class);
    target.ivAppRight = Utils.findRequiredViewAsType(source, R.id.iv_app_right, "field 'ivAppRight'", ImageView.class);
    target.ivAppState = Utils.findRequiredViewAsType(source, R.id.iv_app_state, "field 'ivAppState'", ImageView.class);
    target.ivBaidu = Utils.findRequiredViewAsType(source, R.id.iv_baidu, "field 'ivBaidu'", ImageView.class);
    target.tvBaiduState = Utils.findRequiredViewAsType(source, R.id.tv_baidu_state, "field 'tvBaiduState'", TextView.class);
    target.ivBaiduRight = Utils.findRequiredViewAsType(source, R.id.iv_baidu_right, "field 'ivBaiduRight'", ImageView.class);
    target.ivBaiduState = Utils.findRequiredViewAsType(source, R.id.iv_baidu_state, "field 'ivBaiduState'", ImageView.class);
    target.bt_retry = Utils.findRequiredViewAsType(source, R.id.bt_retry, "field 'bt_retry'", Button.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlApp = Utils.findRequiredViewAsType(source, R.id.rl_app, "field 'rlApp'", RelativeLayout.class);
    target.rlBaidu = Utils.findRequiredViewAsType(source, R.id.rl_baidu, "field 'rlBaidu'", RelativeLayout.class);
    target.tvIsWifi = Utils.findRequiredViewAsType(source, R.id.tv_is_wifi, "field 'tvIsWifi'", TextView.class);
  }

  /**
   * unbind works once: the first call clears target before nulling the dialog's view fields, and a
   * second call finds target null and throws IllegalStateException. CallSuper requires any
   * override to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GPSCheckDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled so the dialog no longer holds the layout; resetCheckState or a
    // pending CheckStepRunnable must not touch the views after this, since every reference would
    // be null.
    target.pbProcess = null;
    target.ivCheckComplete = null;
    target.rlGpsCheck = null;
    target.tvCheckState = null;
    target.rlCheckHead = null;
    target.ivPhone = null;
    target.tvPhoneState = null;
    target.ivPhoneRight = null;
    target.ivPhoneState = null;
    target.ivApp = null;
    target.tvAppState = null;
    target.ivAppRight = null;
    target.ivAppState = null;
    target.ivBaidu = null;
    target.tvBaiduState = null;
    target.ivBaiduRight = null;
    target.ivBaiduState = null;
    target.bt_retry = null;
    target.rlPhone = null;
    target.rlApp = null;
    target.rlBaidu = null;
    target.tvIsWifi = null;
  }
}
