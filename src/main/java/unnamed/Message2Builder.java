/*
 * Builds a Message2 by changing a wrapped instance that starts as Message2.getDefaultInstance().
 * Every setter and clearFlags calls copyOnWrite before changing this.instance and returns the
 * builder so calls can chain. Getters read the current instance without calling copyOnWrite.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Message2Builder extends AbstractBuilder implements MessageLite {

    public Message2Builder(byte[] data) {
        // Because the builder starts from the default instance, every field reads as its default
        // until a setter runs.
        super(Message2.getDefaultInstance());
    }

    public final Message2Builder setName(String value) {
        // copyOnWrite must stay ahead of the instance write in each setter. Swapping them would
        // let the write reach the instance before that step runs.
        copyOnWrite();
        ((Message2) this.instance).setName(value);
        return this;
    }

    public final Message2Builder setSize(long value) {
        copyOnWrite();
        ((Message2) this.instance).setSize(value);
        return this;
    }

    public final int getCount() {
        // Reads straight from the instance; no copyOnWrite is needed because nothing changes.
        return ((Message2) this.instance).getCount();
    }

    public final Message2Builder setMode(int value) {
        copyOnWrite();
        ((Message2) this.instance).setMode(value);
        return this;
    }

    public final Message2Builder setEnabled(boolean value) {
        // Stores the given value.
        copyOnWrite();
        ((Message2) this.instance).setEnabled(value);
        return this;
    }

    public final Message2Builder setVisible(boolean value) {
        // Stores the given value.
        copyOnWrite();
        ((Message2) this.instance).setVisible(value);
        return this;
    }

    public final long getDuration() {
        return ((Message2) this.instance).getDuration();
    }

    public final Message2Builder setOffset(long value) {
        copyOnWrite();
        ((Message2) this.instance).setOffset(value);
        return this;
    }

    public final long getLimit() {
        return ((Message2) this.instance).getLimit();
    }

    public final Message2Builder setStart(long value) {
        copyOnWrite();
        ((Message2) this.instance).setStart(value);
        return this;
    }

    public final Message2Builder setEnd(long value) {
        copyOnWrite();
        ((Message2) this.instance).setEnd(value);
        return this;
    }

    public final Message2Builder setStep(long value) {
        copyOnWrite();
        ((Message2) this.instance).setStep(value);
        return this;
    }

    public final List getItemList() {
        // Collections.unmodifiableList wraps the instance's list as a read-only view, so add or
        // remove through it throws UnsupportedOperationException.
        return Collections.unmodifiableList(((Message2) this.instance).getItemList());
    }

    public final int getItemCount() {
        return ((Message2) this.instance).getItemCount();
    }

    public final Message2Builder setLength(long value) {
        copyOnWrite();
        ((Message2) this.instance).setLength(value);
        return this;
    }

    public final Message2Builder setDelay(long value) {
        copyOnWrite();
        ((Message2) this.instance).setDelay(value);
        return this;
    }

    public final List getValues() {
        // This is the same read-only view over the instance's value list. getValueCount reads the
        // count from the instance directly.
        return Collections.unmodifiableList(((Message2) this.instance).getValueList());
    }

    public final int getValueCount() {
        return ((Message2) this.instance).getValueCount();
    }

    public final Message2Builder setPeriod(long value) {
        copyOnWrite();
        ((Message2) this.instance).setPeriod(value);
        return this;
    }

    public final Message2Builder clearFlags() {
        // Clears flags on the instance in the same copyOnWrite-then-write order the setters use.
        copyOnWrite();
        ((Message2) this.instance).clearFlags();
        return this;
    }
}
