/*
 * One import log record holding a value, its row number and a reason, with toString printing all
 * three.
 */
package com.dalrinor.crm2.sale.model.bean;

public class ImportLog {
    public String value;
    public int row_no;
    public String reason;
    /**
     * Strings start empty rather than null, and row_no starts at 0.
     */
    public ImportLog() {
        value = "";
        reason = "";
    }

    @Override
    public String toString() {
        return "ImportLog{" +
                "value='" + value + '\'' +
                ", row_no=" + row_no +
                ", reason='" + reason + '\'' +
                '}';
    }
}
