/*
 * Turns contact-detail actions from the screen into ContactModel calls and reports the outcome
 * back through the view and a "contact.change" event. Update calls show progress and pass this
 * presenter as the listener, so their outcome lands in the shared onSuccess and onFailure. Delete
 * and set-primary calls use their own anonymous listeners and show no progress. On success, every
 * path closes the screen through viewFinish.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.CRMDistinct;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.db.model.DBCRMContactModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.model.ContactModel;
import com.dalrinor.crm.model.ContactModelImpl;
import com.dalrinor.crm.model.CustomerModel;
import com.dalrinor.crm.model.CustomerModelImpl;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.List;

public class ContactDetailPresenterImpl implements ContactDetailPresenter,OnLoadDataStatusListener {
    private ViewCommonInterface viewCommonInterface;
    private ContactModel contactModel;
    private ViewDataInterface<List<CRMDistinct>> dataInterface;
    private CustomerModel customerAddModel;

    public ContactDetailPresenterImpl(ViewCommonInterface viewCommonInterface, ViewDataInterface<List<CRMDistinct>> _dataInterface) {
        this.viewCommonInterface = viewCommonInterface;
        this.dataInterface = _dataInterface;
        // Both models wrap process-wide database singletons, so every presenter instance works
        // against the same stored contact and customer data.
        this.contactModel = new ContactModelImpl(DBCRMContactModel.getInstance());
        this.customerAddModel = new CustomerModelImpl(DBCRMCustomerModel.getInstance());

    }

    @Override
    public void updateContact(Contact contact) {
        viewCommonInterface.showProgress();
        // The change event is posted as soon as the request is issued, before any result arrives.
        // If the update succeeds, onSuccess posts the event a second time.
        contactModel.upContact(contact,this);
        Utils.postEvent("", "contact.change");
    }

    @Override
    public void deleteContact(int contact_id) {
        // No progress indicator is shown here. On success the screen closes and listeners are told
        // of the change. On failure the model's error text is toasted on whichever activity is
        // current.
        contactModel.deleteContact(contact_id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                log.w("成功 ===> ");
                viewCommonInterface.viewFinish();
                Utils.postEvent("", "contact.change");
            }

            @Override
            public void onFailure(String error) {
                log.e("失败 ===> ");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error.toString());
            }
        });
    }

    @Override
    public void setPrimaryContact(int contact_id)  {
        // The success path toasts first, then posts the event, then closes the screen. The failure
        // path shows a fixed message rather than the model's error text.
        contactModel.setPrimaryContact(contact_id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                log.w("成功 ===> ");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "设置成功","s");
                Utils.postEvent("", "contact.change");
                viewCommonInterface.viewFinish();
            }
            @Override
            public void onFailure(String error) {
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "设置失败","s");
                log.e("失败 ===> ");
            }
        });
    }

    @Override
    public void updateServiceContact(Contact contact) {
        viewCommonInterface.showProgress();
        contactModel.upServiceContact(contact,this);
        Utils.postEvent("", "contact.change");
    }

    @Override
    public void setServicePrimaryContact(int contact_id)  {
        // Mirrors setPrimaryContact for service contacts, except that a failure toasts the model's
        // own error string.
        contactModel.setServicePrimaryContact(contact_id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                log.w("成功 ===> ");
                ToastView.toast(WActivityManager.getInstance().currentActivity(), "设置成功","s");
                Utils.postEvent("", "contact.change");
                viewCommonInterface.viewFinish();
            }
            @Override
            public void onFailure(String error) {
                ToastView.toast(WActivityManager.getInstance().currentActivity(), error,"s");
                log.e("失败 ===> ");
            }
        });
    }

    @Override
    public void deleteServiceContact(int id)  {
        // Success closes the screen and posts the change event. Failure is only logged, so the
        // user sees no message and the screen stays open.
        contactModel.deleteServiceContact(id, new OnLoadDataStatusListener() {
            @Override
            public void onSuccess() {
                log.w("成功 ===> ");
                viewCommonInterface.viewFinish();
                Utils.postEvent("", "contact.change");
            }

            @Override
            public void onFailure(String error) {
                log.e("失败 ===> ");
            }
        });
    }

    /**
     * Shared completion for updateContact and updateServiceContact. It hides the progress shown at
     * the start of the call, closes the screen and posts the change event.
     */
    @Override
    public void onSuccess() {
        viewCommonInterface.hideProgress();
        viewCommonInterface.viewFinish();
        Utils.postEvent("", "contact.change");
    }

    @Override
    public void onFailure(String error) {
        ToastView.toast(WActivityManager.getInstance().currentActivity(), error, "s");
        viewCommonInterface.hideProgress();
    }
}
