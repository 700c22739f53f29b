/*
 * Builds square letter tiles whose color is chosen from their text, sizing them by converting dp
 * to pixels with the held context's display metrics.
 */
package com.calvazo.layar21;

import android.content.Context;
import android.util.TypedValue;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

public class TextDrawableFactory {

    private final Context context;
    private final ColorGenerator generator = ColorGenerator.MATERIAL;

    public TextDrawableFactory(Context context) {
        this.context = context;
    }

    /**
     * Converts DP to pixel values
     */
    public int dpToPx(final int dp) {

        // The result is truncated toward zero; at density 2.0, 80 dp gives 160 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public TextDrawable createTile(String letter) {

        // The same text always maps to the same material color.
        int color = generator.getColor(letter);

        return TextDrawable.builder()
                .beginConfig()
                .width(dpToPx(80))
                .toUpperCase()
                .endConfig()
                .rect()
                .build(letter, color);
    }

}
