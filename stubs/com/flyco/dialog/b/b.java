// Stands in for FlycoDialog's OnOperItemClickL under an obfuscated name (FlycoDialog_Lib, not served).
package com.flyco.dialog.b;

public interface b extends com.flyco.dialog.listener.OnOperItemClickL {
}
