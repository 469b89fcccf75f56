package com.dalrinor.application;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;
import com.dalrinor.utils.AppConstants;

import java.util.LinkedList;
import java.util.List;

// BlockCanary 配置
public class BlockCanaryConfig extends BlockCanaryContext {
    @Override
    public void a(Context context, BlockInfo dumpAction) {
    }

    /**
     * h returns this same 1000, so the two values cannot drift apart.
     */
    @Override
    public int f() {
        return 1000;
    }

    @Override
    public int h() {
        return f();
    }

    @Override
    public String i() {
        return "unknown";
    }

    @Override
    public String j() {
        return "/blockcanary/";
    }

    @Override
    public String k() {
        return "unknown";
    }

    @Override
    public String l() {
        return "uid";
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean c() {
        // Follows DEBUG_COPY, while b always returns true.
        return AppConstants.DEBUG_COPY;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public List<String> a() {
        // Returns null, not an empty list.
        return null;
    }

    @Override
    public List<String> m() {
        LinkedList<String> list = new LinkedList<>();
        list.add("org.chromium");
        return list;
    }
}
