package com.tordezo.suzhou.ui.mycommunity.model;

/**
 * 删除社区
 */
public class DeleteCommunityEvent {
}
