/*
 * Response holding the cloud disk's storage totals as longs, plus a root path string. The three
 * storage values are stored as given, and nothing here relates them to each other.
 */
package com.dalrinor.workspace.clouddisk.model.response;

public class GetCloudDiskInfoResponseModel {

    private long left_storage;//剩余空间
    private long max_storage;//总空间
    /**
     * A plain string with no format checked here.
     */
    private String root_path;
    private long use_storage;//已使用空间

    public long getLeft_storage() {
        return left_storage;
    }

    public long getMax_storage() {
        return max_storage;
    }

    public String getRoot_path() {
        return root_path;
    }

    public long getUse_storage() {
        return use_storage;
    }

    public void setLeft_storage(long left_storage) {
        this.left_storage = left_storage;
    }

    public void setMax_storage(long max_storage) {
        this.max_storage = max_storage;
    }

    public void setRoot_path(String root_path) {
        this.root_path = root_path;
    }

    public void setUse_storage(long use_storage) {
        this.use_storage = use_storage;
    }
}
