package com.dalrinor.im2.model.bean;

/**
 * A chat's setting: quiet means its messages don't ring.
 */
public class Config {

    private boolean quiet;

    public Config() {
    }

    public Config(boolean quiet) {
        this.quiet = quiet;
    }

    public boolean isQuiet() {
        return quiet;
    }
}
