/*
 * Request body extending IMBodyPackage that lists target ids in tos. The single-id constructor
 * builds a new list holding just that id.
 */
package com.dalrinor.im2.oldcode.adapter.bean;

import com.dalrinor.im2.oldcode.adapter.protocol.IMBodyPackage;

import java.util.ArrayList;
import java.util.List;

public class IMUnReadReqPack extends IMBodyPackage {

    private List<String> tos;

    public List<String> getTos() {
        return tos;
    }

    public void setTos(List<String> tos) {
        this.tos = tos;
    }

    @Override
    public String toString() {
        return "IMUnReadReqPack{" +
                "tos=" + tos +
                '}';
    }

    /**
     * Leaves tos null until setTos is called.
     */
    public IMUnReadReqPack() {
    }
    private String memberId;
    /**
     * Wraps the given id in a new one-element list. For example, "u1" gives tos ["u1"].
     */
    public IMUnReadReqPack(String memberId){
        tos = new ArrayList<>();
        tos.add(memberId);
    }



}
