/*
 * Looks up a ConfigModel once, keyed by file type, and builds the bucket name and object key from
 * it.
 */
package com.dalrinor.file.task.upload.impl;

import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.model.bean.ConfigModel;

public abstract class ConfiguredUploadTask extends OssUploadTask {

    private ConfigModel config;

    public ConfiguredUploadTask() {
        // This runs in the constructor, so getFileType overrides run before subclass fields are
        // set.
        loadConfig(getConfigKey());
    }

    private void loadConfig(String key) {
        this.config = FileTaskManager.getInstance().fileDataManager.fetchConfigForKey(key);
    }

    protected String getConfigKey() {
        return String.valueOf(getFileType());
    }

    @Override
    protected String getBucketName() {
        return config.bucketName;
    }

    @Override
    protected String getObjectKey() {
        // Example: an objectKey of "img/" with a key of "ab12" gives "img/ab12".
        return config.objectKey + getKey();
    }
}
