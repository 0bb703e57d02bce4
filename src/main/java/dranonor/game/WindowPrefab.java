/*
 * Parses a text command of the form Window.Function(argument) that arrives through callMethod,
 * then forwards it to WindowControl. An empty argument is sent as a message to the named window.
 * true or false, a quoted string or an integer is passed to setValue for that window and function.
 * Any other method name, argument count or argument type returns EMPTY_RESULT.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.FormatException;
import dranonor.engine.MonoBehaviour;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import unnamed.ActionCallback;
import unnamed.ChainUtils;
import unnamed.DebugLogHolder;
import unnamed.FieldInfo;
import unnamed.LogLevel;
import unnamed.ObjectUtils;
import unnamed.SharedHelpers;
import unnamed.StringExtensions;
import unnamed.StringSearch;
import unnamed.Unit;

public class WindowPrefab extends MonoBehaviour {
    public static final FieldInfo[] emptyFields = new FieldInfo[] {};

    @Override
    public final FieldInfo[] getFieldBindings() {
        return emptyFields;
    }

    @Override
    public final Object callMethod(final String name, final Object[] args) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // Only TriggerFunction with exactly one argument is handled. A null argument gets past the
        // type check and then throws at getClass below.
        if (!ObjectUtils.areEqual(name, "TriggerFunction") || args.length != 1) {
            return MonoBehaviour.EMPTY_RESULT;
        }
        final Object arg0 = args[0];
        if (arg0 != null && !(arg0 instanceof String)) {
            return MonoBehaviour.EMPTY_RESULT;
        }
        // Expected form: Window.Function(argument)
        final String str = (String) arg0;
        str.getClass();
        // Each index is the first occurrence of that character, so the window name is everything
        // before the first dot.
        final int dotIndex = StringSearch.indexOf(str, '.', 0, 6);
        final int openParen = StringSearch.indexOf(str, '(', 0, 6);
        final int closeParen = StringSearch.indexOf(str, ')', 0, 6);
        // When a dot or either parenthesis is missing, an error goes to the log sink and, if one
        // is set, to the debug callback, and no window is called.
        if (dotIndex == -1 || openParen == -1 || closeParen == -1) {
            final String message = SharedHelpers.toInvariantString("ERROR: BAD FUNCTION FORM");
            ChainUtils.logSink.invoke(LogLevel.Log, message);
            final ActionCallback callback = DebugLogHolder.callback;
            if (callback != null) callback.accept(message, "", LogLevel.Log);
            return Unit.a;
        }
        final String window = str.substring(0, dotIndex);
        // The added and subtracted terms cancel, so this is substring(dotIndex + 1, openParen).
        // For Shop.Show(5) the window is Shop, the function is Show and params is 5. A close
        // parenthesis before the open one makes substring throw StringIndexOutOfBoundsException.
        final String function = str.substring(dotIndex + 1, openParen - (dotIndex + 1) + (dotIndex + 1));
        final String params = str.substring(openParen + 1, closeParen - (openParen + 1) + (openParen + 1));
        // With no argument, the function name is sent as a message to the window found by name. If
        // no window is found, getClass throws NullPointerException.
        if (params.length() == 0) {
            final WindowControl wm = WindowControl.instance;
            wm.getClass();
            final GameObject win = wm.findWindow(window);
            win.getClass();
            win.sendMessage(function, new Object[0]);
            return Unit.a;
        }
        // Only an exact lowercase true or false gets here. True with a capital T falls through to
        // integer parsing instead.
        if (params.equals("true") || params.equals("false")) {
            final WindowControl wm = WindowControl.instance;
            wm.getClass();
            final String trimmed = StringSearch.trim(params).toString();
            boolean value = true;
            if (!StringExtensions.textEquals(trimmed, "true", true)) {
                if (!StringExtensions.textEquals(trimmed, "false", true)) {
                    throw new FormatException("String '" + params + "' was not recognized as a valid Boolean.");
                }
                value = false;
            }
            wm.setValue(window, function, value);
            return Unit.a;
        }
        // A leading double quote marks a string value, and every quote in params is removed, so
        // "Hi" becomes Hi.
        if (StringSearch.startsWith(params, "\"", false)) {
            final String value = StringExtensions.replace(params, "\"", "");
            final WindowControl wm = WindowControl.instance;
            wm.getClass();
            wm.setValue(window, function, value);
            return Unit.a;
        }
        // Any other argument goes through parseIntOrThrow, so unquoted text is never passed on as
        // a string.
        final WindowControl wm = WindowControl.instance;
        wm.getClass();
        wm.setValue(window, function, SharedHelpers.parseIntOrThrow(params));
        return Unit.a;
    }
}
