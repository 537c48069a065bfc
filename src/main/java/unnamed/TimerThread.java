package unnamed;

import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class TimerThread extends Thread {
    public final int generation;
    public final WeakReference owner;

    public TimerThread(final s54 owner, final int generation, final String name) {
        super(name);
        this.generation = generation;
        this.owner = new WeakReference<>(owner);
    }

    @Override public final void run() {
        if (this.owner == null) {
            return;
        }
        final s54 timer = (s54) this.owner.get();
        if (timer == null) {
            return;
        }
        long msOfLastTickOrClockUpdate = SystemClock.uptimeMillis();
        // Runs as long as the timer still belongs to this thread's generation.
        while (timer.g == generation) {
            // While paused, waits until notified.
            if (timer.j) {
                synchronized (timer.a) {
                    try {
                        timer.a.wait();
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (timer.g != generation) {
                    break;
                }
            }

            // Shortens the wait by the time elapsed since the previous clock reading.
            if (timer.d) {
                final long currentMsOfClock = SystemClock.uptimeMillis();
                final int delayUntilNextTick = timer.f - ((int) currentMsOfClock - (int) msOfLastTickOrClockUpdate);

                if (delayUntilNextTick > 0) {
                    synchronized (timer.a) {
                        try {
                            timer.a.wait(delayUntilNextTick);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    synchronized (timer.a) {
                        try {
                            timer.a.wait(1L);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                msOfLastTickOrClockUpdate = currentMsOfClock;
            } else {
                synchronized (timer.a) {
                    try {
                        timer.a.wait(timer.f); // Waits the whole interval.
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (timer.j) {
                continue;
            }
            try {
                if (timer.g == generation && timer.e != null) {
                    timer.e.handleTimer(timer, null);
                }
                continue;
            } catch (final Throwable e) {
                e.printStackTrace();
            }
            // A failing handler ends the loop.
            break;
        }

        // Clears the state only if no newer generation has taken over.
        if (timer.g != generation) {
            return;
        }

        synchronized (timer.a) {
            if (timer.g == generation) {
                timer.h = null;
                timer.i = false;
            }
        }
    }
}
