/*
 * Binds a reminder value (a FormRemind) to a form row. The row shows a summary built from the
 * first recipient's user name, the recipient count and the start time. The row can be cleared back
 * to an empty FormRemind, and a tap opens FormRemindAddActivity to edit the value. The edited
 * value comes back through a static listener registered on FormRemindAddActivity before the
 * activity starts; that callback stores the value through the completion interface, updates the
 * view and finishes the editor. refreshUI draws the summary text for both the setup path and the
 * edit path.
 */
package com.dalrinor.form.view.field;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.FormRemindAddActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldDataChangeNotifyListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.FormRemind;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormRemindFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

public class FormRemindField extends FormSelectField {

    public FormRemindField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormRemindFieldView.class;
    }

    /**
     * Normalizes a value before it is sent. A FormRemind with no recipient uids becomes a fresh
     * empty FormRemind. Any other value, including null or a non-FormRemind object, is returned
     * unchanged.
     */
    public static Object netEffectiveValue(Object value) {
        if (value instanceof FormRemind) {
            FormRemind remind = (FormRemind) value;
            if (ListUtils.isEmpty(remind.getRemind_uids())) {
                return new FormRemind();
            }
        }
        return value;
    }

    /**
     * Returns an empty string for every identifier, because the visible row text is written by
     * refreshUI instead.
     */
    @Override
    protected String getValueStringForName(String identify) {
        return "";
    }

    /**
     * Looks up the first recipient asynchronously and writes the summary into mText. The caller
     * must ensure remind_uids is non-empty, since get(0) is read. For example, three uids give the
     * first user name, the count suffix with 3, then the start time in yyyy.MM.dd HH:mm format;
     * one uid drops the count part.
     */
    private void refreshUI(FormRemindFieldView fieldView, FormRemind remind) {
        int size = remind.getRemind_uids().size();
        fieldView.showLoading();
        // The loading indicator stays visible until onError or onFinish dismisses it. On error, or
        // when the user lookup returns null, the existing text is left as it was.
        UserManager.getInstance().getUserDataManager().getUserInfo(remind.getRemind_uids().get(0), new DMListener<DBUserInfo>() {
            @Override
            public void onError(String message) {
                fieldView.dismissLoading();
            }

            @Override
            public void onFinish(DBUserInfo obj) {
                fieldView.dismissLoading();
                if (obj != null) {
                    String remindTime;
                    if (size == 1) {
                        remindTime = obj.getUsername()
                                + ",  " + CommonUtils.formatWithPattern(remind.getRemind_start_time(), "yyyy.MM.dd HH:mm");
                    } else {
                        remindTime = obj.getUsername()
                                + "等" + remind.getRemind_uids().size() + "人,  " + CommonUtils.formatWithPattern(remind.getRemind_start_time(), "yyyy.MM.dd HH:mm");
                    }
                    // The expiry point is the rule's end time when one is set, otherwise the start
                    // time. Once the current time is past it, the summary is rendered as colored
                    // HTML with the reset hint appended; before that it is plain text.
                    long end = remind.getRemind_rule().getRemind_end_time() != null ? remind.getRemind_rule().getRemind_end_time() : remind.getRemind_start_time();
                    if (System.currentTimeMillis() > end) {
                        Spanned spanned = Html.fromHtml(String.format("<font color='#FF3B30'>%s</font><font color='#9B9B9B'>  重新设置</font>", remindTime));
                        fieldView.mText.setText(spanned);
                    } else {
                        fieldView.mText.setText(remindTime);
                    }
                }
            }
        });
    }

    @Override
    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder, FormFieldModel model) {
        super.setupHolderViewForFieldModel(viewHolder, model);
        final FormRemindFieldView fieldView = (FormRemindFieldView) viewHolder;
        // The stored value is cast straight to FormRemind, so this field must hold a FormRemind or
        // null. Null is replaced with an empty FormRemind so the view always holds a non-null
        // remind.
        FormRemind remind = (FormRemind) this.mFormFragment.valueForIdentifier(model.mFieldName);
        if (remind != null) {
            if (!ListUtils.isEmpty(remind.getRemind_uids())) {
                refreshUI(fieldView, remind);
            }
        } else {
            remind = new FormRemind();
        }
        fieldView.setRemind(remind);

        // Clearing saves a new empty FormRemind as the field value, blanks the text and hands the
        // empty remind to the view.
        fieldView.addClearView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormRemind remind = new FormRemind();
                saveValueForView(remind,viewHolder);
                fieldView.mText.setText("");
                fieldView.setRemind(remind);
            }
        });
        fieldView.setupClearListener();
    }

    @Override
    public void holderViewOnClickDidComplete(final BaseFormFieldView viewHolder, final FormBaseField.FormOnClickCompleteInterface completeInterface) {
        super.holderViewOnClickDidComplete(viewHolder, completeInterface);
        //这里是注册数据回调接口，成功后在回调中关闭自己
        if (FormFieldDataChangeNotifyListener.class.isAssignableFrom(this.mFormFragment.getClass())) {
            ((FormFieldDataChangeNotifyListener) this.mFormFragment).onFieldDataChange(null, viewHolder.mIdentifier);
        }

        // The current value, which may be null, goes to the editor as the REMIND extra.
        FormRemind remind = (FormRemind) this.mFormFragment.valueForIdentifier(viewHolder.mIdentifier);
        Intent intent = new Intent(mFormFragment.getActivity(), FormRemindAddActivity.class);
        intent.putExtra("REMIND", remind);
        FormRemindAddActivity.setRemindListener(new FormRemindAddActivity.RemindListener() {
            @Override
            public void onRemind(FormRemind remind, FormRemindAddActivity activity) {
                completeInterface.formOnClickComplete(remind);
                final FormRemindFieldView view = (FormRemindFieldView) viewHolder;
                view.setRemind(remind);
                // A null or empty result is still stored and set on the view, but the summary is
                // redrawn only when recipients exist, because refreshUI reads the first uid.
                if (remind != null && !ListUtils.isEmpty(remind.getRemind_uids())) {
                    refreshUI(view, remind);
                }
                activity.finish();
            }
        });
        mFormFragment.getActivity().startActivity(intent);

    }
}
