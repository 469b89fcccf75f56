package com.dalrinor.form.model;

/**
 * 明细字段的网络数据
 */
public class FormDetailNetModel {

    /**
     * 明细字段的值：行列表的 JSON
     */
    public static class Value {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
