/*
 * Callbacks for the my-rooms screen, made by MineHouseInfoPresenterImpl. getMyRoomsSuccess may
 * receive a null or empty list, since the reply is passed on unchecked. cancelBindRequestSuccess
 * never receives null.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.MineRoomsDto;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

import java.util.List;

public interface IMineHouseInfoView {

    void getMyRoomsSuccess(List<MineRoomsDto> mineRoomsDtoList);

    void getMyRoomsFailure(ApiException exception);

    void cancelBindRequestSuccess(RoomResponseSuccessDto roomResponse);

    void cancelBindRequestFailure(ApiException exception);
}
