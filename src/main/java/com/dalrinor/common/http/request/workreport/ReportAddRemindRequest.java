package com.dalrinor.common.http.request.workreport;

import java.io.Serializable;
import java.util.List;

/**
 * Reminds the writers of reports, with a message.
 */
public class ReportAddRemindRequest implements Serializable {
    private String content;
    private List<SendDataBean> send_data;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSend_data(List<SendDataBean> send_data) {
        this.send_data = send_data;
    }

    /** One report to remind of: its id, its writer and its type. */
    public static class SendDataBean implements Serializable {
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
