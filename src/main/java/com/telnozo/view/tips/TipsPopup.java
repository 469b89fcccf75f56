package com.telnozo.view.tips;

/** A tips popup; its owner hears when it closes. */
public class TipsPopup {

    public interface OnDismissListener {
        void onDismiss();
    }
}
