/*
 * Base screen for creating a form with two tabs. initView inflates a segmented radio title,
 * captioned by the subclass and centered in the custom action bar. initListener routes tab checks
 * to the left or right tab hooks, the two save buttons to their abstract handlers, and
 * product-list changes to the bottom menu's visibility. radioGroup is assigned only in initView,
 * and the other views come from the generated binding, so both must be in place before
 * initListener runs.
 */
package com.dalrinor.drp.controller.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.view.DRPBaseView;

public abstract class DRPCreateFormBaseActivity extends EasyActionBarActivity {
  public RadioGroup     radioGroup;
  public RadioButton    leftButton;
  public RadioButton    rightButton;


  public DRPBaseView drp_baseView;
  View keep_add , keep , bottom_menu;



  /**
   * GONE rather than INVISIBLE, so the hidden menu also gives up its layout space.
   */
  public void setBottomMenuVisible(boolean visibility){
    if(visibility){
      bottom_menu.setVisibility(View.VISIBLE);
    }else{
      bottom_menu.setVisibility(View.GONE);
    }

  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {
    radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group,checkedId));
    keep_add.setOnClickListener( v-> onKeepAddClick(v));
    keep.setOnClickListener( v-> onKeepClick(v));
    // The value reported by the product view's change listener is passed straight on as the bottom
    // menu's visibility flag.
    drp_baseView.setProductListChangeListener((count)->setBottomMenuVisible(count ));
  }

  public abstract void onKeepAddClick(View view);
  public abstract void onKeepClick(View view);

  @Override
  public void initView() {
    RelativeLayout customTitleView = getCustomTitleView();

    // Inflated with a null parent, the title view gets layout params only when addView gives it
    // RelativeLayout defaults, which is why the params are read after adding.
    View titleView = LayoutInflater.from(this).inflate(R.layout.drpsalestitle, null);
    radioGroup = (RadioGroup) titleView.findViewById(R.id.radioGroup);
    leftButton = (RadioButton) titleView.findViewById(R.id.radioleft);
    leftButton.setText(getLeftTitle());

    rightButton = (RadioButton) titleView.findViewById(R.id.radioright);
    rightButton.setText(getRightTitle());
    customTitleView.addView(titleView);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
    // -1 equals RelativeLayout.TRUE, so this rule centers the title both horizontally and
    // vertically in the bar.
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    titleView.setLayoutParams(layoutParams);

  }

  private void onTabChecked(RadioGroup group, int checkedId) {
    // Checked ids other than the two tab buttons are ignored.
    switch (checkedId) {
      case R.id.radioleft:
        onLeftTabSelected();
        break;
      case R.id.radioright:
        onRightTabSelected();
        break;
    }
  }


  public abstract String getLeftTitle();

  public abstract String getRightTitle();

  public abstract void onLeftTabSelected();

  public abstract void onRightTabSelected();

  @Override
  public int onCreateView() {
    return R.layout.activity_drp_create_formbase;
  }
}
