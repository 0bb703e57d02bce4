// Stand-in for renamed GMA internals merged under one name: the client singleton (instance/shared,
// which is AdConfig2's) and an ad response's error, tag and message.
package unnamed;

public class AdConfig {
    public static final AdConfig2 instance = AdConfig2.instance;
    public static final AdConfig2 shared = AdConfig2.instance;

    public AdData error;
    public String tag;
    public String message;
}
