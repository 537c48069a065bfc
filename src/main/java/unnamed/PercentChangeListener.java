package unnamed;

import com.fenvaro.equalizer10.view.ArcProgressView;

/** What a knob tells its owner: the percent it shows, and the steps of a touch. */
public interface PercentChangeListener {
    void onChange(int percent);

    void onTouchDisabled();

    void onTouchStart();

    void onDrag();

    void onTouchUp();

    void onStopTracking();

    void onTouchEnded(ArcProgressView view);
}
