/*
 * Describes one row of a collapsible list. Each row has a view type code, an untyped payload, a
 * status and an optional list of child rows of the same class, so rows can nest into a tree.
 */
package com.dalrinor.workspace.task2.model.bean;

import java.util.List;

public class TaskShrinkBean
{
    /**
     * The four view type codes, 1 through 4, are boxed Integers, the same type as mViewType.
     */
    public static Integer sViewTypeGoing = 1;//进行中
    public static Integer sViewTypeFinish = 2;//已完成
    public static Integer sViewTypeContent = 3;//内容
    public static Integer sViewTypeBottom = 4;//底部展开/收起
    /**
     * Typed as Object, so a reader casts it back to whatever type was stored for that row.
     */
    private Object mData;
    private Integer mViewType;
    private Integer mStatus;
    /**
     * Child rows of the same class; null until setSubList runs.
     */
    private List<TaskShrinkBean> mSubList;
    /**
     * These Booleans are boxed and start as null, so unboxing getIsExpanded or getNeedShrink
     * before its setter runs throws a NullPointerException.
     */
    private Boolean mIsExpanded;
    private Boolean mNeedShrink; //是否需要平铺，需要为true，不需要为false；

    public Object getData()
    {
        return mData;
    }

    public Boolean getIsExpanded()
    {
        return mIsExpanded;
    }

    public Boolean getNeedShrink()
    {
        return mNeedShrink;
    }

    public Integer getStatus()
    {
        return mStatus;
    }

    public List<TaskShrinkBean> getSubList()
    {
        return mSubList;
    }

    public Integer getViewType()
    {
        return mViewType;
    }

    public void setData(Object mData)
    {
        this.mData = mData;
    }

    public void setIsExpanded(Boolean mIsExpanded)
    {
        this.mIsExpanded = mIsExpanded;
    }

    public void setNeedShrink(Boolean mNeedShrink)
    {
        this.mNeedShrink = mNeedShrink;
    }

    public void setStatus(Integer mStatus)
    {
        this.mStatus = mStatus;
    }

    public void setSubList(List<TaskShrinkBean> mSubList)
    {
        this.mSubList = mSubList;
    }

    public void setViewType(Integer mViewType)
    {
        this.mViewType = mViewType;
    }
}
