/*
 * Abstract subclass of BasicActivity with no members of its own, giving activities a shared parent
 * type.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.foundation.controller.activity.BasicActivity;

public abstract class IMBasicActivity extends BasicActivity {
}
