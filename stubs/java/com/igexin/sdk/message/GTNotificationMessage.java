/* Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message, not served here). */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
