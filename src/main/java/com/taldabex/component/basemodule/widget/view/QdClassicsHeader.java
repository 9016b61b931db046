/*
 * A centred TextView with fixed pull-to-refresh text in qd_base_c3. It has 12dp padding above and
 * below and none at the sides.
 */
package com.taldabex.component.basemodule.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.taldabex.component.basemodule.R;
import com.taldabex.component.basemodule.utils.DisplayUtil;

/**
 * The refresh header the refresh layout shows above a list.
 */
public class QdClassicsHeader extends TextView {

    public QdClassicsHeader(Context context) {
        super(context);
        setText("下拉刷新");
        setGravity(Gravity.CENTER);
        setTextColor(context.getResources().getColor(R.color.qd_base_c3));
        int padding = DisplayUtil.dp2px(12);
        setPadding(0, padding, 0, padding);
    }
}
