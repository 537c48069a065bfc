/*
 * Overscroll glow that draws a half oval hanging from the top edge and runs its own timed state
 * machine. onPull, onAbsorb and onRelease set the state together with a start time, duration and
 * start and end values for alpha and scale. Each draw call advances the animation from the uptime
 * clock, moves to the next state when the duration ends, and paints with shared UiMetrics objects.
 * Timing fields store uptime milliseconds truncated to int.
 */
package unnamed;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.widget.EdgeEffect;

/**
 * Edge effect drawn as a flat oval glow.
 * States: 0 idle, 1 pulling, 2 absorbing, 3 receding, 4 holding after a pull.
 */
public final class EdgeGlowEffect extends EdgeEffect {
    public float glowAlpha;
    public float alphaStart;
    public int width;
    public float duration;
    public int startTime;
    public float accumulatedPull;
    public int lastTime;
    public int state;
    public float glowScale;
    public float alphaEnd;
    public float scaleStart;
    public float scaleVelocity;
    public final int glowColor;
    public float pullStep;
    public final int maxHeight;

    public EdgeGlowEffect(Application application, int i) {
        super(application);
        // Only the RGB bits are kept; alpha is computed from glowAlpha on every draw.
        this.glowColor = 0xffffff & i;
        // The glow height is fixed here; setSize updates only the width.
        this.maxHeight = (UiMetrics.spacing << 1) + UiMetrics.rowHeight + UiMetrics.barHeight + UiMetrics.labelHeight;
    }

    @Override
    public final void onPull(float f, float f2) {
        int uptimeMillis = (int) SystemClock.uptimeMillis();
        int i = this.state;
        // While a hold from a previous pull is still within its duration, new pulls are ignored.
        if (i == 4 && uptimeMillis - this.startTime < (int) this.duration) {
            return;
        }
        if (i != 1) {
            this.state = 1;
            // lastTime resets only on entering the pulling state, so continuous pulls keep
            // measuring frame gaps from the previous draw.
            this.lastTime = uptimeMillis;
        }
        this.startTime = uptimeMillis;
        this.duration = 167.0f;
        if (f < 0.0f) {
            this.accumulatedPull -= f;
        } else {
            this.accumulatedPull += f;
        }
        // Pull distance is scaled by 5 and clamped to [0, 1]; for example, an accumulated pull of
        // 0.1 gives a target of 0.5, and 0.3 gives 1.
        float target = this.accumulatedPull * 5.0f;
        float clamped = 0.0f;
        if (!(target <= 0.0f)) {
            clamped = 1.0f;
            if (!(target >= 1.0f)) {
                clamped = target;
            }
        }
        this.pullStep = clamped;
    }

    @Override
    public final boolean draw(Canvas canvas) {
        if (this.state == 0) {
            return false;
        }
        int uptimeMillis = (int) SystemClock.uptimeMillis();
        // progress is capped at 1 and drives both easing and the end-of-state transitions.
        float progress = (uptimeMillis - this.startTime) / this.duration;
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        int state = this.state;
        if (state == 1) {
            // Move the glow towards the pull target according to the elapsed time
            float step = (uptimeMillis - this.lastTime) * 0.0087890625f;
            float target = this.pullStep;
            float scale = this.glowScale = MathUtil.blend(1.0f, step, this.glowScale, target * step);
            this.lastTime = uptimeMillis;
            // Scale never overshoots the pull target.
            if (scale > target) {
                this.glowScale = target;
            }
            // Alpha follows scale linearly; for example, a scale of 0.5 gives an alpha of about
            // 0.45.
            this.glowAlpha = this.glowScale * 0.39999998f + 0.25f;
        } else {
            float remaining = 1.0f - progress;
            // Ease-out curve: progress 0.5 gives 1 - 0.25 = 0.75.
            float eased = 1.0f - remaining * remaining;
            float alphaStart = this.alphaStart;
            float alpha = this.glowAlpha = MathUtil.blend(this.alphaEnd, alphaStart, eased, alphaStart);
            float scaleStart = this.scaleStart;
            float scale = this.glowScale = MathUtil.blend(this.scaleVelocity, scaleStart, eased, scaleStart);
            // Caps keep alpha at or below 0.65 and scale at or below 1 whatever end values were
            // set.
            if (alpha >= 0.65f) {
                this.glowAlpha = 0.65f;
            }
            if (scale >= 1.0f) {
                this.glowScale = 1.0f;
            }
        }
        if (progress >= 1.0f) {
            if (state == 1) {
                // A finished pull switches to a 2000 ms hold that fades alpha and scale from their
                // current values toward 0.
                this.state = 4;
                this.startTime = uptimeMillis;
                this.duration = 2000.0f;
                this.alphaStart = this.glowAlpha;
                this.scaleStart = this.glowScale;
                this.alphaEnd = 0.0f;
                this.scaleVelocity = 0.0f;
            } else if (state == 2) {
                // A finished absorb recedes over 600 ms from its reached values down to 0.
                this.state = 3;
                this.startTime = uptimeMillis;
                this.duration = 600.0f;
                this.alphaStart = this.glowAlpha;
                this.scaleStart = this.glowScale;
                this.alphaEnd = 0.0f;
                this.scaleVelocity = 0.0f;
            } else if (state == 3) {
                this.state = 0;
            } else if (state == 4) {
                // startTime is left unchanged, so on the next draw progress is already 1 and the
                // receding state goes straight to idle.
                this.state = 3;
            }
        }
        Rect rect = UiMetrics.tempRect;
        RectF oval = UiMetrics.tempRectF;
        canvas.save();
        Paint paint = UiMetrics.paint;
        paint.setAntiAlias(true);
        float alpha = this.glowAlpha;
        // The alpha byte is min(alpha, 1) * 255 placed above the RGB bits; for example, alpha 0.65
        // gives 165.
        paint.setColor((int) ((!(alpha >= 1.0f) ? alpha : 1.0f) * 255.0f) << 24 | this.glowColor);
        rect.left = 0;
        rect.top = 0;
        rect.right = this.width;
        int height = rect.bottom = this.maxHeight;
        // Clipping to width by maxHeight hides the upper half of the oval, which is centred on the
        // top edge.
        canvas.clipRect(rect);
        int overscan = UiMetrics.edgeOverscan;
        // The oval extends past both sides by edgeOverscan so its curved ends fall outside the
        // clip.
        oval.left = 0 - overscan;
        oval.right = this.width + overscan;
        oval.bottom = this.glowScale * height;
        oval.top = 0 - oval.bottom;
        canvas.drawOval(oval, paint);
        paint.setAntiAlias(false);
        canvas.restore();
        // Returning true asks the caller to keep drawing frames until the state returns to idle.
        return true;
    }

    @Override
    public final void finish() {
        this.state = 0;
    }

    @Override
    public final int getColor() {
        return this.glowColor;
    }

    @Override
    public final int getMaxHeight() {
        return this.maxHeight;
    }

    @Override
    public final boolean isFinished() {
        return this.state == 0;
    }

    @Override
    public final void onAbsorb(int i) {
        // Direction is ignored; only the magnitude of the velocity matters.
        int velocity = Math.abs(i);
        // Clamp the velocity to [100, 10000]
        if (velocity > 100) {
            if (velocity >= 10000) {
                velocity = 10000;
            }
        } else {
            velocity = 100;
        }
        float f2 = velocity;
        this.accumulatedPull = 0.0f;
        this.state = 2;
        this.startTime = (int) SystemClock.uptimeMillis();
        // Duration grows with velocity; for example, 1000 gives 20.15 ms.
        this.duration = 0.02f * f2 + 0.15f;
        this.alphaStart = 0.25f;
        // For example, velocity 1000 gives 0.06, which is raised to the 0.25 floor.
        float f3 = 6.0f * f2 * 1e-05f;
        this.alphaEnd = f3;
        if (f3 > 0.65f) {
            this.alphaEnd = 0.65f;
        } else if (f3 < 0.25f) {
            this.alphaEnd = 0.25f;
        }
        this.scaleStart = 0.0f;
        // This field holds the absorb's end scale; velocity 1000 gives 0.775, and about 1126 or
        // more is capped at 1.
        this.scaleVelocity = f2 * f2 * 7.5e-07f + 0.025f;
        if (this.scaleVelocity > 1.0f) {
            this.scaleVelocity = 1.0f;
        }
    }

    @Override
    public final void onPull(float f) {
        onPull(f, 0.5f);
    }

    @Override
    public final void onRelease() {
        this.accumulatedPull = 0.0f;
        int i = this.state;
        // Only pulling or holding glows start a 600 ms recede to zero; an absorb in progress
        // finishes its own animation.
        if (i == 1 || i == 4) {
            this.alphaStart = this.glowAlpha;
            this.alphaEnd = 0.0f;
            this.scaleStart = this.glowScale;
            this.scaleVelocity = 0.0f;
            this.state = 3;
            this.startTime = (int) SystemClock.uptimeMillis();
            this.duration = 600.0f;
        }
    }

    @Override
    public final void setColor(int i) {
    }

    @Override
    public final void setSize(int i, int i2) {
        this.width = i;
    }
}
