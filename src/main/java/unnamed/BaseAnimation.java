/*
 * Turns a progress value into an animated value through a keyframe container chosen once, from the
 * list's size. setProgress clamps progress into the container's start/end range and stores it. It
 * notifies listeners only when the value changed and keyframes.h reports a change. getCurrentValue
 * computes linear progress within the current keyframe, then asks the subclass for a value through
 * getValueForKeyframe, or through getValueSplit when the keyframe carries separate x and y
 * interpolators. The last computed value is cached and returned instead when no value callback is
 * set and keyframes.d accepts the linear progress.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAnimation {

    public final ArrayList<mq> listeners = new ArrayList(1);
    public boolean discrete = false;
    public final nq keyframes;
    public float progress = 0f;
    public Object cachedValue = null;
    public km4 valueCallback;
    /**
     * -1 marks startProgress and endProgress as not yet read; they are filled lazily from
     * keyframes.n() and keyframes.m() on first use.
     */
    public float startProgress = -1.0f;
    public float endProgress = -1.0f;

    /**
     * An empty list gets vu(20), a single keyframe gets pq, and two or more get oq.
     */
    public BaseAnimation(List list) {
        if (list.isEmpty()) {
            this.keyframes = new vu(20);
        } else if (list.size() == 1) {
            this.keyframes = new pq(list);
        } else {
            this.keyframes = new oq(list);
        }
    }

    public final void addListener(mq listener) {
        listeners.add(listener);
    }

    public final m12 getCurrentKeyframe() {
        m12 g = keyframes.g();
        ml5.i();
        return g;
    }

    public float getEndProgress() {
        if (endProgress == -1f) {
            endProgress = keyframes.m();
        }
        return endProgress;
    }

    public final float getInterpolatedProgress() {
        m12 currentKeyframe = getCurrentKeyframe();
        // Returns 0 when there is no keyframe or its c() is true; otherwise the keyframe's own
        // interpolator d shapes the linear progress.
        return (currentKeyframe == null || currentKeyframe.c()) ? 0.0f : currentKeyframe.d.getInterpolation(getLinearProgress());
    }

    public final float getLinearProgress() {
        if (discrete) {
            return 0.0f;
        }
        m12 currentKeyframe = getCurrentKeyframe();
        // Linear progress is position within the current keyframe: progress 0.5 with b() = 0.4 and
        // a() = 0.6 gives (0.5 - 0.4) / (0.6 - 0.4) = 0.5. Discrete mode and keyframes whose c()
        // is true yield 0.
        return currentKeyframe.c() ? 0.0f : (progress - currentKeyframe.b()) / (currentKeyframe.a() - currentKeyframe.b());
    }

    public Object getCurrentValue() {
        float linearProgress = getLinearProgress();
        // A set value callback always forces recomputation; otherwise keyframes.d decides whether
        // the cached value still holds.
        if (valueCallback == null && keyframes.d(linearProgress)) {
            return cachedValue;
        }
        m12 currentKeyframe = getCurrentKeyframe();
        TimeInterpolator xInterpolator = currentKeyframe.e;
        TimeInterpolator yInterpolator;
        Object value;
        // Both interpolators must be present for the split path, each fed the same linear
        // progress. The base getValueSplit throws, so subclasses whose keyframes carry both
        // interpolators must override it.
        if (xInterpolator != null && (yInterpolator = currentKeyframe.f) != null) {
            value = getValueSplit(currentKeyframe, linearProgress, xInterpolator.getInterpolation(linearProgress), yInterpolator.getInterpolation(linearProgress));
        } else {
            value = getValueForKeyframe(currentKeyframe, getInterpolatedProgress());
        }
        cachedValue = value;
        return value;
    }

    public Object getValueSplit(m12 keyframe, float linearProgress, float xValue, float yValue) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public abstract Object getValueForKeyframe(m12 keyframe, float linearProgress);

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            ((mq) listeners.get(i)).a();
        }
    }

    public void setProgress(float value) {
        // With no keyframes, progress is left unchanged.
        if (!keyframes.isEmpty()) {
            if (startProgress == -1f) {
                startProgress = keyframes.n();
            }
            float clamped;
            // Clamping, for start 0.2 and end 0.8: 0.9 becomes 0.8, 0.1 becomes 0.2, and 0.5 stays
            // 0.5.
            if (value < startProgress) {
                if (startProgress == -1f) {
                    startProgress = keyframes.n();
                }
                clamped = startProgress;
            } else if (value > getEndProgress()) {
                clamped = getEndProgress();
            } else {
                clamped = value;
            }
            // Setting the same progress twice does nothing the second time; a changed progress
            // notifies listeners only if keyframes.h(clamped) returns true.
            if (clamped != progress) {
                progress = clamped;
                if (keyframes.h(clamped)) {
                    notifyListeners();
                }
            }
        }
    }

    /**
     * A non-null callback also turns off the cache shortcut in getCurrentValue.
     */
    public final void setValueCallback(km4 callback) {
        km4 previous = valueCallback;
        if (previous != null) {
            previous.getClass();
        }
        valueCallback = callback;
    }
}
