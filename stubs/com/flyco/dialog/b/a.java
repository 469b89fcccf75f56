// Stands in for FlycoDialog's OnBtnClickL under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.b;

public interface a extends a_2 {
}
