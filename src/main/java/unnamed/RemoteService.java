/*
 * Interface that extends IInterface, so it can be used across a Binder. It exposes an ad's text
 * fields, rating, icon, media and video state, along with actions to record an impression, track
 * three views, override click handling and destroy the object. Views pass in and out as ViewHolder
 * values rather than as Android views.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteService extends IInterface {
    List getChildren();

    String getHeadline();

    void destroy();

    String getAdvertiser();

    float getAspectRatio();

    String getStore();

    Bundle getExtras();

    String getAdvertiserName();

    String getBody();

    MetadataProvider getIcon();

    ViewHolder getMediaContent();

    String getCallToAction();

    AdMetadata2 getVideoController();

    boolean hasVideoContent();

    AdChoicesContent getAdChoicesView();

    boolean isTransparent();

    void recordImpression();

    ViewHolder getIconView();

    float getCurrentTime();

    double getStarRating();

    float getDuration();

    void setOverrideClickHandling(ViewHolder viewHolder);

    ViewHolder getMediaView();

    void setRemoteView(ViewHolder viewHolder);

    void trackView(ViewHolder viewHolder, ViewHolder viewHolder2, ViewHolder viewHolder3);
}
