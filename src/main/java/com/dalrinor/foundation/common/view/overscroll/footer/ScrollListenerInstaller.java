/*
 * Runnable that prepares the layout's target view for hold-to-load. It sets a 60dp load trigger
 * distance, disables the overscroll effect and padding clipping, and attaches a scroll listener
 * that keeps the footer positioned. Finally it places the footer once before any scroll happens.
 */
package com.dalrinor.foundation.common.view.overscroll.footer;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;

/**
 * 为 target 设置加载距离并安装滚动监听
 */
class ScrollListenerInstaller implements Runnable {

    final ClassicHoldLoadView loadView;

    ScrollListenerInstaller(ClassicHoldLoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void run() {
        View targetView = this.loadView.overScrollLayout.getTargetView();
        // 60dp is converted to pixels for the current screen density before being handed to the
        // layout.
        int loadTriggerDistance = OverScrollHelper.dp2px(this.loadView.getContext(), 60.0F);
        this.loadView.overScrollLayout.setLoadTriggerDistance(loadTriggerDistance);
        // The target must be a ViewGroup, or the cast on the next line throws ClassCastException.
        targetView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((ViewGroup)targetView).setClipToPadding(false);
        // Only NestedScrollView and RecyclerView get a listener; any other ViewGroup is positioned
        // once and never updated on scroll.
        if (targetView instanceof NestedScrollView){
            ((NestedScrollView) targetView).setOnScrollChangeListener(new NestedScrollListener(ScrollListenerInstaller.this));
        } else if (targetView instanceof RecyclerView){
            ((RecyclerView) targetView).addOnScrollListener(new RecyclerScrollListener(ScrollListenerInstaller.this));
        }
        // This sets the initial position, because no scroll event has arrived yet.
        this.loadView.updatePosition();
    }
}
