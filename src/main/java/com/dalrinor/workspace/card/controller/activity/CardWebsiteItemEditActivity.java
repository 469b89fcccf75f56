/*
 * Adds or edits one website display entry. If the intent's WebsiteBean has an id, the screen is in
 * edit mode, which sets the title and makes the fragment load that bean instead of just receiving
 * a template type. The save action calls saveWebsite, which asks the fragment for a built template
 * bean and sends it as an edit or an add.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;

import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.workspace.card.controller.fragment.CardWebsiteItemFragment;
import com.dalrinor.workspace.card.model.bean.WebsiteBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.io.Serializable;

public class CardWebsiteItemEditActivity extends FormTypeActivity {
    /**
     * Callers put the WebsiteBean under this extra name.
     */
    public static String websiteDataKey = "intentValueKey";

    private CardWebsiteItemFragment itemFragment;
    private WebsiteBean website;
    private Integer websiteType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setupTitleBar because the title depends on website.
        initIntent();
        setupTitleBar();

        itemFragment = new CardWebsiteItemFragment();
        if (website != null && website.getId() != null) {
            itemFragment.loadWebsite(website);
        } else {
            itemFragment.setTemplateType(websiteType);
        }
        setContainerFragment(itemFragment);
    }

    private void setupTitleBar() {
        addRightItemText("保存", new WebsiteItemSaveClickListener(this));
        if (website == null || website.getId() == null) {
            setTitle("添加展示信息");
        } else {
            setTitle("编辑展示信息");
        }
    }

    final void saveWebsite() {
        WebsiteTemplateBean bean = itemFragment.buildTemplateBean();
        // When the fragment returns null, nothing is sent.
        if (bean != null) {
            if (website != null && website.getId() != null) {
                CardDataManager.getInstance().editWebsiteTemplate(website.getId(), bean, websiteType, new WebsiteItemSaveCallback(this));
            } else {
                CardDataManager.getInstance().addWebsiteTemplate(bean, 2, new WebsiteItemEditCallback(this));
            }
        }
    }

    private void initIntent() {
        Serializable serializable = getIntent().getSerializableExtra(websiteDataKey);
        if (serializable != null) {
            website = (WebsiteBean) serializable;
        }
    }

    /**
     * This calls itemFragment, so it is only valid after onCreate has created the fragment. An
     * edit save also uses the stored type.
     */
    public void setWebsiteType(Integer websiteType) {
        this.websiteType = websiteType;
        itemFragment.setTemplateType(websiteType);
    }
}
