/*
 * Builds a download URL from a per-file-type configuration when no remote key was set explicitly.
 * The configuration is fetched in the constructor, keyed by the string form of the file type. That
 * lookup runs before subclass fields are set, so getFileType overrides must not depend on them.
 */
package com.dalrinor.file.task.download.http;

import com.dalrinor.file.model.bean.ConfigModel;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.file.manager.FileTaskManager;

/**
 * @desc 按文件类型配置拼接下载地址
 */

public class ConfigDownloadTask extends OkHttpDownloadTask{

    private ConfigModel config;
    public ConfigDownloadTask() {
        loadConfig(getConfigKey());
    }

    private void loadConfig(String key) {
        config = FileTaskManager.getInstance().fileDataManager.fetchConfigForKey(key);
    }

    @Override
    protected String getRemoteKey() {
        // An explicitly set key wins; otherwise the URL joins the file name, the configured object
        // key and the domain.
        if (super.getRemoteKey() == null){
            String fileName = getFileName();
            return FileUtils.buildOssUrl(fileName,getObjectKey(),getDomain());
        }
        return super.getRemoteKey();
    }
    protected String getConfigKey(){
        return getFileType() + "";
    }

    protected String getDomain(){
        return config.domain;

    }

    protected String getObjectKey(){
        return config.objectKey;
    }

}
