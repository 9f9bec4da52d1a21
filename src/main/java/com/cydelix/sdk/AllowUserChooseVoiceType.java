package com.cydelix.sdk;

/**
 * Whether a joining user may choose how to join the audio.
 */
public enum AllowUserChooseVoiceType {
    AllowUserChooseVoiceType_Nil, AllowUserChooseVoiceType_Yes, AllowUserChooseVoiceType_No
}
