package com.dalrinor.im2.controller.fragment;

import android.support.v4.app.Fragment;

/**
 *  聊天设置
 */

public class ChatMessageSetUpFragment extends Fragment {
}
