/*
 * Marks c2-based lists as RandomAccess and e03, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends c2 implements RandomAccess, e03
{
}
