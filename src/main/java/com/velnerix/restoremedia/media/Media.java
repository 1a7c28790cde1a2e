/*
 * Common base for media items: one shared timestamp, plus an integer type code that each subclass
 * supplies.
 */
package com.velnerix.restoremedia.media;

public abstract class Media {
    protected long timestamp;

    public long getTimestamp(){
        return timestamp;
    }

    public abstract int getType();
}
