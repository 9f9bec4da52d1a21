package com.tordezo.suzhou.utils;

import com.alnelix.common.util.ToastUtil;

/**
 * The main app's name for the shared toast helper (showToast, showToastInCenter).
 */
public class ToastUtils extends ToastUtil {
}
