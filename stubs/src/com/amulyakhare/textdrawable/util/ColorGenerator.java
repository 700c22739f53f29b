// Stand-in for the TextDrawable colour generator (not served): one colour of a fixed palette for
// each key, the same key always getting the same colour.
package com.amulyakhare.textdrawable.util;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] {
            0xffc62828, 0xff6a1b9a, 0xff283593, 0xff0277bd, 0xff00695c,
            0xff2e7d32, 0xffef6c00, 0xff4e342e, 0xff37474f, 0xffad1457});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors[Math.floorMod(key.hashCode(), colors.length)];
    }
}
