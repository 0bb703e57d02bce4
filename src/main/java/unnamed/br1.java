/*
 * Generates string ids from an optional prefix and a counter. a() advances the counter from
 * firstId by a fixed increment and rebuilds the id string. b() requires that a() has run at least
 * once. Integer.MIN_VALUE marks both a missing prefix and a counter that has not started.
 */
package unnamed;

public final class br1 {
    public final String a;
    public final int b;
    public final short c;
    public int d;
    public String e;

    public br1(int prefixId, int firstId, int increment) {
        String valueOf;
        // A prefix of MIN_VALUE gives an empty prefix string. Any other prefix is written with "/"
        // appended.
        if (prefixId != Integer.MIN_VALUE) {
            int length = String.valueOf(prefixId).length();
            StringBuilder sb = new StringBuilder(length + 1);
            valueOf = StringUtils.appendIntAndString(prefixId, "/", sb);
        } else {
            valueOf = "";
        }
        this.a = valueOf;
        this.b = firstId;
        // The increment is narrowed to short, so values outside -32768 to 32767 wrap; for example,
        // 65537 becomes 1.
        this.c = (short) increment;
        this.d = Integer.MIN_VALUE;
        this.e = "";
    }

    public final void a() {
        int ceilToInt;
        int i = this.d;
        // The first call yields firstId and later calls add c. For example, firstId 10 and
        // increment 5 give 10, 15, 20.
        if (i == Integer.MIN_VALUE) {
            ceilToInt = this.b;
        } else {
            ceilToInt = i + this.c;
        }
        this.d = ceilToInt;
        int length = String.valueOf(ceilToInt).length();
        String str = this.a;
        this.e = StringConcat.withInt(ceilToInt, str, new StringBuilder(length + str.length()));
    }

    public final void b() {
        if (this.d != Integer.MIN_VALUE) {
            return;
        }
        Errors.illegalState("generateNewId() must be called before retrieving ids.");
    }
}
