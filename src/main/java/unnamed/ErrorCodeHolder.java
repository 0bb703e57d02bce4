/*
 * Carries one int code, fixed at construction, as a Base64Decoder subtype.
 */
package unnamed;

public final class ErrorCodeHolder extends Base64Decoder {
  public ErrorCodeHolder( int i) {
    this.code = i;
  }

  public final int code;
}
