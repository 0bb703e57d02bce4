// Stand-in for the SDK class androidx.work.impl.foreground.SystemForegroundService: only what the app's code calls.
package androidx.work.impl.foreground;
import unnamed.*;


public class SystemForegroundService {
}
