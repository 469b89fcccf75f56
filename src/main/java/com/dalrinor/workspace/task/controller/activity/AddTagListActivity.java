/*
 * Lets the user create a task tag by typing a name and picking one of the preset colours that no
 * existing tag uses. The existing tags arrive in the intent as the serializable "data" extra.
 * initTagGrid filters the presets against them and hands the remaining colours to a six-column
 * grid adapter. The done action sends an add-tag request for each selected grid position and
 * closes the screen on a successful response.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.os.Bundle;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.TagColorAdapter;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.response.GetTagListResponseModel;
import com.telnozo.view.AutoHeightGridView;

import java.util.ArrayList;

public class AddTagListActivity extends BasicBarActivity {
    private TagColorAdapter adapter;
    private AutoHeightGridView tagGridView;
    private SearchEditText titleEdit;
    /**
     * Hex colours without a leading #. They are compared as exact strings with existing tag
     * colours, so letter case must match.
     */
    private String[] presetColors = {"00A0FF", "ff3366", "fcab53", "50d2c2", "8c88ff", "25227d","bbbbbb", "f596aa", "ef5e1b", "d667cd", "ba77ff", "1c5afa", "21b378", "008372", "e0b020", "6c5346","d26812", "aa0e0e"};
    private ArrayList<String> presetColorList = new ArrayList<>();
    /**
     * Holds every unused preset colour in grid order; adapter positions index into this list.
     */
    private ArrayList<String> selectedColors = new ArrayList<>();
    private ArrayList<GetTagListResponseModel.TagInfo.TagBean> existingTags;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag_list);
        setTitle("新建标签");
        addRightItemText("完成", view -> {
            // selectStates is indexed like selectedColors, so index i gives the colour of that
            // cell. Each selected cell sends its own request.
            for(int i = 0; i < adapter.selectStates.size(); i++){
                if(adapter.selectStates.get(i)){
                    TaskManager.getInstance().getDataManager().addTag(2, titleEdit.getText().toString(), selectedColors.get(i), new HttpInterface() {
                        @Override
                        public void onSuccess(Object response) {
                            onAddTagResponse((HttpResponse<AddTaskCommentResponseModel>) response);
                        }

                        public void onAddTagResponse(HttpResponse<AddTaskCommentResponseModel> response) {
                            // The screen closes on any response that reaches onSuccess; the
                            // response body is not checked.
                            finish();
                        }

                        @Override
                        public void onFail(String error) {
                            ToastUtils.show(error);
                        }
                    });
                }

            }

        });
        for(int i = 0; i < presetColors.length; i++){
            presetColorList.add(presetColors[i]);
        }
        // Read before initTagGrid, which needs this list to filter the presets.
        existingTags = (ArrayList<GetTagListResponseModel.TagInfo.TagBean>) getIntent().getSerializableExtra("data");
        tagGridView = (AutoHeightGridView) findViewById(R.id.gv_task_tag);
        titleEdit = (SearchEditText) findViewById(R.id.st_task_edit_title);
        tagGridView.setNumColumns(6);
        initTagGrid();
    }

    private void initTagGrid() {
        for(int i = 0; i < presetColorList.size(); i++){
            // Only preset colours that no existing tag uses are offered.
            boolean used = false;
            // A preset is dropped if any existing tag has the same colour string; for example, if
            // one tag uses ff3366, the grid shows 17 of the 18 colours.
            for(int j = 0; j < existingTags.size(); j++){
                if(presetColorList.get(i).equals(existingTags.get(j).getTag_color())) {
                    used = true;
                }
            }
            if(!used) {
                selectedColors.add(presetColorList.get(i));
            }
        }
        // The adapter is built after filtering, so it only ever sees the unused colours.
        adapter = new TagColorAdapter(this, selectedColors);
        tagGridView.setAdapter(adapter);

    }
}
