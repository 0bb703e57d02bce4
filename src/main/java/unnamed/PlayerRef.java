/*
 * Exposes one row of a DataHolder as a player, reading each property by column name through the
 * DataBufferRef getters. The constructor builds three helper views on the same row (profile,
 * play-together, friends) and computes level information once; the getters then return either a
 * column value or one of those views, with null or -1 where data is absent. Parcelling writes a
 * PlayerEntity copy instead of this row reference.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

public final class PlayerRef extends DataBufferRef implements PlayerSource
{
    public final PlayTogetherRef playTogetherRef;
    public final FriendsRef friendsRef;
    /**
     * Initialised before the constructor body runs, so it is ready to hand to FriendsRef, which
     * then shares this cache.
     */
    public final FieldCache fieldCache = new FieldCache((byte) 28);
    public final ProfileRef profileRef;
    public final LevelInfo levelInfo;

    public PlayerRef(DataHolder holder, int rowIndex)
    {
        super(holder, rowIndex);
        // All three views are bound to the same holder and rowIndex as this reference, so they
        // read the same player's row.
        this.profileRef = new ProfileRef(holder, rowIndex);
        this.playTogetherRef = new PlayTogetherRef(holder, rowIndex);
        this.friendsRef = new FriendsRef(holder, rowIndex, this.fieldCache);

        LevelInfo computed = null;
        // Level data is built only when the XP total column holds a value; a null column or -1
        // leaves levelInfo null.
        if (!hasNull("current_xp_total") && getLong("current_xp_total") != -1L)
        {
            final int currentLevel = getInteger("current_level");
            final int nextLevel = getInteger("next_level");
            final LevelRange current = new LevelRange(currentLevel, getLong("current_level_min_xp"), getLong("current_level_max_xp"));
            // When next_level equals current_level the same range object is reused; otherwise the
            // next level spans from the current level's max XP to next_level_max_xp, e.g. level 3
            // at 1000 to 2000 with next level 4 and next max 3500 gives a next range of 4, 2000 to
            // 3500.
            final LevelRange next = (currentLevel == nextLevel) ? current :
                    new LevelRange(nextLevel, getLong("current_level_max_xp"), getLong("next_level_max_xp"));
            computed = new LevelInfo(getLong("current_xp_total"), getLong("last_level_up_timestamp"), current, next);
        }
        this.levelInfo = computed;
    }

    @Override public final String getRealName() { this.fieldCache.getClass(); return getString("real_name"); }
    @Override public final String getTitle() { this.fieldCache.getClass(); return getString("player_title"); }
    @Override public final boolean isProfileVisible() { this.fieldCache.getClass(); return getBoolean("is_profile_visible"); }
    @Override public final boolean hasDebugAccess() { this.fieldCache.getClass(); return getBoolean("has_debug_access"); }
    @Override public final String getIconImageUrl() { this.fieldCache.getClass(); return getString("profile_icon_image_url"); }
    @Override public final String getHiResImageUrl() { this.fieldCache.getClass(); return getString("profile_hi_res_image_url"); }
    @Override public final long getLastUpdatedTimestamp() { this.fieldCache.getClass(); return getLong("last_updated"); }
    @Override public final String getBannerImageLandscapeUrl() { this.fieldCache.getClass(); return getString("banner_image_landscape_url"); }
    @Override public final String getBannerImagePortraitUrl() { this.fieldCache.getClass(); return getString("banner_image_portrait_url"); }
    @Override public final int getCircleCount() { this.fieldCache.getClass(); return getInteger("is_in_circles"); }

    @Override
    public final PlayTogetherInfo getPlayTogetherInfo()
    {
        final PlayTogetherRef r = this.playTogetherRef;
        // The play-together view is returned when its status is not -1 or either nickname is set;
        // if none of these holds, null is returned.
        return (r.getStatus() != -1
                || r.getNullableString("play_together_nickname") != null
                || r.getNullableString("play_together_invitation_nickname") != null) ? r : null;
    }

    @Override public final String getGamerTag() { this.fieldCache.getClass(); return getString("gamer_tag"); }
    @Override public final boolean isAutoSignInEnabled()
    {
        this.fieldCache.getClass();
        // If the column is absent the result is false rather than a failed lookup.
        return hasColumn("always_auto_sign_in") && getBoolean("always_auto_sign_in");
    }
    @Override public final ParcelableMediaRef getMostRecentExternalGame()
    {
        this.fieldCache.getClass();
        // The profile view serves as the most recent external game, but only when its id column is
        // non-null.
        return hasNull("most_recent_external_game_id") ? null : this.profileRef;
    }
    @Override public final String getExternalPlayerId() { this.fieldCache.getClass(); return getString("external_player_id"); }

    @Override public final long getPlayedWithTimestamp()
    {
        this.fieldCache.getClass();
        // Returns -1 when the column is absent or null, so callers must treat -1 as unknown; the
        // achievements getter below follows the same rule.
        return (hasColumn("played_with_timestamp") && !hasNull("played_with_timestamp"))
                ? getLong("played_with_timestamp") : -1L;
    }

    @Override public final long getTotalUnlockedAchievements()
    {
        this.fieldCache.getClass();
        return (hasColumn("total_unlocked_achievements") && !hasNull("total_unlocked_achievements"))
                ? getLong("total_unlocked_achievements") : -1L;
    }

    @Override public final FriendsList getFriendsList()
    {
        final FriendsRef f = this.friendsRef;
        // The friends view is returned only when its visibility column exists and is non-null;
        // otherwise null.
        return (f.hasColumn("friends_list_visibility") && !f.hasNull("friends_list_visibility")) ? f : null;
    }

    @Override public final Uri getProfileIconImageUri()   { this.fieldCache.getClass(); return parseUri("profile_icon_image_uri"); }
    @Override public final Uri getProfileHiResImageUri()  { this.fieldCache.getClass(); return parseUri("profile_hi_res_image_uri"); }
    @Override public final Uri getBannerImageLandscapeUri(){ this.fieldCache.getClass(); return parseUri("banner_image_landscape_uri"); }
    @Override public final Uri getBannerImagePortraitUri(){ this.fieldCache.getClass(); return parseUri("banner_image_portrait_uri"); }
    @Override public final String getProfileName()        { this.fieldCache.getClass(); return getString("profile_name"); }
    @Override public final String getGamePlayerId()       { this.fieldCache.getClass(); return getNullableString("game_player_id"); }
    @Override public final LevelInfo getLevelInfo()      { return this.levelInfo; }
    @Override public final int describeContents()        { return 0; }
    @Override public final boolean equals(Object o)      { return PlayerEntity.B(this, o); }
    @Override public final int hashCode()                { return PlayerEntity.A(this); }
    @Override public final String toString()             { return PlayerEntity.C(this); }
    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // A PlayerEntity built from this row is written, so the parcel holds PlayerEntity's layout
        // rather than a reference into the DataHolder.
        new PlayerEntity(this).writeToParcel(dest, flags);
    }
}
