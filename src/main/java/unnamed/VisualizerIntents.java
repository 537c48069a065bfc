package unnamed;

import android.content.Intent;

/** Intent helpers for the visualizer screens. */
public final class VisualizerIntents {
    private VisualizerIntents() {
    }

    /** Names the visualizer class and its type in the intent that a visualizer is built from. */
    public static void putVisualizerExtras(Class<?> visualizerClass, Intent intent, String classNameKey, String typeKey, int type) {
        intent.putExtra(classNameKey, visualizerClass.getName());
        intent.putExtra(typeKey, type);
    }
}
