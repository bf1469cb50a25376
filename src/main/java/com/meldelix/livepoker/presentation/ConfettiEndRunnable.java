/*
 * Runs once the confetti loop ends and calls refreshDailyDrip on the popup list that the confetti
 * task belongs to.
 */
package com.meldelix.livepoker.presentation;

class ConfettiEndRunnable implements Runnable {

    final ConfettiRunnable task;

    ConfettiEndRunnable(ConfettiRunnable confettirunnable)
    {
        task = confettirunnable;
    }

    public void run()
    {
        task.list.refreshDailyDrip();
    }
}
