/*
 * Builds a NewsByPageApi bound to the given listener and forwards each paged news request to it,
 * so results arrive through that listener.
 */
package com.alnelix.tv.main.presenter;

import com.alnelix.tv.main.api.NewsByPageApi;
import com.alnelix.tv.main.model.NewsReq;

public class NewsManuscriptByPagePresenter {

    private NewsByPageApi newsByPageApi;

    public NewsManuscriptByPagePresenter(NewsManuscriptByPageListener listener) {
        newsByPageApi = new NewsByPageApi(listener);
    }

    public void newsByPage(NewsReq manuscriptByPageReq) {
        newsByPageApi.newsByPage(manuscriptByPageReq);
    }
}
