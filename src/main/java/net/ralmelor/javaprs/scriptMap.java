/*
 * Map panel whose image URL comes from a JavaScript function in the hosting page. The constructor
 * picks a projection class by name and fills in a missing lower-right corner from
 * pixels-per-degree settings. It then initialises the projection and computes scale and map size.
 * getMap gets its URL from getURLstring, which re-inits the projection on the screen center,
 * recenters, and passes center, corners and pixel size to the page's getMapURL.
 */
package net.ralmelor.javaprs;

import java.awt.Point;

import netscape.javascript.JSObject;

public class scriptMap extends APRSMap {

    public scriptMap(javAPRSBase theApp) {
        super(theApp);
        Class mapProjectionClass;
        theApplet.setUpIcons();
        screenCenterLL = new LatLon(theApplet.theParams.gifScrCtrLL);
        LatLon UL = new LatLon(theApplet.theParams.gifMapTop, theApplet.theParams.gifMapLeft);
        LatLon LR = new LatLon(theApplet.theParams.gifMapBottom, theApplet.theParams.gifMapRight);
        try {
            // The class name is this package, plus the mapProjection parameter, plus "Projection";
            // an unknown name is logged and latlonProjection is used.
            mapProjectionClass = Class.forName(getClass().getPackage().getName() + '.' + theApplet.theParams.mapProjection + "Projection");
        } catch (ClassNotFoundException e) {
            theApplet.theSystem.println(theApplet.theParams.mapProjection + "Projection class does not exist");
            mapProjectionClass = latlonProjection.class;
        }
        try {
            // newInstance uses the no-argument constructor, so the projection gets its center only
            // from init below; any creation error also falls back to latlonProjection.
            mapProjection = (Projection)mapProjectionClass.newInstance();
        } catch (Exception e) {
            theApplet.theSystem.println(e.toString() + " while creating " + theApplet.theParams.mapProjection + "Projection");
            mapProjection = new latlonProjection();
        }

        java.awt.Rectangle Dim = new java.awt.Rectangle(size().width, size().height);

        // Without a lower-right corner, the corner is derived from pixels per degree. A zero in
        // one direction copies the other, and both zero logs and returns before the projection is
        // initialised.
        if (LR.isNaN()) {
            if (theApplet.theParams.gifMapPPDh == 0) {
                theApplet.theParams.gifMapPPDh = theApplet.theParams.gifMapPPDv;
            } else if (theApplet.theParams.gifMapPPDv == 0) {
                theApplet.theParams.gifMapPPDv = theApplet.theParams.gifMapPPDh;
            }
            if (theApplet.theParams.gifMapPPDh == 0) {
                theApplet.theSystem.println("GIF parameters not correctly specified");
                return;
            }
            // A 501 by 301 panel at 10 pixels per degree puts the right edge 50 degrees east of
            // the left and the bottom 30 degrees south of the top.
            LR.lon = UL.lon + (Dim.width - 1) / theApplet.theParams.gifMapPPDh;
            LR.lat = UL.lat - (Dim.height - 1) / theApplet.theParams.gifMapPPDv;
        }
        if (theApplet.theParams.mapCenter.isNaN()) {
            mapProjection.init(mapProjection.calcMapCenter(UL, LR, Dim));
        } else {
            mapProjection.init(theApplet.theParams.mapCenter);
        }
        mapProjection.getImageCtrLL(UL, LR);
        mapPPDXY = mapProjection.getScaleXY(UL, LR, Dim);
        mapSize = new XY(Dim.width / mapPPDXY.x, Dim.height / mapPPDXY.y);
    }

    void getMap() {
        imageDate = 0;
        mapImage = null;
        mapImage = getImage(getURLstring());
    }

    void initMap() {
        firstrun = true;
    }

    protected String getURLstring() {
        if (Math.abs(screenCenterLL.lon) > 180) {
            screenCenterLL.lon = -Math.signum(screenCenterLL.lon) * (360 - Math.abs(screenCenterLL.lon));
        }
        mapProjection.init(screenCenterLL);
        recenter(screenCenterLL);
        JSObject win = null;
        try {
            win = JSObject.getWindow(theApplet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a page window there is no URL, and getMap passes the null on to getImage.
        if (win == null) return null;
        Object[] args = new Object[8];
        args[ 0] = new Float(screenCenterLL.lat);
        args[ 1] = new Float(screenCenterLL.lon);
        // The corners are read back from panel pixels after recenter, so they follow the current
        // center and projection.
        LatLon UL = toLatLon(new Point(0, 0));
        args[ 2] = new Float(UL.lat);
        args[ 3] = new Float(UL.lon);
        int maxX = size().width;
        int maxY = size().height;
        LatLon LR = toLatLon(new Point(maxX - 1, maxY - 1));
        args[ 4] = new Float(LR.lat);
        args[ 5] = new Float(LR.lon);
        args[ 6] = new Integer(maxX);
        args[ 7] = new Integer(maxY);
        // The logged scale is pixels per degree of latitude: 400 pixels spanning 45 to 35 degrees
        // gives 40.
        theApplet.theSystem.println("Scrpted Image Map " + screenCenterLL.toParam("mapCenter") +
                                    "Scale(PPD):" + (maxY / (UL.lat - LR.lat)));
        return (String) win.call("getMapURL", args);
    }
}
