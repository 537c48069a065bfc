package unnamed;

/** The answer to the overlay-permission prompt: true when the user agreed to open the settings. */
public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
