package unnamed;

import android.content.Context;

/** The round punch hole the border goes round: its diameter and its centre, in pixels. */
public final class CircleHoleState {
    public final Context context;
    /** The size of the view the hole sits in. */
    public final ViewSizeProvider holeView;
    public int sizePx;
    public float positionX;
    public float positionY;

    public CircleHoleState(Context context, ViewSizeProvider holeView) {
        this.context = context;
        this.holeView = holeView;
    }
}
