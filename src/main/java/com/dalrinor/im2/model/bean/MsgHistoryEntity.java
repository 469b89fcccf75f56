/*
 * Wraps a list of ChatMessage entries in datas. With no declared constructor, the default one
 * leaves datas null until setDatas runs.
 */
package com.dalrinor.im2.model.bean;

import java.util.List;

public class MsgHistoryEntity {
    private List<ChatMessage> datas;

    public List<ChatMessage> getDatas() {
        return datas;
    }

    public void setDatas(List<ChatMessage> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "MsgHistoryEntity{" +
                "datas=" + datas +
                '}';
    }

}
