/*
 * Event with no fields; HomeFragment reloads its whole screen when it arrives.
 */
package com.evbeto.apps.parttime.user.events;

public class LogoutEvent
{
    public LogoutEvent()
    {
    }
}
