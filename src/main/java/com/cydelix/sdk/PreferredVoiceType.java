package com.cydelix.sdk;

/**
 * How a joining user prefers to join the audio: over the internet or by phone.
 */
public enum PreferredVoiceType {
    VOIP, PSTN
}
