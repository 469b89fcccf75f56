package com.dalrinor.workspace.clouddisk.model.response;

/**
 * The cloud disk's storage bucket, as the cloudbox "/config" request returns it: the OSS endpoint,
 * the bucket name, the root folder inside it and the download domain (the same settings the login
 * user's OSS config holds for the other file types).
 */
public class GetCloudDiskBucketResponseModel {

    private String endpoint;
    private String bucket;
    private String root;
    private String domain;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRoot() {
        return root;
    }

    public String getDomain() {
        return domain;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
