// Stands in for FlycoDialog's OnBtnClickL under a partly obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.b;

public interface OnBtnClickL extends a {
}
