package unnamed;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

import java.util.Locale;

/**
 * The left / middle / right buttons of the punch hole (mode 0 round, 1 capsule): a button moves the
 * hole to the middle of its third of the width, unless it already sits in that third.
 */
public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MarqueeSettings3Activity activity;
    private final int mode;

    public RadioGroupCheckListener(MarqueeSettings3Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean circle = mode == 0;
        int left = circle ? R.id.rb_left_circle : R.id.rb_left_capsule;
        int middle = circle ? R.id.rb_middle_circle : R.id.rb_middle_capsule;
        int index = checkedId == left ? 0 : checkedId == middle ? 1 : 2;
        MarqueeState state = activity.gradientView.marqueeState;
        // The reverse of syncCircleRadio / syncCapsuleRadio: button, then screen side, then third.
        int third = state.resolvePosition(index);
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            third = 2 - third;
        }
        ViewSizeProvider holeView = circle ? state.circleHole.holeView : state.capsuleHole.holeView;
        float width = holeView.getViewWidth();
        if (width <= 0) {
            return;
        }
        float positionX = circle ? state.circleHole.positionX : state.capsuleHole.positionX;
        int current = positionX < width / 3f ? 0 : positionX > width * 2f / 3f ? 2 : 1;
        if (current == third) {
            return;
        }
        float centre = width * (2 * third + 1) / 6f;
        if (circle) {
            state.circleHole.positionX = centre;
        } else {
            state.capsuleHole.positionX = centre;
        }
        activity.updatePreview();
    }
}
