/*
 * onCreateView inflates the layout and attaches the presenter when the fragment itself implements
 * BaseMvpView. onResume, onHiddenChanged and setUserVisibleHint all lead to onShown, which needs a
 * view and a resumed, unhidden state. The presenter is detached in onDestroyView.
 */
package com.taldabex.component.basemodule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

/**
 * Fragment that loads lazily: the view is built with initView/initListener, getData runs the first
 * time the page is shown, loadDisplayData every time it is shown (resumed while not hidden, shown
 * again with show(), or made visible in a pager).
 */
public abstract class BaseLazyFragment extends Fragment {

    public Context mContext;
    public BaseMvpPresent presenter;
    private boolean dataLoaded;

    public abstract int getQdContentView();

    public abstract void initView(View root);

    public abstract void initListener();

    public abstract BaseMvpPresent initPresenter();

    public abstract void loadDisplayData();

    public abstract void getData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is the host activity returned by getActivity, not the context that was passed
        // in.
        mContext = getActivity();
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getQdContentView(), container, false);
        presenter = initPresenter();
        if (presenter != null && this instanceof BaseMvpView) {
            presenter.attachView(this);
        }
        // The flag is reset for each new view, so a fragment whose view is rebuilt calls getData
        // again.
        dataLoaded = false;
        initView(root);
        initListener();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint stays true unless a pager sets it false, so a plain fragment counts
        // as shown on every resume.
        if (!isHidden() && getUserVisibleHint()) {
            onShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isResumed stops this from firing before the fragment is resumed; in that case onResume
        // covers the first showing.
        if (!hidden && isResumed()) {
            onShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This handles a pager page made visible while it is already resumed; otherwise the later
        // onResume calls onShown.
        if (isVisibleToUser && isResumed() && !isHidden()) {
            onShown();
        }
    }

    private void onShown() {
        // Without a view there is nothing to fill, so nothing runs.
        if (getView() == null) {
            return;
        }
        if (!dataLoaded) {
            // The flag is set before getData, so a show that happens during loading cannot start a
            // second load.
            dataLoaded = true;
            getData();
        }
        loadDisplayData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
