/*
 * Binder interface for a native ad. It exposes text fields such as headline, body, call to action,
 * advertiser, store and price, plus star rating, icon and image lists, media content, video
 * controller, wrapped views, extras, mediation extras, AdChoices info and a destroy call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface NativeAdInterface extends IInterface {
    List getAssets();

    String getHeadline();

    List getImages();

    String getBody();

    String getCallToAction();

    double getStarRating();

    String getAdvertiser();

    String getStore();

    String getPrice();

    NativeAdImage getIcon();

    MetadataProvider getVideoController();

    void destroy();

    WrappedObject getWrappedView();

    WrappedObject getWrappedContainer();

    void setExtras(Bundle bundle);

    MediationExtras getMediationExtras();

    AdViewInterface getMediaContent();

    AdChoicesInfo getAdChoicesInfo();
}
