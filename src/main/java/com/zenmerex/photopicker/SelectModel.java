package com.zenmerex.photopicker;

/**
 * How many pictures the picker takes: one, or several up to the maximum.
 */
public enum SelectModel {
    SINGLE, MULTI
}
