package com.calvazo.layar21;

import android.content.Context;
import android.util.TypedValue;

public class TextDrawableFactory {

    private final Context context;
    private final com.a.a.a.a_2 generator = com.a.a.a.a_2.a;

    public TextDrawableFactory(Context context) {
        this.context = context;
    }

    /**
     * Converts DP to pixel values
     */
    public int dpToPx(final int dp) {

        // The float result is truncated, not rounded: 80 dp at density 1.33 gives 106.4, returned
        // as 106.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public com.a.a.a_2 createTile(String letter) {

        int color = generator.a(letter);

        return com.a.a.a_2.a()
                .c()
                .a(dpToPx(80))
                .b()
                .a()
                .d()
                .a(letter, color);
    }

}
