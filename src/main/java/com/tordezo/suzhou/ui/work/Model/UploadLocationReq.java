package com.tordezo.suzhou.ui.work.Model;

/**
 * A position report of the user.
 */
public class UploadLocationReq {
}
