package com.dalrinor.workspace.clouddisk.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.disk.config.CloudDiskConfig;

import java.util.List;

/**
 * 查目标文件夹里是否已有同名的文件或文件夹
 */
public class CheckObjectExistRequestModel extends BasicRequest {

    private long target_id;
    private List<NameBean> name;

    @Override
    public String getHttpRequestPath() {
        return CloudDiskConfig.getCloudboxHost() + "/object/exist";
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public void setName(List<NameBean> name) {
        this.name = name;
    }

    /** A name to check, with its object kind (otype 1 as in the object lists). */
    public static class NameBean {
        private String name;
        private int otype;

        public void setName(String name) {
            this.name = name;
        }

        public void setOtype(int otype) {
            this.otype = otype;
        }
    }
}
