/*
 * Holds the two counters of an import result, errorNum and sccessNum; both start at 0, and the
 * setters store any value without checks.
 */
package com.dalrinor.workspace.third.kittys.model.bean;

public class ImportResultHeadModel {
    private int errorNum;
    private int sccessNum;


    public int getErrorNum() {
        return errorNum;
    }

    public int getSccessNum() {
        return sccessNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setSccessNum(int sccessNum) {
        this.sccessNum = sccessNum;
    }
}
