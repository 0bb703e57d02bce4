// Stand-in for a renamed SDK internal: the split separator test for a set of characters (1 at a separator, else 0).
package unnamed;

public class CharSetPredicate implements UnaryFunction {
    public final Character[] chars;
    public final String text;
    public final byte kind;

    public CharSetPredicate(Character[] chars, String text, byte kind) {
        this.chars = chars;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        char c = text.charAt((Integer) index);
        for (Character ch : chars) {
            if (ch != null && ch == c) return 1;
        }
        return 0;
    }
}
