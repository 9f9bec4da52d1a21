package com.cydelix.tangmeeting.invitation.Util;

/**
 * Colours of the contact avatars: each name gets one of a few colours, always the same one.
 */
public class ThemeUtil {
    private static final int[] AVATAR_COLORS = {0xFF4A90E2, 0xFF50B86C, 0xFFF5A623, 0xFFE5534B, 0xFF9B59B6};

    public static int getRandomAvator(String name) {
        int hash = name == null ? 0 : name.hashCode();
        return AVATAR_COLORS[(hash & 0x7FFFFFFF) % AVATAR_COLORS.length];
    }
}
