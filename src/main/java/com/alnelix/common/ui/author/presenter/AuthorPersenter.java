/*
 * Creates an AuthorApi with the listener and starts the author list request on author().
 */
package com.alnelix.common.ui.author.presenter;

import com.alnelix.common.ui.author.api.AuthorApi;

public class AuthorPersenter {
    private AuthorApi api;

    public AuthorPersenter(AuthorListener listener) {
        api = new AuthorApi(listener);
    }

    public void author() {
        api.author();
    }
}
