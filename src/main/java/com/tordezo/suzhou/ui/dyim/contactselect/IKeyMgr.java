/*
 * Queried by IndexSelectAdapter with a row's id to mark it selected.
 */
package com.tordezo.suzhou.ui.dyim.contactselect;

public interface IKeyMgr {
    boolean hasKey(Object key);
}
