package com.taldabex.component.basemodule.activity.component.mvp;

/**
 * What every MVP page offers its presenter.
 */
public interface BaseMvpView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showEmptyLayout();

    void hideEmptyLayout();
}
