/*
 * Serializer that adds null support to another serializer. It writes an explicit null or delegates
 * to the wrapped serializer. On reading, it checks a not-null mark first. Its descriptor wraps the
 * inner descriptor, and equality and hashing depend only on the wrapped serializer.
 */
package unnamed;

public final class NullableSerializer implements Serializer {
    public final Serializer serializer;
    public final SerialDescriptorImpl descriptor;

    public NullableSerializer(Serializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        this.descriptor = new SerialDescriptorImpl(serializer.getDescriptor());
    }

    @Override
    public final Object deserialize(DataReader decoder) {
        // A false not-null mark returns null without calling the inner serializer.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(this.serializer) : null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public final void serialize(DataWriter encoder, Object obj) {
        if (obj == null) {
            encoder.encodeNull();
        } else {
            encoder.encodeSerializableValue(this.serializer, obj);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison, so subclasses never compare equal to this type.
        if (other == null || NullableSerializer.class != other.getClass()) {
            return false;
        }
        return Intrinsics.areEqual(this.serializer, ((NullableSerializer) other).serializer);
    }
}
