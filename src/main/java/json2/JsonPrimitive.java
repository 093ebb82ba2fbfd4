/*
 * Wraps one value and converts between its kinds on demand. getNumber wraps strings in a
 * LazyNumber, getString renders any kind as text, and getBigInteger tries the exact value, then a
 * long conversion, then string parsing. equals and hashCode compare numbers by value rather than
 * by boxed class, so Integer 3 and Long 3 are equal and hash alike.
 */
package json2;

import app.sheet.LazyNumber;
import app.sheet.NumberParsing;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A JSON primitive value, which is a String, a Number or a Boolean.
 */
public final class JsonPrimitive extends AnalyticsManager {

    /**
     * Set only by the three constructors, each of which throws NullPointerException on null input.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        java.util.Objects.requireNonNull(bool);
        value = bool;
    }

    public JsonPrimitive(Number number) {
        java.util.Objects.requireNonNull(number);
        value = number;
    }

    public JsonPrimitive(String string) {
        java.util.Objects.requireNonNull(string);
        value = string;
    }


    /**
     * Tries three paths in order: returns a stored BigInteger as is, widens the other integral
     * types through longValue, and otherwise parses getString after NumberParsing.checkLength. For
     * example, the String "12" becomes 12, and Integer 7 becomes 7 through its long value.
     */
    public BigInteger getBigInteger() {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(getNumber().longValue());
        }
        String string = getString();
        NumberParsing.checkLength(string);
        return new BigInteger(string);
    }


    /**
     * Returns stored numbers unchanged and wraps a string in a LazyNumber; a Boolean value reaches
     * the exception.
     */
    public Number getNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (!(value instanceof String)) {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        return new LazyNumber((String) value);
    }


    /**
     * Numbers render through getNumber().toString(), so Integer 5 gives "5" and Double 5.0 gives
     * "5.0".
     */
    public String getString() {
        if (value instanceof Number) {
            return getNumber().toString();
        } else if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }

    /**
     * Compares in stages: integral pairs by long or BigInteger value, BigDecimal pairs with
     * compareTo, other number pairs as doubles, and everything else with the wrapped value's own
     * equals. For example, Integer 1 and Double 1.0 are equal through the double stage.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }

        if (isIntegral(this) && isIntegral(other)) {
            // Long comparison is used unless either side is a BigInteger; then both become
            // BigInteger, so a BigInteger of 2^64, whose longValue is 0, does not equal Long 0.
            return !(value instanceof BigInteger || other.value instanceof BigInteger)
                    ? getNumber().longValue() == other.getNumber().longValue()
                    : getBigInteger().equals(other.getBigInteger());
        }

        if (value instanceof Number && other.value instanceof Number) {
            if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
                BigDecimal thisDecimal = value instanceof BigDecimal ?
                        (BigDecimal) value :
                        NumberParsing.parseBigDecimal(getString());
                BigDecimal otherDecimal = other.value instanceof BigDecimal ?
                        (BigDecimal) other.value :
                        NumberParsing.parseBigDecimal(other.getString());
                // compareTo ignores scale, so 1.0 and 1.00 are equal here, although
                // BigDecimal.equals would say they differ.
                return thisDecimal.compareTo(otherDecimal) == 0;
            } else {
                double a = value instanceof Number
                        ? getNumber().doubleValue()
                        : Double.parseDouble(getString());
                double b = other.value instanceof Number
                        ? other.getNumber().doubleValue()
                        : Double.parseDouble(other.getString());
                // NaN counts as equal to NaN, unlike with the == operator; Float 0.5 and Double
                // 0.5 are equal after widening.
                return a == b || Double.isNaN(a) && Double.isNaN(b);
            }
        }

        // Reached for strings, booleans and mixed kinds, so the String "1" and Integer 1 are not
        // equal.
        return value.equals(other.value);
    }

    /**
     * Integral values hash from their long value and other numbers from their double bits; strings
     * and booleans use their own hashCode.
     */
    @Override
    public int hashCode() {
        long l;
        if (value == null) {
            return 31;
        } else if (isIntegral(this)) {
            l = getNumber().longValue();
        } else {
            if (value instanceof Number) {
                l = Double.doubleToLongBits(getNumber().doubleValue());
            } else {
                return value.hashCode();
            }
        }
        // XOR of the high and low halves folds 64 bits into 32, so Long 1 and Integer 1 both hash
        // to 1.
        return (int) (l ^ (l >>> 32));
    }

    /**
     * Returns whether the specified primitive is an integer.
     *
     * @return whether the specified primitive is an integer.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        // Only BigInteger and the boxed integer types count, so a Double 3.0 or a BigDecimal 3 is
        // not integral.
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        Number number = (Number) primitive.value;
        return (number instanceof BigInteger
                || number instanceof Long
                || number instanceof Integer
                || number instanceof Short
                || number instanceof Byte);
    }
}
