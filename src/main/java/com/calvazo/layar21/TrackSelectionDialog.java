/*
 * Lets the user pick which tracks of one renderer an ExoPlayer MappingTrackSelector should play.
 * show copies the renderer's groups, adaptive flags, disabled flag and current override into
 * fields, then builds the list through createView, which needs those fields already set. Each row
 * click edits only the cached isDisabled and override, then redraws the checkmarks through
 * updateViews. Nothing reaches the selector until the OK button calls the dialog onClick, which
 * writes both values back; Cancel closes and discards the edits.
 */
package com.calvazo.layar21;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Arrays;
import java.util.Locale;

final class TrackSelectionDialog implements DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Used for every override that holds exactly one track, including those made by tapping a row
     * in a non-adaptive group.
     */
    private static final TrackSelection.Factory adaptiveFactory = new AdaptiveTrackSelection.Factory();
    /**
     * Used for multi-track overrides when the random-adaptation row is checked.
     */
    private static final TrackSelection.Factory randomFactory = new RandomTrackSelection.Factory();

    private final MappingTrackSelector trackSelector;
    /**
     * Factory for multi-track overrides without random adaptation. When it is null, show marks no
     * group adaptive, so only single-track overrides can arise.
     */
    private final TrackSelection.Factory selectionFactory;

    /**
     * show sets these before createView runs, and createView and updateViews read them.
     */
    private MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    private boolean[] allowAdaptive;
    private boolean isDisabled;
    private SelectionOverride override;

    private CheckedTextView disabledOption;
    private CheckedTextView defaultOption;
    private CheckedTextView randomOption;
    /**
     * Indexed [group][track], parallel to trackGroups, so updateViews can map override indices
     * straight to rows.
     */
    private CheckedTextView[][] trackViews;

    public TrackSelectionDialog(MappingTrackSelector trackSelector,
                                TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
        this.trackSelector = trackSelector;
        this.selectionFactory = adaptiveVideoTrackSelectionFactory;
    }

    @SuppressLint("InflateParams")
    private View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = view.findViewById(R.id.root);

        // Resolves the theme's selectableItemBackground so each row gets the standard touch
        // highlight; the TypedArray must be recycled once it has been read.
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.selectableItemBackground});
        int selectableItemBackgroundResourceId = attributeArray.getResourceId(0, 0);
        attributeArray.recycle();

        disabledOption = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, root, false);
        disabledOption.setBackgroundResource(selectableItemBackgroundResourceId);
        disabledOption.setText(R.string.selection_disabled);
        disabledOption.setFocusable(true);
        disabledOption.setOnClickListener(this);
        root.addView(disabledOption);

        defaultOption = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, root, false);
        defaultOption.setBackgroundResource(selectableItemBackgroundResourceId);
        defaultOption.setText(R.string.selection_default);
        defaultOption.setFocusable(true);
        defaultOption.setOnClickListener(this);
        root.addView(inflater.inflate(R.layout.list_divider, root, false));
        root.addView(defaultOption);

        boolean haveSupportedTracks = false;
        boolean haveAdaptiveTracks = false;
        trackViews = new CheckedTextView[trackGroups.length][];
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean groupIsAdaptive = allowAdaptive[groupIndex];
            haveAdaptiveTracks |= groupIsAdaptive;
            trackViews[groupIndex] = new CheckedTextView[group.length];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                // A divider opens each group so groups are visually separated; a group with no
                // tracks gets none.
                if (trackIndex == 0) {
                    root.addView(inflater.inflate(R.layout.list_divider, root, false));
                }
                // Adaptive groups use multiple-choice rows because several of their tracks can be
                // checked together; other groups use single-choice rows.
                int trackViewLayoutId = groupIsAdaptive ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_single_choice;
                CheckedTextView trackView = (CheckedTextView) inflater.inflate(trackViewLayoutId,
                        root, false);
                trackView.setBackgroundResource(selectableItemBackgroundResourceId);
                trackView.setText(buildTrackName(group.getFormat(trackIndex)));
                // Only tracks whose format support value equals 3 get a tag and a click listener.
                // The rest are shown greyed out, which keeps untagged rows out of the track branch
                // of onClick.
                if (mappedTrackInfo.getTrackFormatSupport(rendererIndex, groupIndex, trackIndex) == 3) {
                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(this);
                    haveSupportedTracks = true;
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = trackView;
                root.addView(trackView);
            }
        }

        // With no clickable track, the default row is relabelled and the random row is skipped;
        // the random row is also skipped when no group is adaptive.
        if (!haveSupportedTracks) {
            defaultOption.setText(R.string.selection_default_none);
        } else if (haveAdaptiveTracks) {
            randomOption = (CheckedTextView) inflater.inflate(
                    android.R.layout.simple_list_item_multiple_choice, root, false);
            randomOption.setBackgroundResource(selectableItemBackgroundResourceId);
            randomOption.setText(R.string.enable_random_adaptation);
            randomOption.setOnClickListener(this);
            root.addView(inflater.inflate(R.layout.list_divider, root, false));
            root.addView(randomOption);
        }

        // Sets the initial checkmarks from the state that show copied from the selector.
        updateViews();
        return view;
    }

    /**
     * Builds a row label from whichever parts are known. For example, a 1920x1080 video at 2500000
     * bps with id 1 reads "1920x1080, 2.50Mbit, id:1", and a format with no known part reads
     * "unknown".
     */
    private static String buildTrackName(Format format) {
        String trackName;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = joinNonEmpty(joinNonEmpty(resolutionLabel(format), bitrateLabel(format)),
                    idLabel(format));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName = joinNonEmpty(joinNonEmpty(joinNonEmpty(languageLabel(format),
                    channelLabel(format)), bitrateLabel(format)), idLabel(format));
        } else {
            trackName = joinNonEmpty(joinNonEmpty(languageLabel(format), bitrateLabel(format)),
                    idLabel(format));
        }
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    /**
     * Adds a comma only when both sides are non-empty, so missing parts leave no stray separators;
     * ("", "id:1") gives "id:1".
     */
    private static String joinNonEmpty(String t1, String t2) {
        if (t1.length() == 0) {
            return t2;
        } else if (t2.length() == 0) {
            return t1;
        } else {
            return t1 + ", " + t2;
        }
    }


    /**
     * Derives every checkmark from isDisabled and override alone, so it can run after any state
     * change.
     */
    private void updateViews() {
        disabledOption.setChecked(isDisabled);
        // Default means enabled with no override. A track row is checked only if the override
        // targets its group and lists that track.
        defaultOption.setChecked(!isDisabled && override == null);
        for (int i = 0; i < trackViews.length; i++) {
            for (int j = 0; j < trackViews[i].length; j++) {
                trackViews[i][j].setChecked(override != null && override.groupIndex == i
                        && override.containsTrack(j));
            }
        }
        if (randomOption != null) {
            // Random adaptation only applies to an override spanning two or more tracks. Otherwise
            // the row is disabled and its checked state is left untouched.
            boolean enableRandomOption = !isDisabled && override != null && override.length > 1;
            randomOption.setEnabled(enableRandomOption);
            randomOption.setFocusable(enableRandomOption);
            if (enableRandomOption) {
                randomOption.setChecked(!isDisabled
                        && override.factory instanceof RandomTrackSelection.Factory);
            }
        }
    }

    /**
     * Picks the factory from the track count. One track uses adaptiveFactory; tracks {0, 2} use
     * randomFactory if enableRandomAdaptation is set, and selectionFactory otherwise.
     */
    private void setOverride(int group, int[] tracks, boolean enableRandomAdaptation) {
        TrackSelection.Factory factory = tracks.length == 1 ? adaptiveFactory
                : (enableRandomAdaptation ? randomFactory : selectionFactory);
        override = new SelectionOverride(factory, group, tracks);
    }

    /**
     * Copies into a new array one longer, leaving the old override's array as it was; {0, 2} plus
     * 1 gives {0, 2, 1}.
     */
    private static int[] appendTrack(SelectionOverride override, int newTrackIndex) {
        int[] tracks = override.tracks;
        tracks = Arrays.copyOf(tracks, tracks.length + 1);
        tracks[tracks.length - 1] = newTrackIndex;
        return tracks;
    }
    private static String resolutionLabel(Format format) {
        // ExoPlayer uses -1 for an unknown width or height, and in that case no resolution part is
        // shown.
        return format.width == -1 || format.height == -1 ? ""
                : format.width + "x" + format.height;
    }

    /**
     * Copies every entry except removeIndex, keeping their order. The result is sized for exactly
     * one removal, so removeIndex must appear once in the override; {0, 2, 1} minus 2 gives {0,
     * 1}.
     */
    private static int[] removeTrack(SelectionOverride override, int removeIndex) {
        int[] tracks = new int[override.length - 1];
        for (int i = 0, trackIndex = 0; i < tracks.length + 1; i++) {
            int track = override.tracks[i];
            if (track != removeIndex) {
                tracks[trackIndex++] = track;
            }
        }
        return tracks;
    }

    private static String channelLabel(Format format) {
        // Needs both channel count and sample rate, as in "2ch, 48000Hz"; if either is unknown,
        // the part is dropped.
        return format.channelCount == -1 || format.sampleRate == -1 ? ""
                : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String languageLabel(Format format) {
        // The language tag "und" is treated like a missing language.
        return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? ""
                : format.language ;
    }

    private static String bitrateLabel(Format format) {
        // Divides bits per second by one million and keeps two decimals in the US locale, so
        // 2500000 reads "2.50Mbit" with a dot whatever the device locale.
        return format.bitrate == -1 ? "" : String.format(Locale.US, "%.2fMbit",
                format.bitrate / 1000000f);
    }


    private static String idLabel(Format format) {
        return format.id == null ? "" : "id:" + format.id;
    }


    /**
     * Must run before any view work, since createView and onClick read the fields filled here.
     */
    public void show(Activity activity, CharSequence title, MappedTrackInfo mappedTrackInfo,
                     int rendererIndex) {
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        allowAdaptive = new boolean[trackGroups.length];
        for (int i = 0; i < trackGroups.length; i++) {
            // A group allows multi-track selection only when there is a selection factory, the
            // renderer reports nonzero adaptive support, and the group has at least two tracks.
            allowAdaptive[i] = selectionFactory != null
                    && mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, false) != 0
                    && trackGroups.get(i).length > 1;
        }
        // Reading the selector's current state lets the dialog open showing what is already
        // applied.
        isDisabled = trackSelector.getRendererDisabled(rendererIndex);
        override = trackSelector.getSelectionOverride(rendererIndex, trackGroups);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        // Rows are inflated with the builder's themed context so they match the dialog. Cancel has
        // no listener, so it closes without writing anything.
        builder.setTitle(title).setView(createView(builder.getContext())).setPositiveButton(android.R.string.ok, this).setNegativeButton(
                android.R.string.cancel, null).create().show();
    }

    // DialogInterface.OnClickListener

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Writes the flag first, then either installs the edited override or clears all overrides
        // for this renderer.
        trackSelector.setRendererDisabled(rendererIndex, isDisabled);
        if (override != null) {
            trackSelector.setSelectionOverride(rendererIndex, trackGroups, override);
        } else {
            trackSelector.clearSelectionOverrides(rendererIndex);
        }
    }

    // View.OnClickListener

    @Override
    public void onClick(View view) {
        // Disabled and default both drop any override; they differ only in the disabled flag.
        if (view == disabledOption) {
            isDisabled = true;
            override = null;
        } else if (view == defaultOption) {
            isDisabled = false;
            override = null;
        } else if (view == randomOption) {
            // The row does not toggle itself, so !isChecked is the new random setting. The row is
            // only enabled while an override of two or more tracks exists, so override is non-null
            // here.
            setOverride(override.groupIndex, override.tracks, !randomOption.isChecked());
        } else {
            // Any other view is a track row, because only supported track rows carry this listener
            // and a Pair tag.
            isDisabled = false;
            @SuppressWarnings("unchecked")
            Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
            int groupIndex = tag.first;
            int trackIndex = tag.second;
            // Tapping a track in a non-adaptive group, with no override, or in a different group
            // replaces the selection with that single track.
            if (!allowAdaptive[groupIndex] || override == null || override.groupIndex != groupIndex) {
                override = new SelectionOverride(adaptiveFactory, groupIndex, trackIndex);
            } else {
                // The group being modified is adaptive and we already have a non-null override.
                boolean isEnabled = ((CheckedTextView) view).isChecked();
                // isEnabled is the row's state before this tap, as the last updateViews set it.
                // randomOption is non-null here because this group is adaptive and this row is
                // supported.
                boolean isOnlyItemInGroup = override.length == 1;
                if (isOnlyItemInGroup) {
                    if (isEnabled) {
                        // Remove the group.
                        override = null;
                        // Unchecking the last checked track disables the renderer instead of
                        // leaving an empty override.
                        isDisabled = true;
                    } else {
                        // Enable the item.
                        setOverride(groupIndex, appendTrack(override, trackIndex),
                                randomOption.isChecked());
                    }
                } else {
                    // With several checked tracks, a tap adds or removes just this one; with
                    // override {0, 2}, tapping unchecked track 1 gives {0, 2, 1}.
                    if (!isEnabled) {
                        // Enable the item.
                        setOverride(groupIndex, appendTrack(override, trackIndex),
                                randomOption.isChecked());
                    } else {
                        // Disable the item.
                        setOverride(groupIndex, removeTrack(override, trackIndex),
                                randomOption.isChecked());
                    }
                }
            }
        }

        // Redraws after every branch so the checkmarks match the new state.
        updateViews();
    }

}
