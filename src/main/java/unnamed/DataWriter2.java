/*
 * Writes fields keyed by FieldDescriptor, with one method per value type. Each method returns a
 * DataWriter2, so calls can be chained, and any of them may throw IOException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public interface DataWriter2 {

    DataWriter2 writeObject(FieldDescriptor descriptor, Object value) throws IOException;

    DataWriter2 writeBoolean(FieldDescriptor descriptor, boolean value) throws IOException;

    DataWriter2 writeInt(FieldDescriptor descriptor, int value) throws IOException;

    DataWriter2 writeDouble(FieldDescriptor descriptor, double value) throws IOException;

    DataWriter2 writeLong(FieldDescriptor descriptor, long value) throws IOException;
}
