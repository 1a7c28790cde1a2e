/*
 * Base presenter that holds one attached view and one subscription. Detaching clears the view,
 * runs the subclass hook, and then disposes any live subscription.
 */
package com.velnerix.restoremedia.ui.base;

import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected V view;
    protected Disposable disposable;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // Runs after the view reference is cleared but before the subscription is disposed.
        onDetach();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    protected abstract void onDetach();
}
