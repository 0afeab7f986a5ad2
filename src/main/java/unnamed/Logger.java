/*
 * Writes lines to Android's Log, tagged with the calling class's full name and prefixed with the
 * calling method and line, such as "run(42):". Every public method finds its caller the same way,
 * so each must call getCallerElement itself and not through another helper.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public class Logger {
    public static void debug( String message, Object... args) {
        StackTraceElement caller = getCallerElement();
        Log.d(getClassName(caller), formatMessage(caller, message, args));
    }

    public static void warn(String message, Object... args) {
        StackTraceElement caller = getCallerElement();
        Log.w(getClassName(caller), formatMessage(caller, message, args));
    }

    public static void warn(Throwable e, String message, Object... args) {
        StackTraceElement caller = getCallerElement();
        Log.w(getClassName(caller), formatMessage(caller, message, args), e);
    }

    public static void error(String message, Object... args) {
        StackTraceElement caller = getCallerElement();
        Log.e(getClassName(caller), formatMessage(caller, message, args));
    }

    public static void error(Throwable e,  String message, Object... args) {
        StackTraceElement caller = getCallerElement();
        Log.e(getClassName(caller), formatMessage(caller, message, args), e);
    }

    private static String formatMessage(StackTraceElement caller, String message, Object... args) {
        String methodPart = String.format(Locale.ENGLISH, "%s(%d):",
                caller.getMethodName(),
                caller.getLineNumber());
        // The message is a format string, so a literal percent sign must be written as %%, and
        // each placeholder needs a matching argument or formatting throws.
        String messageBody = String.format(Locale.ENGLISH, message, args);
        return methodPart + messageBody;
    }

    /**
     * Frame 0 is this method and frame 1 is the public logging method, so frame 2 is the code that
     * called the logger; one more helper in between would tag the wrong frame.
     */
    private static StackTraceElement getCallerElement() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace[2];
    }

    private static String getClassName(StackTraceElement caller) {
        return caller.getClassName();
    }

}
