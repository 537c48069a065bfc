/*
 * Extends ChildHolder with one method yielding an ArgumentedType from arguments.
 */
package unnamed;

import java.util.ArrayList;

public interface ArgumentedType extends ChildHolder {
    ArgumentedType withArguments(KotlinType type, ArrayList arguments, KotlinType otherType, ValuePair pair);
}
