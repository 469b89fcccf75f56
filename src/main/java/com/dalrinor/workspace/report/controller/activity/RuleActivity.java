package com.dalrinor.workspace.report.controller.activity;

import com.dalrinor.core.controller.activity.WebViewActivity;

/**
 * Shows the report or attendance rule page given by the "url" extra.
 */
public class RuleActivity extends WebViewActivity {
}
