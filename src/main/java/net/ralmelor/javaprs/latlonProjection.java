/*
 * Equirectangular mapping: x is the longitude difference and y the latitude difference from the
 * center, so one map unit is one degree, and toLatLon exactly undoes toMapXY.
 */
package net.ralmelor.javaprs;

class latlonProjection extends Projection {
    latlonProjection() { super(); }

    latlonProjection(LatLon cLatLon) {
        init(cLatLon);
    }

    LatLon calcMapCenter(LatLon UL, LatLon LR, java.awt.Rectangle IS) {
        LatLon ctr = new LatLon(UL);
        ctr.lat -= (UL.lat - LR.lat) / 2;
        ctr.lon -= (UL.lon - LR.lon) / 2;
        // The midpoint longitude is folded back into ±180, so a midpoint of 190 becomes -170.
        if (Math.abs(ctr.lon) > 180) {
            ctr.lon = -Math.signum(ctr.lon) * (360 - Math.abs(ctr.lon));
        }
        return ctr;
    }

    XY toMapXY(LatLon ll) {
        return new XY(ll.lon - mapCenterLL.lon, ll.lat - mapCenterLL.lat);
    }

    LatLon toLatLon(XY xy) {
        return new LatLon(xy.y + mapCenterLL.lat, xy.x + mapCenterLL.lon);
    }
}
