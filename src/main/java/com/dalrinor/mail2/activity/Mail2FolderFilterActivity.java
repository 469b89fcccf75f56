package com.dalrinor.mail2.activity;

import com.dalrinor.common.activity.base.BaseActionBarActivity;

/**
 * desc   : 文件夹筛选
 */

public class Mail2FolderFilterActivity extends BaseActionBarActivity {

}
