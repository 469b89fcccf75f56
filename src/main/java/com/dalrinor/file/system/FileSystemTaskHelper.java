/*
 * Lazily built singleton that owns one STS credential provider and creates OSS clients from the
 * logged-in user's OSS endpoint. Each getOssClient call builds a new client that shares the
 * provider, and reset drops the instance so the next getInstance builds a fresh helper and
 * provider.
 */
package com.dalrinor.file.system;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.file.utils.FileUtils;

public class FileSystemTaskHelper {

    private static FileSystemTaskHelper instance;
    private com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider credentialProvider;

    private FileSystemTaskHelper() {
        credentialProvider = createCredentialProvider();
    }

    public static void reset() {
        instance = null;
    }

    public static FileSystemTaskHelper getInstance() {
        if (instance == null) {
            synchronized (FileSystemTaskHelper.class) {
                if (instance == null) {
                    instance = new FileSystemTaskHelper();
                }
            }
        }
        return instance;
    }

    private com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider createCredentialProvider() {
        return new StsCredentialProvider(this);
    }

    private String getEndpoint() {
        if (FileUtils.getLoginUserOss() == null) {
            return null;
        }
        return FileUtils.getLoginUserOss().endpoint;
    }

    /**
     * Returns null when there is no user OSS info or endpoint, so callers must check the result
     * before uploading or downloading.
     */
    public com.alibaba.sdk.android.oss.OSS getOssClient() {
        if (credentialProvider == null) {
            credentialProvider = createCredentialProvider();
        }
        String endpoint = getEndpoint();
        if (endpoint == null) {
            return null;
        }
        return new com.alibaba.sdk.android.oss.OSSClient(DalrinorApplication.getInstance(), endpoint, credentialProvider);
    }
}
