package com.tordezo.suzhou.ui.mycommunity.model;

/**
 * 已删除的列表社区
 */
public class DeleteListCommunityEvent {
}
