/* Stand-in for the Getui push SDK's pass-through message (com.igexin.sdk.message, not served here). */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    /** The app's own data, as sent to the push cloud. */
    public byte[] getPayload() {
        return payload;
    }
}
