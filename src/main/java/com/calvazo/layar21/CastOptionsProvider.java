/*
 * Builds the Cast framework configuration that the Cast SDK reads from this OptionsProvider.
 * getCastOptions wires a media notification and an expanded-controls screen (both opening
 * ExpandedControlsActivity) plus MetadataImagePicker into CastMediaOptions. It then wraps them in
 * CastOptions with session resume and the reconnection service turned on. No additional session
 * providers are supplied.
 */
package com.calvazo.layar21;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
  @Override
  public CastOptions getCastOptions(Context context) {
    // Order matters here: compactActions below refers to entries of this list by index, 0 being
    // SKIP_NEXT.
    List<String> actions = Arrays.asList(new String[] { "com.google.android.gms.cast.framework.action.SKIP_NEXT", "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING" });
    // Indices 1 and 2 pick TOGGLE_PLAYBACK and STOP_CASTING for the compact notification view, so
    // SKIP_NEXT shows only in the expanded notification.
    int[] compactActions = new int[2];
    compactActions[0] = 1;
    compactActions[1] = 2;
    NotificationOptions notificationOptions = (new NotificationOptions.Builder()).setActions(actions, compactActions).setTargetActivityClassName(ExpandedControlsActivity.class.getName()).build();
    CastMediaOptions castMediaOptions = (new CastMediaOptions.Builder()).setImagePicker(new MetadataImagePicker()).setNotificationOptions(notificationOptions).setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName()).build();
    return (new CastOptions.Builder()).setResumeSavedSession(true).setEnableReconnectionService(true).setReceiverApplicationId("RECEIVER_APP_ID").setCastMediaOptions(castMediaOptions).build();
  }

  @Override
  public List<SessionProvider> getAdditionalSessionProviders(Context context) {
    // Returning null means only the default Cast session provider is used.
    return null;
  }

  private static class MetadataImagePicker extends ImagePicker {
    @Override
    public WebImage onPickImage(MediaMetadata metadata, int type) {
      WebImage image = null;
      // Null metadata or metadata without images falls through and returns null.
      if (metadata != null && metadata.hasImages()) {
        List<WebImage> list = metadata.getImages();
        // A single image is returned for every type. With two or more images, type 0 takes the
        // first and any other type takes the second, e.g. type 1 on a three-image list returns
        // index 1. Images past index 1 are never picked.
        if (list.size() == 1) {
          image = list.get(0);
        } else if (type == 0) {
          image = list.get(0);
        } else {
          image = list.get(1);
        } 
      } 
      return image;
    }
  }
}
