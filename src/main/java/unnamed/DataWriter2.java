package unnamed;

import java.io.IOException;

/**
 * Each write returns a writer so calls can be chained; any of them may throw IOException.
 */
public interface DataWriter2 {

    DataWriter2 writeObject(EncodedField descriptor, Object value) throws IOException;

    DataWriter2 writeBoolean(EncodedField descriptor, boolean value) throws IOException;

    DataWriter2 writeInt(EncodedField descriptor, int value) throws IOException;

    DataWriter2 writeDouble(EncodedField descriptor, double value) throws IOException;

    DataWriter2 writeLong(EncodedField descriptor, long value) throws IOException;
}
