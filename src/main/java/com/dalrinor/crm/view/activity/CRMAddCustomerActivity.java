/*
 * Hosts the screen for adding a customer. onCreate reads whether the customer goes to the public
 * pool, sets the title bar, then adds either the CRM or the service customer-operate fragment into
 * one container, chosen by CRMConstant.isCRMModule(). The added fragment is kept as
 * addCustomerListener, so the confirm button forwards to it. Cancel and the back key check the
 * fragments' entered params and ask before leaving when any were entered.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.tools.ContextCommunication;
import com.dalrinor.crm.tools.ViewHelper;
import com.dalrinor.crm.view.fragment.CustomerOperateFragment;
import com.dalrinor.crmservice.ServiceCustomerOperateFragment;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

public class CRMAddCustomerActivity extends BaseActionBarActivity implements ContextCommunication.EditCustomerPassListener {

    /**
     * Both fragments are created with the activity and only one is added in onCreate, but cancel
     * and the back key read the params of both.
     */
    private CustomerOperateFragment operateFragment =  new CustomerOperateFragment();
    private ServiceCustomerOperateFragment serviceOperateFragment = new ServiceCustomerOperateFragment();
    private boolean isPubCM ;
    /**
     * Set in onCreate to whichever fragment was added; the confirm click checks it for null before
     * calling it.
     */
    private ContextCommunication.AddCustomerListener addCustomerListener ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_add_customer);

        // Defaults to false, so an intent without the extra gets the regular add-customer title.
        isPubCM =  getIntent().getBooleanExtra("Public_Customer" , false);

        initTitleBar();

        if (CRMConstant.isCRMModule()){
            Utils.addFragment(CRMAddCustomerActivity.this, savedInstanceState, R.id.fl_customer_add_container, operateFragment);
            addCustomerListener = operateFragment ;
        }else {
            Utils.addFragment(CRMAddCustomerActivity.this, savedInstanceState, R.id.fl_customer_add_container, serviceOperateFragment);
            addCustomerListener = serviceOperateFragment ;
        }
    }

    private void initTitleBar() {
        if (isPubCM){
            setActivityTitle("新增公海客户");
        }else {
            setActivityTitle("新增客户");
        }
        setBackTextAndListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.d("mapParams ==> "+ operateFragment.getMapParams().isEmpty() + operateFragment.getMapParams());
                // Finishes at once only when neither fragment holds entered params; with any entry
                // the confirmation dialog from ViewHelper is shown instead.
                if (operateFragment.getMapParams().isEmpty() && serviceOperateFragment.getMapParams().isEmpty()){
                    finish();
                }else {
                    showDialog();
                }
            }
        });
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCustomerListener != null){
                    addCustomerListener.onConfirmClick();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only the back key with entered params is intercepted; returning false without calling
      // super skips the default back handling for that press, leaving the choice to the dialog.
      if ((!operateFragment.getMapParams().isEmpty() || !serviceOperateFragment.getMapParams().isEmpty()) && keyCode==KeyEvent.KEYCODE_BACK) {
            showDialog();

          return false ;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        ViewHelper.initDialog(this , "是否取消新增客户");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //这个接口未用到
    @Override
    public void onEditPass() {

    }
}
