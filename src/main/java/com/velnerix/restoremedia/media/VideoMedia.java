/*
 * Video variant of Media, built through a nested fluent builder that carries a MediaType, a File
 * and a timestamp, which the private constructor copies over.
 */
package com.velnerix.restoremedia.media;

import java.io.File;

public class VideoMedia extends Media {
    /**
     * The Image default is overwritten in the constructor, so the field ends up null unless the
     * builder's setType was called.
     */
    MediaType type = MediaType.Image;
    File file;

    private VideoMedia(VideoMediaBuilder videoMediaBuilder) {
        type = videoMediaBuilder.type;
        file = videoMediaBuilder.file;
        timestamp = videoMediaBuilder.timestamp;
    }

    public File getFile(){
        return file;
    }

    @Override
    public int getType() {
        // Fixed at 1 whatever the type field holds.
        return 1;
    }

    public static final class VideoMediaBuilder {
        private MediaType type;
        private File file;
        private long timestamp;

        public VideoMediaBuilder setType(MediaType type) {
            this.type = type;
            return this;
        }

        public VideoMediaBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        public VideoMediaBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public VideoMedia build() {
            return new VideoMedia(this);
        }
    }
}
