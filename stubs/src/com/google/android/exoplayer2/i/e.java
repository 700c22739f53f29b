// Stand-in for ExoPlayer's mapping track selector: it keeps, per renderer, whether it is disabled
// and the selection override of each track group array, and holds the track info of what plays.
package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.g.p;
import com.google.android.exoplayer2.g.q;
import com.google.android.exoplayer2.k.h;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e {

    private final Set<Integer> disabledRenderers = new HashSet<>();
    private final Map<Integer, Map<q, b_2>> overrides = new HashMap<>();
    private a_2 currentMappedTrackInfo;

    /** Whether the renderer is disabled. */
    public boolean a(int rendererIndex) {
        return disabledRenderers.contains(rendererIndex);
    }

    /** The override for the renderer's groups, or null. */
    public b_2 a(int rendererIndex, q groups) {
        Map<q, b_2> rendererOverrides = overrides.get(rendererIndex);
        return rendererOverrides == null ? null : rendererOverrides.get(groups);
    }

    public void b(int rendererIndex, boolean disabled) {
        if (disabled) {
            disabledRenderers.add(rendererIndex);
        } else {
            disabledRenderers.remove(rendererIndex);
        }
    }

    public void a(int rendererIndex, q groups, b_2 override) {
        Map<q, b_2> rendererOverrides = overrides.get(rendererIndex);
        if (rendererOverrides == null) {
            rendererOverrides = new HashMap<>();
            overrides.put(rendererIndex, rendererOverrides);
        }
        rendererOverrides.put(groups, override);
    }

    /** Clears the renderer's overrides. */
    public void b(int rendererIndex) {
        overrides.remove(rendererIndex);
    }

    public a_2 getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    public void setCurrentMappedTrackInfo(a_2 info) {
        currentMappedTrackInfo = info;
    }

    /** The track groups of each renderer, and what the renderers can play of them. */
    public static final class a_2 {

        private final q[] rendererGroups;

        public a_2(q... rendererGroups) {
            this.rendererGroups = rendererGroups;
        }

        public q a(int rendererIndex) {
            return rendererGroups[rendererIndex];
        }

        /** Support of a track: 3 (handled) when its format has a MIME type, else 0. */
        public int a(int rendererIndex, int groupIndex, int trackIndex) {
            return rendererGroups[rendererIndex].a(groupIndex).a(trackIndex).f != null ? 3 : 0;
        }

        /** Adaptive support of a group: 16 (seamless) when all its tracks are video, else 0. */
        public int a(int rendererIndex, int groupIndex, boolean includeCapabilities) {
            p group = rendererGroups[rendererIndex].a(groupIndex);
            for (int i = 0; i < group.a; i++) {
                if (!h.b(group.a(i).f)) {
                    return 0;
                }
            }
            return 16;
        }
    }

    /** A selection override: the factory, the group and its selected tracks. */
    public static final class b_2 {
        public final g.a_2 a;
        public final int b;
        public final int[] c;
        public final int d;

        public b_2(g.a_2 factory, int groupIndex, int... tracks) {
            a = factory;
            b = groupIndex;
            c = tracks;
            d = tracks.length;
        }

        /** Whether the track is selected. */
        public boolean a(int track) {
            for (int selected : c) {
                if (selected == track) {
                    return true;
                }
            }
            return false;
        }
    }
}
