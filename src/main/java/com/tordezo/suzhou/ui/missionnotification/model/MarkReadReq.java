package com.tordezo.suzhou.ui.missionnotification.model;

/**
 * Marks notifications read.
 */
public class MarkReadReq {
}
