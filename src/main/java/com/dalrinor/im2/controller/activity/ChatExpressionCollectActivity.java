/*
 * Shows the user's collected expressions in a four-column grid and lets them add new ones or
 * delete selected ones through IMChatManager. The list is loaded from the database in initData and
 * reloaded whenever IMChatManager reports a change with id -1. The activity receives those reports
 * after registering in onCreate and stops receiving them after unregistering in onDestroy. Picked
 * image paths arrive in onActivityResult as a JSON string list and are uploaded on a single
 * background thread, while deletion sends the ids of selectedExpressions. Selection state lives
 * both in selectedExpressions and in each DBExpression's selected flag, and clearSelection resets
 * both.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.adapter.ExpressionCollectAdapter;
import com.dalrinor.im2.controller.viewhelper.DividerGridItemDecoration;
import com.dalrinor.im2.model.core.IMResultListener;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.interfaces.IMExpression;
import com.dalrinor.im2.model.socket.IMChatManager;

import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatExpressionCollectActivity extends BasicBarActivity implements
    IMExpression.OnExpressionListener {

  RecyclerView expressRv;
  ExpressionCollectAdapter adapter;
  RelativeLayout rlDel;
  TextView tvTotal;
  TextView tvDel;
  TextView btnEdit;
  /**
   * Initial select mode, handed to the adapter once in onCreate.
   */
  boolean selectMode = false;
  List<DBExpression> expressions = new ArrayList<>();
  List<DBExpression> selectedExpressions = new ArrayList<>();
  /**
   * One worker thread, so uploads run one after another in submission order; after shutdown in
   * onDestroy, submit rejects new tasks.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();

  final void initData() {
    IMChatManager.getInstance().getExpressionFromDB(new ChatExpressionLoadListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 256 with a non-null intent is handled. The "result" extra is a JSON array
    // of paths: ["a.png","b.png"] becomes a two-element list and is uploaded, while an empty array
    // or a missing extra does nothing.
    if (data != null && requestCode == 256) {
      String pathStr = data.getStringExtra("result");
      if (pathStr != null) {
        List<String> resultList = new Gson().fromJson(pathStr, new StringListTypeToken(this).getType());
        if (resultList != null && resultList.size() > 0) {
          uploadExpressions(resultList);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Resets the selection flags on the DBExpression objects before the activity finishes, so no
    // item stays marked.
    clearSelection();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_expression_collect);
    // Binding fills expressRv and the other view fields, so it must come before expressRv is used
    // below.
    ButterKnife.bind(this);
    setTitle("收藏的表情");
    btnEdit = addRightItemText("编辑", editClickListener);

    expressRv.setHasFixedSize(true);
    expressRv.setLayoutManager(new GridLayoutManager(this, 4));
    expressRv.addItemDecoration(new DividerGridItemDecoration(this));

    adapter = new ExpressionCollectAdapter(this, expressions);
    adapter.setSelectMode(selectMode);
    expressRv.setAdapter(adapter);

    adapter.setOnItemMenuClickListener(new ExpressionSelectListener(this));

    // Loads first, then registers, so later change reports with id -1 trigger a reload.
    initData();
    IMChatManager.getInstance().register(this);
  }

  private View.OnClickListener editClickListener = new ChatExpressionEditClickListener(this);

  // 添加表情
  private void uploadExpressions(List<String> pathList) {
    showLoading();
    // The loading indicator is shown before the upload task is handed to the background thread.
    executor.submit(new ExpressionUploadTask(this, pathList));
  }

  /**
   * Names and paths are passed as parallel lists, and success is wrapped in
   * ExpressionCollectCallback together with this activity.
   */
  final void addExpressions(List<String> names, List<String> paths, IMResultListener success) {
    IMChatManager.getInstance()
        .chatAddExpression(names, paths, new ExpressionCollectCallback(this, success));
  }

  // 删除表情
  void onDelClick() {
    LogUtil2.logWarning(" 删除  == >  " + selectedExpressions);
    // An empty selection stops here with a toast, so no empty delete request is sent.
    if (selectedExpressions.isEmpty()) {
      ToastUtils.showToast("请至少选择一项");
      return;
    }
    showLoading();
    IMChatManager.getInstance().chatDelExpression(getExpressionIds(selectedExpressions),
        new ChatExpressionDeleteListener(this));
  }

  @Override
  protected void onDestroy() {
    clearSelection();
    // Unregistering stops change reports from reaching a destroyed activity; shutdown lets already
    // submitted uploads finish but accepts no new ones.
    IMChatManager.getInstance().unregister(this);
    executor.shutdown();
    super.onDestroy();
  }

  /**
   * 当表情发生改变时回调
   *
   * @param id 为 -1 时重新加载全部表情
   */
  @Override
  public void onExpressionDidChange(Long id) {
    // Only -1 triggers a full reload; any other id is ignored here.
    if (id.equals(-1L)) {
      initData();
    }
  }

  // 清除所有选择的表情
  final void clearSelection() {
    // The flag loop runs only when something was selected, and then it resets every item in
    // expressions, not just the selected ones.
    if (selectedExpressions.size() > 0) {
      selectedExpressions.clear();
      for (DBExpression expression : expressions) {
        expression.setSelected(false);
      }
    }
  }

  /**
   * Maps each selected expression to its id in the same order, so three selections give three ids
   * and an empty list gives an empty list.
   */
  private List<Long> getExpressionIds(List<DBExpression> selectedExpressions) {
    List<Long> ids = new ArrayList<>();
    for (DBExpression expression : selectedExpressions) {
      ids.add(expression.getId());
    }
    return ids;
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, ChatExpressionCollectActivity.class);
    context.startActivity(starter);
  }
}
