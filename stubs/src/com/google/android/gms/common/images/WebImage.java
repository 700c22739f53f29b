// Stand-in for the Play services web image (a URL with a size). It writes itself to a Parcel as
// fields with headers, in the layout that SafeParcelReader reads; WebImageCreator is its CREATOR.
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class WebImage implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<WebImage> CREATOR = new WebImageCreator();

    private final int version;
    private final Uri url;
    private final int width;
    private final int height;

    public WebImage(Uri url) {
        this(1, url, 0, 0);
    }

    WebImage(int version, Uri url, int width, int height) {
        this.version = version;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public Uri getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int object = begin(out, 0x4F45);
        end(out, writeInt(out, 1, version));
        int field = begin(out, 2);
        url.writeToParcel(out, flags);
        end(out, field);
        end(out, writeInt(out, 3, width));
        end(out, writeInt(out, 4, height));
        end(out, object);
    }

    private static int writeInt(Parcel out, int id, int value) {
        int field = begin(out, id);
        out.writeInt(value);
        return field;
    }

    // A header is the field id in the low 16 bits and 0xFFFF above it, then the size in bytes.
    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void end(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
