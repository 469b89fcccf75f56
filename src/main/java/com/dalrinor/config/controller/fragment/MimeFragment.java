/*
 * Fragment with an empty body; all its behaviour comes from BasicFragment.
 */
package com.dalrinor.config.controller.fragment;

import com.dalrinor.core.controller.fragment.BasicFragment;

public class MimeFragment extends BasicFragment {
}
