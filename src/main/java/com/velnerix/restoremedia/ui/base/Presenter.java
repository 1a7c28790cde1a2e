package com.velnerix.restoremedia.ui.base;

/**
 * A view is attached, then detached; BasePresenter clears it and disposes pending work on detach.
 */
public interface Presenter<T extends MvpView> {
    void attachView(T view);

    void detachView();
}
