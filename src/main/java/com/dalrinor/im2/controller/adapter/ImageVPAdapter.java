/*
 * Pages through a list of image paths, building a new ImageFragment for each requested position
 * and passing the path as its "path" argument. FragmentStatePagerAdapter discards fragments that
 * scroll away and calls getItem again when they return.
 */
package com.dalrinor.im2.controller.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrinor.im2.controller.fragment.ImageFragment;

import java.util.List;

public class ImageVPAdapter extends FragmentStatePagerAdapter {
    private List<String> imagePaths;
    public ImageVPAdapter(FragmentManager fm, List<String> imagePath) {
        super(fm);
        this.imagePaths=imagePath;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path",imagePaths.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
