/*
 * Click handler tied to one CloudEditText.TextSegment that shows the segment's text sequence as a
 * toast; the owning CloudEditText is held but onClick does not use it.
 */
package com.dalrinor.view;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class CloudEditTextClickListener implements View.OnClickListener {
    final CloudEditText this$0;
    final CloudEditText.TextSegment val$textSegment;

    CloudEditTextClickListener(CloudEditText this$0, CloudEditText.TextSegment textSegment) {
        this.this$0 = this$0;
        this.val$textSegment = textSegment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        ToastUtils.showToast(this.val$textSegment.sequence.toString());
    }
}
