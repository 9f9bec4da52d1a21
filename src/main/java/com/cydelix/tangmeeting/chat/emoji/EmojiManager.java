package com.cydelix.tangmeeting.chat.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji that meeting chat offers: the faces of Unicode's emoticon block (U+1F600..U+1F64F),
 * loaded once.
 */
public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();
    private final List<String> emojis = new ArrayList<>();

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public synchronized void loadEmojiPackage(Context context) {
        if (!emojis.isEmpty()) {
            return;
        }
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
    }
}
