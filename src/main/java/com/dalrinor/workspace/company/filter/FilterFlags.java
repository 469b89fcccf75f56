package com.dalrinor.workspace.company.filter;

public class FilterFlags {

    // 第一 筛选列表标记
    public static int FLAG_FIRST = 0x1;
    // 第二 筛选列表标记
    public static int FLAG_SECOND = 0x1 << 1;
    // 第三 筛选列表标记
    public static int FLAG_THIRD = 0x1 << 2;

}
