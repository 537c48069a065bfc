/*
 * Stateless static helpers. There are small integer tables mapping between zero-based indexes,
 * codes, limits and bit values, plus one-step hash helpers, string-building shortcuts and thin
 * wrappers around other types. codeFromIndex and mapFlagToCode return 0 for inputs they do not
 * list. The other tables end in throw null, and so throw a NullPointerException, for unlisted
 * codes; getNumberFromCode calls a reporter first for code 11.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class ValueHelpers {

    /**
     * Indexes 0 to 13 map to index + 1, e.g. 5 gives 6; anything else, including negatives, gives
     * 0, which no valid index produces.
     */
    public static int codeFromIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    /**
     * 0, 1 and 2 map to 1, 2 and 3, and 1000 maps to 4; every other input gives 0. It inverts
     * mapCodeToLimit: mapCodeToLimit(4) is 1000 and mapFlagToCode(1000) is 4.
     */
    public static int mapFlagToCode(int type) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    return type != 1000 ? 0 : 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Codes 1 to 10 map to code - 1, e.g. 5 gives 4, reversing codeFromIndex over that range. Code
     * 11 calls dk1.a() and then throws, and any other code throws through throw null.
     */
    public static final int getNumberFromCode(int code) {
        if (code == 11) {
            ads_mobile_sdk.dk1.a();
            throw null;
        }
        switch (code) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            case 10:
                return 9;
            case 11:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Codes 1, 2 and 3 give 0, 1 and 2, code 4 gives -1, and anything else throws;
     * mapCodeToOrdinal uses the same table.
     */
    public static int mapCodeToIndex(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    return 2;
                }
                if (type == 4) {
                    return -1;
                }
                throw null;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Same as mapCodeToIndex except that code 4 gives 1000, the value mapFlagToCode turns back
     * into 4.
     */
    public static int mapCodeToLimit(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    return 2;
                }
                if (type == 4) {
                    return 1000;
                }
                throw null;
            }
            return 1;
        }
        return 0;
    }

    public static int mapCodeToOrdinal(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    return 2;
                }
                if (type == 4) {
                    return -1;
                }
                throw null;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Codes 1 to 10 give the odd numbers 2 * code - 1, e.g. 4 gives 7. Codes 11 to 27 give powers
     * of two, 2 raised to code - 10, so 11 gives 2 and 27 gives 131072. The two ranges can never
     * produce the same value. Other codes throw.
     */
    public static int codeToBitmask(int code) {
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 7;
            case 5:
                return 9;
            case 6:
                return 11;
            case 7:
                return 13;
            case 8:
                return 15;
            case 9:
                return 17;
            case 10:
                return 19;
            case 11:
                return 2;
            case 12:
                return 4;
            case 13:
                return 8;
            case 14:
                return 16;
            case 15:
                return 32;
            case 16:
                return 64;
            case 17:
                return 128;
            case 18:
                return 256;
            case 19:
                return 512;
            case 20:
                return 1024;
            case 21:
                return 2048;
            case 22:
                return 4096;
            case 23:
                return 8192;
            case 24:
                return 16384;
            case 25:
                return 32768;
            case 26:
                return 65536;
            case 27:
                return 131072;
            default:
                throw null;
        }
    }

    /**
     * Integer division truncates before the offset is added. For value 7, multiplier 3, divisor 2,
     * offset 1 and min 5: 21 / 2 = 10, plus 1 is 11, and max(11, 5) is 11. For value 1 the same
     * settings give 3 / 2 + 1 = 2, raised to 5. A divisor of 0 throws ArithmeticException, and
     * multiplier * value can overflow int.
     */
    public static int scaleClamped(int value, int multiplier, int divisor, int offset, int min) {
        return Math.max((multiplier * value / divisor) + offset, min);
    }

    /**
     * One step of a multiply-by-constant hash chain; e.g. seed 62 and multiplier 31 give (62 +
     * Long.hashCode(value)) * 31, and overflow wraps silently.
     */
    public static int hashWithLong(int seed, int multiplier, long value) {
        return (seed + Long.hashCode(value)) * multiplier;
    }

    /**
     * The same step for strings; value must be non-null. SessionDetails.hashCode uses it for its
     * first two fields.
     */
    public static int hashWithString(int seed, int multiplier, String value) {
        return (seed + value.hashCode()) * multiplier;
    }

    /**
     * Gets a builder from cy3.a(), hands it the exception through a(e) and returns what e()
     * builds.
     */
    public static ads_mobile_sdk.jm2 buildError(Exception e) {
        ads_mobile_sdk.mx3 builder = ads_mobile_sdk.cy3.a();
        builder.a(e);
        return builder.e();
    }

    /**
     * The key is put into map, but the returned xw1 wraps copy, so the two maps are the same only
     * if the caller passes one map for both.
     */
    public static ads_mobile_sdk.xw1 putAndWrap(LinkedHashMap map, String key, a55 value, LinkedHashMap copy) {
        map.put(key, value);
        return new ads_mobile_sdk.xw1(copy);
    }

    /**
     * next() advances the iterator and throws NoSuchElementException when it is empty; getClass()
     * throws a NullPointerException for a null element. Otherwise the exception is returned, not
     * thrown, for the caller to throw.
     */
    public static ClassCastException castFailure(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Output order differs from argument order: a = 3, b = 4, part1 "[" and part2 ".." give
     * "[3..4". A null part1 makes the StringBuilder constructor throw.
     */
    public static String concatIntsAndStrings(int a, int b, String part1, String part2) {
        return new StringBuilder(part1).append(a).append(part2).append(b).toString();
    }

    /**
     * The text comes first: number 7 and base "id" give "id7".
     */
    public static String concatIntAndString(int number, String base) {
        return new StringBuilder(base).append(number).toString();
    }

    /**
     * Appends into the caller's builder, which stays changed, and returns its whole content
     * including any earlier text.
     */
    public static String appendIntAndString(int number, String suffix, StringBuilder builder) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatLongAndString(long number, String base) {
        return new StringBuilder(base).append(number).toString();
    }

    /**
     * Only the runtime class name is used, so an Integer 5 and suffix "!" give
     * "java.lang.Integer!"; the numeric value does not appear.
     */
    public static String concatClassNameAndString(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    /**
     * A null first throws in the StringBuilder constructor, while a null second is appended as the
     * text "null".
     */
    public static String concatTwoStrings(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * String concatenation turns any null part into "null" rather than throwing.
     */
    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Like the other append helpers, this changes the passed builder and returns all of its
     * content, not just the new parts.
     */
    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The flag is appended as "true" or "false", followed by the suffix.
     */
    public static String appendBooleanAndString(StringBuilder builder, boolean flag, String suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder unfinished so the caller can keep appending before calling toString.
     */
    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder newBuilderFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Each call builds a new, mutable HashMap holding the one entry.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Returns nothing; the caller reads the result from its own builder.
     */
    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null wuh() result matches a null text.
     */
    public static boolean textEquals(com.bytedance.sdk.component.adexpress.dynamic.agm.cg value, String text) {
        return TextUtils.equals(value.cvl().wuh(), text);
    }

    /**
     * Gives the same text as concatThreeStrings except that a null first argument throws instead
     * of becoming "null".
     */
    public static String buildStringThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
}
