/*
 * Unread-message request body holding a list of target ids in tos.
 */
package com.dalrinor.im.bean;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息请求包
 */
public class IMUnReadReqPack extends IMBodyPackage {

    private String memberId;
    private List<String> tos;

    public List<String> getTos() {
        return tos;
    }

    public void setTos(List<String> tos) {
        this.tos = tos;
    }

    /**
     * Leaves tos null until setTos is called.
     */
    public IMUnReadReqPack(){

    }

    public IMUnReadReqPack(String memberId) {
        // The given id becomes the only entry of a new tos list.
        tos = new ArrayList<>();
        tos.add(memberId);
    }

    @Override
    public String toString() {
        return "IMUnReadReqPack{" +
                "tos=" + tos +
                '}';
    }
}
