/*
 * Fragment that lists search scopes in a RecyclerView. The "type" argument picks the source. Type
 * 1 fills the list at once from all local mail folders. Type 3 asks the user data manager for the
 * user's departments and gives the same list to DepartmentFolderListener to fill later. After
 * that, each saved DBMailSearch is registered with MailSearchEditorManager and the adapter is told
 * to update.
 */
package com.dalrinor.mail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.mail.adapter.MailSearchEditorAdapter;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailSearch;
import com.dalrinor.mail.manager.MailSearchEditorManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MailSearchEditorFragment extends BaseFragment{

    MailSearchEditorAdapter adapter;
    private View rootView;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing "type" reads as 0, which matches neither branch in initView and leaves the
        // list empty.
        type = getArguments().getInt("type");
        rootView = inflater.inflate(R.layout.fragment_mail_search_editor, container, false);
        initView();
        refreshSearchRelations();
        return rootView;
    }

    private void initView() {
        // Raw list shared with the adapter, so items added here or by the department listener
        // appear once the adapter is notified.
        final List list = new ArrayList<>();
        adapter = new MailSearchEditorAdapter(getActivity(),list);
        RecyclerView rv_list = (RecyclerView) rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(adapter);
        if(type == 1){
            // list the mail folders
            List<DBMailFolder> folders = MailDatabaseManager.getInstance().getDBMailFolderModel().getAll();
            for(DBMailFolder folder:folders){
                FolderSwitcher folderSwitcher = new FolderSwitcher();
                folderSwitcher.setTitle(folder.getLocalName());
                folderSwitcher.setRelationId(folder.getId());
                // Each folder entry is tagged with type 1 and uses the folder id as its relation
                // id.
                folderSwitcher.setType(1);
                list.add(folderSwitcher);
            }
            adapter.notifyDataSetChanged();
        }else if(type == 3){
            // load the user's departments
            UserManager.getInstance().getUserDataManager().getMyDepartment(new DepartmentFolderListener(this, list));
        }
    }

    /**
     * Runs after initView so the adapter exists. For type 3, departments may arrive only after
     * this update.
     */
    private void refreshSearchRelations() {
        List<DBMailSearch> searches = MailDatabaseManager.getInstance().getDBMailSearchModel().getAll();
        for(DBMailSearch search:searches){
            MailSearchEditorManager.getInstance().addRelation(search.getRelationId(),search.getRelationType());
        }
        adapter.update();
    }

    /**
     * True only when the list holds a department whose id, turned into a string, equals pid. A
     * null or empty list, or an empty pid, gives false. Example: id 12 matches pid "12" but not "
     * 12".
     */
    final boolean containsDepartment(List<DBDepartment> departmentList, String pid) {
        if (departmentList != null && departmentList.size() > 0 && !TextUtils.isEmpty(pid)) {
            Iterator<DBDepartment> departmentIterator = departmentList.iterator();
            DBDepartment department;

            // Returns false once the iterator runs out; otherwise it loops until an id matches.
            do {
                if (!departmentIterator.hasNext())
                    return false;
                department = departmentIterator.next();
            }
            while (!String.valueOf(department.getId()).equals(pid));
            return true;
        } else {
            return false;
        }
    }
}
