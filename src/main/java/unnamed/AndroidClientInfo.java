/*
 * Holds a fixed set of Android device and build attributes in final fields, each set once by the
 * constructor, and gives the class value semantics over them. equals, hashCode and toString each
 * read all twelve fields in one order, so two instances whose fields are pairwise equal compare
 * equal and hash to the same value.
 */
package unnamed;

public final class AndroidClientInfo extends BaseClientInfo {

  public final Integer sdkVersion;

  public final String model;

  public final String hardware;

  public final String device;

  public final String product;

  public final String osBuild;

  public final String manufacturer;

  public final String fingerprint;

  public final String locale;

  public final String country;

  public final String extraInfo;

  public final String applicationBuild;

  /**
   * Stores each argument as given, with no null check. equals and hashCode later call a method on
   * every field of this object, so a null argument makes them throw a NullPointerException.
   */
  public AndroidClientInfo(
      Integer sdkVersion,
      String model,
      String hardware,
      String device,
      String product,
      String osBuild,
      String manufacturer,
      String fingerprint,
      String locale,
      String country,
      String extraInfo,
      String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.extraInfo = extraInfo;
    this.applicationBuild = applicationBuild;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseClientInfo) {
      AndroidClientInfo that = (AndroidClientInfo) o;
      // Compares the fields in declaration order and stops at the first one that differs.
      return ((this.sdkVersion.equals(that.sdkVersion))
           && (this.model.equals(that.model))
           && (this.hardware.equals(that.hardware))
           && (this.device.equals(that.device))
           && (this.product.equals(that.product))
           && (this.osBuild.equals(that.osBuild))
           && (this.manufacturer.equals(that.manufacturer))
           && (this.fingerprint.equals(that.fingerprint))
           && (this.locale.equals(that.locale))
           && (this.country.equals(that.country))
           && (this.extraInfo.equals(that.extraInfo))
           && (this.applicationBuild.equals(that.applicationBuild)));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
    // letting int overflow wrap. For example, with sdkVersion 30 the first step gives 1000003 ^ 30
    // = 1000029 before model is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= this.sdkVersion.hashCode();
    h *= 1000003;
    h ^= this.model.hashCode();
    h *= 1000003;
    h ^= this.hardware.hashCode();
    h *= 1000003;
    h ^= this.device.hashCode();
    h *= 1000003;
    h ^= this.product.hashCode();
    h *= 1000003;
    h ^= this.osBuild.hashCode();
    h *= 1000003;
    h ^= this.manufacturer.hashCode();
    h *= 1000003;
    h ^= this.fingerprint.hashCode();
    h *= 1000003;
    h ^= this.locale.hashCode();
    h *= 1000003;
    h ^= this.country.hashCode();
    h *= 1000003;
    h ^= this.extraInfo.hashCode();
    h *= 1000003;
    h ^= this.applicationBuild.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // String concatenation prints a null field as "null", so this method still works on instances
    // whose equals and hashCode would throw.
    return "AndroidClientInfo{"
        + "sdkVersion=" + sdkVersion + ", "
        + "model=" + model + ", "
        + "hardware=" + hardware + ", "
        + "device=" + device + ", "
        + "product=" + product + ", "
        + "osBuild=" + osBuild + ", "
        + "manufacturer=" + manufacturer + ", "
        + "fingerprint=" + fingerprint + ", "
        + "locale=" + locale + ", "
        + "country=" + country
        + "" + extraInfo + ", "
        + "applicationBuild=" + applicationBuild
        + "}";
  }

}
