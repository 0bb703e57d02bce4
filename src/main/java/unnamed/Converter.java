package unnamed;

// Method signature: SqlDatabase convert(Request)
public interface Converter {
    SqlDatabase convert(Request request);
}
