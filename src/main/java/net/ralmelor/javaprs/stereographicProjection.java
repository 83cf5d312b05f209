/*
 * Stereographic mapping around the center. init caches the sine and cosine of the center latitude,
 * and the forward and inverse formulas both use radius2, twice the sphere radius in map units.
 */
package net.ralmelor.javaprs;

class stereographicProjection extends Projection {
    double sinp;
    double cosp;
    double radius2 = 2*57.336213102951758303116718767356; //57.336213102951758303116718767356 is equator earth radius in degrees of lat.
    stereographicProjection() { super(); }

    stereographicProjection(LatLon cLatLon) {
        init(cLatLon);
    }

    /**
     * Constructors taking rad replace the default radius after init; init itself never changes
     * radius2.
     */
    stereographicProjection(LatLon cLatLon, double rad){
        init(cLatLon);
        radius2 = 2*rad;
    }

    stereographicProjection(LatLon cLatLon, double rad, boolean onEquator){
        init(cLatLon);
        radius2 = 2*rad;
        if (onEquator){
            mapCenterLL.lat = 0;
        }
    }

    void init(LatLon cLatLon){
        super.init(cLatLon);
        sinp=Math.sin(Math.toRadians(cLatLon.lat));
        cosp=Math.cos(Math.toRadians(cLatLon.lat));
    }

    LatLon calcMapCenter(LatLon UL, LatLon LR, java.awt.Rectangle IS) {
        LatLon ctr = new LatLon(UL);
        ctr.lat -= (UL.lat - LR.lat) / 2;
        ctr.lon -= (UL.lon - LR.lon) / 2;
        if (Math.abs(ctr.lon) > 180) {
            ctr.lon = -Math.signum(ctr.lon) * (360 - Math.abs(ctr.lon));
        }
        return ctr;
    }

    XY toMapXY(LatLon ll) {
        XY xy = new XY();
        if (ll.equals(mapCenterLL)) return xy;
        double radDiff = Math.toRadians(ll.lon - mapCenterLL.lon);
        double radLat = Math.toRadians(ll.lat);
        double cosLat = Math.cos(radLat);
        double sinLat = Math.sin(radLat);
        double cosDiff = cosLat*Math.cos(radDiff);
        // scale is radius2 over 1 + cos of the angular distance. It equals the radius at the
        // center, doubles it 90 degrees away, and grows without bound toward the antipode.
        double scale = radius2 / (1 + sinp*sinLat + cosp*cosDiff);
        xy.x = scale*cosLat*Math.sin(radDiff);
        xy.y = scale*(cosp*sinLat - sinp*cosDiff);
        return xy;
    }

    LatLon toLatLon(XY xy) {
        LatLon ll = new LatLon(mapCenterLL);
        double c = Math.sqrt(xy.x * xy.x + xy.y * xy.y);
        if (c < 0.00001) return ll;
        // Recovers the angular distance by inverting rho = radius2·tan(c/2). Below 0.00001 the
        // center is returned, which avoids dividing by c.
        double radC = 2*Math.atan(c/radius2);
        double sinC = Math.sin(radC);
        double cosC = Math.cos(radC);
        ll.lat = Math.toDegrees(Math.asin(cosC * sinp + xy.y * sinC * cosp / c));
        ll.lon += Math.toDegrees(Math.atan2(xy.x * sinC, c * cosp*cosC - xy.y * sinp * sinC));
        return ll;
    }
}
