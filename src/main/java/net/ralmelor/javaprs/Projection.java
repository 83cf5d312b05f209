package net.ralmelor.javaprs;

/**
 * A map projection between positions and map XY around the map center.
 */
abstract class Projection {
    LatLon mapCenterLL;

    void init(LatLon cLatLon) {
        mapCenterLL = new LatLon(cLatLon);
    }

    abstract LatLon calcMapCenter(LatLon UL, LatLon LR, java.awt.Rectangle IS);

    abstract XY toMapXY(LatLon ll);

    abstract LatLon toLatLon(XY xy);

    /**
     * Pixels per map unit on x and y, UL being pixel 0,0 and LR pixel width-1,height-1 of IS.
     */
    XY getScaleXY(LatLon UL, LatLon LR, java.awt.Rectangle IS) {
        XY ul = toMapXY(UL);
        XY lr = toMapXY(LR);
        return new XY((IS.width - 1) / (lr.x - ul.x), (IS.height - 1) / (ul.y - lr.y));
    }

    /**
     * The position at the middle of the image between the corners UL and LR.
     */
    LatLon getImageCtrLL(LatLon UL, LatLon LR) {
        XY ul = toMapXY(UL);
        XY lr = toMapXY(LR);
        return toLatLon(new XY((ul.x + lr.x) / 2, (ul.y + lr.y) / 2));
    }
}
