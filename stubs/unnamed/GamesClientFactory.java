// Stand-in for the Play Games SDK's renamed client factory (PlayGames.getGamesSignInClient path):
// gives an API manager over the app context.
package unnamed;

import android.content.Context;

public final class GamesClientFactory {
    private GamesClientFactory() {
    }

    public static ResolutionHandler create(Context context) {
        return new ResolutionHandler(context);
    }
}
