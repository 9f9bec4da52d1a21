package com.alnelix.fast.base;

/**
 * What a presenter may tell any page of the file library.
 */
public interface BaseView {
    void showToast(String msg);

    void showMessage(String msg);
}
