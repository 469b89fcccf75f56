/*
 * Replaces known emoji characters in text with image spans. A fixed table maps code points to
 * drawable resources. setSpans first removes the EmojiSpans that start in the chosen range, then
 * walks that range one code point at a time. It attaches a new EmojiSpan, sized from the caller's
 * size, alignment and container height, for each code point found in the table. Calling it again
 * over the same range therefore replaces spans rather than stacking them.
 */
package com.dalrinor.im2.utils.tools;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.dalrinor.R;

public class EmojiSpanUtils {
    /**
     * Maps Unicode code points, as returned by Character.codePointAt, to drawable resource ids;
     * characters missing from it get no span.
     */
    private static final SparseIntArray emojiResources = new SparseIntArray();

    static {
        emojiResources.put(128522, R.drawable.emoji_1f60a);
        emojiResources.put(128524, R.drawable.emoji_1f60c);
        emojiResources.put(128525, R.drawable.emoji_1f60d);
        emojiResources.put(128527, R.drawable.emoji_1f60f);
        emojiResources.put(128512, R.drawable.emoji_1f600);
        emojiResources.put(128513, R.drawable.emoji_1f601);
        emojiResources.put(128514, R.drawable.emoji_1f602);
        emojiResources.put(128516, R.drawable.emoji_1f604);
        emojiResources.put(128521, R.drawable.emoji_1f609);
        emojiResources.put(128538, R.drawable.emoji_1f61a);
        emojiResources.put(128540, R.drawable.emoji_1f61c);
        emojiResources.put(128541, R.drawable.emoji_1f61d);
        emojiResources.put(128542, R.drawable.emoji_1f61e);
        emojiResources.put(128543, R.drawable.emoji_1f61f);
        emojiResources.put(128530, R.drawable.emoji_1f612);
        emojiResources.put(128531, R.drawable.emoji_1f613);
        emojiResources.put(128532, R.drawable.emoji_1f614);
        emojiResources.put(128534, R.drawable.emoji_1f616);
        emojiResources.put(128536, R.drawable.emoji_1f618);
        emojiResources.put(128554, R.drawable.emoji_1f62a);
        emojiResources.put(128556, R.drawable.emoji_1f62c);
        emojiResources.put(128557, R.drawable.emoji_1f62d);
        emojiResources.put(128544, R.drawable.emoji_1f620);
        emojiResources.put(128545, R.drawable.emoji_1f621);
        emojiResources.put(128546, R.drawable.emoji_1f622);
        emojiResources.put(128547, R.drawable.emoji_1f623);
        emojiResources.put(128549, R.drawable.emoji_1f625);
        emojiResources.put(128552, R.drawable.emoji_1f628);
        emojiResources.put(128560, R.drawable.emoji_1f630);
        emojiResources.put(128561, R.drawable.emoji_1f631);
        emojiResources.put(128562, R.drawable.emoji_1f632);
        emojiResources.put(128563, R.drawable.emoji_1f633);
        emojiResources.put(128567, R.drawable.emoji_1f637);
        emojiResources.put(128127, R.drawable.emoji_1f47f);
        emojiResources.put(128102, R.drawable.emoji_1f466);
        emojiResources.put(128103, R.drawable.emoji_1f467);
        emojiResources.put(128105, R.drawable.emoji_1f469);
        emojiResources.put(128113, R.drawable.emoji_1f471);
        emojiResources.put(127775, R.drawable.emoji_1f31f);
        emojiResources.put(128068, R.drawable.emoji_1f444);
        emojiResources.put(128077, R.drawable.emoji_1f44d);
        emojiResources.put(128078, R.drawable.emoji_1f44e);
        emojiResources.put(128076, R.drawable.emoji_1f44c);
        emojiResources.put(128074, R.drawable.emoji_1f44a);
        emojiResources.put(9994, R.drawable.emoji_270a);
        emojiResources.put(9996, R.drawable.emoji_270c);
        emojiResources.put(128070, R.drawable.emoji_1f446);
        emojiResources.put(128071, R.drawable.emoji_1f447);
        emojiResources.put(128073, R.drawable.emoji_1f449);
        emojiResources.put(128072, R.drawable.emoji_1f448);
        emojiResources.put(128591, R.drawable.emoji_1f64f);
        emojiResources.put(128079, R.drawable.emoji_1f44f);
        emojiResources.put(128170, R.drawable.emoji_1f4aa);
        emojiResources.put(128087, R.drawable.emoji_1f457);
        emojiResources.put(127872, R.drawable.emoji_1f380);
        emojiResources.put(128153, R.drawable.emoji_1f499);
        emojiResources.put(128148, R.drawable.emoji_1f494);
        emojiResources.put(128142, R.drawable.emoji_1f48e);
        emojiResources.put(128054, R.drawable.emoji_1f436);
        emojiResources.put(128049, R.drawable.emoji_1f431);
        emojiResources.put(127801, R.drawable.emoji_1f339);
        emojiResources.put(127803, R.drawable.emoji_1f33b);
        emojiResources.put(127809, R.drawable.emoji_1f341);
        emojiResources.put(127811, R.drawable.emoji_1f343);
        emojiResources.put(127769, R.drawable.emoji_1f319);
        emojiResources.put(9728, R.drawable.emoji_2600);
        emojiResources.put(9729, R.drawable.emoji_2601);
        emojiResources.put(9889, R.drawable.emoji_26a1);
        emojiResources.put(9748, R.drawable.emoji_2614);
        emojiResources.put(128123, R.drawable.emoji_1f47b);
        emojiResources.put(127877, R.drawable.emoji_1f385);
        emojiResources.put(127873, R.drawable.emoji_1f381);
        emojiResources.put(128241, R.drawable.emoji_1f4f1);
        emojiResources.put(128269, R.drawable.emoji_1f50d);
        emojiResources.put(128163, R.drawable.emoji_1f4a3);
        emojiResources.put(9917, R.drawable.emoji_26bd);
        emojiResources.put(9749, R.drawable.emoji_2615);
        emojiResources.put(127874, R.drawable.emoji_1f382);
        emojiResources.put(127968, R.drawable.emoji_1f3e0);
        emojiResources.put(128663, R.drawable.emoji_1f697);
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, which setSpans treats as no emoji.
     */
    private static int resourceFor(Context context, int codePoint) {
        return emojiResources.get(codePoint);
    }

    /**
     * Covers the whole text: start 0 with a negative length means up to the end.
     */
    public static void setSpans(Context context, Spannable spannable, int size, int align, int height, boolean isPlainText) {
        setSpans(context, spannable, size, align, height, 0, -1, isPlainText);
    }

    /**
     * size2 is a character count from start, not an end index; a negative count, or one reaching
     * the end of the text or past it, runs to the end. With length 10 and start 4, size2 3 gives
     * end 7, while size2 6 gives end 10. Plain text is left untouched, including any spans already
     * on it.
     */
    public static void setSpans(Context context, Spannable spannable, int size, int align, int height, int start, int size2, boolean isPlainText) {
        if (!isPlainText) {
            int length = spannable.length();
            int end = length;
            if (size2 >= 0 && size2 < length - start) {
                end = start + size2;
            }
            // Removes only the EmojiSpans that start within [start, end), so a partial call keeps
            // spans before start and after end.
            EmojiSpan[] existingSpans = spannable.getSpans(start, end, EmojiSpan.class);
            for (EmojiSpan span : existingSpans) {
                int spanStart = spannable.getSpanStart(span);
                if (spanStart >= start && spanStart < end) {
                    spannable.removeSpan(span);
                }
            }
            // Steps by code point, so a surrogate pair is read as one character and its span
            // covers both chars.
            while (start < end) {
                int codePoint = Character.codePointAt(spannable, start);
                int charCount = Character.charCount(codePoint);
                int res = 0;
                // Values up to 255 are never looked up, which skips ASCII and Latin-1 at once.
                if (codePoint > 255) {
                    res = resourceFor(context, codePoint);
                }
                if (res > 0) {
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                    // the emoji does not join its span.
                    spannable.setSpan(new EmojiSpan(context, res, size, align, height), start, start + charCount, 33);
                }
                start += charCount;
            }
        }
    }
}
