/*
 * Captures every argument of one p1 call on a b56 target at construction. When run executes, it
 * makes that call and passes the stored values in their original order.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class DeferredCallTask implements Runnable {
    public final String key;
    public final String value;
    public final long startTime;
    public final long endTime;
    public final Bundle extras;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final b56 target;

    public DeferredCallTask(b56 target, String key, String value, long startTime, long endTime, Bundle bundle, boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.key = key;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extras = bundle;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        // Of all the arguments, only target is checked: a null target makes requireNonNull throw
        // NullPointerException here, so the failure comes at construction rather than when run
        // executes.
        this.target = (b56) Objects.requireNonNull(target);
    }

    @Override
    public final void run() {
        String key = this.key;
        Bundle extras = this.extras;
        boolean flagOne = this.flagOne;
        boolean flagTwo = this.flagTwo;
        // The arguments go to p1 in the same order the constructor received them, with extras in
        // the Bundle position.
        this.target.p1(key, this.value, this.startTime, this.endTime, extras, flagOne, flagTwo, this.flagThree);
    }
}
