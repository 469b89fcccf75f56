/*
 * Response to an existence check. It holds an int flag and two lists of id-and-name pairs, one for
 * files and one for folders.
 */
package com.dalrinor.workspace.clouddisk.model.response;

import java.util.List;

public class CheckObjectExitstResponseModel {

    /**
     * The flag is an int, not a boolean; its codes are not defined here.
     */
    private int exist;
    /**
     * Both lists are null until set.
     */
    private List<ExistBean> existFile;
    private List<ExistBean> existFolder;

    public int getExist() {
        return exist;
    }

    public List<ExistBean> getExistFile() {
        return existFile;
    }

    public List<ExistBean> getExistFolder() {
        return existFolder;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public void setExistFile(List<ExistBean> existFile) {
        this.existFile = existFile;
    }

    public void setExistFolder(List<ExistBean> existFolder) {
        this.existFolder = existFolder;
    }

    /**
     * An object's id and name, the element type of both lists.
     */
    public static class ExistBean {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
