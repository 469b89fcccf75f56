/*
 * Holds a title string and a secondary string for a subtask header; each is null until its setter
 * runs.
 */
package com.dalrinor.workspace.task2.model.bean;

public class TaskSubHeadBean
{
    private String mTitleString;
    private String mSubString;

    public String getSubString()
    {
        return mSubString;
    }

    public String getTitleString()
    {
        return mTitleString;
    }

    public void setSubString(String mSubString)
    {
        this.mSubString = mSubString;
    }

    public void setTitleString(String mTitleString)
    {
        this.mTitleString = mTitleString;
    }
}
