// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import java.util.ArrayList;


public interface ValueFactory {

    Object get();

    PcmChunk next();

    void onAdClicked(MaxAd p0);

    void onAdDisplayFailed(MaxAd p0, MaxError p1);

    void onAdDisplayed(MaxAd p0);

    void onAdHidden(MaxAd p0);

    void onAdLoadFailed(String p0, MaxError p1);

    void onAdLoaded(MaxAd p0);

    Object parameterizedSerializerFor(ClassRef p0, ArrayList p1);

    void release();

    void reset();

    Serializer serializerFor(ClassRef p0);
}
