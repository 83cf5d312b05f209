/*
 * Runs the applet end to end, with the test itself as the applet's stub. The stub serves
 * parameters from a map, and the page script, run in Rhino through the JSObject class, records the
 * arguments it is given for the map URL. Each test calls initApplet first; tests that need the
 * image then call startAndPaint, since the image is fetched only on the first paint after start.
 */
package net.ralmelor.javaprs;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import netscape.javascript.JSObject;
import org.junit.jupiter.api.Test;

/**
 * The map job through the applet, as a page with these parameters and this script holds it.
 */
class scriptMapTest implements AppletStub {
    /**
     * Joins all arguments with spaces for givenArgs and returns a URL built from the seventh, the
     * width.
     */
    static final String PAGE_SCRIPT = "var given;"
        + "function getMapURL() { given = [].slice.call(arguments).join(' '); return 'map-' + arguments[6] + '.gif'; }"
        + "function givenArgs() { return given; }";
    final Map<String, String> params = new HashMap<>(Map.of("gifScrCtrLL", "45,-95",
        "gifMapTop", "50", "gifMapLeft", "-100", "gifMapBottom", "40", "gifMapRight", "-90"));
    /**
     * Messages the applet prints land here, so tests can search them.
     */
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public boolean isActive() { return true; }
    /**
     * The class's own package directory, against which the map URL resolves.
     */
    public URL getDocumentBase() { return getClass().getResource(""); }
    public URL getCodeBase() { return getDocumentBase(); }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }

    /** The applet of a 601x401 page, after init. */
    javAPRSBase initApplet(String mapProjection, String script) {
        // Must be set before init, which reads the parameters; a null value, as HashMap allows,
        // means the parameter is absent.
        params.put("mapProjection", mapProjection);
        javAPRSBase applet = new javAPRSBase();
        applet.setStub(this);
        applet.theSystem = new PrintStream(printed, true);
        // With no script, no window is opened, so getWindow finds none for this applet.
        if (script != null) JSObject.open(applet, script);
        // Set before init, since the map takes the applet's size when it is built.
        applet.setSize(601, 401);
        applet.init();
        return applet;
    }

    /** Starts the applet and paints its map once, which fetches the map image. */
    static void startAndPaint(javAPRSBase applet) {
        applet.start();
        // Paints into an off-screen image, so no window is needed.
        applet.theMap.paint(new BufferedImage(601, 401, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    static String givenArgs(javAPRSBase applet) {
        return (String) JSObject.getWindow(applet).call("givenArgs", new Object[0]);
    }

    @Test
    void pageScriptGivesTheMapURL() {
        javAPRSBase applet = initApplet("latlon", PAGE_SCRIPT);
        startAndPaint(applet);
        // The order is screen center, upper-left corner, lower-right corner, then width and
        // height.
        assertEquals("45 -95 50 -100 40 -90 601 401", givenArgs(applet));
        assertNotNull(applet.theMap.mapImage);
        assertTrue(printed.toString().contains(
            "Scrpted Image Map <PARAM NAME=\"mapCenter\" VALUE=\"45.0,-95.0\">Scale(PPD):40.1"), printed.toString());
    }

    @Test
    void mercatorCornersLieAroundTheScreenCenter() {
        javAPRSBase applet = initApplet("mercator", PAGE_SCRIPT);
        startAndPaint(applet);
        String[] args = givenArgs(applet).split(" ");
        // Under Mercator the corner latitudes come out near 49.8 and 39.8 rather than the given 50
        // and 40.
        assertEquals(49.8, Double.parseDouble(args[2]), 0.1, "upper-left lat");
        assertEquals(39.8, Double.parseDouble(args[4]), 0.1, "lower-right lat");
    }

    @Test
    void unknownProjectionFallsBackToLatlon() {
        javAPRSBase applet = initApplet("conic", PAGE_SCRIPT);
        assertTrue(printed.toString().contains("conicProjection class does not exist"));
        assertTrue(applet.theMap.mapProjection instanceof latlonProjection);
    }

    @Test
    void withoutAPageWindowThereIsNoImage() {
        javAPRSBase applet = initApplet("latlon", null);
        startAndPaint(applet);
        assertNull(applet.theMap.mapImage);
    }

    @Test
    void lowerRightComesFromPixelsPerDegree() {
        // Without the lower-right corner, the scale has to come from gifMapPPDh.
        params.keySet().removeAll(java.util.List.of("gifMapBottom", "gifMapRight"));
        params.put("gifMapPPDh", "60");
        javAPRSBase applet = initApplet("latlon", PAGE_SCRIPT);
        assertEquals(60, applet.theMap.mapPPDXY.x, 1e-9);
        // The vertical scale equals the horizontal one, though gifMapPPDv is absent.
        assertEquals(60, applet.theMap.mapPPDXY.y, 1e-9);
    }

    @Test
    void noCornerAndNoPixelsPerDegreeIsAnError() {
        params.keySet().removeAll(java.util.List.of("gifMapBottom", "gifMapRight"));
        javAPRSBase applet = initApplet("latlon", PAGE_SCRIPT);
        assertTrue(printed.toString().contains("GIF parameters not correctly specified"));
        // The map is left without a size when the corners cannot be worked out.
        assertNull(applet.theMap.mapSize);
    }
}
