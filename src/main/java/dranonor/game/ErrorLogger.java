/*
 * Collects error lines and shows them, newest first, in an on-screen text panel. Engine log
 * messages of Error or Exception level arrive through HandleLog, and static callers arrive through
 * Companion.addLog. Both land in a shared, locked, 16-entry queue. Each FixedUpdate drains that
 * queue into the instance's own 16-line buffer, and appendLog rebuilds the panel text from the
 * buffer. Init registers the log handler and reads a stored preference that turns the panel on or
 * off; onDestroy detaches the handler.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.TextMeshProUGUI;

import java.util.AbstractCollection;

import unnamed.ActionCallback;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.DebugLogHolder;
import unnamed.DelegateUtil;
import unnamed.ErrorLogAction;
import unnamed.FieldAccessor2;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.LogLevel;
import unnamed.Logger3;
import unnamed.ModCountArrayList;
import unnamed.PlayerPrefsStore;
import unnamed.ProtoUtil;
import unnamed.SharedHelpers;
import unnamed.StringFormatter;
import unnamed.StringSearch;
import unnamed.Unit;

public class ErrorLogger extends MonoBehaviour {
	public TextMeshProUGUI errorText;
	/**
	 * Per-instance display buffer, newest line at index 0, kept at 16 lines by appendLog.
	 */
	public final ModCountArrayList logLines;
	public GameObject errorObj;
	public boolean showErrors;
	/**
	 * Shared by all instances. Every access in this class locks on the list itself, and
	 * Companion.addLog keeps it at 16 entries or fewer.
	 */
	public static final ModCountArrayList logQueue;
	public static ErrorLogger instance;

	// Dispatches a script message by name to its handler.
	@Override
	public final Object callMethod(String name, Object[] args) {
		int hashCode = name.hashCode();
		Object unit = Unit.INSTANCE;
		switch (hashCode) {
			case -1511568067:
				if (name.equals("FixedUpdate") && args.length == 0) {
					this.FixedUpdate();
					return unit;
				}
				break;
			case -1101708937:
				// PrintLog appends straight to the display, skipping both the queue and the
				// showErrors check.
				if (name.equals("PrintLog") && args.length == 1) {
					Object line = args[0];
					if (line != null && !(line instanceof String)) {
						break;
					}
					this.appendLog((String) line);
					return unit;
				}
				break;
			case 2283824:
				if (name.equals("Init") && args.length == 0) {
					this.registerLogHandler();
					return unit;
				}
				break;
			case 602652923:
				if (name.equals("OnDestroy") && args.length == 0) {
					this.onDestroy();
					return unit;
				}
				break;
			case 2068073436:
				if (name.equals("HandleLog") && args.length == 3) {
					Object message = args[0];
					if (message != null && !(message instanceof String)) {
						break;
					}
					Object stackTrace = args[1];
					if (stackTrace != null && !(stackTrace instanceof String)) {
						break;
					}
					Object logType = args[2];
					// logType must be a non-null LogLevel, while the two strings may be null.
					if (logType instanceof LogLevel) {
						this.HandleLog((LogLevel) logType, (String) message, (String) stackTrace);
						return unit;
					}
				}
				break;
			default:
				break;
		}
		return MonoBehaviour.UNHANDLED;
	}

	public final void initialize() { registerLogHandler(); }

	public final void registerLogHandler() {
		// The remove runs before the combine. A repeated Init therefore adds no second handler,
		// provided DelegateUtil matches delegates by object and method name.
		DebugLogHolder.logHandler = (ActionCallback) DelegateUtil.remove(DebugLogHolder.logHandler,
			DelegateUtil.INSTANCE.create(this, "HandleLog", new ErrorLogAction(this, (byte) 1)));
		DebugLogHolder.logHandler = (ActionCallback) DelegateUtil.combine(DebugLogHolder.logHandler,
			DelegateUtil.INSTANCE.create(this, "HandleLog", new ErrorLogAction(this, (byte) 2)));
		// Only a stored value of exactly 1 shows errorObj. Any other value hides it and stops both
		// queueing in HandleLog and draining in FixedUpdate.
		if (PlayerPrefsStore.getInt("show_error_log") == 1) {
			this.showErrors = true;
			this.errorObj.setActive(true);
		} else {
			this.showErrors = false;
			this.errorObj.setActive(false);
		}
	}

	public final void FixedUpdate() {
		if (this.showErrors) {
			AbstractCollection queue = ErrorLogger.logQueue;
			ModCountArrayList lines;
			// The queue is copied and cleared under the lock, and the lines are appended after the
			// lock is released. Producers therefore wait only for the copy, not for the text
			// rebuild.
			synchronized (queue) {
				if (queue.size() != 0) {
					lines = new ModCountArrayList(queue);
					queue.clear();
				} else {
					lines = null;
				}
			}
			if (lines != null) {
				int initialModCount = lines.getTotalModCount();
				int index = 0;
				// Queued lines are appended oldest first, so once appendLog has prepended each
				// one, the newest queued line sits on top.
				while (lines.getTotalModCount() == initialModCount) {
					if (index >= lines.size()) {
						return;
					}
					this.appendLog((String) lines.get(index));
					index++;
				}
				Logger3.fail("Collection was modified; enumeration operation may not execute.");
			}
		}
	}

	public final void handleLog(LogLevel logType, String message, String stackTrace) { HandleLog(logType, message, stackTrace); }

	public final void HandleLog(LogLevel logType, String message, String stackTrace) {
		// Example: message "x" with stack trace "y" queues <color=#ff0000>x ... y</color>. If
		// either one is null, only the other is wrapped; if both are null, nothing is queued.
		if (this.showErrors && (logType == LogLevel.Error || logType == LogLevel.Exception)) {
			if (message != null) {
				if (stackTrace != null) {
					Companion.addLog(ProtoUtil.append(ProtoUtil.append(ProtoUtil.concat(
						"<color=#ff0000>", SharedHelpers.toInvariantString(message)), " ... "),
						SharedHelpers.toInvariantString(stackTrace)) + "</color>");
					return;
				}
				if (stackTrace == null) {
					Companion.addLog(ProtoUtil.concat("<color=#ff0000>", SharedHelpers.
						toInvariantString(message)) + "</color>");
				}
				return;
			}
			if (stackTrace != null) {
				Companion.addLog(ProtoUtil.concat("<color=#ff0000>", SharedHelpers.
					toInvariantString(stackTrace)) + "</color>");
			}
		}
	}

	public final void appendLog(String line) {
		ModCountArrayList logLines = this.logLines;
		int index = 0;
		// With 16 lines held, this insert makes 17, and the oldest line, now at index 16, is
		// dropped.
		logLines.add(0, line);
		// Keeps only the newest 16 lines on screen.
		if (logLines.size() == 17) {
			logLines.remove(16);
		}
		int initialModCount = logLines.getTotalModCount();
		// The text is rebuilt from scratch, newest line first, each line followed by a newline.
		// After adding A, B and C it shows C, B and A on separate lines with a trailing newline.
		String newText = "";
		while (logLines.getTotalModCount() == initialModCount) {
			if (index >= logLines.size()) {
				this.errorText.setText(newText);
				return;
			}
			String entry = (String) logLines.get(index);
			newText = StringFormatter.concat(SharedHelpers.toInvariantString(newText),
				ProtoUtil.append(SharedHelpers.toInvariantString(entry), "\n"));
			index++;
		}
		Logger3.fail("Collection was modified; enumeration operation may not execute.");
	}

	@Override
	public final void onDestroy() {
		// Detaches the handler added by registerLogHandler, so a destroyed logger stops receiving
		// engine log messages.
		DebugLogHolder.logHandler = (ActionCallback) DelegateUtil.remove(DebugLogHolder.logHandler,
			DelegateUtil.INSTANCE.create(this, "HandleLog", new ErrorLogAction(this, (byte) 0)));
	}

	public static final FieldInfo[] fieldDescriptors;

	static {
		logQueue = new ModCountArrayList();
		// Binds error_obj, error_text and show_errors to their fields. Each setter casts the
		// incoming value to the field's type.
		fieldDescriptors = new FieldInfo[] { new FieldInfo("error_obj", new
			ComponentTypeRef(ClassRefs.of(GameObject.class)), new
			FieldAccessor2((byte) 16), (o, v) -> { ((ErrorLogger) o).errorObj = (GameObject) v; return Unit.INSTANCE; }, (byte) 2), new FieldInfo
			("error_text", new ComponentTypeRef(ClassRefs.of(TextMeshProUGUI.
			class)), new FieldAccessor2((byte) 17), (o, v) -> { ((ErrorLogger) o).errorText = (TextMeshProUGUI) v; return Unit.INSTANCE; }, (byte) 2),
			new FieldInfo("show_errors", FieldType.BOOLEAN, new FieldAccessor2
			((byte) 18), (o, v) -> { ((ErrorLogger) o).showErrors = (Boolean) v; return Unit.INSTANCE; }, (byte) 2) };
	}

	@Override
	public final FieldInfo[] getFieldBindings() {
		return ErrorLogger.fieldDescriptors;
	}

	public ErrorLogger() {
		this.logLines = new ModCountArrayList();
	}

	/**
	 * addLog, log and logError all forward the entry unchanged. Unlike HandleLog, none of them
	 * adds color markup.
	 */
	public static void addLog(String entry) { Companion.addLog(entry); }

	public static void log(String entry) { Companion.addLog(entry); }

	public static void logError(String entry) { Companion.addLog(entry); }

	public static abstract class Companion {
		public static void addLog(String entry) {
			// Null entries and entries containing _MainTex are dropped. The rest are queued
			// whatever showErrors says; when a 17th arrives, the oldest at index 0 is removed, so
			// at most 16 wait for FixedUpdate.
			if (entry != null && !StringSearch.contains(entry, "_MainTex", false)) {
				ModCountArrayList queue = ErrorLogger.logQueue;
				synchronized (queue) {
					queue.add(entry);
					if (queue.size() > 16) {
						queue.remove(0);
					}
				}
			}
		}
	}
}
