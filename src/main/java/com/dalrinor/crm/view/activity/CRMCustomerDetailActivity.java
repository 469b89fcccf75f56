/*
 * Shows one customer's details in a view pager and drives an edit mode from the title bar.
 * initIntent reads the public-pool flag and, by module, either a CRM or a service customer from
 * the DATA extra. initTitleBar and initView both read those fields, so this order in onCreate
 * matters. Edit and confirm clicks are posted as events through Utils.postEvent, and onEditPass
 * turns the button back to edit mode. On a page change, the right-hand text shows only on the
 * first page.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.tools.ContextCommunication;
import com.dalrinor.crm.tools.ViewHelper;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

public class CRMCustomerDetailActivity extends BaseActionBarActivity implements ContextCommunication.EditCustomerPassListener {

    /**
     * At most one of customer and serviceCustomer is filled, chosen by CRMConstant.isCRMModule()
     * in initIntent; the other stays null.
     */
    private DBCRMCustomer customer = null;

    private DBCRMServiceCustomer serviceCustomer = null;
    private boolean isPubCM ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_customer_detail);

        initIntent();
        initTitleBar();
        initView();

    }

    private void initIntent() {

        isPubCM =  getIntent().getBooleanExtra("Public_Customer" , false);
        if (CRMConstant.isCRMModule()){
            customer = (DBCRMCustomer) getIntent().getSerializableExtra("DATA");
            log.w(" customer ==> "+customer);
        }else {
            serviceCustomer = (DBCRMServiceCustomer) getIntent().getSerializableExtra("DATA");
            log.w(" serviceCustomer ==> "+serviceCustomer);
        }
    }

    /**
     * True from the first 编辑 click until onEditPass; while it is true, the back button and back
     * key ask before leaving.
     */
    private boolean isEdit = false;

    private void initTitleBar() {
        // Both checks run, but only the module's customer can be non-null, so the name of at most
        // one customer becomes the title.
        if (customer != null) {
            setActivityTitle(customer.getName());
        }
        if (serviceCustomer != null) {
            setActivityTitle(serviceCustomer.getName());
        }
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    ViewHelper.initDialog(CRMCustomerDetailActivity.this, "是否取消编辑客户");
                } else {
                    finish();
                }
            }
        });
        // Public-pool customers get no edit button, so isEdit stays false for them and back
        // finishes directly.
        if (!isPubCM){
            getActionMenuManager().showRight();
            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click relabels the button 确定 and posts edit_for_customer; later
                    // clicks post make_sure_for_customer until onEditPass resets the state. Both
                    // events carry an empty first argument.
                    if (!isEdit) {
                        getActionMenuManager().setRightText("确定");
                        isEdit = true;
                        Utils.postEvent("", "edit_for_customer");
                    } else {
                        Utils.postEvent("", "make_sure_for_customer");
                    }
                }
            });
        }

    }

    private void initView() {
        if (isPubCM){
            // The public-pool pager gets only the customer bundle; getIdBundle is not called on
            // this path.
            ViewHelper.initViewPagerInPubCm(CRMCustomerDetailActivity.this, getCustomerBundle(), onPageChangeListener);
        }else {
            ViewHelper.initViewPager(CRMCustomerDetailActivity.this, getCustomerBundle(), getIdBundle(), onPageChangeListener);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only page 0 shows the right-hand text, so the edit and confirm button is visible
            // only on the first page.
            if (position == 0) {
                getActionMenuManager().showRightText();
            } else {
                getActionMenuManager().hideRightText();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted only in edit mode; returning false without calling super
        // skips the default back handling for that press.
        if (isEdit && keyCode == KeyEvent.KEYCODE_BACK) {
            ViewHelper.initDialog(CRMCustomerDetailActivity.this, "是否取消编辑客户");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Bundle getCustomerBundle() {
        Bundle bundle = new Bundle();
        if (CRMConstant.isCRMModule()) {
            bundle.putSerializable("CUSTOMER", customer);
        } else {
            bundle.putSerializable("CUSTOMER", serviceCustomer);
        }
        return bundle;
    }

    private Bundle getIdBundle() {
        Bundle bundle = new Bundle();
        if (CRMConstant.isCRMModule()) {
            // The cast keeps only the low 32 bits of the long id, so ids above 2147483647 change
            // value. PIPELINE_ID is the pipeline id for CRM customers and the service line id for
            // service customers.
            bundle.putInt("CUSTOMER_ID", (int) customer.getId());
            bundle.putLong("PIPELINE_ID", customer.getPipeline_id());
        } else {
            bundle.putInt("CUSTOMER_ID", (int) serviceCustomer.getId());
            bundle.putLong("PIPELINE_ID", serviceCustomer.getServiceline_id());
        }
        bundle.putBoolean("Public_Customer" , isPubCM);
        return bundle;
    }


    /**
     * Implements ContextCommunication.EditCustomerPassListener: it restores the 编辑 label and
     * leaves edit mode, so back finishes again without a dialog.
     */
    @Override
    public void onEditPass() {
        log.e(" 编辑通过 ");
        getActionMenuManager().setRightText("编辑");
        isEdit = false;
    }
}
