/*
 * Drawer listener for the mail home screen: opening a drawer rebuilds the activity's options menu,
 * and sliding the drawer tagged LEFT moves the main content along with it.
 */
package com.dalrinor.mail2.fragment;

import lib.view.util.ViewPropertyHelper;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MailDrawerListener implements DrawerLayout.DrawerListener {

    final MailHomeFragment fragment;

    MailDrawerListener(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        View mContent = fragment.drawerLayout.getChildAt(0);
        // Only the view tagged LEFT shifts the first child of the drawer layout; e.g. a 300 px
        // drawer at slideOffset 0.5 moves it 150 px right.
        if (drawerView.getTag().equals("LEFT")) {
            ViewPropertyHelper.setTranslationX(mContent, drawerView.getMeasuredWidth() * slideOffset);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

}
