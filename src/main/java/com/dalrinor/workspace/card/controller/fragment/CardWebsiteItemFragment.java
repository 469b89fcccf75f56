/*
 * Form fragment for editing one website template item: the template type decides which title,
 * description, image and separator fields the form shows, and the form values are converted to and
 * from WebsiteTemplateBean content. loadWebsite sets the type, which rebuilds the field list, then
 * fills defaults converted by toFormValues; buildTemplateBean reads the current values back into a
 * template bean. Keys without a suffix hold the first content block, keys ending in 1 hold the
 * second, and outTitle holds the outer title. The fragment stays registered with CardDataManager
 * from view creation until onDestroy.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.workspace.card.form.field.FormWebsiteThemeField;
import com.dalrinor.workspace.card.model.bean.WebsiteBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInfoBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardWebsiteItemFragment extends CommonFormTypeFragment {

    /**
     * The type buildTemplateBean uses until setTemplateType is called.
     */
    private int templateType = 1;

    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormWebsiteThemeField.class, "moduleType");
    }

    /**
     * Every type starts with the module field. Types 1 to 5 give one block in different orders, 6
     * and 7 give two blocks split by a separator, and 8 adds an outTitle field and a separator
     * before the two blocks. Any other type gives only the module field.
     */
    private List<FormFieldModel> buildFields(Integer type) {
        List<FormFieldModel> fields = new ArrayList<>();
        fields.add(moduleField());
        if (type == 1) {
            fields.add(imageField("image"));
        } else if (type == 2) {
            fields.add(titleField("title"));
            fields.add(imageField("image"));
        } else if (type == 3) {
            fields.add(titleField("title"));
            fields.add(descriptionField("desc"));
            fields.add(imageField("image"));
        } else if (type == 4) {
            fields.add(imageField("image"));
            fields.add(titleField("title"));
            fields.add(descriptionField("desc"));
        } else if (type == 5) {
            fields.add(titleField("title"));
            fields.add(descriptionField("desc"));
        } else if (type == 6) {
            fields.add(titleField("title"));
            fields.add(descriptionField("desc"));
            fields.add(imageField("image"));
            fields.add(separatorField());

            fields.add(titleField("title1"));
            fields.add(descriptionField("desc1"));
            fields.add(imageField("image1"));
        } else if (type == 7) {
            fields.add(titleField("title"));
            fields.add(descriptionField("desc"));
            fields.add(imageField("image"));
            fields.add(separatorField());

            fields.add(titleField("title1"));
            fields.add(descriptionField("desc1"));
            fields.add(imageField("image1"));
        } else if (type == 8) {
            fields.add(titleField("outTitle"));
            fields.add(separatorField());

            fields.add(titleField("title"));
            fields.add(descriptionField("desc"));
            fields.add(imageField("image"));
            fields.add(separatorField());

            fields.add(titleField("title1"));
            fields.add(descriptionField("desc1"));
            fields.add(imageField("image1"));
        }
        return fields;
    }

    private FormFieldModel descriptionField(String fieldName) {
        FormFieldModel field = new FormFieldModel();
        field.mFieldName = fieldName;
        field.mFieldType = "textarea";
        field.mTitle = "描述";
        field.mPlaceholder = "请输入";
        field.mIsImportant = true;
        return field;
    }

    private FormFieldModel imageField(String fieldName) {
        FormFieldModel field = new FormFieldModel();
        field.mFieldName = fieldName;
        field.mFieldType = "images";
        field.mTitle = "添加图片";
        // One file per image field; buildTemplateBean reads only the first path.
        field.mFileNum = 1;
        field.mIsImportant = true;
        return field;
    }

    private FormFieldModel titleField(String fieldName) {
        FormFieldModel field = new FormFieldModel();
        field.mFieldName = fieldName;
        field.mFieldType = "text";
        field.mTitle = "标题";
        field.mPlaceholder = "请输入";
        field.mIsImportant = true;
        return field;
    }

    private FormFieldModel separatorField() {
        FormFieldModel field = new FormFieldModel();
        // Every separator shares the name line, and buildTemplateBean and toFormValues never read
        // it.
        field.mFieldName = "line";
        field.mFieldType = "separator";
        return field;
    }

    private FormFieldModel moduleField() {
        FormFieldModel field = new FormFieldModel();
        field.mTitle = "选择模块";
        field.mFieldName = "module";
        field.mFieldType = "moduleType";
        field.mIsImportant = false;
        return field;
    }

    /**
     * The type is set first, which rebuilds the field models, and the converted content is then
     * passed in as default values.
     */
    public void loadWebsite(WebsiteBean bean) {
        setTemplateType(bean.getTemplate().getType());
        setDefaultValues(toFormValues(bean.getTemplate().getContent()));
    }

    /**
     * Returns a bean only when verifyCurrentValue() returns false; otherwise it returns null. The
     * type comes from templateType, the outer title from outTitle, and up to two content blocks
     * from the suffixed keys.
     */
    public WebsiteTemplateBean buildTemplateBean() {
        if (!this.verifyCurrentValue()) {
            Map<String, Object> values = fetchOriginCurrentValues();
            WebsiteTemplateInfoBean infoBean = new WebsiteTemplateInfoBean();
            String outTitle = (String) values.get("outTitle");
            if (outTitle != null) {
                infoBean.setTitle(outTitle);
            }
            ArrayList<WebsiteTemplateInBean> inBeans = new ArrayList<>();
            // With i = 0 the loop reads image, title and desc; with i = 1 it reads image1, title1
            // and desc1. A block with no title, description or image is left out, so infoList may
            // hold zero, one or two entries.
            for (int i = 0; i < 2; i++) {
                WebsiteTemplateInBean inBean = new WebsiteTemplateInBean();
                String image = "image";
                String title = "title";
                String description = "desc";
                if (i > 0) {
                    image = image + i;
                    title = title + i;
                    description = description + i;
                }
                List<FilePath> paths = (List<FilePath>) values.get(image);
                if (paths != null && paths.size() > 0) {
                    // The stored URL comes from FileUtils.getFileUrl on the first file's md5, not
                    // from the path's own URL.
                    inBean.setImg(FileUtils.getFileUrl(paths.get(0).getMd5()));
                }
                if (values.get(description) != null)
                    inBean.setDescription((String) values.get(description));
                if (values.get(title) != null)
                    inBean.setTitle((String) values.get(title));
                if (!TextUtils.isEmpty(inBean.getDescription()) || !TextUtils.isEmpty(inBean.getTitle()) || !TextUtils.isEmpty(inBean.getImg())) {
                    inBeans.add(inBean);
                }
            }
            infoBean.setInfoList(inBeans);
            WebsiteTemplateBean bean = new WebsiteTemplateBean();
            bean.setType(templateType);
            bean.setContent(infoBean);
            return bean;
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        CardDataManager.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CardDataManager.getInstance().unregister(this);
    }

    /**
     * Reverses buildTemplateBean: infoList entry k fills the keys with suffix k (no suffix for 0),
     * so entries 0 and 1 become image/title/desc and image1/title1/desc1. Null fields are left out
     * of the map.
     */
    private Map<String, Object> toFormValues(WebsiteTemplateInfoBean info) {
        Map<String, Object> values = new HashMap<>();
        if (info.getTitle() != null) {
            values.put("outTitle", info.getTitle());
        }
        if (info.getInfoList() != null) {
            int index = 0;
            for (WebsiteTemplateInBean inBean : info.getInfoList()) {
                String image = "image";
                String title = "title";
                String description = "desc";
                if (index > 0) {
                    image = image + index;
                    title = title + index;
                    description = description + index;
                }
                if (inBean.getImg() != null) {
                    // Each image becomes a one-element FilePath list holding the URL, with md5 set
                    // to the URL's file name without extension; buildTemplateBean later reads that
                    // md5.
                    String identifier = FileUtils.getFileNameWithoutExtension(inBean.getImg());
                    FilePath path = new FilePath();
                    path.setUrl(inBean.getImg());
                    path.setMd5(identifier);
                    List<FilePath> paths = new ArrayList<>();
                    paths.add(path);
                    values.put(image, paths);
                }
                if (inBean.getDescription() != null) {
                    values.put(description, inBean.getDescription());
                }
                if (inBean.getTitle() != null) {
                    values.put(title, inBean.getTitle());
                }
                index++;
            }
        }
        return values;
    }

    /**
     * Stores the type for buildTemplateBean and replaces the form's field models with the list
     * buildFields gives for that type.
     */
    public void setTemplateType(Integer type) {
        this.templateType = type;
        setFieldModels(buildFields(type));
    }
}
