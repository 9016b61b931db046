/*
 * A router interceptor registered under "call.property" asks the housekeeper-info endpoint for
 * contact numbers before it lets a route continue. If the reply has an empty mobile but a
 * non-empty tenant mobile, it opens a call dialog for the tenant mobile through PhoneUtil and does
 * not proceed the chain. Every other outcome proceeds the original request unchanged: a network
 * error, a null reply or null data, a non-empty mobile, or two empty numbers.
 */
package com.taldabex.component.callhousekeeper.service;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDto;
import com.taldabex.component.callhousekeeper.bean.HouseKeeperDtoResponse;
import com.taldabex.component.callhousekeeper.constant.HousekeeperApiConstant;
import com.taldabex.component.callhousekeeper.utils.PhoneUtil;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.RouterInterceptor;

@InterceptorAnno("call.property")
public class CallPropertyInterceptor implements RouterInterceptor {

    @Override
    public void intercept(@NonNull Chain chain) throws Exception {
        // The activity is read now because the call dialog needs it later, when the asynchronous
        // reply arrives.
        Activity context = chain.request().getRawActivity();
        EasyHttp.get(HousekeeperApiConstant.GET_HOUSEKEEPER_INFO)
                .params("roomId", "")
                .execute(new SimpleCallBack<HouseKeeperDtoResponse>() {

                    @Override
                    public void onError(ApiException e) {
                        chain.proceed(chain.request());

                    }

                    @Override
                    public void onSuccess(HouseKeeperDtoResponse response) {
                        HouseKeeperDto data = response != null ? response.getHousekeeperDto() : null;
                        if(response != null && data != null){
                            if(StringUtils.isEmpty(data.getMobile())){
                                if(!StringUtils.isEmpty(data.getTenantMobile())){
                                    // The chain is not proceeded on this branch, so the route
                                    // stops at the confirmation dialog.
                                    PhoneUtil.callPhone(context,"确认拨打物业电话",data.getTenantMobile());
                                }else {
                                    chain.proceed(chain.request());
                                }
                            }else {
                                chain.proceed(chain.request());
                            }
                        }else {
                            chain.proceed(chain.request());
                        }
                    }

                });

    }
}
