/*
 * Carries no data; posting it tells subscribers to re-read the adapter's selection.
 */
package com.velnerix.restoremedia.ui.scanscreen;

public class SelectionChangedEvent {

    public SelectionChangedEvent() {
    }
}
