package com.alnelix.bizbase.base;

/**
 * Common parent of the presenters.
 */
public class BasePresenter {

    /**
     * Called when the presenter's screen goes away. The presenters keep no view of their own here,
     * so there is nothing to release.
     */
    public void detachView() {
    }
}
