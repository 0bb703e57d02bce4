/*
 * Recursive-descent JSON parser over one string with a single cursor, pos. parse rewinds the
 * cursor, skips whitespace and reads one value by dispatching on its first character. It then
 * rejects any text left after that value, and build returns the stored value. Objects and arrays
 * recurse through readValue, and strings are copied straight from the input unless an escape
 * forces a builder. Every error is an IllegalArgumentException that names the cursor position.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * JSON text parser for asset files: objects become LinkedHashMap, arrays ArrayList, whole numbers
 * Integer (Long when larger), other numbers Double.
 */
public final class TextParser {
    private final String text;
    private int pos;
    private Object result;

    public TextParser(String text) {
        this.text = text;
    }

    /** Resets the parser to the start of the text. */
    public void prepare() {
        // parse rewinds pos itself, so prepare only matters for clearing an earlier result.
        pos = 0;
        result = null;
    }

    /** Parses the whole text and returns its value. */
    public Object parse() {
        pos = 0;
        skipSpace();
        result = readValue();
        skipSpace();
        if (pos < text.length()) {
            throw error("unexpected text after the value");
        }
        return result;
    }

    /** The parsed value. */
    public Serializable build() {
        // Returns null before any parse or when the text is the literal null; maps, lists,
        // strings, numbers and booleans are all Serializable, so the cast holds.
        return (Serializable) result;
    }

    private Object readValue() {
        if (pos >= text.length()) {
            throw error("unexpected end");
        }
        char c = text.charAt(pos);
        switch (c) {
            case '{': return readObject();
            case '[': return readArray();
            case '"': return readString();
            case 't': expect("true"); return Boolean.TRUE;
            case 'f': expect("false"); return Boolean.FALSE;
            case 'n': expect("null"); return null;
            // Anything else is tried as a number, so a stray character such as '}' fails in
            // readNumber as an unexpected character.
            default: return readNumber();
        }
    }

    private LinkedHashMap<String, Object> readObject() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        pos++;
        skipSpace();
        // An empty object is handled here because the loop below insists on a key first.
        if (peek() == '}') {
            pos++;
            return map;
        }
        while (true) {
            skipSpace();
            // A trailing comma, as in {"a":1,}, ends up here and fails with "expected a key".
            if (peek() != '"') {
                throw error("expected a key");
            }
            String key = readString();
            skipSpace();
            if (peek() != ':') {
                throw error("expected ':'");
            }
            pos++;
            skipSpace();
            // A repeated key replaces the earlier value but keeps the first occurrence's position
            // in the map.
            map.put(key, readValue());
            skipSpace();
            char c = peek();
            // The separator is consumed before it is checked, so a reported error position points
            // just past it.
            pos++;
            if (c == '}') {
                return map;
            }
            if (c != ',') {
                throw error("expected ',' or '}'");
            }
        }
    }

    private ArrayList<Object> readArray() {
        ArrayList<Object> list = new ArrayList<>();
        pos++;
        skipSpace();
        if (peek() == ']') {
            pos++;
            return list;
        }
        while (true) {
            skipSpace();
            // A trailing comma in an array reaches readValue at ']' and fails as an unexpected
            // character.
            list.add(readValue());
            skipSpace();
            char c = peek();
            pos++;
            if (c == ']') {
                return list;
            }
            if (c != ',') {
                throw error("expected ',' or ']'");
            }
        }
    }

    private String readString() {
        pos++;
        StringBuilder sb = null;
        int start = pos;
        while (true) {
            if (pos >= text.length()) {
                throw error("unterminated string");
            }
            char c = text.charAt(pos);
            if (c == '"') {
                // Without escapes the string is a single substring of the input; after an escape,
                // the builder collects each plain stretch plus the decoded characters.
                String s = sb == null ? text.substring(start, pos) : sb.append(text, start, pos).toString();
                pos++;
                return s;
            }
            if (c == '\\') {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(text, start, pos);
                char e = text.charAt(pos + 1);
                pos += 2;
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    // Any other escaped character stands for itself, which covers quote, backslash
                    // and slash.
                    default: sb.append(e); break;
                }
                start = pos;
            } else {
                pos++;
            }
        }
    }

    private Number readNumber() {
        int start = pos;
        boolean decimal = false;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            // The scan accepts any run of digits, signs, dots and exponent letters and leaves
            // checking to the parse calls, so 1-2 throws NumberFormatException.
            if (c == '.' || c == 'e' || c == 'E') {
                decimal = true;
            } else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9'))) {
                break;
            }
            pos++;
        }
        if (start == pos) {
            throw error("unexpected character");
        }
        String s = text.substring(start, pos);
        if (!decimal) {
            long value = Long.parseLong(s);
            // Example: 42 becomes an Integer, 3000000000 a Long, and 1e5 the Double 100000.0.
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int) value;
            }
            return value;
        }
        return Double.parseDouble(s);
    }

    private void expect(String word) {
        // Only the word itself is checked, so trueish reads true and then fails on the letters
        // that follow.
        if (!text.startsWith(word, pos)) {
            throw error("expected " + word);
        }
        pos += word.length();
    }

    private char peek() {
        if (pos >= text.length()) {
            throw error("unexpected end");
        }
        return text.charAt(pos);
    }

    private void skipSpace() {
        // Character.isWhitespace accepts more characters than the four JSON treats as whitespace.
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException("JSON: " + message + " at " + pos);
    }
}
