/*
 * Form screen for editing the user's own card, built on CommonFormTypeActivity. The FormField enum
 * lists the card fields in display order. initFields turns each one into a FormFieldModel with its
 * limits and passes the list to the CardEditFragment picked up in initFragment. initData requests
 * the current card through MyCardLoadCallback. The "保存" button runs submitCard, which reshapes the
 * image fields and sends an edit request for cardId.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.card.controller.fragment.CardEditFragment;
import com.dalrinor.workspace.card.model.http.request.CardEditRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述： 编辑名片
 */

public class CardEditActivity extends CommonFormTypeActivity {

    /**
     * Set in initFragment by casting getFormFragment(); createFormFragment supplies a
     * CardEditFragment. initFields and submitCard both need it to be non-null.
     */
    CardEditFragment fragment;
    /**
     * initFields appends to this list and never clears it.
     */
    private List<FormFieldModel> fieldModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Empty on purpose: this screen reads nothing from its intent.
     */
    @Override
    protected void initIntent() {
    }

    @Override
    protected void initData() {
        super.initData();

        CardDataManager.getInstance().getMyCardDetail(new MyCardLoadCallback(this));
    }

    @Override
    protected void initFragment() {
        fragment = (CardEditFragment) getFormFragment();
    }

    @Override
    protected FormFragment createFormFragment() {
        return new CardEditFragment();
    }

    @Override
    protected void initFields() {

        // Each index from 0 to length-1 is in range, so getValueOfPosition never returns null here
        // and the fields follow the enum's declaration order.
        for (int i = 0; i < FormField.values().length; i++) {
            FormField formField = FormField.getValueOfPosition(i);
            FormFieldModel fieldModel = new FormFieldModel(formField.title, formField.name, formField.type);
            fieldModel.mIsImportant = formField.isImportant;
            //////内容设置////////////
            switch (formField) {
                // Only the cases listed change a limit; every other field keeps the FormFieldModel
                // defaults. Example: mobile allows one entry, avatar three files and introduction
                // 500 characters.
                case mobile:
                    fieldModel.mMaxCount = 1;
                    break;
                case email:
                    fieldModel.mMaxCount = 1;
                    break;
                case introduction:
                    fieldModel.mMaxLength = 500;
                    break;
                case avatar:
                    fieldModel.mFileNum = 3;
                    break;
                case company_name:
                    fieldModel.mIsReadOnly = true;
                    break;
                case care_name:
                    fieldModel.mMaxLength = 20;
                    break;
                case person_show:
                    fieldModel.mFileNum = 10;
                    break;
            }
            this.fieldModels.add(fieldModel);
        }
        // Hands the complete ordered list to the fragment; this needs fragment to be set already.
        fragment.setFieldModels(fieldModels);
    }

    @Override
    protected void initTitle() {
        setTitle("编辑名片");
        addRightItemText("保存", view -> submitCard());
    }

    /**
     * Each constant holds a display title, the value key, the field type and the required flag.
     * The key can differ from the constant name: care_name uses "name".
     */
    enum FormField {

        style("名片模板", "style", "card_theme", false),
        color_style("名片背景", "color_style", "card_backgroud", false),
        avatar("头像", "avatar", "images", true),
        care_name("姓名", "name", "text", true),
        position("职务", "position", "text", false),
        mobile("手机号", "mobile", "mobile", true),
        wechat("微信号", "wechat", "text", false),
        email("邮箱", "email", "email", false),
        recommendText("推荐语", "recommend_language", "textarea", false),
        address("地址", "address", "position", false),
        company_name("公司名称", "company_name", "text", false),
        tags("我的标签", "tags", "card_tag", false),
        introduction("个人简介", "introduction", "textarea", true),
        products("推荐的产品", "products", "card_product", false),
        person_show("展示信息", "person_show", "images", true);

        private String title;
        private String name;
        private String type;
        private boolean isImportant;

        FormField(String title, String name, String type, boolean isImportant) {
            this.title = title;
            this.name = name;
            this.type = type;
            this.isImportant = isImportant;
        }

        /**
         * Matches on the value key, not the constant name, and returns null if nothing matches.
         * Example: "name" gives care_name, while "care_name" gives null.
         */
        public static FormField getValueOfName(String name) {
            for (int i = 0; i < FormField.values().length; i++) {
                if (FormField.values()[i].name.equals(name)) {
                    return FormField.values()[i];
                }
            }
            return null;
        }


        /**
         * With 15 constants, positions 0 to 14 are valid; -1 or 15 give null.
         */
        public static FormField getValueOfPosition(int position) {
            if (position < 0 || position >= FormField.values().length) {
                return null;
            }
            return FormField.values()[position];
        }
    }


    /**
     * Nothing is sent when the fragment returns no values.
     */
    private void submitCard() {
        HashMap<String, Object> model = fragment.getValues();
        if (model != null) {
            // The avatar value is read as JSON text for a list of FilePath.
            List<FilePath> paths = JSONUtils.fromJson(String.valueOf(model.get("avatar")), new FilePathListTypeToken(this).getType());
            List<String> files = new ArrayList<>();
            // The avatar list is swapped for the files' md5 strings, e.g. two FilePaths become two
            // md5 strings. An empty or null list becomes an empty list, so the key is always a
            // list afterwards.
            if (!ListUtils.isEmpty(paths)) {
                for (int i = 0; i < paths.size(); i++) {
                    files.add(paths.get(i).getMd5());
                }
                model.put("avatar", files);
            } else {
                model.put("avatar", files);
            }
            // person_show is the image field's JSON text; the request holds it as a list of FilePath.
            model.put("person_show", JSONUtils.fromJson(String.valueOf(model.get("person_show")), new FilePathListTypeToken(this).getType()));
            // cardId is not among the form values, so it is set on the request separately.
            CardEditRequestModel requestModel = CommonUtils.mapToObject(model, CardEditRequestModel.class);
            requestModel.setCard_id(cardId);
            CardDataManager.getInstance().editCard(requestModel, new CardEditSubmitCallback(this));
        }
    }

    /**
     * Not assigned by this class's own methods; it is sent as the card id when the card is saved.
     */
    long cardId;
}
