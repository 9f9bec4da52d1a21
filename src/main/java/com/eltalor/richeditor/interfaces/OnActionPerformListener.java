package com.eltalor.richeditor.interfaces;

import com.eltalor.mricheditor.ActionType;

/**
 * An action chosen in the editor's style panel, with its values.
 */
public interface OnActionPerformListener {
    void onActionPerform(ActionType type, Object... values);
}
