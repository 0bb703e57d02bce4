/*
 * Wraps a single string of text fixed at construction.
 */
package dranonor.engine;

import unnamed.Asset;

public final class TextAsset extends Asset {
    public final String text;
    public TextAsset(String text) { this.text = text; }
}
