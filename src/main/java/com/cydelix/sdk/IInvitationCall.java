package com.cydelix.sdk;

/**
 * Handles the invitation step while joining a conference.
 */
public interface IInvitationCall {
}
