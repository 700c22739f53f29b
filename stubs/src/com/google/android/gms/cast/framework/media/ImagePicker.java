// Stand-in for the Cast image picker type: picks one image of the media's metadata for a use.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;

public abstract class ImagePicker {
    public abstract com.google.android.gms.common.a.a_2 onPickImage(MediaMetadata metadata, int type);
}
