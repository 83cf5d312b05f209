/*
 * Stand-in for the Java Plug-in's LiveConnect class, which no registry serves: the window of the
 * page that holds an applet, whose script runs in Rhino.
 */
package netscape.javascript;

import java.applet.Applet;
import java.util.Map;
import java.util.WeakHashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JSObject {
    private static final Map<Applet, JSObject> windows = new WeakHashMap<>();
    private final Scriptable scope;

    private JSObject(Scriptable scope) {
        this.scope = scope;
    }

    /**
     * Opens the window of the page that holds applet, running the page's script in it.
     */
    public static JSObject open(Applet applet, String script) {
        Context cx = Context.enter();
        try {
            JSObject win = new JSObject(cx.initStandardObjects());
            cx.evaluateString(win.scope, script, "page", 1, null);
            windows.put(applet, win);
            return win;
        } finally {
            Context.exit();
        }
    }

    /**
     * The window of the page that holds applet, or null where there is none.
     */
    public static JSObject getWindow(Applet applet) {
        return windows.get(applet);
    }

    /**
     * Runs the page's script function name with args; a script string comes back as a String.
     */
    public Object call(String name, Object[] args) {
        Context cx = Context.enter();
        try {
            return Context.jsToJava(ScriptableObject.callMethod(cx, scope, name, args), Object.class);
        } finally {
            Context.exit();
        }
    }
}
