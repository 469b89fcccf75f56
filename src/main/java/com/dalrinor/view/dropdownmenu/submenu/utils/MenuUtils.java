package com.dalrinor.view.dropdownmenu.submenu.utils;

/**
 * 一个筛选项的样式
 */
public class MenuUtils {
    /**
     * 筛选Item的类型
     */
    public enum SubMenuFilterInputType {
        /**
         * The interval types take two bounds. The city type depends on a province being chosen
         * first.
         */
        FILTER_INPUT_TYPE_EDIT_TEXT, //编辑框
        FILTER_INPUT_TYPE_CHECK,     //多选
        /**
         * 人员选择:和多选的区别在于
         * 可以选择别的群，部门等
         */
        FILTER_INPUT_TYPE_USER_CHECK,
        /**
         * 日期选择: 单日期
         */
        FILTER_INPUT_TYPE_DATE,
        /**
         * 地区选择: 省
         */
        FILTER_INPUT_TYPE_PROVINCE,
        /**
         * 地区选择: 市, 需要省编码
         */
        FILTER_INPUT_TYPE_CITY,
        /**
         * 所有区间类型：区间只能是数字
         */
        FILTER_INPUT_TYPE_INTERVAL_TEXT,
        /**
         * 日期区间
         */
        FILTER_INPUT_TYPE_INTERVAL_DATE,

        /**
         * CRM 专用地区选择
         */
        FILTER_INPUT_TYPE_KITTY_CITY_CHECK,

        /**
         * CRM 专用行业选择
         */
        FILTER_INPUT_TYPE_KITTY_INDUSTRY_CHECK,

        /**
         * 标签颜色选择
         */
        FILTER_INPUT_TYPE_TAG_COLOR,

    }

}
