/*
 * Runnable that calls onNetworkUnavailable on the checker's listener, reading the listener when it
 * runs and skipping it when null.
 */
package com.meldelix.livepoker.util;

class NetworkUnavailableNotifier implements Runnable {
    final NetworkStatusChecker checker;

    NetworkUnavailableNotifier(NetworkStatusChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        if(checker.listener != null)
            checker.listener.onNetworkUnavailable();
    }
}
