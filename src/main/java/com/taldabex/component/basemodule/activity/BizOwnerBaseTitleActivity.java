/*
 * Runs a presenter-based title page through fixed lifecycle hooks. The presenter is created and
 * attached in onCreate, held in a public field for subclasses, and detached in onDestroy.
 */
package com.taldabex.component.basemodule.activity;

import android.os.Bundle;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;

/**
 * Owner pages with a title bar. onCreate: presenter (attached to createView()) → content and title
 * → onQdCreated → initView → setListener → getData; loadDisplayData runs when the page shows again.
 */
public abstract class BizOwnerBaseTitleActivity<V, P extends BaseMvpPresent<V>> extends QdBaseTitleActivity {

    public P presenter;

    public abstract int getQdContentView();

    public abstract String getTitleText();

    public abstract void initView();

    public abstract void onQdCreated(Bundle savedInstanceState);

    public abstract void getData();

    public abstract void setListener();

    public abstract P createPresenter();

    public abstract V createView();

    public void loadDisplayData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null; createView is then never called and nothing is
        // attached.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }
        setTitleContentView(getQdContentView(), getTitleText());
        onQdCreated(savedInstanceState);
        initView();
        setListener();
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when a stopped page comes back to the screen, not on first display.
        loadDisplayData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity's own teardown runs.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
