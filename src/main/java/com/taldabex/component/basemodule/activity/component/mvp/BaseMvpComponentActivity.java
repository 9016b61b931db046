/*
 * Base for MVP pages with a title bar. onCreate builds the presenter and attaches the page to it
 * before any subclass hook runs, so initView, setListener and getData can already use it.
 * onDestroy detaches the presenter before the base teardown, so its getView() returns null from
 * then on.
 */
package com.taldabex.component.basemodule.activity.component.mvp;

import android.os.Bundle;

import com.taldabex.component.basemodule.activity.QdBaseTitleActivity;

/**
 * MVP page with a title bar. onCreate: presenter → content and title → onQdCreated → initView →
 * setListener → getData; the presenter is detached in onDestroy.
 */
public abstract class BaseMvpComponentActivity<V extends BaseMvpView, P extends BaseMvpPresent<V>> extends QdBaseTitleActivity {

    public P presenter;

    public abstract P initPresenter();

    public abstract int getQdContentView();

    public abstract String getTitleText();

    public abstract void initView();

    public abstract void onQdCreated(Bundle savedInstanceState);

    public abstract void getData();

    public abstract void setListener();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        // initPresenter may return null, and the page then runs without a presenter.
        if (presenter != null) {
            // This cast is unchecked, so the page must itself implement V, and nothing here
            // verifies that.
            presenter.attachView((V) this);
        }
        setTitleContentView(getQdContentView(), getTitleText());
        onQdCreated(savedInstanceState);
        initView();
        setListener();
        getData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
