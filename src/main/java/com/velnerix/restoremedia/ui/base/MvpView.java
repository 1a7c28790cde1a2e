package com.velnerix.restoremedia.ui.base;

/**
 * Marker type; presenters are typed by it and hold one attached instance.
 */
public interface MvpView {
}
