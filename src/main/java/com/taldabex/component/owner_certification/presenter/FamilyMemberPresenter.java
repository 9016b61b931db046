/*
 * Contract for the family member presenter: four room relation requests whose results reach an
 * IFamilyMemberView bound through BaseMvpPresent. FamilyMemberPresenterImpl implements them over
 * HTTP.
 */
package com.taldabex.component.owner_certification.presenter;

import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.owner_certification.ivew.IFamilyMemberView;

public abstract class FamilyMemberPresenter extends BaseMvpPresent<IFamilyMemberView> {

    /**
     * 房屋成员列表
     */
    public abstract void roomMembers(String roomId);

    /**
     * 解绑房屋
     */
    public abstract void unbind(String roomRelatedId);

    /**
     * 删除成员
     */
    public abstract void deleteMember(String memberId);

    /**
     * 设为默认房屋
     */
    public abstract void setUpDefaultHouse(String roomRelatedId);
}
