/*
 * Mercator mapping in degree units measured from the center. x is the longitude difference folded
 * into ±180, and y is the Mercator y of the latitude minus that of the center. init must run
 * before any conversion, because it also sets rYoffset.
 */
package net.ralmelor.javaprs;

public class mercatorProjection extends Projection {
    /**
     * Mercator y of the center latitude in radians, set by init so y is measured from the center.
     */
    private double rYoffset;

    mercatorProjection() { super(); }

    mercatorProjection(LatLon cLatLon) {
        init(cLatLon);
    }

    void init(LatLon cLatLon) {
        super.init(cLatLon);
        rYoffset = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(cLatLon.lat) / 2));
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
        if (ll.equals(mapCenterLL)) return new XY();
        double xFromCenter = ll.lon - mapCenterLL.lon;
        if (Math.abs(xFromCenter) > 180) {
            xFromCenter = -Math.signum(xFromCenter) * (360 - Math.abs(xFromCenter));
        }
        // With the center on the equator the offset is 0, so latitude 45 gives ln(tan 67.5°) ≈
        // 0.8814 radians, about 50.5 map units.
        return new XY(xFromCenter, Math.toDegrees( Math.log(Math.tan(Math.PI / 4 + Math.toRadians(ll.lat) / 2)) - rYoffset));
    }

    LatLon toLatLon(XY xy) {
        LatLon ll = new LatLon(mapCenterLL);
        ll.lon += xy.x;
        if (Math.abs(ll.lon) > 180) {
            ll.lon = -Math.signum(ll.lon) * (360 - Math.abs(ll.lon));
        }
        if (xy.y == 0) return ll;
        // Inverts the forward formula: y of 0.8814 radians with offset 0 gives exp ≈ 2.414, atan
        // 67.5°, and doubled less 90 is 45.
        ll.lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(xy.y) + rYoffset))) - 90;
        return ll;
    }
}
