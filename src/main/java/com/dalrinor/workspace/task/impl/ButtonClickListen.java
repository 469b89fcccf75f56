/*
 * Single-method callback that receives an int position when a click is reported.
 */
package com.dalrinor.workspace.task.impl;

public interface ButtonClickListen {
    void OnClick(int position);
}
