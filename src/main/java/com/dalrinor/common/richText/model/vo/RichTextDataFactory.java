/*
 * Builds fixed lists of style choices for the rich-text editor: colour resource ids, font size
 * strings and heading labels. Each choice is wrapped in a TextStyleVo whose boolean argument is
 * true only for the first entry. The three static methods share no state, and each call returns a
 * new ArrayList.
 */
package com.dalrinor.common.richText.model.vo;

import com.dalrinor.R;

import java.util.ArrayList;
import java.util.List;

public class RichTextDataFactory {

    /**
     * Wraps the twelve colour resource ids in the order they are listed, so list index n holds
     * rich_color_n.
     */
    public static List<TextStyleVo<Integer>> factoryRichColorSize() {
        List<TextStyleVo<Integer>> result = new ArrayList<>();
        int[] colors = {
                R.color.rich_color_0,
                R.color.rich_color_1,
                R.color.rich_color_2,
                R.color.rich_color_3,
                R.color.rich_color_4,
                R.color.rich_color_5,
                R.color.rich_color_6,
                R.color.rich_color_7,
                R.color.rich_color_8,
                R.color.rich_color_9,
                R.color.rich_color_10,
                R.color.rich_color_11
        };
        int i = 0;
        for (int color : colors) {
            // The counter only picks out index 0; entries 1 to 11 get false.
            TextStyleVo<Integer> vo = new TextStyleVo<>(color, i == 0 ? true : false);
            result.add(vo);
            i++;
        }
        return result;
    }

    public static List<TextStyleVo<String>> factoryRichTextSize() {
        List<TextStyleVo<String>> result = new ArrayList<>();
        // The sizes are plain number strings with no unit, running from 9 to 36 with gaps, and 9
        // is the entry flagged true.
        result.add(new TextStyleVo<String>("9", true));
        result.add(new TextStyleVo<String>("10", false));
        result.add(new TextStyleVo<String>("11", false));
        result.add(new TextStyleVo<String>("12", false));
        result.add(new TextStyleVo<String>("14", false));
        result.add(new TextStyleVo<String>("18", false));
        result.add(new TextStyleVo<String>("24", false));
        result.add(new TextStyleVo<String>("30", false));
        result.add(new TextStyleVo<String>("36", false));
        return result;
    }

    public static List<TextStyleVo<String>> factoryRichTitle() {
        List<TextStyleVo<String>> titles = new ArrayList<>();
        // The ids 0 to 3 are set explicitly and match the level range that
        // RichTextWebView.setHeadingLevel switches on.
        TextStyleVo vo1 = new TextStyleVo<String>("普通", true);
        vo1.setId(0);
        TextStyleVo vo2 = new TextStyleVo<String>("小标题", false);
        vo2.setId(1);
        TextStyleVo vo3 = new TextStyleVo<String>("中标题", false);
        vo3.setId(2);
        TextStyleVo vo4 = new TextStyleVo<String>("大标题", false);
        vo4.setId(3);
        titles.add(vo1);
        titles.add(vo2);
        titles.add(vo3);
        titles.add(vo4);
        return titles;
    }
}
