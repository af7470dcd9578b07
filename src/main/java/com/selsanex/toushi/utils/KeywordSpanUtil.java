/*
 * Colours every literal occurrence of a keyword inside a text by escaping regex metacharacters,
 * compiling the result and putting a ForegroundColorSpan on each match in a SpannableString.
 * highlightKeyword handles one keyword and also places an image span over the first character.
 * highlightKeywords accepts several keywords separated by spaces. Regex errors are swallowed,
 * leaving the text uncoloured.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.VerticalImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc   : 给文字加颜色的工具类
 */
public class KeywordSpanUtil {
    /**
     * 给关键字加颜色
     * text    原始文字
     * colors  关键字的颜色
     */
    public static SpannableString highlightKeyword(Context context, int colors, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        String key = escapeRegex(keyword);
        // Both sides are escaped the same way, so this is a plain substring test; an empty key
        // skips the colouring but not the image span below.
        if (escapeRegex(text).contains(key) && !TextUtils.isEmpty(key)) {
            Pattern pattern = null;
            try {
                pattern = Pattern.compile(key);
                // Matching runs on ss, which holds the original unescaped text, so match offsets
                // line up with what is displayed. E.g. keyword '1+1' becomes the pattern 1\+1 and
                // colours each literal '1+1'.
                Matcher matcher = pattern.matcher(ss);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors);
                    ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                //正则初始化异常
            }
        }
        //特殊文字加图
        Drawable drawable = context.getResources().getDrawable(R.drawable.special_item_iv);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
        // Covers index 0 to 1, so the text must be at least one character long or setSpan throws.
        ss.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 给关键字加颜色
     * text    原始文字
     * keyword 关键字
     * colors  关键字的颜色
     */
    public static SpannableString highlightKeywords(int colors, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return ss;
        } else if (keyword.contains(" ")) {
            // Consecutive spaces produce empty pieces, which the isEmpty check skips. Each piece
            // adds its own spans, so overlapping keywords both colour their ranges.
            String[] keys = keyword.split(" ");
            for (int i = 0; i < keys.length; i++) {
                String key = escapeRegex(keys[i]);
                text = escapeRegex(text);
                if (text.contains(key) && !TextUtils.isEmpty(key)) {
                    Pattern pattern = null;
                    try {
                        pattern = Pattern.compile(key);
                        Matcher matcher = pattern.matcher(ss);
                        while (matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors);
                            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        //正则初始化异常
                    }
                }
            }
        } else {
            String key = escapeRegex(keyword);
            if (escapeRegex(text).contains(key) && !TextUtils.isEmpty(key)) {
                Pattern pattern = null;
                try {
                    pattern = Pattern.compile(key);
                    Matcher matcher = pattern.matcher(ss);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors);
                        ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    //正则初始化异常
                }
            }
        }
        return ss;
    }

    /**
     * 对正则中的特殊字符做转义处理
     *
     */
    public static String escapeRegex(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Backslash comes first so that the backslashes added for later characters are not
            // escaped again; e.g. '(x)' becomes '\(x\)' and 'a$' becomes 'a\$'. Null or empty
            // input is returned unchanged.
            final String[] specialWords = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String word : specialWords) {
                // 判断关键字中是否包含有正则中的特殊字符
                if (keyword.contains(word)) {
                    // 如果包含正则中的 特殊字符 进行转义处理，否则正则初始化异常
                    keyword = keyword.replace(word, "\\" + word);
                }
            }
        }
        return keyword;
    }
}
