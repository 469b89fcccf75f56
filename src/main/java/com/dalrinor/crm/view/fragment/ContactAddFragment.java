/*
 * Collects the fields of a new contact and hands them to the host as a Contact object. The host
 * calls isMustNull to validate, which returns false only when every check passes. It then calls
 * getContact to copy the inputs into the shared contact. clearData resets the form, and isHasData
 * tells whether anything has been entered. The birthday is the one value written to contact
 * straight from its picker; the other values are copied on each getContact call. Extra mobile rows
 * are inserted into llyAddPhones ahead of its last child, and both readers and clearData rely on
 * that layout.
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
import com.dalrinor.crm.bean.Contact;
import com.dalrinor.crm.view.viewimpl.ViewCommonInterface;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements ViewCommonInterface so a caller can show or hide the progress dialog and close the
 * host activity through this fragment.
 */
public class ContactAddFragment extends Fragment implements ViewCommonInterface,View.OnClickListener{
    /**
     * Created once in onCreateView and reused, so every getContact call fills and returns the same
     * instance.
     */
    private Contact contact;
    /**
     * Fields scanned by isHasData; filled once by addView.
     */
    private List<TextView> views = new ArrayList<>();
    private EditText etContactName,etContactMobile,etContactQq,etContactWx,etContactEmail, depart, position,tel,remark,hobby;
    private TextView keyMan,sex,contactBirthday;
    private NativePlugin plugin;
    private LinearLayout llyAddPhones;//动态添加手机布局
    private ImageView   ivAddPhoneIcon;//添加手机控件
    /**
     * Stays -1 when the host intent has no CUSTOMER_ID, and in that case getContact leaves the
     * contact's customer id unset.
     */
    private int customerId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        customerId = getActivity().getIntent().getIntExtra("CUSTOMER_ID",-1);
        log.e("添加联系人界面 ====>  " + customerId);
        View   view = inflater.inflate(R.layout.fragment_crm_contact, null);
        initView(view);
        // The birthday picker and isMustNull read and write this object, so it must exist before
        // the view is shown.
        contact = new Contact();
        return view;
    }

    private void initView(View view){
        etContactName = (EditText) view.findViewById(R.id.edit_crm_contact_name_title);
        etContactMobile = (EditText) view.findViewById(R.id.edit_crm_contact_tel_number_input);
        etContactQq = (EditText) view.findViewById(R.id.tv_contact_qq_number_input);
        etContactWx = (EditText) view.findViewById(R.id.tv_contact_weixin_input);
        etContactEmail = (EditText) view.findViewById(R.id.edit_contact_email_input);
        keyMan = (TextView)view.findViewById(R.id.tv_crm_contact_keyMan_text);
        depart = (EditText) view.findViewById(R.id.tv_crm_contact_depart_input);
        position = (EditText) view.findViewById(R.id.tv_contact_position_input);
        sex = (TextView) view.findViewById(R.id.tv_crm_contact_sex_text);
        tel = (EditText) view.findViewById(R.id.edit_contact_tel_input);
        contactBirthday = (TextView) view.findViewById(R.id.tv_crm_contact_birthday);
        hobby = (EditText) view.findViewById(R.id.tv_contact_hobby_input);

        remark = (EditText) view.findViewById(R.id.tv_contact_remark_input);
        RelativeLayout rlKeyMan = (RelativeLayout)view.findViewById(R.id.rl_key_man);
        RelativeLayout rlSex = (RelativeLayout)view.findViewById(R.id.rl_sex);
        RelativeLayout rlBirth = (RelativeLayout)view.findViewById(R.id.rl_birth);
        llyAddPhones = (LinearLayout) view.findViewById(R.id.contact_create_lly_add_phones);
        ivAddPhoneIcon = (ImageView) view.findViewById(R.id.contact_create_iv_add_phone_icon);

        rlKeyMan.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlBirth.setOnClickListener(this);
        ivAddPhoneIcon.setOnClickListener(this);
        // Must run after the lookups above, or the list would hold null references.
        addView();
        plugin  = new NativePlugin(getActivity());
    }

    private void addView(){
        views.add(etContactName);
        views.add(etContactMobile);
        views.add(etContactQq);
        views.add(etContactWx);
        views.add(etContactEmail);
        views.add(keyMan);
        views.add(depart);
        views.add(position);
        views.add(sex);
        views.add(tel);
        views.add(contactBirthday);
        views.add(etContactName);
        views.add(hobby);
        views.add(remark);
    }

    /**
     * Stops at the first field with any text, including whitespace, so values set by the pickers
     * count too. Text typed only into added phone rows is not in the list and does not count.
     */
    public boolean isHasData(){
        boolean isChange = false;
        for (TextView view:views){
            if(!view.getText().toString().equals("") || view.getText().length() > 0){
                isChange = true;
                break;
            }
        }
        return  isChange;
    }

    /**
     * Telephone is trimmed before conversion; the other multi-value fields are passed as typed.
     * The birthday is not copied here because the picker already stored it.
     */
    public Contact getContact() {
        contact.setName(etContactName.getText().toString());
        contact.setQq(Utils.stringToList(etContactQq.getText().toString()));
        contact.setWeixin(Utils.stringToList(etContactWx.getText().toString()));
        contact.setEmail(Utils.stringToList(etContactEmail.getText().toString()));

        contact.setDepartment(depart.getText().toString());
        contact.setPost(position.getText().toString());
        contact.setTelephone(Utils.stringToList(tel.getText().toString().trim()));
        contact.setHobby(Utils.stringToList(hobby.getText().toString()));
        contact.setRemark(remark.getText().toString());
        // The main mobile comes first, then each added row in layout order, and empty entries are
        // skipped. For example, an empty main field plus rows "a" and "" gives a list holding only
        // "a".
        List<String>  mobileList = new ArrayList<>();
        if (!TextUtils.isEmpty(etContactMobile.getText().toString()))    mobileList.add(etContactMobile.getText().toString());
        // The last child is the fixed view that new rows are always inserted ahead of, so it is
        // left out.
        for (int i = 0; i < llyAddPhones.getChildCount()-1; i++) {
            RelativeLayout phoneView = (RelativeLayout) llyAddPhones.getChildAt(i);
            // Assumes the EditText is child index 1 of the contact_remove_phone layout; reordering
            // that layout breaks this cast.
            EditText etPhoneNumber = (EditText) phoneView.getChildAt(1);
            if (!TextUtils.isEmpty(etPhoneNumber.getText().toString())) mobileList.add(etPhoneNumber.getText().toString());
        }
        contact.setMobile(mobileList);//联系人手机

        // These strings must match the options offered in onClick; empty text, as left by
        // clearData, maps to 0.
        if (sex.getText().toString().equals("男")) contact.setSex(1);
        else if (sex.getText().toString().equals("女")) contact.setSex(2);
        else contact.setSex(0);

        if (keyMan.getText().toString().equals("是")) contact.setIs_decision(1);
        else if (keyMan.getText().toString().equals("否")) contact.setIs_decision(2);
        else contact.setIs_decision(0);
        if (customerId != -1)  contact.setCustomer_id(customerId);//绑定客户id
        return contact;
    }

    /**
     * Returns true and shows one toast for the first failed check: a missing name, then no mobile
     * in either the main field or any added row, then a birthday after now. It returns false only
     * when all checks pass.
     */
    public boolean isMustNull(){
        boolean isHasData = true;
        if ((etContactName.getText().toString().isEmpty())){
            ToastView.toast(getActivity(),"必填项:联系人名称","s");
        }else {
            // Stays true only if no added row has text.
            boolean flag = true;
        if (TextUtils.isEmpty(etContactMobile.getText().toString())){
                for (int i = 0; i < llyAddPhones.getChildCount()-1; i++) {
                    RelativeLayout phoneView = (RelativeLayout) llyAddPhones.getChildAt(i);
                    EditText etPhoneNumber = (EditText) phoneView.getChildAt(1);
                    if (!TextUtils.isEmpty(etPhoneNumber.getText().toString())){
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    ToastView.toast(getActivity(),"必填项:联系人手机","s");
                }else{
                    // The birthday is stored as an epoch-millis string. A date picked for tomorrow
                    // gives a larger value than currentTimeMillis, so the toast is shown.
                    if (!TextUtils.isEmpty(contact.getBirthday()) && Long.valueOf(contact.getBirthday()) > System.currentTimeMillis()){
                        ToastView.toast(getActivity(),"生日不能大于今天","s");
                    }else {
                        isHasData = false;
                    }
                }
            }else {
            // Same birthday check as above, reached when the main mobile field is filled.
            if (!TextUtils.isEmpty(contact.getBirthday()) && Long.valueOf(contact.getBirthday()) > System.currentTimeMillis()){
                ToastView.toast(getActivity(),"生日不能大于今天","s");
            }else {
                isHasData = false;
            }
        }
       }
        return isHasData;
    }
    /**
     * Other contact fields need no reset here because the next getContact overwrites them.
     */
    public void clearData(){
        etContactName.setText("");
        etContactMobile.setText("");
        etContactQq.setText("");
        etContactWx.setText("");
        etContactEmail.setText("");
        keyMan.setText("");
        sex.setText("");
        tel.setText("");
        depart.setText("");
        position.setText("");
        contactBirthday.setText("");
        hobby.setText("");
        remark.setText("");
        // The birthday is cleared on contact directly because getContact never copies it. The loop
        // that follows removes each added phone row from index 0 until only the fixed last child
        // remains.
        contact.setBirthday(null);
        while (llyAddPhones.getChildCount() > 1) llyAddPhones.removeViewAt(0);
    }

    @Override
    public void showProgress() {
        // plugin is created at the end of initView, so the check covers calls made before the view
        // exists.
        if (plugin!= null) plugin.showDialog(getActivity(),"s");
    }

    @Override
    public void hideProgress() {
        // Dismisses only while the dialog is showing.
        if (plugin!= null && plugin.isShowing()) plugin.dimissDialog();
    }

    @Override
    public void viewFinish() {
        getActivity().finish();
    }

    /**
     * Shows a list dialog of items and writes the chosen item's text into textView, which
     * getContact later maps to a number.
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
                // position indexes items directly, so the written text is always one of the
                // offered strings.
                textView.setText(items[position]);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.contact_create_iv_add_phone_icon://手机号
                // Inflates one removable mobile row. Adding it at getChildCount() - 1 keeps the
                // fixed child last, as getContact, isMustNull and clearData expect.
                final View phoneView = getActivity().getLayoutInflater().inflate(R.layout.contact_remove_phone, null);//移除的
                ImageView ivRemovePhoneIcon = (ImageView) phoneView.findViewById(R.id.iv_remove_phone);
                llyAddPhones.addView(phoneView,llyAddPhones.getChildCount() - 1);
                ivRemovePhoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener holds its own row, so it removes exactly that row whatever
                        // its current index.
                        llyAddPhones.removeView(phoneView);
                    }
                });
                break;
            case R.id.rl_key_man:
                showListDialog(new String[]{"是", "否"},keyMan);
                break;
            case R.id.rl_sex:
                showListDialog(new String[]{"男", "女"},sex);
                break;
            // Picking a birthday shows a formatted date and stores epoch millis as a string on
            // contact, where isMustNull compares it with the current time.
            case R.id.rl_birth:
                //选择生日
                IMTools.birthdayTimePicker(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        long millisTime = date.getTime();
                        contactBirthday.setText(TimeUtil.getYearMonthAndDay1(date.getTime()));
                        contact.setBirthday(date.getTime() + "");

                    }
                });
                break;
        }
    }
}
