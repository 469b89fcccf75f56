/*
 * Bucket, object key prefix and domain of one storage area.
 */
package com.dalrinor.file.model.bean;

import android.text.TextUtils;

import com.dalrinor.common.bean.OSSConfig;

public class ConfigModel {
    public ConfigModel(){}

    public ConfigModel(OSSConfig.Config config){
        // A non-empty root gets a trailing slash, as "chat" becomes "chat/"; an empty or null root
        // is kept unchanged.
        objectKey = TextUtils.isEmpty(config.getRoot()) ? config.getRoot() : (config.getRoot() + "/");
        bucketName = config.getBucket();
        domain = config.getDomain();
    }

    public String bucketName;
    public String objectKey;
    public String domain; //域名
}
