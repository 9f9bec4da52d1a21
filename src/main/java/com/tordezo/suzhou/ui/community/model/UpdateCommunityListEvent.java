/*
 * Empty marker class; an instance carries no data, only its type.
 */
package com.tordezo.suzhou.ui.community.model;

public class UpdateCommunityListEvent {
}
