/*
 * Declares three flag values for the lite SDK retriever: two boolean switches that default to
 * false, and one long-valued version flag.
 */
package unnamed;

public abstract class LiteSdkRetrieverFlags {
    public static final FlagValue ADAPTER_ENABLE_FLAG = FlagValue.ofBoolean("gads:lite_sdk_retriever:adapter:enable", false);
    
    /**
     * Note that ofLong takes the default value before the key, the reverse of ofBoolean.
     */
    public static final FlagValue DYNAMITE_VERSION_FLAG = FlagValue.ofLong(232400000L, "gads:lite_sdk_retriever:dynamite_version");

    public static final FlagValue VERSION_NUMBER_ENABLE_FLAG = FlagValue.ofBoolean("gads:lite_sdk_retriever:version_number:enable", false);

}
