/*
 * Storage settings: a shared endpoint plus one Config per resource kind, each giving bucket, root
 * folder, resource type and domain.
 */
package com.dalrinor.common.bean;

import com.dalrinor.user.UserManager;

public class OSSConfig {
    public String endpoint;
    public Config file;
    public Config pic;
    public Config audio;
    public Config emoji;
    public Config pan;


    public class Config {
        private String bucket;
        private String root;
        private int resource_type;
        private String domain;

        public String getBucket() {
            return bucket;
        }

        public String getDomain() {
            return domain;
        }

        public int getResource_type() {
            return resource_type;
        }

        /**
         * Type 0 strips every slash, so /img/ becomes img; any other type appends the current
         * company id, so docs/ with company 42 becomes docs/42.
         */
        public String getRoot() {
            if (resource_type == 0) {
                return root.replace("/", "");
            } else {
                return root + UserManager.getInstance().getCompanyId();
            }
        }

    }
}
