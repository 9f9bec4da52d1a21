package com.alnelix.uploadlib.task;

/**
 * A mission's work, run by UpLoadService.
 */
public abstract class BaseTask implements Runnable {
}
