// Stand-in for the TextDrawable widget (not served): letters drawn on a coloured square tile.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import java.util.Locale;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int color;
    private final int size;

    private TextDrawable(String text, int color, int size) {
        super(new RectShape());
        this.text = text;
        this.color = color;
        this.size = size;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        // The builder's width also serves as the height here, while the library's builder keeps a
        // separate height that stays -1 unless height() is called, a setter this stub lacks.
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    public static class Builder {
        private int size = -1;
        private boolean upperCase;

        public Builder beginConfig() {
            return this;
        }

        /** Width of the tile, in pixels; the stand-in's tile is square. */
        public Builder width(int size) {
            this.size = size;
            return this;
        }

        public Builder toUpperCase() {
            upperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder rect() {
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(upperCase ? text.toUpperCase(Locale.ROOT) : text, color, size);
        }
    }
}
