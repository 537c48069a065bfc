/*
 * Background loop that calls a FrameTimer's listener once per interval. It holds the timer only
 * through a WeakReference and compares the timer's generation with its own, so changing the
 * timer's generation retires this thread. Every wait goes through timer.lock, so notifying that
 * lock wakes the thread early, for example to resume from a pause. On exit it clears the timer's
 * thread and started fields, but only under the lock and only while the generations still match.
 */
package unnamed;

import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class TimerThread extends Thread {
    public final int generation;
    public final WeakReference owner;

    public TimerThread(final FrameTimer owner, final int generation, final String name) {
        super(name);
        this.generation = generation;
        this.owner = new WeakReference<>(owner);
    }

    @Override public final void run() {
        if (this.owner == null) {
            return;
        }
        final FrameTimer timer = (FrameTimer) this.owner.get();
        // Once the timer has been garbage-collected there is nothing to tick, so the thread ends.
        if (timer == null) {
            return;
        }
        long msOfLastTickOrClockUpdate = SystemClock.uptimeMillis();
        // Runs as long as the timer still belongs to this thread's generation.
        while (timer.generation == generation) {
            // While paused, waits until notified.
            if (timer.paused) {
                synchronized (timer.lock) {
                    try {
                        timer.lock.wait();
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A generation change during the pause ends the loop without a tick.
                if (timer.generation != generation) {
                    break;
                }
            }

            // Shortens the wait by the time spent since the previous wait ended.
            if (timer.compensatingForDelays) {
                final long currentMsOfClock = SystemClock.uptimeMillis();
                // With an interval of 16, 10 ms since the last wake gives a 6 ms wait; 20 ms gives
                // -4, which takes the 1 ms wait below.
                final int delayUntilNextTick = timer.interval - ((int) currentMsOfClock - (int) msOfLastTickOrClockUpdate);

                if (delayUntilNextTick > 0) {
                    synchronized (timer.lock) {
                        try {
                            timer.lock.wait(delayUntilNextTick);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Even a late tick waits 1 ms, because wait(0) would block until notified.
                    synchronized (timer.lock) {
                        try {
                            timer.lock.wait(1L);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                msOfLastTickOrClockUpdate = SystemClock.uptimeMillis();
            } else {
                synchronized (timer.lock) {
                    try {
                        timer.lock.wait(timer.interval); // Waits the whole interval.
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A pause that began during the wait skips this tick.
            if (timer.paused) {
                continue;
            }
            try {
                // Rechecks the generation, so a thread retired during the wait does not tick.
                if (timer.generation == generation && timer.listener != null) {
                    timer.listener.handleTimer(timer, null);
                }
                continue;
            } catch (final Throwable e) {
                e.printStackTrace();
            }
            // A failing handler ends the loop.
            break;
        }

        // Clears the state only if no newer generation has taken over.
        if (timer.generation != generation) {
            return;
        }

        // Checked again under the lock, because a new generation may start between the check above
        // and this block.
        synchronized (timer.lock) {
            if (timer.generation == generation) {
                timer.thread = null;
                timer.started = false;
            }
        }
    }
}
