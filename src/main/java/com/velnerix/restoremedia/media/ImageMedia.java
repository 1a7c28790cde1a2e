/*
 * Image variant of Media, created through its nested builder, which carries only a timestamp;
 * getType always reports 0 for it.
 */
package com.velnerix.restoremedia.media;

public class ImageMedia extends Media {
    private ImageMedia(ImageMediaBuilder imageMediaBuilder) {
        timestamp = imageMediaBuilder.timestamp;
    }

    @Override
    public int getType() {
        return 0;
    }

    public static final class ImageMediaBuilder {
        private long timestamp;

        public ImageMediaBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ImageMedia build() {
            return new ImageMedia(this);
        }
    }
}
