/*
 * Tells the current lobby's one-on-one listener that a notification arrived; handleMessage posts
 * it to the UI thread instead of showing a system notification.
 */
package unnamed;

import com.meldelix.livepoker.application.Device;

final class OneOnOneRefreshTask implements Runnable {

    public void run() {
    	final Device device = Device.getInstance();
    	device.getGameSession().getLobby().getOooListener().onNotification();
    }
}
