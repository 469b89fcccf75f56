package com.dalrinor.im2.model.core;

import com.dalrinor.core.model.database.callback.DMListener;

/**
 * Result listener of the IM data calls.
 */
public interface IMDMListener<T> extends DMListener<T> {
}
