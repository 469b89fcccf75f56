/*
 * Holds the state of one import job: its ids, the owning user, a status code and row counts. The
 * ids and counts are boxed Long, so they stay null until set. status is a primitive int that
 * starts at 0.
 */
package com.dalrinor.workspace.third.kittys.model.bean;

public class KittyUploadBean {
    private Long create_uid;//主管用户id
    private Long error_count;//导入错误数
    private Long ext_id;//外部id
    private Long id;//导入id
    /**
     * Because status defaults to 0, a bean whose status was never set reads as the code that the
     * field comment gives to 0, not as an unknown state.
     */
    private int status;//状态 0:发送导入， -1:导入中，-2：导入失败， 1导入成功
    private Long success_count;//导入成功数
    private Long total_rows;//总行数

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getError_count() {
        return error_count;
    }

    public Long getExt_id() {
        return ext_id;
    }

    public Long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public Long getSuccess_count() {
        return success_count;
    }

    public Long getTotal_rows() {
        return total_rows;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setError_count(Long error_count) {
        this.error_count = error_count;
    }

    public void setExt_id(Long ext_id) {
        this.ext_id = ext_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess_count(Long success_count) {
        this.success_count = success_count;
    }

    public void setTotal_rows(Long total_rows) {
        this.total_rows = total_rows;
    }
}
