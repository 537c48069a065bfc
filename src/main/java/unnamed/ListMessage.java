/*
 * Holds a repeated list of ItemMessage entries in field 1 plus unknown fields, in the
 * protocol-buffer message style. The stream constructor reads tags until it meets tag 0 or a tag
 * that input.v rejects, then freezes the list. e writes each item as field 1 and then the unknown
 * fields. b caches the serialized size and isInitialized caches its answer in memo fields.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends qd1 {
    public ListMessage(MessageBuilder builder) {
        this.unknownFields = builder.a;
    }

    public iw unknownFields;

    public ListMessage() {
        this.unknownFields = iw.a;
    }

    @Override
    public final void e(o40 output) {
        // b is called first so that memoizedSize is filled before the items are written.
        b();
        for (int i = 0; i < this.items.size(); i++) {
            output.o(1, (s1) this.items.get(i));
        }
        output.r(this.unknownFields);
    }

    public ListMessage(h40 input, j21 extensionRegistry) {
        try {
            // Starts with the shared empty list; a mutable ArrayList is made only when the first
            // item arrives, so a message with no items keeps the empty list.
            this.items = Collections.emptyList();
            gw unknownFieldsOutput = new gw();
            o40 codedOutput = o40.j(unknownFieldsOutput, 1);
            boolean done = false;
            boolean itemsMutable = false;
            while (!done) {
                try {
                    try {
                        int s = input.s();
                        if (s != 0) {
                            // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10, which
                            // marks a length-delimited ItemMessage.
                            if (s == 10) {
                                if (!itemsMutable) {
                                    this.items = new ArrayList();
                                    itemsMutable = true;
                                }
                                this.items.add(input.l(ItemMessage.PARSER, extensionRegistry));
                                continue;
                            }
                            // Any other tag goes to input.v; a true result keeps the loop reading,
                            // while false ends it the same way tag 0 does.
                            if (input.v(s, codedOutput)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (qq1 e) {
                        // The partly built message is attached to the exception before it
                        // propagates.
                        e.a = this;
                        throw e;
                    } catch (IOException e2) {
                        qq1 wrapped = new qq1(e2.getMessage());
                        wrapped.a = this;
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    // On failure too, the list is made unmodifiable and unknownFields is set, so
                    // the message attached to the exception has both in place.
                    if (itemsMutable) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        codedOutput.i();
                    } catch (IOException ignored) {
                    } finally {
                        // The finally sets unknownFields whether or not codedOutput.i throws.
                        this.unknownFields = unknownFieldsOutput.e();
                    }
                    throw th;
                }
            }
            if (itemsMutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                codedOutput.i();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.e();
            }
        } catch (Throwable th) {
            // Checked exceptions escape through sneakyThrow even though the constructor declares
            // none.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final ListMessage DEFAULT_INSTANCE;

    static {
        ListMessage defaultInstance = new ListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance needs this assignment because the no-argument constructor leaves
        // items null.
        defaultInstance.items = Collections.emptyList();
    }

    public static final MessageParser PARSER = new MessageParser(18);

    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // The answer depends only on the items; the first item that is not initialized fixes the
        // cached result at false.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ItemMessage) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * -1 means the size is not yet computed; once set, later calls return the cached value without
     * reading items again.
     */
    public int memoizedSize = -1;

    @Override
    public final int b() {
        int s = this.memoizedSize;
        if (s != -1) {
            return s;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            i += o40.d(1, (s1) this.items.get(i2));
        }
        // For example, two items that encode to 5 and 7 bytes with 3 unknown-field bytes give 15.
        s = this.unknownFields.size() + i;
        this.memoizedSize = s;
        return s;
    }

    @Override
    public final hd1 c() {
        MessageBuilder builder = new MessageBuilder(1);
        builder.items = Collections.emptyList();
        return builder;
    }

    @Override
    public final hd1 d() {
        // Unlike c, which returns an empty builder, this one is also passed to builder.j.
        MessageBuilder builder = new MessageBuilder(1);
        builder.items = Collections.emptyList();
        builder.j(this);
        return builder;
    }

    public List items;
}
