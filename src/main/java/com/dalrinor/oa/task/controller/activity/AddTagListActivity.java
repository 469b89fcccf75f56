/*
 * Screen for creating a task tag. It reads the existing tags passed in the intent under "data" and
 * shows the palette colours they do not use in a six-column grid. When the right-hand button is
 * pressed, it sends an addTag request with the typed title for each selected colour. onCreate must
 * fill colorList and read data before getUnUsedColor runs, because that method filters colorList
 * against data and builds the adapter that the button handler reads.
 */
package com.dalrinor.oa.task.controller.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.TagColorAdapter;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.response.GetTagListResponseModel;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.AutoHeightGridView;

import java.util.ArrayList;

public class AddTagListActivity extends BaseActionBarActivity {
    private AutoHeightGridView autoHeightGridView;
    /**
     * Palette of 18 six-digit hex strings with no leading '#'. Their order here sets the order of
     * the grid cells.
     */
    private String[] color={"218dff","ff3366","fcab53","50d2c2","8c88ff","25227d","bbbbbb","f596aa","ef5e1b","d667cd","ba77ff","1c5afa","21b378","008372","e0b020","6c5346","d26812","aa0e0e"};
    private ArrayList<GetTagListResponseModel.TagInfo.TagBean> data;
    private ArrayList<String> colorList=new ArrayList<String>();
    /**
     * Holds the palette entries that remain after filtering, in palette order.
     */
    private ArrayList<String> unUseColorList =new ArrayList<String>();
    private TagColorAdapter adapter;
    private SearchEditText st_task_edit_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag_list);
        ActionMenuManager actionMenuManager=new ActionMenuManager();
        actionMenuManager.setText("新建标签").setBackText("返回").setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectStates is indexed in step with unUseColorList, so index i selects the colour
                // shown in cell i.
                for (int i = 0; i <adapter.selectStates.size() ; i++) {
                    if(adapter.selectStates.get(i)){
                        // Every selected colour triggers its own request with the same title.
                        // finish runs on each success, so the first successful reply closes the
                        // screen even while other requests are still pending.
                        TaskManager.getInstance().dataManager.addTag(2, st_task_edit_title.getText().toString(), unUseColorList.get(i), new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                finish();
                            }

                            @Override
                            public void onFail(String error) {
                                // A failure only shows the error text and leaves the screen open.
                                ToastView.toast(AddTagListActivity.this,error,"");
                            }
                        });
                    }
                }
            }
        });
        // Copies the array into a list in the same order, so the unused colours keep their palette
        // order.
        for (int i = 0; i <color.length ; i++) {
            colorList.add(color[i]);
        }
        // Expects an ArrayList of TagBean under "data". If the extra is absent, data is null and
        // getUnUsedColor throws at data.size().
        data= ( ArrayList<GetTagListResponseModel.TagInfo.TagBean>) getIntent().getSerializableExtra("data");
        autoHeightGridView=(AutoHeightGridView)findViewById(R.id.gv_task_tag);
        st_task_edit_title=(SearchEditText) findViewById(R.id.st_task_edit_title);
        // With 18 colours and no tags in use, this gives three full rows.
        autoHeightGridView.setNumColumns(6);
        getUnUsedColor();
    }
    private void getUnUsedColor(){
        // palette colors not yet taken by an existing tag
        for (int i = 0; i <colorList.size() ; i++) {
            boolean used = false;
            for (int j = 0; j <data.size() ; j++) {
                if(colorList.get(i).equals(data.get(j).getTag_color())){
                    used = true;
                    break;
                }
            }
            if(!used){
                unUseColorList.add(colorList.get(i));
            }
        }
        // The adapter is created only here, so the Done handler depends on onCreate having reached
        // this call.
        adapter=new TagColorAdapter(this,unUseColorList);
        autoHeightGridView.setAdapter(adapter);

    }
}
