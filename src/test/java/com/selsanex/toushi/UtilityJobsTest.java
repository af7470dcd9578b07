/*
 * Checks the app's standalone helpers with fixed inputs and exact expected outputs; the
 * application context is passed only to the watermark helper.
 */
package com.selsanex.toushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.selsanex.toushi.utils.BitmapWatermark;
import com.selsanex.toushi.utils.CaptchaGenerator;
import com.selsanex.toushi.utils.DateUtils;
import com.selsanex.toushi.utils.KeywordSpanUtil;
import com.selsanex.toushi.utils.PhoneUtils;
import com.selsanex.toushi.utils.ZodiacUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The user-visible utilities: captcha, watermark, keyword highlight, zodiac and the date and phone rules. */
@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void captchaShowsTheFirstFourDigitsOnAnImage() {
        // createBitmap and getCode go through the same singleton; from 873215 the kept code is its
        // first four digits, 8732.
        Bitmap image = CaptchaGenerator.getInstance().createBitmap(873215);
        assertEquals("8732", CaptchaGenerator.getInstance().getCode());
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tiledWatermarkMarksTheImage() {
        Bitmap shot = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLACK);
        Bitmap marked = BitmapWatermark.addTiledTextWatermark(context, shot, "用户：13800000002");
        Bitmap other = BitmapWatermark.addTiledTextWatermark(context, shot, "用户：13900000009");
        assertEquals(300, marked.getWidth());
        assertTrue(!marked.sameAs(other));
    }

    @Test
    public void keywordHighlightColoursEveryOccurrenceLiterally() {
        // The keyword holds '+', a regular-expression operator, so two spans show it is matched as
        // plain text; the second starts at 6, after "a+b", a space, "和" and another space.
        SpannableString text = KeywordSpanUtil.highlightKeywords(Color.BLUE, "a+b 和 a+b", "a+b");
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(6, text.getSpanStart(spans[1]));
        // An empty keyword yields no spans of any kind.
        assertEquals(0, KeywordSpanUtil.highlightKeywords(Color.BLUE, "abc", "").getSpans(0, 3, Object.class).length);
    }

    @Test
    public void zodiacFollowsTheSignCutoffs() {
        // Dates here are yyyy-MM-dd; January 10 and January 20 fall on either side of a sign
        // boundary.
        assertEquals("魔羯座", ZodiacUtils.getConstellationByDate("2024-01-10"));
        assertEquals("水瓶座", ZodiacUtils.getConstellationByDate("2024-01-20"));
        assertEquals("龙", ZodiacUtils.getZodiacAnimalByDate("2024-05-01"));
    }

    @Test
    public void vipEndDayAndPhoneRules() {
        // Dates use dots here; equal days give true, a first day later than the second gives
        // false, and an empty second date gives false rather than throwing.
        assertTrue(DateUtils.isNotBeforeDay("2024.05.01", "2024.05.01"));
        assertTrue(!DateUtils.isNotBeforeDay("2024.05.02", "2024.05.01"));
        assertTrue(!DateUtils.isNotBeforeDay("2024.05.02", ""));
        // 10:00 to 11:30 is 90 minutes.
        assertEquals(90, DateUtils.getMinuteDiff("2024-05-01 10:00:00", "2024-05-01 11:30:00"));
        assertTrue(PhoneUtils.isPhoneNumber("13800000002"));
        // Eleven digits starting with 13 pass; the same number with 2 as its second digit fails,
        // and ten digits fail.
        assertTrue(!PhoneUtils.isPhoneNumber("12800000002"));
        assertNotEquals(true, PhoneUtils.isPhoneNumber("1380000000"));
    }
}
