/*
 * Vertical perspective mapping as seen from a height above the sphere. P is the viewer's distance
 * from the sphere's center in radii and is set by the altitude constructors before they call init.
 * init derives P-1 and P+1 and caches the center latitude's sine and cosine. Map coordinates are
 * on a unit sphere, scaled by (P-1)/(P-cos c).
 */
package net.ralmelor.javaprs;

class verticalProjection extends Projection {
    private double P;
    private double Pm1;
    private double Pp1;
    private double sinp;
    private double cosp;
    /**
     * Sphere radius in the units of the altitude argument; the three-argument constructor replaces
     * it before P is computed.
     */
    private double radius = 6371.2;

    verticalProjection() { super(); }

    verticalProjection(LatLon cLatLon, double altitude) {
        P = (altitude+radius) / radius;
        init(cLatLon);
    }

    verticalProjection(LatLon cLatLon, double altitude, double r) {
        radius = r;
        P = (altitude+radius) / radius;
        init(cLatLon);
    }

    void init(LatLon cLatLon){
        super.init(cLatLon);
        sinp=Math.sin(Math.toRadians(cLatLon.lat));
        cosp=Math.cos(Math.toRadians(cLatLon.lat));
        Pm1 = P - 1 ;
        Pp1 = P + 1 ;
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
        double cosC = sinp*sinLat + cosp * cosDiff;
        // point lies beyond the visible horizon
        if (cosC<1/P) {
            xy.x = -10;
            xy.y = 10;
            return xy;
        }
        // At the center cos c = 1 and the scale is 1.
        double scale = Pm1 / (P - cosC);
        xy.x = scale * cosLat * Math.sin(radDiff);
        xy.y = scale * (cosp * sinLat - sinp * cosDiff);
        return xy;
    }

    LatLon toLatLon(XY xy) {
        // inverse of the vertical perspective projection
        LatLon ll = new LatLon(mapCenterLL);
        double rh = Math.sqrt(xy.x * xy.x + xy.y * xy.y);
        // Near the center the center itself is returned, which also avoids dividing by rh.
        if (rh < 0.00001) return ll;
        double r = (P - Math.sqrt(1-rh*rh*Pp1/Pm1))/(Pm1/rh + rh/Pm1);
        double sinC = Math.sqrt(1-r*r);
        ll.lat = Math.toDegrees(Math.asin(sinC * sinp + xy.y * r * cosp / rh));
        ll.lon += Math.toDegrees(Math.atan2(xy.x * r, rh * cosp*sinC - xy.y * sinp * r));
        return ll;
    }
}
