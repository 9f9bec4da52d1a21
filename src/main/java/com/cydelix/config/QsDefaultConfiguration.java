package com.cydelix.config;

/**
 * The meeting module's configuration; the defaults hold.
 */
public class QsDefaultConfiguration {
}
