// Stands in for FlycoDialog's OnBtnClickL (FlycoDialog_Lib, not served); see com.flyco.dialog.b.a_2.
package com.flyco.dialog.listener;

public interface OnBtnClickL extends com.flyco.dialog.b.OnBtnClickL {
}
