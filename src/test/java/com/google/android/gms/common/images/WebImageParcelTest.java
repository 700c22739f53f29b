/*
 * Robolectric tests that write a WebImage into a Parcel, either with writeToParcel or int by int,
 * and read it back through WebImageCreator.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WebImageParcelTest {

    private static final Uri URL = Uri.parse("http://127.0.0.1/cover.jpg");

    private static WebImage read(Parcel parcel) {
        // Writing leaves the position at the end, so the parcel is rewound before the creator
        // reads.
        parcel.setDataPosition(0);
        return (WebImage) new WebImageCreator().createFromParcel(parcel);
    }

    @Test
    public void readsWhatTheImageWrote() {
        Parcel parcel = Parcel.obtain();
        new WebImage(1, URL, 640, 360).writeToParcel(parcel, 0);
        WebImage image = read(parcel);
        assertEquals(URL, image.getUrl());
        assertEquals(640, image.getWidth());
        assertEquals(360, image.getHeight());
    }

    @Test
    public void skipsUnknownFieldsInShortOrLongHeaders() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF0000 | 0x4F45);
        // This is the payload size of the whole object: the bytes written after it (4+8, 4+4 and
        // 4+4+4) add up to 32.
        parcel.writeInt(32);
        // A short header holds the payload size in the high 16 bits and the field id in the low 16
        // bits. The 8 bytes of field 9 are skipped.
        parcel.writeInt((8 << 16) | 9);
        parcel.writeLong(42L);
        parcel.writeInt((4 << 16) | 3);
        parcel.writeInt(320);
        // A high half of all ones means the size follows in the next int.
        parcel.writeInt(0xFFFF0000 | 4);
        parcel.writeInt(4);
        parcel.writeInt(180);
        WebImage image = read(parcel);
        assertEquals(null, image.getUrl());
        assertEquals(320, image.getWidth());
        assertEquals(180, image.getHeight());
    }
}
