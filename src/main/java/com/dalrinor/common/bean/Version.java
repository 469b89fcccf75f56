package com.dalrinor.common.bean;

import java.io.Serializable;

/**
 * The latest app version the server offers; below minVersion an update is forced.
 */
public class Version implements Serializable {
    private int version;
    private int minVersion;
    private String showVersion;
    private String content;
    private String url;

    public int getVersion() {
        return version;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
