/*
 * Carries one connection flag from ConnectionChangeReceiver to EventBus subscribers; it reads
 * false until set.
 */
package com.tordezo.suzhou.broadcastReceiver;

/**
 * 网络状态监听事件
 */
public class NetConnectionEvent {
    private boolean isConnection;

    public boolean isConnection() {
        return isConnection;
    }

    public void setIsConnection(boolean isConnection) {
        this.isConnection = isConnection;
    }
}
