/*
 * Pretty-prints JSON text in a single pass over its characters. A newline plus indentation follows
 * each comma and each opening bracket, and a newline precedes each closing bracket. Quoted strings
 * are copied verbatim, so punctuation inside them is untouched. Whitespace already in the input is
 * kept, and no syntax is checked.
 */
package com.selsanex.toushi.utils;

public class JsonFormatter {

    /**
     * One nesting level adds two spaces.
     */
    private static final String INDENT = "  ";//缩减多少

    public static String formatJson(String json) {
        String formatted = json;

        try {
            // A null json throws here inside the try; the catch then returns the original value,
            // null, after printing the stack trace.
            char[] chars = json.toCharArray();
            StringBuilder str = new StringBuilder();
            int indentCount = 0;
            // Example: {"a":1,"b":[2]} becomes the lines {, then   "a":1, then   "b":[, then
            // 2, then   ], then }.
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == '"') {
                    str.append(chars[i]);
                    // On an opening quote, the loop copies through the matching unescaped closing
                    // quote, leaving i on it so the for loop's i++ steps past. If the string never
                    // closes, the rest of the input is copied and the scan ends.
                    i++;
                    // 字符串未闭合时复制到结尾为止
                    while (i < chars.length && !(chars[i] == '"' && isNotEscaped(chars, i - 1))) {
                        str.append(chars[i]);
                        i++;
                    }
                    if (i < chars.length) {
                        str.append(chars[i]);
                    }
                } else if (chars[i] == ',') {
                    str.append(',');
                    str.append('\n');
                    str.append(indentOf(indentCount));
                } else if (chars[i] == '{' || chars[i] == '[') {
                    indentCount++;
                    str.append(chars[i]);
                    str.append('\n');
                    str.append(indentOf(indentCount));
                } else if (chars[i] == '}' || chars[i] == ']') {
                    // Extra closing brackets drive the count negative; indentOf then returns an
                    // empty string instead of failing.
                    indentCount--;
                    str.append('\n');
                    str.append(indentOf(indentCount));
                    str.append(chars[i]);
                } else {
                    str.append(chars[i]);
                }
            }

            formatted = str.toString();
        } catch (Exception e) {
            e.printStackTrace();
            formatted = json;// 出异常的时候就返回它原始的json
        }

        return formatted;
    }

    private static String indentOf(int indentCount) {
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < indentCount; i++) {
            indent.append(INDENT);
        }
        return indent.toString();
    }

    // 前面连续的反斜杠个数为偶数时，引号没有被转义
    private static boolean isNotEscaped(char[] chars, int index) {
        int cnt = 0;
        for (int i = index; i > -1; i--) {
            if (chars[i] == '\\') {
                cnt++;
            } else {
                break;
            }
        }
        return (cnt % 2) == 0;
    }


}
