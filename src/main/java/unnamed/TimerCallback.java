package unnamed;

/** Called by a FrameTimer's thread on every tick. */
public interface TimerCallback {
    void handleTimer(FrameTimer timer, Object data);
}
