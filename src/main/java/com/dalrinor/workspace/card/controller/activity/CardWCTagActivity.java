/*
 * Edits a list of tags in a flow layout and hands the edited list back as a result. Tags arrive in
 * the "user_tag" extra; a placeholder tag with id -1 is appended when fewer than 10 are present,
 * and buildResult strips it before putting the list under "result_tags" with RESULT_OK. Add and
 * remove clicks go through TagAddClickListener and TagItemClickListener, which both receive this
 * activity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.card.model.bean.TagBean;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CardWCTagActivity extends BasicBarActivity {
    public static String EXTRA_RELATION_ID = "relation_id";

    TagFlowLayout tagView;

    List<TagBean> tags = new ArrayList<>();
    TagBean addTagItem = new TagBean(-1L, "添加标签");

    BaseFlowLayoutAdapter<TagBean> tagAdapter;

    long relationId;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_user_tag);
        ButterKnife.bind(this);
        setTitle("编辑标签");
        initData();
        initView();
    }

    private void initData() {
        // -1 when the caller sent no relation id.
        relationId = getIntent().getLongExtra(EXTRA_RELATION_ID, -1);

        List<TagBean> tagsSelected = (List<TagBean>) getIntent().getSerializableExtra("user_tag");
        if (!ListUtils.isEmpty(tagsSelected)) {
            tags.addAll(tagsSelected);
        }
        // With 3 incoming tags the list becomes 4 items, the last being the placeholder; with 10
        // or more none is added.
        if (tags.size() < 10) {
            tags.add(addTagItem);
        }
    }

    private void initView() {
        tagAdapter = new TagFlowAdapter(this, tags);
        tagView.setAdapter(tagAdapter);
    }

    View.OnClickListener addClickListener = new TagAddClickListener(this);

    final void buildResult(){
        // The result intent is made once and reused, so repeated calls overwrite the same extra.
        if (intent == null) {
            intent = new Intent();
        }
        // Copied so removing the placeholder leaves tags, which the adapter displays, untouched.
        ArrayList<TagBean> tagsBean = new ArrayList<>(tags);
        // 移除添加标签默认item
        if (tagsBean.size() > 0 && tagsBean.get(tagsBean.size() - 1).getId() == -1) {
            tagsBean.remove(tagsBean.size() - 1);
        }
        intent.putExtra("result_tags", tagsBean);
        setResult(RESULT_OK, intent);
    }

    final void bindRemoveListener(ImageView tagRemove, TagBean tag){
        tagRemove.setOnClickListener( new TagItemClickListener(this, tag));
    }
}
