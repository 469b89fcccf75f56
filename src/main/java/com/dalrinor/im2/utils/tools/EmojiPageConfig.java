/*
 * Holds pageSize, a mutable static that FaceItemClickListener treats as the index of each face
 * page's delete cell.
 */
package com.dalrinor.im2.utils.tools;

public class EmojiPageConfig {

    public static int pageSize=31;
}
