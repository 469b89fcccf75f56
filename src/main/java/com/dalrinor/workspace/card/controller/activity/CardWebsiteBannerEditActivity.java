/*
 * Edits the image list of a website banner. The intent may carry an existing WebsiteBannerBean and
 * a type, and the banner's images are shown in the form fragment as FilePath values. saveBanner,
 * triggered by the save action in the title bar, converts the images back and either edits the
 * existing template or adds a new one. Beans hold images as URLs and the form holds them as md5
 * values, so each direction converts between the two.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.workspace.card.controller.fragment.CardWebsiteBannerEditFragment;
import com.dalrinor.workspace.card.model.bean.WebsiteBannerBean;
import com.dalrinor.workspace.card.model.bean.WebsiteBannerTemplateBean;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardWebsiteBannerEditActivity extends FormTypeActivity {
    /**
     * These are public intent extra names: callers put the banner under bannerDataKey and the
     * integer type under bannerTypeKey.
     */
    public static String bannerDataKey = "bannerDataKey";
    public static String bannerTypeKey = "bannerTypeKey";
    private WebsiteBannerBean banner;
    private Integer bannerType = 1;

    CardWebsiteBannerEditFragment bannerFragment = new CardWebsiteBannerEditFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before fillDefaultValues, which reads the banner set here.
        initIntent();
        setupTitleBar();
        setContainerFragment(bannerFragment);

        fillDefaultValues();
    }

//    设置标题并且添加保存按钮点击事件
    private void setupTitleBar() {
        setTitle("banner 自定义");
        addRightItemText("保存", new WebsiteBannerSaveListener(this));
    }

    private void fillDefaultValues() {
        // With no banner in the intent, the form starts with no defaults.
        if (banner != null) {
            List<FilePath> templates = toFilePaths(banner.getTemplate());
            Map<String, Object> map = new HashMap<>();
            // "banner" is the form key, and saveBanner reads the same key back.
            map.put("banner", templates);
            bannerFragment.setDefaultValues(map);
        }
    }

    private void initIntent() {
        Serializable serializable = getIntent().getSerializableExtra(bannerDataKey);
        if (serializable != null) {
            banner = (WebsiteBannerBean) serializable;
        }

        // If the extra is missing, the type stays at 1.
        bannerType = getIntent().getIntExtra(bannerTypeKey, 1);
    }

    private List<FilePath> toFilePaths(List<WebsiteBannerTemplateBean> templates) {
        List<FilePath> paths = new ArrayList<>();
        for (WebsiteBannerTemplateBean bean : templates) {
            FilePath path = new FilePath();
            path.setUrl(bean.getImg());
            // The md5 is taken from the URL through FileUtils.getFileNameWithoutExtension. It is
            // not stored separately.
            path.setMd5(toMd5(bean.getImg()));
            paths.add(path);
        }
        return paths;
    }

    private ArrayList<WebsiteBannerTemplateBean> toTemplateBeans(List<FilePath> paths) {
        ArrayList<WebsiteBannerTemplateBean> templates = new ArrayList<>();
        for (FilePath filePath : paths) {
            WebsiteBannerTemplateBean bean = new WebsiteBannerTemplateBean();
            // Saving does not reuse the URL loaded earlier: each URL is rebuilt from the md5 with
            // getFileUrl as an image file.
            bean.setImg(toImageUrl(filePath.getMd5()));
            templates.add(bean);
        }
        return templates;
    }

    private String toImageUrl(String md5) {
        return FileUtils.getFileUrl(md5, FileUtils.FileType.FILE_TYPE_IMAGE);
    }

    private String toMd5(String imageUrl) {
        return FileUtils.getFileNameWithoutExtension(imageUrl);
    }

    void saveBanner(Map<String, Object> values) {
        // A null map, or one with no "banner" entry, returns without saving and without any
        // message.
        if (values == null) {
            return;
        }

        Object object = values.get("banner");
        if (object == null) {
            return;
        }

        List<FilePath> paths = (List<FilePath>) object;
        ArrayList<WebsiteBannerTemplateBean> templates = toTemplateBeans(paths);

        // A banner that has an id is edited under that id. Anything else, including a banner
        // without an id, is added as a new template. Each path has its own callback.
        if (banner != null && banner.getId() != null) {
//            编辑保存
            CardDataManager.getInstance().editWebsiteTemplate(banner.getId(), templates, bannerType, new BannerEditSaveCallback(this));
        } else {
//            新建保存
            CardDataManager.getInstance().addWebsiteTemplate(templates, bannerType, new BannerEditSaveResultCallback(this));
        }
    }
}
