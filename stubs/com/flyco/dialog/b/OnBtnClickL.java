// Stands in for FlycoDialog's OnBtnClickL under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.b;

public interface OnBtnClickL extends com.flyco.dialog.listener.OnBtnClickL {
}
