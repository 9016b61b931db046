/*
 * Callbacks that FamilyMemberPresenterImpl makes on the family member screen. Each of its four
 * requests answers through a success and failure pair, and only while a view is bound. A null
 * reply body is reported through the failure method as a new ApiException.
 */
package com.taldabex.component.owner_certification.ivew;

import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.owner_certification.bean.RoomMembersDtoResponse;
import com.taldabex.component.owner_certification.bean.RoomResponseSuccessDto;

public interface IFamilyMemberView {

    void roomRelationUnbindSuccess(RoomResponseSuccessDto response);

    void roomRelationUnbindFailure(ApiException exception);

    void getRoomMembersDtoResponseSuccess(RoomMembersDtoResponse response);

    void getRoomMembersDtoResponseFailure(ApiException exception);

    void deleteMemberSuccess(RoomResponseSuccessDto response);

    void deleteMemberFailure(ApiException exception);

    void setUpDefaultHouseSuccess(RoomResponseSuccessDto response);

    void setUpDefaultHouseFailure(ApiException exception);
}
