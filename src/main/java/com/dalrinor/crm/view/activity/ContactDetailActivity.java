/*
 * Hosts either the read-only detail view of one contact or the form for adding one, chosen by the
 * TYPE extra, where -1 means detail. In add mode the title's 确定 sends the form's contact to
 * ContactPresenterImpl, using the sales or the service call depending on the module. In detail
 * mode the title icon opens a menu whose edit, delete and make-primary choices are posted as
 * events through Utils.postEvent rather than handled here. Back, from the title or the hardware
 * key, asks before leaving while the form holds input or an edit is under way. The presenter
 * reports progress and completion through the ViewCommonInterface methods.
 */
package com.dalrinor.crm.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.WSManager;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.presenter.ContactPresenter;
import com.dalrinor.crm.presenter.ContactPresenterImpl;
import com.dalrinor.crm.tools.CRMCustomerRightPopManager;
import com.dalrinor.crm.view.fragment.ContactAddFragment;
import com.dalrinor.crm.view.fragment.ContactDetailFragment;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pupuWindow.PopuJar;

public class ContactDetailActivity extends BaseActionBarActivity implements ViewCommonInterface {

    /**
     * Read from Public_Customer; when true, the title icon refuses every action with a toast.
     */
    private Boolean isPubCM;

    /**
     * Filled from the TYPE extra in initTitleBar; -1 means detail mode and any other value means
     * add mode.
     */
    private int type;
    /**
     * Menu labels by position: 0 is edit, 1 is delete and 2 is make primary, matching the cases in
     * popItemClickListener. popTitle drops the last entry, so case 2 is reachable only when
     * popTitles is shown.
     */
    private String[] popTitles = {"编辑", "删除", "作为主要联系人"};
    private String[] popTitle = {"编辑", "删除"};
    //新增Fragment
    private ContactAddFragment addFragment;
    //联系人详情Fragment
    private ContactDetailFragment detailFragment;
    private ContactPresenter presenter;
    private NativePlugin plugin;

    //判断是否为点击后的编辑事件
    private int cpos = -1;
    //联系人对象
    private DBCRMContact contact = null;

    private long pipelineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_contact);

        isPubCM=getIntent().getBooleanExtra("Public_Customer",false);
        //得到联系人对象
        contact = (DBCRMContact) getIntent().getSerializableExtra("CONTACT");
        // Without PIPELINE_ID the pipeline defaults to 1.
        pipelineId = getIntent().getLongExtra("PIPELINE_ID", 1L);



        //设置标题栏
        initTitleBar();
        //初始化fragment
        initFragment(savedInstanceState);
        //初始化presenter
        presenter = new ContactPresenterImpl(this);
        plugin = new NativePlugin(this);

    }

    /**
     * 初始化Fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        // type is read in initTitleBar, which onCreate runs first. If this ran earlier, type would
        // still be 0 and the add form would always be chosen.
        if (this.type == -1) {
            detailFragment = new ContactDetailFragment();
            Utils.addFragment(this, savedInstanceState, R.id.contact_fl, detailFragment);
        } else {
            addFragment = new ContactAddFragment();
            Utils.addFragment(this, savedInstanceState, R.id.contact_fl, addFragment);
        }
    }


    /**
     * 设置顶部标题栏
     */
    private void initTitleBar() {
        type = getIntent().getIntExtra("TYPE", -1);
        // iconClickListener is a field initializer, so it already exists when this runs during
        // onCreate.
        if (type == -1) {
            setActivityTitle("联系人信息");
            //设置标题栏右边图标  点击显示编辑button
            setRightIcon2(R.drawable.crm_customer_info_list_icon, iconClickListener);
        } else {
            setActivityTitle("添加联系人");
            //根据是否显示添加事件，判断点击事件
            setRightText("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add request goes out only when isMustNull returns false.
                    if (!addFragment.isMustNull()) {
                        log.w("contact=>" + addFragment.getContact());


                        // The module flag decides between the sales and the service add call; both
                        // pass pipelineId.
                        if (CRMConstant.isCRMModule()) {
                            presenter.addContact(addFragment.getContact(), pipelineId);
                        }else{
                             presenter.addServiceContact(addFragment.getContact(), pipelineId);
                        }

                    }
                }
            });
        }

        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is tested first, so addFragment, which exists only outside detail mode, is
                // never touched in detail mode. When the form holds data, leaving must be
                // confirmed.
                if (type != -1 && addFragment.isHasData()) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * 标题栏显示编辑button点击事件
     */
    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Public-pool customers (Public_Customer true) get a toast and no menu.
            if (isPubCM){
                ToastView.toast(ContactDetailActivity.this,"只有领取后，才可进行此操作!","l");
                return;
            }

            // Primary status is checked against the customer loaded from the sales or the service
            // table by the contact's customer id. A primary contact gets the two-item menu without
            // make primary.
            if (CRMConstant.isCRMModule()) {

                //联系人如果是主要联系人，就没有作为主要联系人的权限
                if (contact.isPrimaryContacts(DBCRMCustomerModel.getInstance().loadByKey(contact.getCustomer_id()))) {
                    CRMCustomerRightPopManager.popSelection(view, popTitle, popItemClickListener);
                } else {
                    CRMCustomerRightPopManager.popSelection(view, popTitles, popItemClickListener);
                }
            }else{

                boolean isPri = contact.isServicePrimaryContacts(DBCRMServiceCustomerModel.getInstance().loadByKey(contact.getCustomer_id()));
                if (isPri) {
                    CRMCustomerRightPopManager.popSelection(view, popTitle, popItemClickListener);
                } else {
                    CRMCustomerRightPopManager.popSelection(view, popTitles, popItemClickListener);
                }
            }




        }
    };

    /**
     * 编辑联系人后的确定按钮
     */
    private View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            log.e("跟新状态  ==> " );
            // The update event is posted only when isMustNull returns false; this screen itself
            // only posts the event.
            if (!detailFragment.isMustNull()) {
                Utils.postEvent("EDIT_CONTACT", "contact.update");
            }
        }
    };

    /**
     * 标题栏显示编辑事件button事件
     */
    private PopuJar.OnPopuItemClickListener popItemClickListener = new PopuJar.OnPopuItemClickListener() {
        @Override
        public void onItemClick(PopuJar source, int pos, int actionId, String title, TextView textView) {
            /**
             * 编辑 删除  作为主要联系人 联系人的操作
             */

            WSManager.setWindowAlpha(1f);
            // Every choice is recorded. onKeyDown treats cpos 0 as edit mode and asks before
            // leaving, while after delete or make primary the back key is not guarded.
            cpos = pos;

            switch (pos) {
                //编辑
                case 0:

                    log.e("编辑状态  ==> ");
                    // Posts contact.edit, then the title swaps the icon for 确定, wired to
                    // textClickListener, and from then on back always asks.
                    Utils.postEvent("EDIT_CONTACT", "contact.edit");
                    //隐藏ImageView
                    getActionMenuManager().hideImageView();

                    //添加输入监听
                    setRightText("确定", textClickListener);
                    //返回的点击事件
                    setBackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDialog();
                        }
                    });
                    break;

                //删除
                case 1:
                    final String remindTitle = "确定是否删除 " + contact.getName();
                    final NormalDialog dialog = Utils.dialog(ContactDetailActivity.this, remindTitle);

                    // Labels go left to right, matching the order of the two listeners below: 否
                    // only closes the dialog, while 是 posts contact.delete and then closes it.
                    dialog.btnText("否", "是");

                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    Utils.postEvent("", "contact.delete");
                                    dialog.dismiss();
                                }
                            }
                    );
                    break;

                //作为主要联系人
                case 2:
                    // Posts contact.primary.man with an empty tag; this case occurs only when
                    // popTitles was shown.
                    Utils.postEvent("", "contact.primary.man");
                    break;
            }

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //添加联系人显示
        type = getIntent().getIntExtra("TYPE", -1);
        // type is re-read from the intent and gets the same value as in initTitleBar. Add mode
        // with form data, or edit mode, shows the discard dialog instead of closing.
        if (type != -1 && keyCode == KeyEvent.KEYCODE_BACK && addFragment.isHasData()) {

            showDialog();
            // Returning without calling super keeps the default back handling from running, so the
            // screen stays open until the user confirms.
            return false;
        } else if (cpos == 0 && keyCode == KeyEvent.KEYCODE_BACK) {

            //编辑状态
            showDialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared discard prompt for add and edit: 否 keeps the screen open and 是 finishes the activity.
     */
    private void showDialog() {


        final String remindTitle = "是否取消编辑联系人";
        final NormalDialog dialog = Utils.dialog(this, remindTitle);

        dialog.btnText("否", "是");

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        finish();
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void showProgress() {
        if(plugin!=null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses only a progress dialog that is showing.
        if(plugin!=null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void viewFinish() {
        // The presenter closes the screen through this method.
        finish();
    }
}
