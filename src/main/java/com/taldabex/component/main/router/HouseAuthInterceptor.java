/*
 * Lets a route marked with the "house.auth" interceptor through only when
 * UserConstants.isHaveHouse is set. If the flag is false, the chain is not proceeded. When the
 * request carries an activity, a dialog asks the user to bind a house, and its confirm button
 * opens house authentication.
 */
package com.taldabex.component.main.router;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.taldabex.component.basemodule.widget.dialog.DialogUtils;
import com.taldabex.component.basemodule.widget.dialog.IBtnClick;
import com.taldabex.component.main.R;
import com.taldabex.component.main.global.constants.UserConstants;
import com.taldabex.component.main.global.page.PageHelper;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

@InterceptorAnno("house.auth")
public class HouseAuthInterceptor implements RouterInterceptor {
    @Override
    public void intercept(@NonNull Chain chain) throws Exception {
        Activity context = chain.request().getRawActivity();
        if (UserConstants.isHaveHouse) {
            chain.proceed(chain.request());
        } else {
            // Without a raw activity there is nothing to attach the dialog to, so the request just
            // stops here without proceeding.
            if (null == context) {
                return;
            }
            DialogUtils.showNormalDialog(context, context.getString(R.string.qd_main_bind_house), new IBtnClick() {
                @Override
                public void submitClick() {
                    // The activity is looked up again when the button is tapped, so the page opens
                    // from whatever activity is on top at that moment.
                    PageHelper.startHouseAuth(ActivityUtils.getTopActivity());
                }

                @Override
                public void cancleClick() {
                }
            });
        }
    }
}
