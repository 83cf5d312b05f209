package net.ralmelor.javaprs;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

/**
 * The applet's map: an image placed on the screen through a projection.
 */
abstract class APRSMap extends Canvas {
    javAPRSBase theApplet;
    LatLon screenCenterLL;
    Projection mapProjection;
    /** Pixels per map unit on x and y. */
    XY mapPPDXY;
    /** Map extent in projection units. */
    XY mapSize;
    long imageDate;
    Image mapImage;
    /** Set by initMap: the next paint fetches the image. */
    boolean firstrun;

    APRSMap(javAPRSBase theApp) {
        theApplet = theApp;
        setSize(theApp.getSize());
    }

    abstract void getMap();

    abstract void initMap();

    protected abstract String getURLstring();

    public void paint(Graphics g) {
        if (firstrun) {
            firstrun = false;
            getMap();
        }
        if (mapImage != null) g.drawImage(mapImage, 0, 0, this);
    }

    /**
     * The image at url resolved against the applet's document base; no url, no image.
     */
    Image getImage(String url) {
        if (url == null) return null;
        try {
            return getToolkit().getImage(new URL(theApplet.getDocumentBase(), url));
        } catch (java.net.MalformedURLException e) {
            theApplet.theSystem.println(e.toString());
            return null;
        }
    }

    void recenter(LatLon ll) {
        screenCenterLL = ll;
    }

    /**
     * The position under screen pixel p; the screen center is pixel (w-1)/2,(h-1)/2 and pixel y
     * grows downward while map y grows upward.
     */
    LatLon toLatLon(Point p) {
        XY xy = mapProjection.toMapXY(screenCenterLL);
        xy.x += (p.x - (getSize().width - 1) / 2.0) / mapPPDXY.x;
        xy.y -= (p.y - (getSize().height - 1) / 2.0) / mapPPDXY.y;
        return mapProjection.toLatLon(xy);
    }
}
