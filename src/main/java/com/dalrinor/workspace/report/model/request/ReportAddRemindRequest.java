package com.dalrinor.workspace.report.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;

/**
 * 催交汇报：提醒内容与要提醒的汇报。
 */
public class ReportAddRemindRequest extends BasicRequest {

    private String content;
    private List<SendDataBean> send_data;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Report/Remind";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSend_data(List<SendDataBean> send_data) {
        this.send_data = send_data;
    }

    /** One report to remind of: its id, its writer and its type. */
    public static class SendDataBean {
        private Long id;
        private Long userId;
        private Integer type;

        public void setId(Long id) {
            this.id = id;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
