package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

/** Exception for errors of Play in-app installations. */
public final class PlayInstallException extends StatusException {
  /** Initializes a new instance with a specific error code. */
  public PlayInstallException(int errorCode) {
    // super must come first, so the status is built before code 0 is refused.
    super(new Status(errorCode, buildMessage(errorCode), null, null));
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }

  public PlayInstallException(Status status) {
    super(status);
  }

  // Helper to generate the user friendly error messages based on the error code.
  private static String buildMessage(int errorCode) {
    HashMap descriptions = InstallErrorMessages.descriptions;
    HashMap constantNames;
    String details;
    // Both maps must know the code; otherwise details is empty, so code 7 gives "Install Error(7):
    // ".
    if (descriptions.containsKey(errorCode)
        && (constantNames = InstallErrorMessages.constantNames).containsKey(errorCode)) {
      details = (String) descriptions.get(errorCode)
          + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
          + (String) constantNames.get(errorCode) + ")";
    } else {
      details = "";
    }
    // The default locale decides how the code's digits are written.
    return String.format(
        Locale.getDefault(),
        "Install Error(%d): %s", 
        errorCode,
        details);
  }
}
