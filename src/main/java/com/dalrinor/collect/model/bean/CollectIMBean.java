package com.dalrinor.collect.model.bean;

import java.util.List;

/**
 * A collected chat record: the resource id and source of the collection, and its content as
 * JSON of a ContentBean.
 */
public class CollectIMBean {

    private String resource_id;
    private int source;
    private String content;

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class ContentBean {

        public static class MessagesBean {
            private String message_id;
            private int message_type;
            private long from;
            private long message_time;
            private String content;

            public String getMessage_id() {
                return message_id;
            }

            public void setMessage_id(String message_id) {
                this.message_id = message_id;
            }

            public int getMessage_type() {
                return message_type;
            }

            public void setMessage_type(int message_type) {
                this.message_type = message_type;
            }

            public long getFrom() {
                return from;
            }

            public void setFrom(long from) {
                this.from = from;
            }

            public long getMessage_time() {
                return message_time;
            }

            public void setMessage_time(long message_time) {
                this.message_time = message_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        private String chat_id;
        private int chat_type;
        private List<MessagesBean> messages;

        public String getChat_id() {
            return chat_id;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public int getChat_type() {
            return chat_type;
        }

        public void setChat_type(int chat_type) {
            this.chat_type = chat_type;
        }

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public void setMessages(List<MessagesBean> messages) {
            this.messages = messages;
        }
    }
}
