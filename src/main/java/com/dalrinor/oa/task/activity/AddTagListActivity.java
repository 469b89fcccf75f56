/*
 * Screen for creating a task tag: the user types a name and picks a colour that no existing tag
 * uses. onCreate copies the fixed colour array into colorList, reads the existing tags from the
 * "data" extra, and calls getUnUsedColor. That method filters the colours into unUseColorList and
 * builds the grid adapter. The Done button reads the adapter's checked states against that same
 * list and sends one addTag request per checked colour. The first success closes the screen.
 */
package com.dalrinor.oa.task.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.response.GetTagListResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.TagColorAdapter;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.AutoHeightGridView;

import java.util.ArrayList;

public class AddTagListActivity extends BaseActionBarActivity{
    private AutoHeightGridView autoHeightGridView;
    private SearchEditText st_task_edit_title;
    private TagColorAdapter adapter;
    /**
     * Hex colours without a leading '#', each of six digits.
     */
    private String[] color = {"218dff","ff3366","fcab53","50d2c2","8c88ff","25227d","bbbbbb","f596aa","ef5e1b","d667cd","ba77ff","1c5afa","21b378","008372","e0b020","6c5346","d26812","aa0e0e"};
    /**
     * Copy of the colour array as a list, in the same order.
     */
    private ArrayList<String> colorList = new ArrayList<>();
    /**
     * The colours offered in the grid. Its order fixes the adapter positions that selectStates
     * indexes.
     */
    private ArrayList<String> unUseColorList = new ArrayList<>();
    /**
     * Tags that already exist, passed in by the caller. Their colours are excluded from the
     * picker.
     */
    private ArrayList<GetTagListResponseModel.TagInfo.TagBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag_list);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("新建标签").
                setBackText("返回").setRightText("完成",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectStates is indexed in step with unUseColorList, the list the adapter was given,
                // so index i is the colour of checked cell i. Every checked cell sends its own
                // addTag request, and the first success closes the screen.
                for(int i=0;i<adapter.selectStates.size();i++){
                    if(adapter.selectStates.get(i)){
                        // A new TaskManager per checked cell; the first argument 2 is passed
                        // through as given.
                        TaskManager taskManager = new TaskManager(AddTagListActivity.this);
                        taskManager.addTag(2, st_task_edit_title.getText().toString(), unUseColorList.get(i), new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                finish();
                            }

                            @Override
                            public void onFail(String error) {
                                // Shows the failure text and keeps the screen open, so the user
                                // can try again.
                                ToastView.toast(AddTagListActivity.this,error, "");
                            }
                        });
                    }
                }

            }
        });
        // Filled before getUnUsedColor runs, which reads this list.
        for(int i=0;i<color.length;i++){
            colorList.add(color[i]);
        }
        // The extra must be present: getUnUsedColor calls data.size(), so a null here stops it
        // before the adapter exists.
        data = (ArrayList<GetTagListResponseModel.TagInfo.TagBean>) getIntent().getSerializableExtra("data");
        autoHeightGridView = (AutoHeightGridView) findViewById(R.id.gv_task_tag);
        st_task_edit_title = (SearchEditText) findViewById(R.id.st_task_edit_title);
        // Six columns, so the grid shows at most three rows of six for the eighteen colours.
        autoHeightGridView.setNumColumns(6);
        // Must run after the grid is found, because it sets the adapter on autoHeightGridView.
        getUnUsedColor();
    }

    private void getUnUsedColor(){
        // Collects the colours from colorList that no tag in data uses, in the order of colorList.
        for(int i=0;i<colorList.size();i++){
            boolean used = false;
            for(int j=0;j<data.size();j++){
                // The comparison is exact and case-sensitive, so a tag colour must be stored as
                // the same six-digit text without '#'. For example, if existing tags use "218dff"
                // and "ff3366", the list begins with "fcab53".
                if(colorList.get(i).equals(data.get(j).getTag_color())){
                    used = true;
                }
            }
            if(!used){
                unUseColorList.add(colorList.get(i));
            }
        }
        // The adapter gets this same list object, so the positions in selectStates line up with
        // unUseColorList indices in the click handler.
        adapter = new TagColorAdapter(AddTagListActivity.this,unUseColorList);
        autoHeightGridView.setAdapter(adapter);
    }

}
