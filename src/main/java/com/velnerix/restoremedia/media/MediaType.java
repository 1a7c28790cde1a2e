/*
 * The two media kinds, Image and Video, held in VideoMedia's type field.
 */
package com.velnerix.restoremedia.media;

public enum MediaType {
    Image, Video
}
