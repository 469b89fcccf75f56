/*
 * Drives a mail login form that suggests full addresses while the user types an account. Each edit
 * of the account field goes through initCacaseAccountData. That method joins the text before "@"
 * with each known suffix, filtered by what follows "@". setAccountAdapterData then shows the
 * result in a drop-down list, and checkViewVisible mirrors its open state on the more icon. The
 * suffix list and the login result both arrive through the callback built in initCallbackListener.
 * The login button validates both fields before passing them to the login data manager.
 */
package com.dalrinor.kmail.controller.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.dalrinor.R;
import com.dalrinor.kmail.KmailManager;
import com.dalrinor.kmail.controller.adapter.KmailSuffixAdapter;
import com.dalrinor.kmail.controller.interfaces.IMailLoginViewListener;
import com.dalrinor.kmail.model.database.entity.KmailAccount;
import com.dalrinor.kmail.model.http.response.KMailConfigModel;
import com.dalrinor.kmail.model.interfaces.IkmailLoginListener;
import com.dalrinor.kmail.utils.UIUtils;
import com.dalrinor.kmail.view.commons.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class KmailLoginActivity extends KmailBasicActivity implements IMailLoginViewListener ,AdapterView.OnItemClickListener{


    @BindView(R.id.account_edt)
    EditText accountEdt;
    @BindView(R.id.more_icontxt)
    IconTextView moreIcontxt;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.showpwd_icontxt)
    IconTextView showpwdIcontxt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.suffix_listview)
    ListView suffixListview;

    /**
     * Known mail domains, stored by setMailSuffixList; while this is null or empty, no suggestions
     * are produced.
     */
    private List<String> mSuffixList;

    //可能邮箱地址
    private List<String> itemListData;
    private KmailSuffixAdapter itemAdapter;
    private IkmailLoginListener callback;
    private KmailAccount mailAccount;
    private String mKeyword;


    public static void startIntent(){
        UIUtils.startActivity(KmailLoginActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kmail_login;
    }

    @Override
    protected void initTitle() {
        setToolbar(R.id.toolbar, true);
        setTitle("邮箱登录");
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {

        itemListData = new ArrayList<>();
        itemAdapter = new KmailSuffixAdapter(itemListData,this);
        suffixListview.setAdapter(itemAdapter);
        suffixListview.setOnItemClickListener(this);
    }

    @Override
    protected void initViewEvent() {

        loginBtn.setOnClickListener(this);
        moreIcontxt.setOnClickListener(this);
        showpwdIcontxt.setOnClickListener(this);

        accountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText in onItemClick, so the suggestion
                // list is rebuilt on each keystroke.
                mKeyword = s.toString();
                setAccountAdapterData(initCacaseAccountData(mKeyword));

            }
        });



    }

    @Override
    protected void initCallbackListener() {
        // One callback serves both the suffix request below and doLoginMail from the login button;
        // setMailSuffixConfig ignores its argument.
        callback = new IkmailLoginListener() {

            @Override
            public void loginSuccess() {
                KmailHomeActivity.startIntent();
            }

            @Override
            public void loginFailure(String result) {
                UIUtils.Toast(result);

            }

            @Override
            public void setMailSuffixList(List<String> suffixList) {
                mSuffixList = suffixList;
            }

            @Override
            public void setMailSuffixConfig(KMailConfigModel config) {

            }
        };
        // Passes the callback just built, so setMailSuffixList fills mSuffixList when the request
        // answers.
        KmailManager.getInstance().getKmailLoginDataManager().doGetMailSuffixListFromHttp(callback);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_icontxt:
                // An open list is simply hidden. A closed one is filled with the user's bound
                // addresses, and it opens only if setAccountAdapterData finds something worth
                // showing.
                if(suffixListview.getVisibility()== View.VISIBLE){
                    suffixListview.setVisibility(View.GONE);
                    checkViewVisible();
                } else{
                    List<String> userBindMailList =  KmailManager.getInstance().getUserBindMailListFromUserModel();
                    setAccountAdapterData(userBindMailList);
                }
                break;
            case R.id.showpwd_icontxt:
                // The icon's current glyph is the only record of whether the password is visible.
                // The forbid glyph means hidden, so a tap reveals plain text and switches to the
                // filled glyph in the theme colour; otherwise the reverse happens.
                String showPwd = showpwdIcontxt.getText().toString();
                if(showPwd.equals(getString(R.string.font_attention_forbid))){
                    showpwdIcontxt.setTextColor(getResources().getColor(R.color.theme_color));
                    showpwdIcontxt.setText(R.string.font_attention_forbid_fill);
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else{
                    showpwdIcontxt.setTextColor(getResources().getColor(R.color.txt_edit_hint));
                    showpwdIcontxt.setText(R.string.font_attention_forbid);
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation method
                // changes.
                passwordEdt.setSelection(passwordEdt.getText().length());
                break;
            case R.id.login_btn:
                if(validateForm()){
                    String account = accountEdt.getText().toString();
                    String password = passwordEdt.getText().toString();
                    KmailManager.getInstance().getKmailLoginDataManager().doLoginMail(account,password,callback);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String info = (String) parent.getAdapter().getItem(position);
        accountEdt.setText(info);
        passwordEdt.requestFocus();
        suffixListview.setVisibility(View.GONE);
        checkViewVisible();

    }

    /**
     * Shows a toast and returns false for the first empty field, checking the account before the
     * password; it returns true only when both have text.
     */
    @Override
    public boolean validateForm() {
        boolean isOK = false;
        String account = accountEdt.getText().toString();
        String password = passwordEdt.getText().toString();

        if(TextUtils.isEmpty(account)){
            UIUtils.Toast("请输入邮箱账号");
        } else if(TextUtils.isEmpty(password)){
            UIUtils.Toast("请输入邮箱密码");
        } else{
            isOK = true;
        }
        return isOK;
    }

    /**
     * Keeps the more icon in step with the list: the fold glyph in the theme colour while open,
     * the unfold glyph in the hint colour while closed. Call it after each visibility change.
     */
    private void checkViewVisible() {
        int status =suffixListview.getVisibility();
        if(status== View.VISIBLE){
            moreIcontxt.setText(R.string.font_fold);
            moreIcontxt.setTextColor(getResources().getColor(R.color.theme_color));
        } else{
            moreIcontxt.setText(R.string.font_unfold);
            moreIcontxt.setTextColor(getResources().getColor(R.color.txt_edit_hint));
        }
    }

    @Override
    public void setAccountAdapterData(List<String> addressList) {
        itemListData.clear();
        int status = View.GONE;
        if(addressList!=null&&addressList.size()>0){
            String ways = accountEdt.getText().toString();
            itemListData.addAll(addressList);
            if(TextUtils.isEmpty(ways)||addressList.size()>1||!ways.equals(addressList.get(0))){
                status = View.VISIBLE;
            }
        }
        itemAdapter.notifyDataSetChanged();
        suffixListview.setVisibility(status);
        checkViewVisible();
    }

    @Override
    public List<String> initCacaseAccountData(String content) {
        List<String> filterData = new ArrayList<>();
        if(!TextUtils.isEmpty(content)&&mSuffixList!=null&&mSuffixList.size()>0){
            if(content.contains("@")){
                int index = content.indexOf("@");
                String contentChar = content.substring(0, index);
                String suffixChar = content.substring(index, content.length());;
                List<String> pageData = getFilterSuffixData(suffixChar,mSuffixList);
                initCacaseData(pageData,contentChar,filterData);
            } else{
                initCacaseData(mSuffixList,content,filterData);
            }
        }
        return filterData;
    }

    /**
     * Removes every "@" from the typed suffix and keeps the entries that start with what remains.
     * For a lone "@" the remainder is empty, so the given list itself comes back unfiltered; the
     * caller only reads it.
     */
    private List<String> getFilterSuffixData(String suffixChar,List<String> pageData ){
        List<String> filterData = pageData;
        suffixChar = suffixChar.replace("@","");
        if(!TextUtils.isEmpty(suffixChar)){
            filterData = new ArrayList<>();
            for(String item : pageData){
                if(item.startsWith(suffixChar)){
                    filterData.add(item);
                }
            }
        }
        return filterData;
    }

    /**
     * Clears cacheData first, so it ends with exactly one address per entry of pageData, in the
     * same order.
     */
    private void initCacaseData(List<String> pageData,String contentChar,List<String> cacheData ){
        cacheData.clear();
        for(String item : pageData){
            cacheData.add(contentChar+"@"+item);
        }
    }



}
