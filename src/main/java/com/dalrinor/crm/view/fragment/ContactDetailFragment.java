/*
 * Shows one contact's details in fields that start read-only, and lets an EventBus event switch
 * them to editing. The contact comes from the hosting activity's "CONTACT" intent extra. The
 * fragment registers with EventBus in onCreateView and unregisters in onDestroyView. Between those
 * calls the "contact.edit", "contact.update", "contact.delete" and "contact.primary.man" tags
 * drive editing, saving, deleting and marking the contact as primary through the presenter. Saving
 * reads the fields back into contactData, turns the chosen text labels into numeric codes, and
 * picks the CRM or service presenter call by CRMConstant.isCRMModule().
 */
package com.dalrinor.crm.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.crm.bean.CRMDistinct;
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.presenter.ContactDetailPresenter;
import com.dalrinor.crm.presenter.ContactDetailPresenterImpl;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as both the common view (progress, finish) and the data view given to
 * ContactDetailPresenterImpl; the CRMDistinct list that arrives through initData is only logged.
 */
public class ContactDetailFragment extends Fragment implements View.OnClickListener, ViewCommonInterface, ViewDataInterface<List<CRMDistinct>> {


    /**
     * 联系人姓名
     */
    private EditText contactName;

    /**
     * 联系人手机
     */
    private EditText contactMobile;

    /**
     * 联系人qq
     */
    private EditText contactQq;

    /**
     * 联系人微信
     */
    private EditText contactWeiXin;

    /**
     * 联系人邮箱
     */
    private EditText contactMail;

    /**
     * 联系人部门
     */
    private EditText depart;

    /**
     * 联系人职位
     */
    private EditText position;

    /**
     * 联系人固话
     */
    private EditText tel;

    /**
     * 爱好
     */
    private EditText hobby;

    /**
     * 备注
     */
    private EditText remark;

    /**
     * 联系人信息
     */
    private Contact contactData;

    /**
     * Created in onCreateView with this fragment passed as both of its view callbacks; the delete,
     * primary and update handlers all call it.
     */
    private ContactDetailPresenter presenter;

    /**
     * 性别
     */
    private TextView sex;

    /**
     * 生日
     */
    private TextView contactBirthday;

    /**
     * 是否是主要决策人
     */
    private TextView keyMan;

    /**
     * Shows and hides the progress dialog; onDestroyView sets it to null, so later showProgress or
     * hideProgress calls do nothing.
     */
    private NativePlugin plugin;

    private RelativeLayout rlKeyMan;

    private RelativeLayout rlSex;

    private RelativeLayout rlBirth;

    /**
     * Holds the phone rows after the first number. In edit mode a contact_add_phone row is
     * appended as its last child, which updateContact and isMustNull skip by stopping at
     * getChildCount() - 1.
     */
    private LinearLayout llyAddPhones;

    private ImageView ivAddPhoneNumberIcon;

    /**
     * These two fields only point at the row handled most recently; each remove listener captures
     * its own row view instead of reading them.
     */
    private ImageView ivRemovePhoneNumberIcon;

    private EditText etPhoneNumber;

    /**
     * initView replaces this empty list with the contact's own mobile list instead of filling it.
     */
    List<String> mobileList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscriber methods only receive
        // events while this view exists.
        EventBus.getDefault().register(this);

        // The extra is optional; without it contactData stays null and initView fills no fields.
        DBCRMContact contact = (DBCRMContact) getActivity().getIntent().getSerializableExtra("CONTACT");
        if (contact != null) {
            contactData = contact.toContact();
        }
        log.w(" contactData => " + contactData);

        View view = inflater.inflate(R.layout.fragment_crm_contact_detail, null);
        // Runs after contactData is set, because it copies the contact into the fields.
        initView(view);

        presenter = new ContactDetailPresenterImpl(this, this);
        plugin = new NativePlugin(getActivity());
        return view;
    }

    /**
     * Looks up every field, locks all of them for viewing, then copies contactData in. Only the
     * first entry of the qq, weixin, email, telephone and hobby lists is shown, while every mobile
     * number is shown.
     */
    private void initView(View view) {
        contactName = (EditText) view.findViewById(R.id.tv_crm_contact_name_text);
        contactMobile = (EditText) view.findViewById(R.id.tv_crm_contact_mobile_text);
        contactQq = (EditText) view.findViewById(R.id.tv_contact_qq_number_text);
        contactWeiXin = (EditText) view.findViewById(R.id.tv_contact_weixin_text);
        contactMail = (EditText) view.findViewById(R.id.tv_contact_email_text);

        keyMan = (TextView) view.findViewById(R.id.tv_crm_contact_key_man_text);
        depart = (EditText) view.findViewById(R.id.tv_contact_depart_text);
        position = (EditText) view.findViewById(R.id.tv_contact_position_text);
        sex = (TextView) view.findViewById(R.id.tv_contact_sex_text);
        tel = (EditText) view.findViewById(R.id.tv_contact_telPhone_text);
        contactBirthday = (TextView) view.findViewById(R.id.tv_contact_birthday_text);
        hobby = (EditText) view.findViewById(R.id.tv_contact_hobby_text);
        remark = (EditText) view.findViewById(R.id.tv_contact_remark_text);
        rlKeyMan = (RelativeLayout) view.findViewById(R.id.rl_contact_keyman);
        rlSex = (RelativeLayout) view.findViewById(R.id.rl_contact_sex);
        rlBirth = (RelativeLayout) view.findViewById(R.id.rl_contact_birth);
        llyAddPhones = (LinearLayout) view.findViewById(R.id.contact_lly_add_phones);

        contactName.setEnabled(false);
        contactMobile.setEnabled(false);
        contactQq.setEnabled(false);
        contactWeiXin.setEnabled(false);
        contactMail.setEnabled(false);
        depart.setEnabled(false);
        position.setEnabled(false);
        tel.setEnabled(false);
        hobby.setEnabled(false);
        remark.setEnabled(false);

        // With null listeners, the key-man and sex dialogs and the date picker can't be opened
        // until edit() attaches this fragment.
        rlKeyMan.setOnClickListener(null);
        rlSex.setOnClickListener(null);
        rlBirth.setOnClickListener(null);

        if (contactData != null) {
            contactName.setText(contactData.getName());

            // The first number goes into contactMobile, and each further number gets its own
            // disabled contact_remove_phone row with the remove icon hidden, so three numbers add
            // two rows. The container is only shown for two or more numbers, because with one it
            // would stay empty.
            if (!contactData.getMobile().isEmpty()) {
                mobileList = contactData.getMobile();
                log.w("mobileList-->"+mobileList);
                if(mobileList.size()>=2){
                    llyAddPhones.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mobileList.size(); i++) {
                    if (i ==0) {
                        contactMobile.setText(mobileList.get(i));
                    } else {
                        final View phoneView = getActivity().getLayoutInflater().inflate(R.layout.contact_remove_phone,null);
                        llyAddPhones.addView(phoneView);
                        ivRemovePhoneNumberIcon = (ImageView)phoneView.findViewById(R.id.iv_remove_phone);
                        etPhoneNumber = (EditText)phoneView.findViewById(R.id.et_add_phone_number);
                        ivRemovePhoneNumberIcon.setVisibility(View.INVISIBLE);
                        etPhoneNumber.setEnabled(false);
                        etPhoneNumber.setText(mobileList.get(i));
                    }
                }
            }
            if (!contactData.getQq().isEmpty()) {
                contactQq.setText(contactData.getQq().get(0));
            }

            if (!contactData.getWeixin().isEmpty()) {
                contactWeiXin.setText(contactData.getWeixin().get(0));
            }

            if (!contactData.getEmail().isEmpty()) {
                contactMail.setText(contactData.getEmail().get(0));
            }

            depart.setText(contactData.getDepartment());
            position.setText(contactData.getPost());
            // The stored sex and is_decision codes index straight into the CRMConstant label
            // arrays, so a code outside an array's length throws ArrayIndexOutOfBoundsException.
            sex.setText(CRMConstant.sex()[contactData.getSex()]);
            keyMan.setText(CRMConstant.decision()[contactData.getIs_decision()]);
            if (!contactData.getTelephone().isEmpty()) {
                tel.setText(contactData.getTelephone().get(0));
            }

            // The birthday is kept as epoch milliseconds in a string; null or "0" means none and
            // shows as empty text.
            if (contactData.getBirthday() != null && !contactData.getBirthday().equals("0")) {
                contactBirthday.setText(TimeUtil.getYearMonthAndDay1(Long.parseLong(contactData.getBirthday())));
            } else {
                contactBirthday.setText("");
            }

            if (!contactData.getHobby().isEmpty()) {
                hobby.setText(contactData.getHobby().get(0));
            }
            remark.setText(contactData.getRemark());
        }
    }

    /**
     * 编辑用户
     */
    @Subscriber(tag = "contact.edit")
    public void edit(String tag) {
        log.e("编辑用户");
        log.e("tag  " + tag);

        // Hints are set for every tag, but the fields unlock only for "EDIT_CONTACT".
        contactName.setHint("输入联系人的名称");
        contactMobile.setHint("填写手机号码");
        contactQq.setHint("填写QQ帐号");
        contactWeiXin.setHint("填写微信号");
        contactMail.setHint("填写邮箱帐号");
        depart.setHint("填写部门");
        position.setHint("填写职位");
        tel.setHint("输入电话号码");
        hobby.setHint("填写爱好");
        remark.setHint("填写备注");
        // Unlocks the text fields and shows the phone container even when it is empty. Then it
        // enables each existing row's number and remove icon, appends one add row at the end, and
        // wires the key-man, sex, birthday and add handlers to onClick.
        if (tag.equals("EDIT_CONTACT")) {
            contactName.setEnabled(true);
            contactMobile.setEnabled(true);
            contactQq.setEnabled(true);
            contactWeiXin.setEnabled(true);
            contactMail.setEnabled(true);
            depart.setEnabled(true);
            position.setEnabled(true);
            tel.setEnabled(true);
            hobby.setEnabled(true);
            remark.setEnabled(true);

            contactName.requestFocus();
            llyAddPhones.setVisibility(View.VISIBLE);

            for (int i = 0; i < llyAddPhones.getChildCount(); i++) {

                final RelativeLayout phoneView = (RelativeLayout)llyAddPhones.getChildAt(i);
                // Relies on the row's root being a RelativeLayout whose first child is the remove
                // icon and whose second child is the number field; updateContact and isMustNull
                // read the same order.
                ivRemovePhoneNumberIcon = (ImageView) phoneView.getChildAt(0);

                etPhoneNumber =(EditText) phoneView.getChildAt(1);
                etPhoneNumber.setEnabled(true);

                ivRemovePhoneNumberIcon.setVisibility(View.VISIBLE);
                // The listener captures its own phoneView, so it removes that row even after
                // ivRemovePhoneNumberIcon is reassigned on the next pass.
                ivRemovePhoneNumberIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llyAddPhones.removeView(phoneView);
                    }
                });
            }
            // Added after the loop so that the add row is the last child; onClick inserts new rows
            // in front of it.
            final View phoneView = getActivity().getLayoutInflater().inflate(R.layout.contact_add_phone,null);
            ivAddPhoneNumberIcon = (ImageView)phoneView.findViewById(R.id.iv_add_phone_icon);
            llyAddPhones.addView(phoneView);

            rlKeyMan.setOnClickListener(this);
            rlSex.setOnClickListener(this);
            rlBirth.setOnClickListener(this);

            ivAddPhoneNumberIcon.setOnClickListener(this);
        }
    }

    /**
     * 更新用户
     */
    @Subscriber(tag = "contact.update")
    public void updateTpCommit(String tag) {
        log.e("更新用户  ");
        log.e("tag  " + tag);
        // Saves whatever the fields hold at that moment; isMustNull is not called on this path.
        updateContact();
    }

    /**
     * 删除联系人
     */
    @Subscriber(tag = "contact.delete")
    public void deleteContact(String s) {
        log.e("删除联系人  ");
        if (CRMConstant.isCRMModule()) {
            log.e("删除联系人  crm");
            // The long id is narrowed to int for the presenter, and the module flag picks the CRM
            // or the service call.
            presenter.deleteContact((int) contactData.getId());
        } else {
            log.e("删除联系人  service");
            presenter.deleteServiceContact((int) contactData.getId());
        }
    }

    /**
     * 设置主要联系人
     */
    @Subscriber(tag = "contact.primary.man")
    public void setPrimaryMan(String s) {
        if (CRMConstant.isCRMModule()) {
            log.e("设置主要联系人  crm");
            presenter.setPrimaryContact((int) contactData.getId());
        } else {
            log.e("设置主要联系人  service");
            presenter.setServicePrimaryContact((int) contactData.getId());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (plugin != null) {
            plugin = null;
        }
        // Must match the register in onCreateView, or the dead view would keep receiving contact
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_phone_icon:
                final View phoneView = getActivity().getLayoutInflater().inflate(R.layout.contact_remove_phone,null);
                // Inserts at getChildCount() - 1 so the add row stays last. With two number rows
                // and the add row (3 children), the new row goes to index 2 and the add row moves
                // to 3.
                llyAddPhones.addView(phoneView,llyAddPhones.getChildCount()-1);
                ivRemovePhoneNumberIcon = (ImageView)phoneView.findViewById(R.id.iv_remove_phone);
                etPhoneNumber= (EditText)phoneView.findViewById(R.id.et_add_phone_number);

                ivRemovePhoneNumberIcon.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llyAddPhones.removeView(phoneView);
                    }
                });
                break;
            case R.id.rl_contact_keyman:

                // The chosen label is written into the TextView, and updateContact later maps
                // "是"/"否" and "男"/"女" back to codes 1 and 2.
                showListDialog(new String[]{"是", "否"}, keyMan);

                break;
            case R.id.rl_contact_sex:

                showListDialog(new String[]{"男", "女"}, sex);

                break;
            case R.id.rl_contact_birth:

                showTimePicker();

                break;
            default:
                break;

        }
    }

    /**
     * Builds an untitled list dialog of the items; a tap copies items[position] into textView and
     * closes the dialog.
     */
    private void showListDialog(final String[] items, final TextView textView) {
        final NormalListDialog dialog = new NormalListDialog(getActivity(), items);
        dialog.isTitleShow(false)
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(items[position]);
                dialog.dismiss();
            }
        });
    }

    private void showTimePicker() {
        // Sets both the shown date and contactData's birthday in milliseconds, so isMustNull
        // checks the picked date even before updateContact runs.
        IMTools.birthdayTimePicker(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                contactBirthday.setText(TimeUtil.getYearMonthAndDay1(date.getTime()));
                contactData.setBirthday(String.valueOf(date.getTime()));
            }
        });
    }



    @Override
    public void initData(List<CRMDistinct> data) {
        log.e("distinct ==> " + data);
    }


    @Override
    public void showProgress() {
        if (plugin != null) {
            // Shows the plugin dialog with an empty message; skipped once onDestroyView has
            // cleared the plugin.
            plugin.showDialog(getActivity(), "");
        }
    }

    @Override
    public void hideProgress() {
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    @Override
    public void viewFinish() {
        // Closes the hosting activity, taking this fragment with it.
        getActivity().finish();
    }

    /**
     * 更新联系人
     */
    private void updateContact() {
        // An empty name field keeps the stored name instead of clearing it. Remark is handled the
        // same way below, while department and post are overwritten even when empty.
        if (!TextUtils.isEmpty(contactName.getText().toString())) {
            contactData.setName(contactName.getText().toString());
        }

        // This is a fresh local list, separate from the mobileList field. It holds contactMobile
        // first, then each row's number, skipping empty fields so blank rows never reach the
        // contact.
        List<String> mobileList = new ArrayList<>();

        if(!TextUtils.isEmpty(contactMobile.getText().toString())){
            mobileList.add(contactMobile.getText().toString());
        }

        // Stops before the last child, which edit() made the add row.
        for(int i = 0;i<llyAddPhones.getChildCount()-1;i++){
            RelativeLayout phoneView = (RelativeLayout) llyAddPhones.getChildAt(i);
            EditText etPhoneNumber = (EditText)phoneView.getChildAt(1);
            if(!TextUtils.isEmpty(etPhoneNumber.getText().toString())){
                mobileList.add(etPhoneNumber.getText().toString());
            }
        }
        contactData.setMobile(mobileList);

        List<String> qqList = new ArrayList<>();

        if (!TextUtils.isEmpty(contactQq.getText().toString())) {
            qqList.add(contactQq.getText().toString());
        }
        contactData.setQq(qqList);

        List<String> weixinList = new ArrayList<>();
        if (!TextUtils.isEmpty(contactWeiXin.getText().toString())) {
            weixinList.add(contactWeiXin.getText().toString());
        }
        contactData.setWeixin(weixinList);

        List<String> emailList = new ArrayList<>();
        if (!TextUtils.isEmpty(contactMail.getText().toString())) {
            emailList.add(contactMail.getText().toString());
        }
        contactData.setEmail(emailList);

        List<String> telList = new ArrayList<>();
        if (!TextUtils.isEmpty(tel.getText().toString())) {
            telList.add(tel.getText().toString());
        }
        contactData.setTelephone(telList);

        // Text labels become codes: "是" 1, "否" 2, and anything else, such as an empty label, 0.
        // Sex below follows the same 1/2/0 scheme.
        if (keyMan.getText().toString().equals("是")) {
            contactData.setIs_decision(1);
        } else if (keyMan.getText().toString().equals("否")) {
            contactData.setIs_decision(2);
        } else {
            contactData.setIs_decision(0);
        }

        if (sex.getText().toString().equals("男")) {
            contactData.setSex(1);
        } else if (sex.getText().toString().equals("女")) {
            contactData.setSex(2);
        } else {
            contactData.setSex(0);
        }

        contactData.setPost(position.getText().toString());
        contactData.setDepartment(depart.getText().toString());

        List<String> hobbyList = new ArrayList<>();
        if (!TextUtils.isEmpty(hobby.getText().toString())) {
            hobbyList.add(hobby.getText().toString());
        }
        contactData.setHobby(hobbyList);

        if (!TextUtils.isEmpty(remark.getText().toString())) {
            contactData.setRemark(remark.getText().toString());
        }
        log.e(" contactData ==> " + contactData);
        if (CRMConstant.isCRMModule()) {
            presenter.updateContact(contactData);
        } else {
            presenter.updateServiceContact(contactData);
        }
    }

    /**
     * Returns true when a required check fails, after a toast names it, and false only when the
     * form may be saved. The checks run in order: a name, then at least one mobile in
     * contactMobile or any added row, then a birthday not later than now.
     */
    public boolean isMustNull() {
        boolean flag = true;
        if (contactName.getText().toString().isEmpty()) {
            ToastView.toast(getActivity(), "必填项:联系人名称", "s");
        } else {
            boolean mobileNull = true;
            if(TextUtils.isEmpty(contactMobile.getText().toString())){
                for(int i = 0;i<llyAddPhones.getChildCount()-1;i++){
                    RelativeLayout phoneView = (RelativeLayout) llyAddPhones.getChildAt(i);
                    EditText etPhoneNumber = (EditText)phoneView.getChildAt(1);
                    if(!TextUtils.isEmpty(etPhoneNumber.getText().toString())){
                        mobileNull = false;
                        break;
                    }
                }
                if(mobileNull){
                    ToastView.toast(getActivity(), "必填项:联系人手机", "s");
                    return flag;
                }
            }
            // Compares contactData's birthday rather than the label, so a date picked as tomorrow,
            // whose milliseconds exceed System.currentTimeMillis(), blocks saving.
            if (!TextUtils.isEmpty(contactData.getBirthday()) && (Long.valueOf(contactData.getBirthday()) > System.currentTimeMillis())) {
                ToastView.toast(getActivity(), "生日不能大于今天", "s");
            } else {
                flag = false;
            }
        }
        return flag;
    }
}
