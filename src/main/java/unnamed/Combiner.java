/*
 * Provides fold steps for walking context elements: invoke takes an accumulator and one qb0
 * element and returns the next accumulator. The opKind fixed at construction selects which step
 * runs.
 */
package unnamed;

// Two-argument operations over context elements; opKind selects which one.
public final class Combiner implements ac1 {

    public final int opKind;

    public Combiner(int i) {
		this.opKind = i;
	}

	@Override
    public final Object invoke(Object acc, Object element) {
		switch(opKind) {
			// Joins the element strings with ", ": starting from "", elements A then B give "A"
			// and then "A, B".
			case 0: {
				String str = (String) acc;
				final qb0 el = (qb0) element;
				kq1.g(str, "");
				kq1.g(el, "element");
				if(str.length() != 0) {
					str = str + ", " + el;
				} else {
					str = el.toString();
				}
				return str;
			}

			// Adds r to left after removing any element with the same key. The pieces are nested
			// in s50 pairs, and r alone is returned when nothing else is left.
			case 1: {
				final sb0 left = (sb0) acc;
				final qb0 r = (qb0) element;
				kq1.g(left, "");
				kq1.g(r, "element");
				final sb0 removedLeft = left.minusKey(r.getKey());
				final fw0 empty = fw0.a;
				if(removedLeft == empty) {
					return (sb0) r;
				}
				// Keeps the interceptor element at the outermost position.
				final ot4 interceptorKey = ot4.c;
				final cb0 eltInterceptor = (cb0) removedLeft.get(interceptorKey);
				if(eltInterceptor == null) {
					return new s50(r, removedLeft);
				}
				final sb0 removedMiddle = removedLeft.minusKey(interceptorKey);
				if(removedMiddle == empty) {
					return new s50(eltInterceptor, (sb0) r);
				}
				return new s50(eltInterceptor, new s50(r, removedMiddle));
			}

			// Becomes true at the first my3 element and stays true for the rest of the fold.
			case 2: {
				final boolean b = ((Boolean) acc).booleanValue();
				final qb0 el = (qb0) element;
				return b || el instanceof ads_mobile_sdk.my3;
			}

			case 3: {
				final sb0 left = (sb0) acc;
				final qb0 r = (qb0) element;
				final sb0 combined;
				if(r instanceof ads_mobile_sdk.my3) {
					((ads_mobile_sdk.my3) r).getClass();
					combined = left.plus(new ads_mobile_sdk.my3());
				} else {
					combined = left.plus((sb0) r);
				}
				return combined;
			}

			// Counts elements: each call adds one and ignores the element.
			case 4: {
				final int i = ((Integer) acc).intValue();
				final qb0 el = (qb0) element;
				return i + 1;
			}

			// Acts only on t44 elements. An accumulator of 0 is replaced by the element itself;
			// otherwise a non-Integer accumulator counts as 1 and is incremented. Starting from
			// null, two t44 elements give 2 and then 3.
			case 5: {
				final qb0 el = (qb0) element;
				if(el instanceof t44) {
					final Integer indexBoxed = (acc instanceof Integer) ? (Integer) acc : null;
					final int index = ((indexBoxed != null) ? ((int) indexBoxed) : 1);
					if(index == 0) {
						acc = el;
					} else {
						acc = index + 1;
					}
				}
				return acc;
			}

			// Keeps the first t44 seen; once one is found, later elements leave it unchanged.
			case 6: {
				t44 foundElement = (t44) acc;
				final qb0 el = (qb0) element;
				if(foundElement == null) {
					if(el instanceof t44) {
						foundElement = (t44) el;
					} else {
						foundElement = null;
					}
				}
				return foundElement;
			}

			// For each t44, passes state.a to updateThreadContext, stores the returned old value
			// in b[d] and the element in c[d], then advances d. Both arrays need room for every
			// t44 element.
			default: {
				final w44 state = (w44) acc;
				final qb0 el = (qb0) element;
				if(el instanceof t44) {
					final t44 single = (t44) el;
					final Object oldState = single.updateThreadContext(state.a);
					state.b[state.d] = oldState;
					state.c[state.d] = single;
					state.d += 1;
				}
				return state;
			}
		}
	}
}
