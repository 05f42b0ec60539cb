/*
 * Assembles an EditConfig for a media path from its sources, the original track's volume and an
 * optional looping audio overlay. Builder creates its SourceConfig, AudioConfig, OriginalTrack and
 * track list lazily on first use and wires each into its parent at that moment. Because of this,
 * its setters can be called in any order, as the two factory methods do. build then supplies an
 * empty SourceConfig or AudioConfig for whichever was never touched.
 */
package media.effects;

import com.talvetra.moment.mediautils.config.AudioConfig;
import com.talvetra.moment.mediautils.config.AudioTrack;
import com.talvetra.moment.mediautils.config.EditConfig;
import com.talvetra.moment.mediautils.config.MediaSource;
import com.talvetra.moment.mediautils.config.SourceConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EditorFactory {

    public final static EditConfig createSimple(String filepath, float originVolume, List<MediaSource> clipConfigs) {
        Builder builder = newBuilder(filepath);
        builder.addSources(clipConfigs);
        builder.setVolume(originVolume);
        return builder.build();
    }

    public final static EditConfig createWithOverlay(String filepath, float originVolume, String overlayFilepath, float overlayVolume, int overlayAt, int overlayStart, List<MediaSource> clipConfigs) {
        Builder builder = newBuilder(filepath);
        builder.setVolume(originVolume);
        builder.addSources(clipConfigs);
        builder.addOverlay(overlayFilepath, overlayVolume, overlayAt, overlayStart);
        return builder.build();
    }

    private static Builder newBuilder(String filepath) {
        return new Builder(filepath);
    }

    public static final class Builder {

        private String path;
        private List<AudioTrack> clips;
        private List<MediaSource> sources;
        private SourceConfig metadata;
        private AudioConfig pipeline;
        private AudioConfig.OriginalTrack audioConfig;

        public Builder(String path) {
            this.path = path;
        }

        /**
         * A second build call hands the same SourceConfig and AudioConfig objects to a new
         * EditConfig.
         */
        public final EditConfig build() {
            EditConfig config = new EditConfig();
            config.setPath(path);

            if (metadata == null) {
                metadata = new SourceConfig();
            }
            config.setSourceConfig(metadata);

            if (pipeline == null) {
                pipeline = new AudioConfig();
            }
            config.setAudioConfig(pipeline);
            return config;
        }

        /**
         * Repeated calls reuse one OriginalTrack, re-enabling it and overwriting its volume.
         */
        public final Builder setVolume(float originVolume) {
            if (audioConfig == null) {
                audioConfig = new AudioConfig.OriginalTrack();
                if (pipeline == null) {
                    pipeline = new AudioConfig();
                }
                pipeline.setOriginalTrack(audioConfig);
            }
            audioConfig.setEnabled(true);
            audioConfig.setVolume(originVolume);
            return this;
        }

        /**
         * The list is passed to setTracks only once, when it is first created; later clips are
         * added to that same list object.
         */
        private Builder appendClip(AudioTrack clip) {
            if (clips == null) {
                clips = new ArrayList<>();
                if (pipeline == null) {
                    pipeline = new AudioConfig();
                }
                pipeline.setTracks(clips);
            }
            clips.add(clip);
            return this;
        }

        /**
         * Builds one looping overlay track with play position overlayAt and start time
         * overlayStart. The track is appended after any earlier tracks.
         */
        public final Builder addOverlay(String overlayFilepath, float overlayVolume, int overlayAt, int overlayStart) {
            AudioTrack clip = new AudioTrack();
            clip.setPath(overlayFilepath);
            clip.setVolume(overlayVolume);
            clip.setPlayPosition(overlayAt);
            clip.setStartTime(overlayStart);
            clip.setLoop(true);
            appendClip(clip);
            return this;
        }

        /**
         * A null collection changes nothing, but an empty one still creates the source list and
         * attaches it to the SourceConfig. Elements are copied into the builder's own list, so
         * later changes to the argument do not show up here.
         */
        public final Builder addSources(Collection<MediaSource> sources) {
            if (sources != null) {
                if (this.sources == null) {
                    this.sources = new ArrayList<>();
                    if (metadata == null) {
                        metadata = new SourceConfig();
                    }
                    metadata.setSources(this.sources);
                }
                this.sources.addAll(sources);
            }
            return this;
        }
    }
}
