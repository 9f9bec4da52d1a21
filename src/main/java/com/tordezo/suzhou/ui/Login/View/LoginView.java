/*
 * Empty marker interface for the login view, declaring no methods.
 */
package com.tordezo.suzhou.ui.Login.View;

public interface LoginView {
}
