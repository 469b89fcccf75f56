/*
 * Pretty-prints a JSON string for display. Unicode escapes are decoded first; then a single pass
 * copies characters, breaking the line after commas and opening brackets and before closing
 * brackets, with two spaces per nesting level. Quoted strings are copied verbatim, so punctuation
 * inside them is not reformatted. Input is not validated, and any exception returns the original
 * text.
 */
package com.dalrinor.utils;

public class JsonFormatter {

    public static String formatJson(String json) {
        try {
            // Decoding happens before the scan, so a decoded quote or backslash takes part in
            // string delimiting like a literal one.
            String unescaped = unescapeUnicode(json);

            char[] chars = unescaped.toCharArray();
            int len = chars.length;
            StringBuilder jsonStr = new StringBuilder();
            int layer = 0;
            for (int i = 0; i < len; i++) {

                if (chars[i] == '\"') {//如果是双引号，那么除非遇到下一个双引号或者transferred character，否则全部直接原样append
                    jsonStr.append(chars[i]);
                    // Copies up to a quote whose preceding backslash run has even length, i.e. an
                    // unescaped closing quote; in "a\"b" the inner quote follows one backslash and
                    // is copied as content.
                    while ((++i) < len && !(chars[i] == '\"' && isEscaped(chars, i - 1))) {
                        jsonStr.append(chars[i]);
                    }
                    // An unterminated string leaves i equal to len, so nothing more is appended
                    // and the outer loop ends.
                    if (i < len) {
                        jsonStr.append(chars[i]);
                    }
                    continue;
                }

                if (chars[i] == ',') {
                    jsonStr.append(',');
                    jsonStr.append('\n');
                    jsonStr.append(indent(layer));
                    continue;
                }

                if (chars[i] == '{' || chars[i] == '[') {
                    layer++;
                    jsonStr.append(chars[i]);
                    jsonStr.append('\n');
                    jsonStr.append(indent(layer));
                    continue;
                }

                if (chars[i] == '}' || chars[i] == ']') {
                    // Extra closing brackets push layer below zero, where indent returns an empty
                    // string.
                    layer--;
                    jsonStr.append('\n');
                    jsonStr.append(indent(layer));
                    jsonStr.append(chars[i]);
                    continue;
                }

                // All other characters, including existing spaces and newlines, are copied
                // unchanged.
                jsonStr.append(chars[i]);

            }
            return jsonStr.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }

    // 将UNICODE编码后的字符串转为汉字。
    public static String unescapeUnicode(String string) {
        if (null == string) {
            return null;
        }

        StringBuilder retBuf = new StringBuilder();
        for (int i = 0; i < string.length();) {
            char ch = string.charAt(i);
            // Each backslash-u sequence with four hex digits becomes one char.
            if (i + 6 < string.length() && ch == '\\' && string.charAt(i + 1) == 'u') {
                String hex = string.substring(i + 2, i + 6);
                try {
                    retBuf.append((char) Integer.parseInt(hex, 16));
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                } // No big deal if an exception occurs.
                // If the hex group fails to parse, nothing is appended, but all six characters are
                // still skipped.
                i += 6;
            } else {
                retBuf.append(string.charAt(i));
                ++i;
            }
        }

        return retBuf.toString();
    }

    // 检测是否已被转意，依据是数一数该双引号前的反斜杠的数量，若是双数，说明该引号并没有被转意，反之...
    private static boolean isEscaped(char[] chars, int index) {
        // Counts backslashes backwards from index and returns true for an even count, including
        // zero, which means the quote after them is not escaped.
        int count = 0; //反斜杠的数量
        for (int i = index; i > -1; i--) {
            if (chars[i] != '\\') {
                return count % 2 == 0 ? true : false;
            } else {
                count++;
            }
        }
        return count % 2 == 0 ? true : false;
    }

    private static String indent(int layer) {
        StringBuilder layerStr = new StringBuilder();
        for (int i = 0; i < layer; i++) {
            layerStr.append("  ");
        }
        return layerStr.toString();
    }
}
