/*
 * Base for immutable hash sets. construct deduplicates an element array in place into an
 * open-addressing table sized by chooseTableSize. Depending on the distinct count, it returns the
 * shared empty set, a singleton, or a RegularImmutableSet holding the table, mask and summed hash.
 * equals first rejects two regular sets with different hash codes, then compares size and
 * containsAll.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableHashSet extends ImmutableCollectionBase implements Set {
   public transient ImmutableListView backingMap;

   public ImmutableHashSet(int hint) {
      super(hint);
   }

   /**
    * Returns the smallest power of two, at least 4, whose 0.7 load covers setSize. For setSize 5,
    * highestOneBit(4) is 4, doubling gives 8, and 8 * 0.7 = 5.6 covers 5, so 8 is returned.
    */
   public static int chooseTableSize(int setSize) {
      int size = Math.max(setSize, 2);
      // From about 0.7 * 2^30 upward the table is capped at 2^30 rather than doubled further, and
      // sizes of 2^30 or more throw.
      if (size >= 751619276) {
         if (size < 1073741824) {
            return 1073741824;
         } else {
            throw new IllegalArgumentException("collection too large");
         }
      } else {
         // Starting at the highest power of two below size and doubling at least once gives a
         // power of two no smaller than size.
         int tableSize = Integer.highestOneBit(size - 1);

         do {
            tableSize += tableSize;
         } while((double)tableSize * 0.7 < (double)size);

         return tableSize;
      }
   }

   public static ImmutableHashSet construct(int count, Object... elements) {
      if (count != 0) {
         // With one element, requireNonNull makes a null there throw instead of building a
         // singleton.
         if (count != 1) {
            int tableSize = chooseTableSize(count);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int uniqueCount = 0;

            // The elements array is rewritten in place: each new element is moved to the front at
            // uniqueCount and duplicates are skipped. A null at index i throws with that index.
            for (int i = 0; i < count; ++i) {
               Object element = elements[i];
               if (element == null) {
                  throw new NullPointerException(StringConcat.concatInt(i, "at index "));
               }

               int elementHash = element.hashCode();
               // Murmur3 mixing of the element hash before probing
               int probe = (int)(Integer.rotateLeft((int)(elementHash * -862048943L), 15) * 461845907L);

               while(true) {
                  int slot = probe & mask;
                  Object existing = table[slot];
                  if (existing == null) {
                     elements[uniqueCount] = element;
                     table[slot] = element;
                     // The summed raw hashes of distinct elements match the Set.hashCode contract.
                     hashCode += elementHash;
                     ++uniqueCount;
                     break;
                  }

                  if (existing.equals(element)) {
                     break;
                  }

                  // A collision moves to the next slot, wrapping through the mask.
                  ++probe;
               }
            }

            // Clears the tail left by dropped duplicates, so [a, b, a] ends as [a, b, null] with
            // uniqueCount 2.
            Arrays.fill(elements, uniqueCount, count, null);
            if (uniqueCount == 1) {
               Object single = elements[0];
               Objects.requireNonNull(single);
               return new SingletonImmutableSet(single);
            } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
               return construct(uniqueCount, elements);
            } else {
               Object[] kept;
               // Fewer than 3 distinct elements are copied to an exact-length array. Otherwise the
               // caller's compacted array, null tail included, is passed on.
               if (uniqueCount < 3) {
                  kept = Arrays.copyOf(elements, uniqueCount);
               } else {
                  kept = elements;
               }

               return new RegularImmutableSet(hashCode, mask, uniqueCount, kept, table);
            }
         } else {
            Object single = elements[0];
            Objects.requireNonNull(single);
            return new SingletonImmutableSet(single);
         }
      } else {
         return RegularImmutableSet.EMPTY;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         // Two regular sets whose hash codes differ are unequal without scanning their elements.
         if (obj instanceof ImmutableHashSet && this instanceof RegularImmutableSet) {
            ImmutableHashSet other = (ImmutableHashSet)obj;
            other.getClass();
            if (other instanceof RegularImmutableSet && this.hashCode() != obj.hashCode()) {
               return false;
            }
         }

         if (obj == this) {
            return true;
         }

         // Any other Set is equal when the sizes match and this contains all of its elements. An
         // NPE or ClassCastException from the comparison counts as not equal.
         if (obj instanceof Set) {
            Set set = (Set)obj;
            try {
               if (this.size() == set.size()) {
                  if (!this.containsAll(set)) {
                     return false;
                  }

                  return true;
               }
            } catch (NullPointerException | ClassCastException e) {
            }
         }

         return false;
      }
   }

   @Override
   public abstract int hashCode();
}
