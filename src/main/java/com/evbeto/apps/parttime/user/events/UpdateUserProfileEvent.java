/*
 * Event with no fields; subscribers react to its type alone.
 */
package com.evbeto.apps.parttime.user.events;

public class UpdateUserProfileEvent
{
    public UpdateUserProfileEvent()
    {
    }
}
