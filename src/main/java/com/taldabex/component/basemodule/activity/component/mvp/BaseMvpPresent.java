package com.taldabex.component.basemodule.activity.component.mvp;

/**
 * Presenter base: holds its page while attached; getView() is null after detachView.
 */
public class BaseMvpPresent<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
