/*
 * An empty class with no fields or methods, so instances carry only their type.
 */
package com.tordezo.suzhou.ui.newwork.model;

public class UpdateToolsEvent {
}
