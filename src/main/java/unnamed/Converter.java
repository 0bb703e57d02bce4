package unnamed;

// Method signature: SqlDatabase convert(OpenHelperConfig)
public interface Converter {
    SqlDatabase convert(OpenHelperConfig request);
}
