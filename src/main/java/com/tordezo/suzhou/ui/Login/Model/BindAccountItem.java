package com.tordezo.suzhou.ui.Login.Model;

/**
 * One account bound to the user.
 */
public class BindAccountItem {
}
