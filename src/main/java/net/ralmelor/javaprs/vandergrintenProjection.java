/*
 * Van der Grinten mapping in degree-like units: the equator spans x of ±180 and the poles sit at y
 * = ±180. init sets the center latitude to 0, so only longitude is offset. toMapXY handles the
 * equator, the poles and the central meridian in closed form before the general formula. toLatLon
 * solves a cubic for the latitude.
 */
package net.ralmelor.javaprs;

class vandergrintenProjection extends Projection {
    vandergrintenProjection() { super(); }

    vandergrintenProjection(LatLon cLatLon) {
        init(cLatLon);
    }

    void init(LatLon cLatLon){
        super.init(cLatLon);
        mapCenterLL.lat=0;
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

        double x = ll.lon - mapCenterLL.lon;
        if (Math.abs(x) > 180){
            x = -Math.signum(x)*(360-Math.abs(x));
        }

        if (Math.abs(ll.lat)<0.0001){/* Equator */
            xy.x = x;
            return xy;
        }

        // At a pole y = 2·lat, so latitude 90 maps to 180.
        if (Math.abs(ll.lat)==90) {/* Pole */
            xy.y = 2*ll.lat;
            return xy;
        }

        if (Math.abs(x) <0.0001) {/* meridian */
            // On the central meridian, latitude 30 gives theta = asin(1/3) ≈ 0.340 and y =
            // 180·tan(0.170) ≈ 30.9.
            xy.y = 180*Math.signum(ll.lat)*Math.tan(Math.asin(Math.abs(ll.lat/90))/2);
            return xy;
        }

        // theta comes only from the latitude and d only from the longitude offset; both are built
        // from absolute values, and the signs of x and latitude are reapplied in the last two
        // lines.
        double theta = Math.asin(Math.abs(ll.lat/90));
        double d = Math.abs(180/x-x/180)/2;
        double c = Math.cos(theta)/(Math.sin(theta)+Math.cos(theta)-1);
        double h = c*(2/Math.sin(theta)-1);
        double ff = d*d+c;
        double g = h*h+d*d;
        xy.x = 180*Math.signum(x)*(d*(c-h*h)+Math.sqrt(d*d*Math.pow(c-h*h,2)-g*(c*c-h*h)))/g;
        xy.y= 180*Math.signum(ll.lat)*(h*ff-d*Math.sqrt((d*d+1)*g-ff*ff))/g;

        return xy;
    }

    LatLon toLatLon(XY xy) {
        LatLon ll = new LatLon(mapCenterLL);
        double theta;
        // A point with y = 0 is on the equator, where x is the longitude offset itself.
        if (xy.y == 0) {
            ll.lon += xy.x;
            return ll;
        }
        //if in the southern hemisphere, solve the mirror image
        double xx = xy.x / 180;
        double yy = xy.y / 180;
        double c = (xx*xx+yy*yy);
        double a = -Math.abs(yy)*(1+c);
        double b = a - 2*yy*yy + xx*xx;
        double d = -2*a+1+2*yy*yy+c*c;
        double p = (a-b*b/(3*d))/d;
        double q = (2*Math.pow(b/d,3)-9*a*b/(d*d))/27+yy*yy/d;
        double m = 2*Math.sqrt(-p/3);
        // Trigonometric root of the cubic, giving the latitude before the sign of y is restored.
        theta = Math.acos(3*q/(p*m))/3;
        ll.lat = 180*Math.signum(xy.y)*(-m*Math.cos(theta +Math.PI/3)-b/(3*d));
        // At x = 0 the longitude stays the center's, and skipping this step avoids dividing by xx.
        if (xy.x != 0) ll.lon += 90*(c-1+Math.sqrt(1+2*(xx*xx-yy*yy)+c*c))/xx;
        return ll;
    }
}
