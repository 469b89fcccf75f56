/*
 * Configures BlockCanary's main-thread stall detection: a 1000 ms threshold, fixed qualifier,
 * network-type and uid strings, log files under /blockcanary/, and a whitelist holding
 * org.chromium. DalrinorApplication installs it with BlockCanary.install and starts it at the end
 * of onCreate.
 */
package com.dalrinor.application;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;
import com.dalrinor.utils.AppConstants;

import java.util.LinkedList;
import java.util.List;

// BlockCanary 配置
public class BlockCanaryConfig extends BlockCanaryContext {
    /**
     * Empty, so a detected block triggers no app-side action here.
     */
    @Override
    public void onBlock(Context context, BlockInfo dumpAction) {
    }

    /**
     * provideDumpInterval returns this same 1000, so the two values cannot drift apart.
     */
    @Override
    public int provideBlockThreshold() {
        // Threshold in milliseconds: a main-thread message that takes longer than 1000 ms counts
        // as a block.
        return 1000;
    }

    @Override
    public int provideDumpInterval() {
        return provideBlockThreshold();
    }

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    @Override
    public boolean displayNotification() {
        // Follows DEBUG_COPY, while deleteFilesInWhiteList always returns true.
        return AppConstants.DEBUG_COPY;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public List<String> concernPackages() {
        return null;
    }

    @Override
    public List<String> provideWhiteList() {
        // A new list is built on each call; its single org.chromium entry is what
        // deleteFilesInWhiteList applies to.
        LinkedList<String> list = new LinkedList<>();
        list.add("org.chromium");
        return list;
    }
}
