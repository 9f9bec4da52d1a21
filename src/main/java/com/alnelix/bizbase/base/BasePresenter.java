package com.alnelix.bizbase.base;

/**
 * Common parent of the presenters.
 */
public class BasePresenter {
}
