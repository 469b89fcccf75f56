package com.dalrinor.file.controller.activity;

import android.view.View;

/** 排序方式选择 */
class SortButtonClickListener implements View.OnClickListener {
    final ExFilePickerActivity activity;

    SortButtonClickListener(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Item positions are the sortType values that SortModeClickListener sets.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("排序");
        builder.setItems(new String[]{"名称 升序", "名称 降序", "大小 升序", "大小 降序", "日期 升序", "日期 降序"},
                new SortModeClickListener(this));
        builder.show();
    }
}
