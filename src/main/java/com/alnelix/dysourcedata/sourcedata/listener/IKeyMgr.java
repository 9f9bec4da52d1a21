package com.alnelix.dysourcedata.sourcedata.listener;

/**
 * Answers one yes-or-no question, hasKey, for any object passed in.
 */
public interface IKeyMgr {
    boolean hasKey(Object object);
}
