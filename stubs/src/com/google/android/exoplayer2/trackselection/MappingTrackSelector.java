// Stand-in for ExoPlayer's mapping track selector: it keeps, per renderer, whether it is disabled
// and the selection override of each track group array, and holds the track info of what plays.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MappingTrackSelector {

    private final Set<Integer> disabledRenderers = new HashSet<>();
    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();
    private MappedTrackInfo currentMappedTrackInfo;

    public boolean getRendererDisabled(int rendererIndex) {
        return disabledRenderers.contains(rendererIndex);
    }

    /** The override for the renderer's groups, or null. */
    public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
        return rendererOverrides == null ? null : rendererOverrides.get(groups);
    }

    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        if (disabled) {
            disabledRenderers.add(rendererIndex);
        } else {
            disabledRenderers.remove(rendererIndex);
        }
    }

    public void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
        if (rendererOverrides == null) {
            rendererOverrides = new HashMap<>();
            overrides.put(rendererIndex, rendererOverrides);
        }
        rendererOverrides.put(groups, override);
    }

    public void clearSelectionOverrides(int rendererIndex) {
        overrides.remove(rendererIndex);
    }

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    public void setCurrentMappedTrackInfo(MappedTrackInfo info) {
        currentMappedTrackInfo = info;
    }

    /** The track groups of each renderer, and what the renderers can play of them. */
    public static final class MappedTrackInfo {

        private final TrackGroupArray[] rendererGroups;

        public MappedTrackInfo(TrackGroupArray... rendererGroups) {
            this.rendererGroups = rendererGroups;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererGroups[rendererIndex];
        }

        /** Support of a track: 3 (handled) when its format has a MIME type, else 0. */
        public int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return rendererGroups[rendererIndex].get(groupIndex).getFormat(trackIndex).sampleMimeType != null ? 3 : 0;
        }

        /** Adaptive support of a group: 16 (seamless) when all its tracks are video, else 0. */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilities) {
            TrackGroup group = rendererGroups[rendererIndex].get(groupIndex);
            for (int i = 0; i < group.length; i++) {
                if (!MimeTypes.isVideo(group.getFormat(i).sampleMimeType)) {
                    return 0;
                }
            }
            return 16;
        }
    }

    /** A selection override: the factory, the group and its selected tracks. */
    public static final class SelectionOverride {
        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            length = tracks.length;
        }

        public boolean containsTrack(int track) {
            for (int selected : tracks) {
                if (selected == track) {
                    return true;
                }
            }
            return false;
        }
    }
}
