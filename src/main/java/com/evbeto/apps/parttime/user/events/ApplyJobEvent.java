/*
 * Carries an applied-for recruitment id; HomeFragment either marks that row applied or reloads.
 */
package com.evbeto.apps.parttime.user.events;

public class ApplyJobEvent
{
    long mRecruitmentId;

    public long getRecruitmentId()
    {
        return mRecruitmentId;
    }

    public ApplyJobEvent(long recruitmentId)
    {
        mRecruitmentId = recruitmentId;
    }
}
