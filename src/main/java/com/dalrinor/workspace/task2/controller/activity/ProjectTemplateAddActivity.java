/*
 * Shows project templates, the forms fetched by form class id 40, in a grid, and opens
 * ProjectAddActivity with the tapped template's id and title. onCreate binds the grid, registers
 * for project notifications and attaches TemplateAdapter to the forms list. It then asks
 * FormDataManager for icons and forms, and the forms result goes to ProjectTemplateLoadListener,
 * which is given this activity. An ADD notification closes the screen, and onDestroy unregisters.
 */
package com.dalrinor.workspace.task2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.common.db.bean.DBFormIcon;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.task2.interfaces.notify.TaskNotify;
import com.dalrinor.workspace.task2.model.manager.TaskProjectDataManager;

import java.util.ArrayList;
import java.util.List;

public class ProjectTemplateAddActivity extends BasicBarActivity implements AdapterView.OnItemClickListener, TaskNotify.ProjectChangeListener {

    GridView gvProjectTemplate;

    /**
     * The same list object TemplateAdapter reads, so the grid shows whatever is placed here;
     * onItemClick indexes it by grid position.
     */
    List<DBForm> forms = new ArrayList<>();

    TemplateAdapter adapter;

    private final String TAG = "ProjectTemplateAddActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_project_add_templete);
        ButterKnife.bind(this);
        setBarShadowVisible(false);
        TaskProjectDataManager.getInstance().register(this);
        setTitle("新建项目");
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskProjectDataManager.getInstance().unregister(this);
    }

    private void initView() {
        adapter = new TemplateAdapter(this, forms);
        gvProjectTemplate.setAdapter(adapter);
        gvProjectTemplate.setOnItemClickListener(this);
    }

    private void initData() {
        // Requests icons for the same form class ahead of the forms; getView later looks each icon
        // up by id through getFormIconWithId.
        FormDataManager.getInstance().getFormIconIncrement(40L);
        FormDataManager.getInstance().getFormByFormClassId(40, new ProjectTemplateLoadListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ProjectTemplateAddActivity.this, ProjectAddActivity.class);
        DBForm form = forms.get(position);
        // A null id is sent as 0, and because the conditional unboxes the Long, the extra is
        // always a long.
        intent.putExtra("template_id", form.getId() == null ? 0 : form.getId());
        intent.putExtra("title", form.getTitle());
        startActivity(intent);
    }

    //返回关闭
    @Override
    public void projectChange(TaskNotify.Type type, Long projectId) {
        // Only ADD closes the screen, whatever project id comes with it; other change types are
        // ignored.
        if (type == TaskNotify.Type.ADD) finish();
    }

    /**
     * 项目模板Adapter
     */
    class TemplateAdapter extends BaseAdapter {

        /**
         * Read by position on every call, so the grid reflects this list as it is at draw time.
         */
        List<DBForm> forms;
        Context context;

        public TemplateAdapter(Context context, List<DBForm> forms) {
            this.forms = forms;
            this.context = context;
        }

        @Override
        public int getCount() {
            return forms.size();
        }

        @Override
        public Object getItem(int position) {
            return forms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id, so the id passed to onItemClick equals
            // position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TemplateViewHolder holder = null;
            // Rows are recycled: a new row is inflated and given a TemplateViewHolder as its tag,
            // and a reused row gets its holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_task_project_template, null);
                holder = new TemplateViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TemplateViewHolder) convertView.getTag();
            }

            DBForm form = forms.get(position);
            // A form with no icon_id shows the add marker, and Glide.clear drops any image or
            // pending load left on the recycled row.
            if (form.getIcon_id() == null) {
                holder.addIcon.setVisibility(View.VISIBLE);
                holder.describeText.setText(form.getTitle());
                Glide.clear(holder.protectIcon);
            } else {
                holder.addIcon.setVisibility(View.GONE);
                holder.describeText.setText(form.getTitle());
                DBFormIcon icon = FormDataManager.getInstance().getFormIconWithId(form.getIcon_id().longValue());
                // An icon not found by getFormIconWithId clears the image and any load still pending.
                if (icon != null) {
                    ImageUtils.display(DalrinorApplication.getInstance(), holder.protectIcon, icon.getIcon());
                } else {
                    Glide.clear(holder.protectIcon);
                }
            }

            return convertView;
        }

        class TemplateViewHolder {
            ImageView protectIcon;
            TextView describeText;
            ImageView addIcon;

            public TemplateViewHolder(View view) {
                // The three row views are found once per inflated row, so reused rows skip the
                // lookups.
                protectIcon = (ImageView) view.findViewById(R.id.iv_protect_template);
                describeText = (TextView) view.findViewById(R.id.tv_describe);
                addIcon = (ImageView) view.findViewById(R.id.iv_add);
            }
        }
    }
}
