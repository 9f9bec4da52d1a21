/*
 * Callback for the author list load: the parsed result or a failure.
 */
package com.alnelix.common.ui.author.presenter;

import com.alnelix.common.ui.author.model.AuthorInfo;

public interface AuthorListener {
    void authorSuccess(AuthorInfo info);
    void authorFail();
}
