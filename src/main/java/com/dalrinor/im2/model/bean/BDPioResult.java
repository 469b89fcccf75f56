package com.dalrinor.im2.model.bean;

import java.util.List;

/**
 * The places a map search found.
 */
public class BDPioResult {

    private List<PioResult> results;

    public List<PioResult> getResults() {
        return results;
    }
}
