/*
 * Field value types, each paired with its default value; ENUM and MESSAGE have none, so theirs is
 * null.
 */
package unnamed;

import java.io.Serializable;

public enum JavaType {
  INT(Integer.valueOf(0)),
  LONG(Long.valueOf(0L)),
  FLOAT(Float.valueOf(0.0f)),
  DOUBLE(Double.valueOf(0.0D)),
  BOOLEAN(Boolean.valueOf(false)),
  STRING(""),
  BYTE_STRING(ByteString2.EMPTY),
  ENUM(null),
  MESSAGE(null);
  
  public final Serializable defaultDefault;
  
  JavaType(Serializable defaultValue) {
    this.defaultDefault = defaultValue;
  }
}
