/*
 * Fixed palette of emoji, each built from a Unicode code point; the values are written partly in
 * decimal and partly in hex, but all are plain ints. Code points above 0xFFFF lie outside the
 * Basic Multilingual Plane and take a surrogate pair of two chars in a Java string, while the few
 * below it, such as 0x2600, fit in one char. Entries are reached by position, so inserting or
 * removing one shifts the index of every entry after it. The array reference is final, but its
 * slots can still be reassigned.
 */
package com.dalrinor.im2.utils.tools;

public class EmojiTable
{

    public static final Emojicon EMOJIS[] = {
            Emojicon.fromCodePoint(128522), Emojicon.fromCodePoint(128524), Emojicon.fromCodePoint(128525), Emojicon.fromCodePoint(128527), Emojicon.fromCodePoint(128512), Emojicon.fromCodePoint(128513), Emojicon.fromCodePoint(128514), Emojicon.fromCodePoint(128516), Emojicon.fromCodePoint(128521), Emojicon.fromCodePoint(128538), Emojicon.fromCodePoint(128540), Emojicon.fromCodePoint(128541), Emojicon.fromCodePoint(128542), Emojicon.fromCodePoint(128543), Emojicon.fromCodePoint(128530), Emojicon.fromCodePoint(128531), Emojicon.fromCodePoint(128532), Emojicon.fromCodePoint(0x1f616), Emojicon.fromCodePoint(0x1f618), Emojicon.fromCodePoint(0x1f62a), Emojicon.fromCodePoint(0x1f62c), Emojicon.fromCodePoint(0x1f62d), Emojicon.fromCodePoint(0x1f620), Emojicon.fromCodePoint(0x1f621), Emojicon.fromCodePoint(0x1f622), Emojicon.fromCodePoint(0x1f623), Emojicon.fromCodePoint(0x1f625), Emojicon.fromCodePoint(0x1f628), Emojicon.fromCodePoint(0x1f630), Emojicon.fromCodePoint(0x1f631), Emojicon.fromCodePoint(0x1f632), Emojicon.fromCodePoint(0x1f633), Emojicon.fromCodePoint(0x1f637),
            Emojicon.fromCodePoint(0x1f47f), Emojicon.fromCodePoint(0x1f466), Emojicon.fromCodePoint(0x1f467), Emojicon.fromCodePoint(0x1f469), Emojicon.fromCodePoint(0x1f471), Emojicon.fromCodePoint(0x1f31f), Emojicon.fromCodePoint(0x1f444), Emojicon.fromCodePoint(0x1f44d), Emojicon.fromCodePoint(0x1f44e), Emojicon.fromCodePoint(0x1f44c), Emojicon.fromCodePoint(0x1f44a), Emojicon.fromCodePoint(0x270c), Emojicon.fromCodePoint(0x270a), Emojicon.fromCodePoint(0x1f446), Emojicon.fromCodePoint(0x1f447), Emojicon.fromCodePoint(0x1f449), Emojicon.fromCodePoint(0x1f448), Emojicon.fromCodePoint(0x1f64f), Emojicon.fromCodePoint(0x1f44f), Emojicon.fromCodePoint(0x1f4aa),
            Emojicon.fromCodePoint(0x1f457), Emojicon.fromCodePoint(0x1f380), Emojicon.fromCodePoint(0x1f499), Emojicon.fromCodePoint(0x1f494), Emojicon.fromCodePoint(0x1f48e), Emojicon.fromCodePoint(0x1f436), Emojicon.fromCodePoint(0x1f431), Emojicon.fromCodePoint(0x1f339), Emojicon.fromCodePoint(0x1f33b), Emojicon.fromCodePoint(0x1f341), Emojicon.fromCodePoint(0x1f343), Emojicon.fromCodePoint(0x1f319), Emojicon.fromCodePoint(0x2600), Emojicon.fromCodePoint(0x2601), Emojicon.fromCodePoint(0x26a1), Emojicon.fromCodePoint(0x2614), Emojicon.fromCodePoint(0x1f47b), Emojicon.fromCodePoint(0x1f385), Emojicon.fromCodePoint(0x1f381), Emojicon.fromCodePoint(0x1f4f1),
            Emojicon.fromCodePoint(0x1f50d), Emojicon.fromCodePoint(0x1f4a3), Emojicon.fromCodePoint(0x1f697), Emojicon.fromCodePoint(0x26bd), Emojicon.fromCodePoint(0x2615), Emojicon.fromCodePoint(0x1f382), Emojicon.fromCodePoint(0x1f3e0)
    };

}
