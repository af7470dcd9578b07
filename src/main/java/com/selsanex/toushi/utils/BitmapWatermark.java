/*
 * Stamps watermarks onto new bitmaps. Each add method allocates an ARGB_4444 bitmap the size of
 * the source, paints the source at the origin, and then draws on top, leaving the source bitmap
 * itself untouched. The image variant stretches the watermark to the source width, using the ratio
 * from divideScale and the Matrix scaling in scaleBitmap. The text variants draw rotated, nearly
 * transparent text, sized through dpToPx. createTiledTextBitmap builds a standalone transparent
 * layer of tiled text across the screen width, and drawableToBitmap turns a drawable into a
 * bitmap.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;

import java.math.BigDecimal;

public class BitmapWatermark {

    //加图片水印
    public static Bitmap addImageWatermark(Context context, Bitmap src, Bitmap watermark) {
        // Only src is checked for null; a null watermark throws as soon as its width is read.
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();

        int ww = watermark.getWidth();//水印的宽和高
        // The watermark's height is scaled by the width ratio, rounded to two decimals, keeping
        // its proportions while it is stretched to the source width. Example: source 1080 wide and
        // watermark 540x100 give a ratio of 2.00, so the scaled watermark is 1080x200.
        int wh = (int) (watermark.getHeight() * divideScale(w, ww, 2));

        Bitmap newWatermark = scaleBitmap(watermark, w, wh);//按照与原图的比例缩放水印图片

        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas cv = new Canvas(newb);

        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src

        //水印
        Paint paint = new Paint();

        int paddingLeft = -10;

        //第一行
        paint.setStyle(Paint.Style.STROKE);

        int paddingBottom = h / 15;

        int threeQuarter = w * 3 / 4;

        // The same scaled watermark is drawn twice, with its top at 15% and at 50% of the source
        // height, shifted 10 px past the left edge.
        cv.drawBitmap(newWatermark, paddingLeft, h * 0.15f, paint);

        //第二行
        cv.drawBitmap(newWatermark, paddingLeft, h * 0.5f, paint);

        cv.save();
        cv.restore();
        return newb;
    }

    //加文字水印
    public static Bitmap addTextWatermark(Context context, Bitmap src, String text) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444); // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src

        // The rotation is about the top-left corner and comes before translate, so the later
        // translate moves the text along the rotated axes, not straight right and down.
        cv.rotate(-40);

        //水印
        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dpToPx(context, 16));
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark)); // paint属性
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        // Called after setColor, so alpha 75 of 255 replaces the color's own alpha and leaves the
        // text about 30% opaque.
        paint.setAlpha(75);


        // Text wraps at the source width and is centered. The 0.2 spacing multiplier packs wrapped
        // lines to a fifth of normal line spacing.
        StaticLayout layout = new StaticLayout(text, paint, w, Layout.Alignment.ALIGN_CENTER, 0.2f, 0.0f, true);

        cv.translate(w * 0.1f, h * 0.3f);
        layout.draw(cv);

        cv.save();
        cv.restore();


        return newb;

    }


    public static int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 16 dp
        // at density 2.75 is 44.0 + 0.5, which gives 44.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 提供精确的除法运算，结果按指定小数位四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 小数点后保留几位
     */
    public static double divideScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString makes each BigDecimal use the double's shortest decimal
        // form rather than its binary expansion. A zero divisor makes divide throw
        // ArithmeticException. Examples: (1080, 540, 2) gives 2.0, (1, 3, 2) gives 0.33 and (2, 3,
        // 2) gives 0.67.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static Bitmap createTiledTextBitmap(Context context, String tiledText, int height) {
        // The layer is as wide as ToastUtils.getScreenWidth reports and as tall as the caller
        // asks. It starts fully transparent, so only the text is visible.
        int width = ToastUtils.getScreenWidth(context);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.water_color)); // paint属性
        // Set after setColor, so alpha 10 of 255 overrides the color's alpha and leaves the text
        // about 4% opaque.
        paint.setAlpha(10);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(dpToPx(context, 14));

        canvas.save();
        // After the rotation, positions are in rotated coordinates. Rows start 10 dp above the
        // origin, and x starts at -0.58 × height, left of the origin.
        canvas.rotate(-30);

        float textWidth = paint.measureText(tiledText);
        int row = 0;
        for (int positionY = -DensityUtil.dp2px(context, 10);
             positionY <= height;

             positionY += DensityUtil.dp2px(context, 80)) {

                // 每行的起始位置按行号错开
                for (float positionX = height * -0.58f + (row % 1.5f) * textWidth;
                         positionX < width;

                         positionX += textWidth * 2) {
                    canvas.drawText(tiledText, positionX, positionY, paint);
                }
                row++;
        }

        canvas.save();
        canvas.restore();

        return bitmap;
    }

    public static Bitmap addTiledTextWatermark(Context context, Bitmap src, String text) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444); // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark)); // paint属性
        // Alpha 10 of 255, set after the color, makes the tiled text about 4% opaque.
        paint.setAlpha(10);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(dpToPx(context, 20));

        cv.save();
        cv.rotate(-30);

        float textWidth = paint.measureText(text);

        int row = 0;
        // Rows start 40 dp above the rotated origin and step 130 dp while y stays within the
        // source height. Odd rows shift right by one text width, and copies repeat every two
        // widths, so rows alternate like bricks. Example: h 1000 and text 100 px wide put row 0's
        // first copy at x -580 and row 1's at -480.
        for (int positionY = -DensityUtil.dp2px(context, 40);
             positionY <= h;
             positionY += DensityUtil.dp2px(context, 130)) {

            // 奇数行向右错开一个文字宽度
            for (float positionX = h * -0.58f + (row % 2) * textWidth;
                 positionX < w;
                 positionX += textWidth * 2) {
                cv.drawText(text, positionX, positionY, paint);
            }
            row++;
        }

        cv.save();
        cv.restore();

        return newb;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A NinePatchDrawable is rendered at its intrinsic size into a new bitmap, using ARGB_8888
        // unless the drawable reports itself opaque. Any other drawable type, including null,
        // yields null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {

        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
