// Stand-in for a Cast media track (a caption file, for this app).
package com.google.android.gms.cast;

public class MediaTrack {

    public static final int TYPE_TEXT = 1;

    private String name;
    private String contentId;

    public String getName() {
        return name;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final MediaTrack track;

        /**
         * The id and type are dropped here, unlike the Cast library, which returns them from getId
         * and getType.
         */
        public Builder(long id, int type) {
            track = new MediaTrack();
        }

        public Builder setName(String name) {
            track.name = name;
            return this;
        }

        /**
         * Drops the subtype (and setLanguage drops the language), which the Cast library keeps.
         */
        public Builder setSubtype(int subtype) {
            return this;
        }

        public Builder setContentId(String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setLanguage(String language) {
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
