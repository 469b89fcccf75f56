/*
 * Declares the setters a pull-to-refresh loading indicator offers for its pull, release,
 * refreshing and last-updated texts, its drawable and its typeface.
 */
package com.dalrinor.lib.widget.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

  void setLastUpdatedLabel(CharSequence label);

  void setLoadingDrawable(Drawable drawable);

  void setPullLabel(CharSequence pullLabel);

  void setRefreshingLabel(CharSequence refreshingLabel);

  void setReleaseLabel(CharSequence releaseLabel);

  void setTextTypeface(Typeface tf);

}
