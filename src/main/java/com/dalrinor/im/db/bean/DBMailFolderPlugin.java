/*
 * Links a Long id to relationId, groupType and extend strings as a Serializable bean whose getters
 * and setters do no checks.
 */
package com.dalrinor.im.db.bean;

import java.io.Serializable;

public class DBMailFolderPlugin implements Serializable {
    private Long id;
    private String relationId;
    /**
     * groupType is a String here, whereas DBGroup stores its groupType as an Integer.
     */
    private String groupType;
    private String extend;

    public DBMailFolderPlugin() {}

    public DBMailFolderPlugin(Long _id) {
        id = _id;
    }

    public DBMailFolderPlugin(Long _id, String _relationId, String _groupType, String _extend)
    {
        id = _id;
        relationId = _relationId;
        groupType = _groupType;
        extend = _extend;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long _id) {
        id = _id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String _relationId) {
        relationId = _relationId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String _groupType) {
        groupType = _groupType;
    }
    public String getExtend() {
        return extend;
    }

    public void setExtend(String _extend) {
        extend = _extend;
    }

}
