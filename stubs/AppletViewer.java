/*
 * Stand-in for a web browser's Java Plug-in: opens an HTML page from a file, creates the applet
 * of its <applet> tag with its <param> tags, runs the page's <script> through the JSObject
 * stand-in and shows the applet in a window.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netscape.javascript.JSObject;

public class AppletViewer implements AppletStub {
    private final URL page;
    /** The applet's parameters by lower-case name: the browser matches names in any case. */
    private final Map<String, String> params = new HashMap<>();

    private AppletViewer(URL page) {
        this.page = page;
    }

    public static void main(String[] args) throws Exception {
        Path file = Path.of(args[0]);
        String html = Files.readString(file);
        AppletViewer viewer = new AppletViewer(file.toUri().toURL());
        Matcher param = matcher("<param\\s+name\\s*=\\s*\"([^\"]*)\"\\s+value\\s*=\\s*\"([^\"]*)\"", html);
        while (param.find()) viewer.params.put(param.group(1).toLowerCase(), param.group(2));
        StringBuilder script = new StringBuilder();
        Matcher scripts = matcher("<script[^>]*>(.*?)</script>", html);
        while (scripts.find()) script.append(scripts.group(1)).append('\n');

        Applet applet = (Applet) Class.forName(attribute("code", html)).getDeclaredConstructor().newInstance();
        applet.setStub(viewer);
        JSObject.open(applet, script.toString());
        applet.setSize(Integer.parseInt(attribute("width", html)), Integer.parseInt(attribute("height", html)));
        applet.init();
        Frame frame = new Frame(file.getFileName().toString());
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.add(applet);
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    private static Matcher matcher(String regex, String html) {
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
    }

    /** The value of the applet tag's attribute name. */
    private static String attribute(String name, String html) {
        Matcher m = matcher("<applet[^>]*\\s" + name + "\\s*=\\s*\"([^\"]*)\"", html);
        if (!m.find()) throw new IllegalArgumentException("no applet " + name + " in the page");
        return m.group(1);
    }

    public boolean isActive() { return true; }

    public URL getDocumentBase() { return page; }

    public URL getCodeBase() { return page; }

    public String getParameter(String name) { return params.get(name.toLowerCase()); }

    /** The applet asks nothing of its browser here. */
    public AppletContext getAppletContext() { return null; }

    /** The window is packed around the applet's size at start. */
    public void appletResize(int width, int height) { }
}
