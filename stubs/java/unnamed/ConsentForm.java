package unnamed;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): a form the
 * component has loaded and can show.
 */
public interface ConsentForm extends com.google.android.ump.ConsentForm {
}
