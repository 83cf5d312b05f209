package net.ralmelor.javaprs;

import java.applet.Applet;

/**
 * The applet's parameters, each read from the applet parameter of the same name.
 */
class javAPRSParams {
    /** Positions as "lat,lon"; absent, NaN. */
    LatLon gifScrCtrLL;
    LatLon mapCenter;
    /** Map image corners in degrees; absent, NaN. */
    double gifMapTop;
    double gifMapLeft;
    double gifMapBottom;
    double gifMapRight;
    /** Pixels per degree; absent, 0. */
    double gifMapPPDh;
    double gifMapPPDv;
    /** The projection's name before "Projection"; absent, null. */
    String mapProjection;

    javAPRSParams(Applet theApp) {
        gifScrCtrLL = getLatLon(theApp, "gifScrCtrLL");
        mapCenter = getLatLon(theApp, "mapCenter");
        gifMapTop = getDouble(theApp, "gifMapTop", Double.NaN);
        gifMapLeft = getDouble(theApp, "gifMapLeft", Double.NaN);
        gifMapBottom = getDouble(theApp, "gifMapBottom", Double.NaN);
        gifMapRight = getDouble(theApp, "gifMapRight", Double.NaN);
        gifMapPPDh = getDouble(theApp, "gifMapPPDh", 0);
        gifMapPPDv = getDouble(theApp, "gifMapPPDv", 0);
        mapProjection = theApp.getParameter("mapProjection");
    }

    private static double getDouble(Applet theApp, String name, double absent) {
        String value = theApp.getParameter(name);
        return value == null ? absent : Double.parseDouble(value.trim());
    }

    private static LatLon getLatLon(Applet theApp, String name) {
        String value = theApp.getParameter(name);
        if (value == null) return new LatLon(Double.NaN, Double.NaN);
        int comma = value.indexOf(',');
        return new LatLon(Double.parseDouble(value.substring(0, comma).trim()),
                          Double.parseDouble(value.substring(comma + 1).trim()));
    }
}
