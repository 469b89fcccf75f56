package com.dalrinor.common.http.response.hotfix;

import java.io.Serializable;

/**
 * The latest hot fix: its identity and where to download it.
 */
public class HotFixResponseModel implements Serializable {
    private long identity;
    private String file_url;

    public long getIdentity() {
        return identity;
    }

    public String getFile_url() {
        return file_url;
    }
}
