/*
 * Supplies a ViewPager with prebuilt page views taken straight from a list, using each view itself
 * as the page key. instantiateItem attaches the view at that position, isViewFromObject matches by
 * identity, and destroyItem detaches it again. Because getItemPosition always reports
 * POSITION_NONE, calling notifyDataSetChanged after replacePages makes the pager drop and re-add
 * every page, so the new list shows up. The remaining overrides only call the superclass.
 */
package com.dalrinor.im2.controller.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FacePageAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList<>();
    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show in the
     * pager.
     */
    public FacePageAdapter(List<View> pages) {
        this.pages = pages;
    }

    /**
     * Refills the held list in place and does not notify; the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void replacePages(List<View> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the view first among the container's children, and the view object itself
        // is returned as the key that isViewFromObject compares against.
        container.addView(pages.get(position), 0);
        return pages.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(View container) {
        super.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
