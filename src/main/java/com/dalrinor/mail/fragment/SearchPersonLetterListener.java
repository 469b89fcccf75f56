/*
 * Side-bar touch listener that scrolls the person list to the first entry for the touched letter.
 * It looks up the adapter's section position for the first character and does nothing when that is
 * -1.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.view.sortListView.SideBar;

class SearchPersonLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final SearchItemPerson searchPerson;

    SearchPersonLetterListener(SearchItemPerson searchitemperson1) {
        searchPerson = searchitemperson1;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Relies on a non-empty string and on an adapter already set by SearchPersonFilterTask.
        char c = s.charAt(0);
        int i = searchPerson.adapter.getPositionForSection(c);
        if (i != -1) {
            searchPerson.customerList.setSelection(i);
        }
    }
}
