/*
 * Carries a recruitment id whose application was cancelled; HomeFragment either unmarks that row
 * or reloads.
 */
package com.evbeto.apps.parttime.user.events;

public class CancelApplyJobEvent
{
    long mRecruitmentId;

    public long getRecruitmentId()
    {
        return mRecruitmentId;
    }

    public CancelApplyJobEvent(long recruitmentId)
    {
        mRecruitmentId = recruitmentId;
    }
}
