package unnamed;

/**
 * A timer whose TimerThread calls listener.handleTimer every interval ms. A paused timer's thread
 * waits on lock until resumed; stop() ends the thread by moving to a new generation.
 */
public final class FrameTimer {
    public final Object lock = new Object();
    public final String name;
    /** Shortens each wait by the time the previous tick took. */
    public final boolean compensatingForDelays;
    public volatile TimerCallback listener;
    public volatile int interval;
    public volatile int generation;
    public Thread thread;
    public volatile boolean started;
    public volatile boolean paused;

    public FrameTimer(TimerCallback listener, String name, boolean compensatingForDelays) {
        this.listener = listener;
        this.name = name;
        this.compensatingForDelays = compensatingForDelays;
    }

    /** Starts the thread, or wakes a paused one. */
    public void start(int interval) {
        synchronized (lock) {
            this.interval = interval;
            if (started) {
                paused = false;
                lock.notifyAll();
                return;
            }
            generation++;
            started = true;
            paused = false;
            thread = new TimerThread(this, generation, name);
            thread.start();
        }
    }

    /** Wakes a paused thread. */
    public void resume() {
        synchronized (lock) {
            if (paused) {
                paused = false;
                lock.notifyAll();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            generation++;
            started = false;
            paused = false;
            thread = null;
            lock.notifyAll();
        }
    }
}
