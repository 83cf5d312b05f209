/*
 * Sinusoidal mapping: y is the latitude and x is the longitude difference times the cosine of the
 * latitude. init sets the stored center latitude to 0, so y needs no offset.
 */
package net.ralmelor.javaprs;

class sinusoidalProjection extends Projection {
    sinusoidalProjection() { super(); }

    sinusoidalProjection(LatLon cLatLon) { init(cLatLon); }

    void init(LatLon cLatLon) {
        super.init(cLatLon);
        mapCenterLL.lat = 0;
    }

    LatLon calcMapCenter(LatLon UL, LatLon LR, java.awt.Rectangle dim) {
        LatLon ctr = new LatLon(UL);
        ctr.lat -= (UL.lat - LR.lat) / 2;
        // Places the center half the panel width east of the left edge. For a 401x201 panel
        // spanning latitudes 60 to 40: 10 pixels per degree, 200 pixels give 20 units, and
        // dividing by cos 60 makes it 40 degrees.
        ctr.lon += (dim.width - 1.0) / 2.0 / getPPD(UL.lat, LR.lat, dim.height) / Math.cos(Math.toRadians(UL.lat));
        if (Math.abs(ctr.lon) > 180) {
            ctr.lon = -Math.signum(ctr.lon) * (360 - Math.abs(ctr.lon));
        }
        return ctr;
    }

    private double getPPD(double latA, double latB, int height) {
        return (height - 1) / (latA - latB);
    }

    XY toMapXY(LatLon ll) {
        return new XY((ll.lon - mapCenterLL.lon) * Math.cos(Math.toRadians(ll.lat)), ll.lat);
    }

    LatLon toLatLon(XY xy) {
        if (Math.abs(xy.y) > 90) {
            return new LatLon(Double.NaN, Double.NaN);
        }
        // At a pole the cosine is 0, so x is used as the longitude offset without scaling.
        if (Math.abs(xy.y) == 90) {
            return new LatLon(xy.y, mapCenterLL.lon + xy.x);
        }
        return new LatLon(xy.y, mapCenterLL.lon + xy.x / Math.cos(Math.toRadians(xy.y)));
    }
}
