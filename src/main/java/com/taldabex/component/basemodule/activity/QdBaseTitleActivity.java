/*
 * Builds the shared title page from one frame layout and keeps its views in public fields for
 * subclasses. The BaseMvpView calls are implemented by showing or hiding those views.
 * setTitleContentView must run first: until it does, every view field is null and the other
 * methods would throw.
 */
package com.taldabex.component.basemodule.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpView;

/**
 * Shared page frame of the two base activities: title bar (back button, title, right button, right
 * text), the page's own layout below it, an empty layout and a loading indicator over the content.
 */
public abstract class QdBaseTitleActivity extends FragmentActivity implements BaseMvpView {

    public Context mContext;
    public LayoutInflater mInflater;
    public TextView titleTv;
    public TextView leftBtn;
    public TextView rightBtn;
    public TextView rightTv;
    public View emptyLayout;
    public TextView emptyTv;
    public ImageView emptyIv;
    public ProgressBar loadingView;

    /**
     * Sets the title frame as content view with the page's layout inside; the back button finishes.
     */
    protected void setTitleContentView(int layoutResId, String title) {
        // Sets the frame as the content view, looks up each view by id, then inflates the page
        // layout with attachToRoot true straight into qd_base_content.
        mContext = this;
        mInflater = LayoutInflater.from(this);
        setContentView(R.layout.qd_base_activity_title);
        titleTv = findViewById(R.id.qd_base_title_tv);
        leftBtn = findViewById(R.id.qd_base_left_btn);
        rightBtn = findViewById(R.id.qd_base_right_btn);
        rightTv = findViewById(R.id.qd_base_right_tv);
        emptyLayout = findViewById(R.id.qd_base_empty_layout);
        emptyTv = findViewById(R.id.qd_base_empty_tv);
        emptyIv = findViewById(R.id.qd_base_empty_iv);
        loadingView = findViewById(R.id.qd_base_loading);
        mInflater.inflate(layoutResId, findViewById(R.id.qd_base_content), true);
        titleTv.setText(title);
        // The default back action finishes the page; setLeftBtnClick replaces it.
        leftBtn.setOnClickListener(v -> finish());
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public View getRightBtn() {
        return rightBtn;
    }

    /**
     * Both colors are resource ids resolved through getResources. Like setRightBtnClick, this
     * makes the right button visible.
     */
    public void setRightBtnBgandTxt(int bgColorRes, String text, int textColorRes) {
        rightBtn.setBackgroundColor(getResources().getColor(bgColorRes));
        rightBtn.setText(text);
        rightBtn.setTextColor(getResources().getColor(textColorRes));
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void setRightBtnClick(View.OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
        rightBtn.setVisibility(View.VISIBLE);
    }

    public void setLeftBtnClick(View.OnClickListener listener) {
        leftBtn.setOnClickListener(listener);
    }

    /**
     * Only sets the text and image; showEmptyLayout makes the layout visible.
     */
    public void setEmptyLayout(String text, int imageRes) {
        emptyTv.setText(text);
        emptyIv.setImageResource(imageRes);
    }

    @Override
    public void showEmptyLayout() {
        // Show and hide switch between VISIBLE and GONE, so a hidden view takes no space in the
        // layout.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
