/*
 * Runnable that filters a person search result and shows it in SearchItemPerson's list. It drops
 * each user whose search e-mail value is already in the data listener's persons list. It creates
 * and attaches the adapter on first use, sorts the remaining users with sideBarHelper and hands
 * them to the adapter. It then shows or hides the send control by whether any user is left. Any
 * exception is logged and swallowed.
 */
package com.dalrinor.mail.fragment;

import android.util.Log;

import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.sortListView.SortListAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SearchPersonFilterTask implements Runnable {
    final SearchPersonDataListener dataListener;
    final List persons;

    SearchPersonFilterTask(SearchPersonDataListener searchPersonDataListener, List persons) {
        dataListener = searchPersonDataListener;
        this.persons = persons;
    }

    @Override
    public void run() {
        try {
            List newList = new ArrayList();
            for (DBUserInfo dbUserInfo : (List<DBUserInfo>) persons) {
                // Membership is tested with contains on the listener's list, so that list has to
                // hold values that compare equal to getEmailForSearchCascade results, not user
                // objects.
                if (dataListener.persons.contains(dbUserInfo.getEmailForSearchCascade())) continue;
                newList.add(dbUserInfo);
            }

            // Without the list view there is nowhere to show the result, so the task stops here.
            if (dataListener.searchPerson.customerList == null)
                return;
            if (dataListener.searchPerson.adapter == null) {
                dataListener.searchPerson.adapter = new SortListAdapter2(dataListener.searchPerson.getActivity(), newList, dataListener.searchPerson.type);
                dataListener.searchPerson.customerList.setAdapter(dataListener.searchPerson.adapter);
            }
            // Sorted in place with sideBarHelper, which has to work as a Comparator over these
            // users.
            Collections.sort(newList, dataListener.searchPerson.sideBarHelper);
            dataListener.searchPerson.adapter.setData(newList, 1);

            if (dataListener.sendVisOrGon != null) {
                // The send control is shown only when at least one user is left after filtering.
                if (persons != null && newList.size() > 0)
                    dataListener.sendVisOrGon.show(true);
                else
                    dataListener.sendVisOrGon.show(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("\u641C\u7D22\u9875\u9762\u51FA\u73B0\u5F02\u5E38", "\u641C\u7D22\u9875\u9762\u51FA\u73B0\u5F02\u5E38");
        }
    }
}
