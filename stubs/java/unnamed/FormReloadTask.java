package unnamed;

/**
 * Part of the consent SDK stand-in (the User Messaging Platform SDK is not served): after a form
 * was shown it is used up, so it is dropped; the next show needs a fresh load.
 */
public final class FormReloadTask implements Runnable {
    public final int kind;
    public final ConsentFormManager formManager;

    public FormReloadTask(int kind, ConsentFormManager formManager) {
        this.kind = kind;
        this.formManager = formManager;
    }

    @Override
    public void run() {
        formManager.formReference.set(null);
    }
}
