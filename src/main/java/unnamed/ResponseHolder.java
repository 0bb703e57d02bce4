/*
 * Immutable carrier of header, body, trailer and code that passes type tag 20 to u14; C, d0 and x
 * return the code, trailer and header.
 */
package unnamed;

public final class ResponseHolder extends u14 {
    public final Integer code;
    public final i43 body;
    public final StateEnum trailer;
    public final j24 header;

    public ResponseHolder(j24 header, i43 body, StateEnum trailer, Integer code) {
        super((byte) 20);
        this.header = header;
        this.body = body;
        this.trailer = trailer;
        this.code = code;
    }

    @Override
    public final Integer C() {
        return this.code;
    }

    @Override
    public final StateEnum d0() {
        return this.trailer;
    }

    @Override
    public final KeyProvider x() {
        return this.header;
    }
}
