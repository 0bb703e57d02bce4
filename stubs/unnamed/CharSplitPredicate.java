// Stand-in for a renamed SDK internal: the split separator test for one character (1 at a separator, else 0).
package unnamed;

public class CharSplitPredicate implements UnaryFunction {
    public final String text;
    public final char separator;

    public CharSplitPredicate(String text, char separator) {
        this.text = text;
        this.separator = separator;
    }

    @Override
    public Object invoke(Object index) {
        return text.charAt((Integer) index) == separator ? 1 : 0;
    }
}
