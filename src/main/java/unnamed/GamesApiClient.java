/*
 * Acts as a Google API client for games services. The static block builds four ApiInfo
 * descriptors, and each pairs a name with a new ApiClientFactory and a ClientFactoryImpl carrying
 * its own mode byte. Each instance also keeps a mode byte, which is checked when client settings
 * are built. submitRequest packages a sign-in step into an ExecRequest and runs it through the
 * base class's execute.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.tasks.Task;

public final class GamesApiClient extends GoogleApiBase {
    public static final ApiInfo CLIENT_TELEMETRY_API;
    public static final ApiInfo GAMES_API;
    public static final ApiInfo GAMES_APP_SHORTCUTS_API;
    public static final ApiInfo GAMES_CONNECT_API;
    public final byte mode;

    static {
        // A separate factory object is created for every descriptor, and the ClientFactoryImpl
        // bytes run 2, 3, 5 and 4 for the four APIs in order.
        ApiClientFactory apiClientFactory = new ApiClientFactory();
        ClientFactoryImpl clientFactoryImpl = new ClientFactoryImpl((byte) 2);
        CLIENT_TELEMETRY_API = new ApiInfo("ClientTelemetry.API", clientFactoryImpl, apiClientFactory);
        ClientFactoryImpl clientFactoryImpl2 = new ClientFactoryImpl((byte) 3);
        ApiClientFactory apiClientFactory2 = new ApiClientFactory();
        GAMES_API = new ApiInfo("Games.API", clientFactoryImpl2, apiClientFactory2);
        ApiClientFactory apiClientFactory3 = new ApiClientFactory();
        GAMES_CONNECT_API = new ApiInfo("GamesConnect.API", new ClientFactoryImpl((byte) 5), apiClientFactory3);
        ApiClientFactory apiClientFactory4 = new ApiClientFactory();
        GAMES_APP_SHORTCUTS_API = new ApiInfo("GamesAppShortcuts.API", new ClientFactoryImpl((byte) 4), apiClientFactory4);
    }

    public GamesApiClient(Context context, PlayGamesAppShortcutsActivity activity, ApiInfo apiInfo, ApiCallbacks apiCallbacks, ClientSettings clientSettings, byte b) {
        super(context, activity, apiInfo, apiCallbacks, clientSettings);
        this.mode = b;
    }

    @Override
    public final SettingsBuilder createClientSettingsBuilder() {
        // Both branches return the base class's builder. Mode 1 only adds the cast check on
        // apiOptions, which would throw if the options were set to another type.
        if (this.mode == 1) {
            SettingsBuilder settingsBuilder = super.createClientSettingsBuilder();
            ApiCallbacks options = this.apiOptions;
            if (options != null) {
                // The cast only checks that the options are Games options.
                GamesApiOptions gamesOptions = (GamesApiOptions) options;
            }
            return settingsBuilder;
        }
        return super.createClientSettingsBuilder();
    }

    public final Task submitRequest(SignInStepResult signInStepResult, boolean z) {
        ExecRequest builder = ExecRequest.builder();
        // The call object wraps this client and the step result, which ties the request to this
        // instance.
        builder.call = new Channel(this, signInStepResult, (byte) 18);
        builder.methodKey = 6737;
        builder.autoResolve = z;
        ExecRequest executorRequest = builder.build();
        // The flag is used twice. It is stored as autoResolve, and it also chooses the first
        // argument to execute: true passes 1 and false passes 2.
        if (z) {
            return execute(1, executorRequest);
        }
        return execute(2, executorRequest);
    }
}
