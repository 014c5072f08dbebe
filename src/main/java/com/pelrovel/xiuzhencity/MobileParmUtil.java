/*
 * Static helpers that convert between pixels and density units using the current display metrics.
 * They also read the full screen size and build filled, stroked rectangle backgrounds with
 * per-corner radii.
 */
package com.pelrovel.xiuzhencity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.WindowManager;

/** Screen sizes and unit conversions for the login pages. */
public class MobileParmUtil {
    public static int px2dp(Context context, float px) {
        // Rounds to the nearest integer. At density 2.0, 30 px gives 15 dp, and 31 px gives 15.5,
        // which rounds to 16.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int px2sp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Point getRealSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize includes areas such as the system bars, which getSize leaves out.
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static GradientDrawable createRectangleDrawable(int color, int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        // setCornerRadii takes eight values, an x and a y radius for each corner in turn, starting
        // top-left.
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
