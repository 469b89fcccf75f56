// Stands in for FlycoDialog's OnBtnClickL under an obfuscated name (FlycoDialog_Lib, not served).
// The app mixes this name, b.a, b.OnBtnClickL and listener.OnBtnClickL for the one listener, so they
// form a chain ending in the real name, which therefore fits wherever any of them is expected.
package com.flyco.dialog.b;

public interface a_2 {
    void onBtnClick();
}
