/*
 * Tests each projection by expected map XY for a few positions and by round trips from position to
 * map XY and back. Centers and points are chosen so the expected numbers can be worked by hand.
 * Further cases cover a no-argument projection given its center only through init, map centers
 * whose corner longitudes cross the date line, longitudes more than a quarter circle from the
 * center, and points a projection cannot show.
 */
package net.ralmelor.javaprs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProjectionTest {
    static final LatLon CENTER = new LatLon(45, -95);

    /** Sends each lat,lon pair to map XY and back. */
    static void assertRoundTrips(Projection p, double... latLons) {
        // Arguments come in lat,lon pairs, so an odd count would fail on the missing longitude;
        // the message names the pair by index i/2.
        for (int i = 0; i < latLons.length; i += 2) {
            LatLon ll = p.toLatLon(p.toMapXY(new LatLon(latLons[i], latLons[i + 1])));
            assertEquals(latLons[i], ll.lat, 1e-6, "lat of point " + i / 2);
            assertEquals(latLons[i + 1], ll.lon, 1e-6, "lon of point " + i / 2);
        }
    }

    static void assertXY(double x, double y, XY xy) {
        assertEquals(x, xy.x, 1e-3, "x");
        assertEquals(y, xy.y, 1e-3, "y");
    }

    @Test
    void latlon() {
        Projection p = new latlonProjection(CENTER);
        // Offsets from the center 45,-95 are -5 degrees of longitude and +5 of latitude, taken
        // over unscaled.
        assertXY(-5, 5, p.toMapXY(new LatLon(50, -100)));
        assertRoundTrips(p, 50, -100, -30, 170, 45, -95);
    }

    @Test
    void mercator() {
        // ln(tan(45 + 45/2)) is 0.8814 rad, 50.50 degrees.
        assertXY(10, 50.499, new mercatorProjection(new LatLon(0, 0)).toMapXY(new LatLon(45, 10)));
        assertRoundTrips(new mercatorProjection(CENTER), 50, -100, -30, 80, 45, -95, 0, -95);
    }

    @Test
    void orthographic() {
        // A quarter circle away on the equator is one sphere radius, 57.30 degrees.
        assertXY(57.296, 0, new orthographicProjection(new LatLon(0, 0)).toMapXY(new LatLon(0, 90)));
        assertRoundTrips(new orthographicProjection(CENTER), 50, -100, 0, -130, 80, 0);
        assertRoundTrips(new orthographicProjection(new LatLon(90, 0)), 60, 45, 30, -120);
    }

    @Test
    void sinusoidal() {
        Projection p = new sinusoidalProjection(CENTER);
        // The longitude offset is -5 - (-95) = 90, times cos 60 = 0.5, giving 45; y is the
        // latitude itself, 60, not its offset from the center.
        assertXY(45, 60, p.toMapXY(new LatLon(60, -5)));
        assertRoundTrips(p, 60, -5, -30, 100, 0, -95);
    }

    @Test
    void stereographic() {
        // A quarter circle away is 2R tan(45) = 2R.
        assertXY(114.672, 0, new stereographicProjection(new LatLon(0, 0)).toMapXY(new LatLon(0, 90)));
        assertRoundTrips(new stereographicProjection(CENTER), 50, -100, 0, -60, -20, -110);
    }

    @Test
    void vandergrinten() {
        // With the center at 30,10, each point below lies on the equator or on the central
        // meridian, and y is counted from the equator.
        Projection p = new vandergrintenProjection(new LatLon(30, 10));
        assertXY(90, 0, p.toMapXY(new LatLon(0, 100)));
        // The pole lands at y 180, pi times the sphere radius of 57.3.
        assertXY(0, 180, p.toMapXY(new LatLon(90, 50)));
        assertXY(0, -30.883, p.toMapXY(new LatLon(-30, 10)));
        assertRoundTrips(p, 50, -100, -30, 100, 0, 40, 60, 10);
    }

    @Test
    void vertical() {
        // Seen from one radius up (P = 2), 30 degrees away: sin 30 / (2 - cos 30) radii.
        assertXY(0.44096, 0, new verticalProjection(new LatLon(0, 0), 6371.2).toMapXY(new LatLon(0, 30)));
        assertRoundTrips(new verticalProjection(CENTER, 35786), 50, -100, 0, -95, 60, -60);
    }

    @Test
    void mercatorMeasuresYFromTheCenterAfterInitAlone() {
        // The projection is built without a center and set through init, yet y for a point 0.0001
        // degrees north of the center must come out as 0.0001.
        Projection p = new mercatorProjection();
        p.init(CENTER);
        assertXY(0, 0.0001, p.toMapXY(new LatLon(45.0001, -95)));
        assertRoundTrips(p, 50, -100, 45, -90, 45, -95);
    }

    @Test
    void mapCenterLongitudeWrapsIntoHalfCircle() {
        Projection[] all = {new latlonProjection(), new mercatorProjection(), new orthographicProjection(),
            new sinusoidalProjection(), new stereographicProjection(), new vandergrintenProjection(),
            new verticalProjection()};
        for (Projection p : all) {
            // Sinusoidal reads the width: 60 pixels at 1 per degree are 60 degrees on the equator.
            LatLon ctr = p.calcMapCenter(new LatLon(0, -220), new LatLon(-10, -160), new java.awt.Rectangle(61, 11));
            // The corners' mean longitude is -190, which must come back as -190 + 360 = 170.
            assertEquals(170, ctr.lon, 1e-9, p.getClass().getName());
        }
    }

    @Test
    void longitudeKeepsItsQuadrantOnTheWayBack() {
        // The longitude offsets, 115 and 150 degrees, lie beyond a quarter circle, so the inverse
        // must recover the quadrant and not the tangent alone.
        assertRoundTrips(new stereographicProjection(CENTER), 10, 20);
        assertRoundTrips(new verticalProjection(new LatLon(60, 0), 35786), 70, 150);
    }

    @Test
    void pointsOutOfSightHaveNoPosition() {
        // The point -45,85 is the antipode of the center, on the hidden side.
        assertTrue(Double.isNaN(new orthographicProjection(CENTER).toMapXY(new LatLon(-45, 85)).x));
        assertTrue(Double.isNaN(new orthographicProjection(new LatLon(0, 0)).toMapXY(new LatLon(0, 100)).x));
        // From one radius up the horizon is 60 degrees away; this point lies 65 degrees south of
        // the center, and the test expects -10,10 for it rather than NaN.
        assertXY(-10, 10, new verticalProjection(CENTER, 6371.2).toMapXY(new LatLon(-20, -95)));
        // A y of 91 lies past the pole.
        assertTrue(new sinusoidalProjection(CENTER).toLatLon(new XY(0, 91)).isNaN());
    }
}
