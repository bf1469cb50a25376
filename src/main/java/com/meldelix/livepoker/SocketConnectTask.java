/*
 * Builds a fresh SmartFox connection for the service: a new selector, a client socket on it and a
 * new loop thread servicing that selector, then starts the asynchronous connect. Any exception is
 * logged and reported through handleConnectionError(false).
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.smartfox.SmartFoxClientSocket;
import com.meldelix.livepoker.smartfox.SocketLoopThread;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;

import java.nio.channels.Selector;

class SocketConnectTask implements Runnable {
  final private LivePokerService service;

  SocketConnectTask(final LivePokerService service) {
    super();
    this.service = service;
  }

  @Override
  public void run() {
    try {
      // The lock is the service, so two connects never build their selector, socket and loop
      // thread at the same time.
      synchronized(service) {
        service.selector = Selector.open();
        service.smartFoxConnection = new SmartFoxClientSocket(service.serverAddress, service.serverPort, service, service.selector);
        // An older loop thread that is still alive is interrupted and then replaced; an interrupt
        // failure is only logged, so the new connection still proceeds.
        if (service.socketLoopThread != null && service.socketLoopThread.isAlive()) {
          try {
            service.socketLoopThread.interrupt();
          } catch (Exception e) {
            AppLog.logWarning("LivePokerService", "Exception while interrupting the socketLoopThread");
          }
        }

        service.socketLoopThread = null;
        service.socketLoopThread = new SocketLoopThread(service.selector, service, UiHandler.getInstance());
        

        // The loop thread starts before connect() so the new selector is already being serviced
        // when the asynchronous connect begins.
        service.socketLoopThread.start();
        
        // Starts the connection (async)
        service.smartFoxConnection.connect();
      }

    } catch (Exception e) {
      AppLog.logError("LivePokerService", "Exception thrown in connect()", e);
      service.handleConnectionError(false);
    }    
  }
}
