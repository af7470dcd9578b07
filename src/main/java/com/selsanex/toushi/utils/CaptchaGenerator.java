/*
 * Draws a 300×100 captcha bitmap from the first four characters of an integer's decimal form. Each
 * character gets a random colour, boldness and slant at a randomly advancing position on a grey
 * background, then three random lines are drawn over it. One shared instance holds the drawing
 * position, the last code and a StringBuilder that createCode and randomColor both clear and
 * reuse.
 */
package com.selsanex.toushi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {

    private static CaptchaGenerator instance;

    /**
     * 验证码字符个数
     */
    private static final int CODE_LENGTH = 4;

    private static final int TEXT_SIZE = 60;
    /**
     * 噪点噪线条数
     */
    private static final int NOISE_LINE_COUNT = 3;

    /**
     * 每个字符高低震荡范围
     */
    private static final int Y_RANGE = 15;

    /**
     * 字符高低有基本高度
     */
    private static final int Y_BASE = 70;

    /**
     * 字符横向间隔基本距离
     */
    private static final int X_STEP_MIN = 40;
    private static final int X_STEP_RANGE = 30;

    /**
     * 验证码图片宽度
     */
    private static final int IMAGE_WIDTH = 300;
    /**
     * 验证码图片高度
     */
    private static final int IMAGE_HEIGHT = 100;

    private static final int BACKGROUND_GRAY = 223;

    private static final char[] CHARS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
            'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
            'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
    };

    /**
     * 当前位置
     */
    private int posX;
    private int posY;

    /**
     * 验证码
     */
    private String code;

    private StringBuilder codeBuilder = new StringBuilder();

    private Random random = new Random();

    //生成干扰线
    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int startX = random.nextInt(IMAGE_WIDTH);
        int startY = random.nextInt(IMAGE_HEIGHT);
        int endX = random.nextInt(IMAGE_WIDTH);
        int endY = random.nextInt(IMAGE_HEIGHT);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(startX, startY, endX, endY, paint);
    }


    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    /**
     * Three nextInt(255) values (0–254, so a channel never reaches 255) become two-digit hex, e.g.
     * 10 becomes '0a', and parseColor of six hex digits gives an opaque colour.
     */
    private int randomColor() {
        //生成3组随机数（0~254）
        codeBuilder.delete(0, codeBuilder.length());
        int NUMBER = 3;
        for (int i = 0; i < NUMBER; i++) {
            String tmp = Integer.toHexString(random.nextInt(255));
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            codeBuilder.append(tmp);
        }
        return Color.parseColor("#" + codeBuilder.toString());
    }

    /**
     * Each step is 40–69 px and each baseline is 70–84 px. E.g. steps 40, 55, 69, 50 put four
     * characters at x = 40, 95, 164, 214, and the largest possible start, 4 × 69 = 276, is still
     * inside the 300 px width.
     */
    private void advancePosition() {
        posX += (random.nextInt(X_STEP_RANGE) + X_STEP_MIN);
        posY = (random.nextInt(Y_RANGE) + Y_BASE);
    }


    private void setRandomTextStyle(Paint paint) {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean()); //true为粗体，false为非粗体
        // Gives 0.0–1.0 in tenths; the next line picks its sign at random.
        float skew = random.nextInt(11) / 10f;
        paint.setTextSkewX(random.nextBoolean() ? skew : -skew); //float类型参数，负数表示右斜，正数左斜
    }

    public Bitmap createBitmap(int codeInt) {
        // Needed because advancePosition only adds to posX; without the reset, a second call would
        // start past the previous text.
        posX = 0;
        posY = 0;
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 设置代码
        code = createCode(codeInt);
        canvas.drawColor(Color.rgb(BACKGROUND_GRAY, BACKGROUND_GRAY, BACKGROUND_GRAY));

        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);

        for (int i = 0; i < code.length(); i++) {
            setRandomTextStyle(paint);
            advancePosition();
            canvas.drawText(code.charAt(i) + "", posX, posY, paint);
        }

        for (int i = 0; i < NOISE_LINE_COUNT; i++) {
            drawNoiseLine(canvas, paint);
        }

        canvas.save();
        canvas.restore();
        return bitmap;
    }


    //取数字的前4位作为验证码
    public String createCode(int codeInt) {
        codeBuilder.delete(0, codeBuilder.length());
        char[] code = String.valueOf(codeInt).toCharArray();
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeBuilder.append(code[i]);
        }
        return codeBuilder.toString();
    }

    public String getCode() {
        return code;
    }

}
