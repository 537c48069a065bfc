/*
 * Holds the state of a suspended KeyedLoader.load call. On resume it stores the result, sets the
 * top bit of label and calls load again with a null key and source, passing itself.
 */
package unnamed;

public final class OwnerSuspendContinuation extends CompletionFrame {
    public String key;
    public final KeyedLoader owner;
    public LoadSource source;
    public Object result;
    public int label;

    public OwnerSuspendContinuation(KeyedLoader loader, Completion completion) {
        super(completion);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return KeyedLoader.load(this.owner, null, null, this);
    }
}
