/*
 * onCreate holds all the logic. It needs an AdData serialized under PageParam.BEAN and finishes
 * straight away without one, before it touches any view.
 */
package com.taldabex.component.main.business.guide.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.taldabex.component.basemodule.image.ImageUtils;
import com.taldabex.component.main.R;
import com.taldabex.component.main.business.guide.bean.AdData;
import com.taldabex.component.main.global.page.PageHelper;
import com.taldabex.component.main.global.page.PageParam;

/**
 * 广告页：显示 "bean" 传入的广告图，点击打开广告链接，跳过则关闭
 */
public class GuideActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_main_ac_guide);

        final AdData adData = (AdData) getIntent().getSerializableExtra(PageParam.BEAN);
        // A missing extra, or one under another key, gives null; returning right after finish
        // stops the image code from running with no data.
        if (adData == null) {
            finish();
            return;
        }
        ImageView ivAd = findViewById(R.id.iv_guide_ad);
        ImageUtils.loadImage(this, adData.getImgUrl(), ivAd);
        // finish follows the start of the web page, so back from that page skips the ad and
        // returns to whatever was under it.
        ivAd.setOnClickListener(v -> {
            PageHelper.startWebViewActivity(this, adData.getUrl());
            finish();
        });
        findViewById(R.id.tv_guide_skip).setOnClickListener(v -> finish());
    }
}
