package unnamed;

import java.util.function.Function;

/**
 * A shared stateless Function that casts its input to TriggerUri and returns its value field.
 */
public final class FieldExtractor implements Function {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((TriggerUri) obj).value;
    }
}
