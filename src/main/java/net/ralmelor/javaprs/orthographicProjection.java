/*
 * Orthographic mapping of the hemisphere around the center. init caches the sine and cosine of the
 * center latitude, which both directions read, so it must run first. Forward coordinates are
 * unit-sphere values passed through toDegrees, so the visible disk has a radius of about 57.3 map
 * units, and the inverse relies on that scale.
 */
package net.ralmelor.javaprs;

class orthographicProjection extends Projection {
    /**
     * cosp and sinp hold the cosine and sine of the center latitude, refreshed by each init call.
     */
    double cosp;
    double sinp;

    orthographicProjection() { super(); }

    orthographicProjection(LatLon cLatLon) {
        init(cLatLon);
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
        // Points more than 90 degrees of arc from the center, on the hidden hemisphere, give NaN
        // coordinates instead of a position.
        if (mapCenterLL.distanceToDegrees(ll) > 90) {
            return new XY(Double.NaN, Double.NaN); //don't even try
        }
        if (ll.equals(mapCenterLL)) return new XY();
        double xFromCenter = ll.lon - mapCenterLL.lon;
        if (Math.abs(xFromCenter) > 180) {
            xFromCenter = -Math.signum(xFromCenter) * (360 - Math.abs(xFromCenter));
        }
        double radDiff = Math.toRadians(xFromCenter);
        double radLat = Math.toRadians(ll.lat);
        // With center (0,0), the point (0,90) gives x = toDegrees(cos 0 · sin 90°) ≈ 57.3 and y =
        // 0, the edge of the disk.
        return new XY(Math.toDegrees(Math.cos(radLat)*Math.sin(radDiff)),
                      Math.toDegrees(cosp*Math.sin(radLat)-sinp*Math.cos(radLat)*Math.cos(radDiff)));
    }

    LatLon toLatLon(XY xy) {
        LatLon ll = new LatLon(mapCenterLL);
        double c = Math.sqrt(xy.x*xy.x+xy.y*xy.y);
        if (c<0.0001){
            return ll;
        }
        if (c>120) { //don't bother
            return new LatLon(Double.NaN, Double.NaN);
        }
        // Because forward values are toDegrees of unit-sphere coordinates, radC is the sine of the
        // angular distance from the center and cosC is its cosine.
        double radC = Math.toRadians(c);
        double cosC = Math.sqrt(1-radC*radC);

        ll.lat = Math.toDegrees(Math.asin(cosC*sinp + xy.y*radC*cosp/c));
        // For a polar center, longitude is the bearing of the point from the center, with y
        // negated for a north center and kept for a south one.
        if (Math.abs(mapCenterLL.lat) == 90){
            ll.lon += Math.toDegrees(Math.atan2(xy.x,-Math.signum(mapCenterLL.lat)*xy.y));
        } else {
            ll.lon += Math.toDegrees(Math.atan2(xy.x*radC,c*cosp*cosC - xy.y*sinp*radC));
        }
        return ll;
    }
}
