// Stand-in for the Cast expanded controller screen: it shows the title of the media playing on
// the device and the image that the options' image picker picks for it.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.images.WebImage;
import com.squareup.picasso.Picasso;

public class ExpandedControllerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds just a title and an image, while the Cast library's expanded controller also has
        // playback controls and a seek bar.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        ImageView image = new ImageView(this);
        layout.addView(title);
        layout.addView(image);
        setContentView(layout);

        // The media is read once here, while the Cast library's controller follows status changes
        // as they come.
        CastContext castContext = CastContext.getSharedInstance(this);
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        MediaInfo info = session == null ? null : session.getRemoteMediaClient().getMediaInfo();
        if (info != null) {
            title.setText(info.getMetadata().getString(MediaMetadata.KEY_TITLE));
            WebImage picked = castContext.getCastOptions().getCastMediaOptions().getImagePicker()
                    .onPickImage(info.getMetadata(), 1);
            if (picked != null) {
                Picasso.with(this).load(picked.getUrl()).into(image);
            }
        }
    }
}
