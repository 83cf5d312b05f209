package net.ralmelor.javaprs;

/**
 * A position in degrees of latitude and longitude.
 */
class LatLon {
    double lat;
    double lon;

    LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    LatLon(LatLon ll) { this(ll.lat, ll.lon); }

    boolean isNaN() {
        return Double.isNaN(lat) || Double.isNaN(lon);
    }

    boolean equals(LatLon ll) {
        return lat == ll.lat && lon == ll.lon;
    }

    /**
     * Great-circle arc to ll in degrees (haversine).
     */
    double distanceToDegrees(LatLon ll) {
        double h = Math.pow(Math.sin(Math.toRadians(ll.lat - lat) / 2), 2)
                 + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(ll.lat))
                 * Math.pow(Math.sin(Math.toRadians(ll.lon - lon) / 2), 2);
        return Math.toDegrees(2 * Math.asin(Math.sqrt(Math.min(1, h))));
    }

    /**
     * The applet PARAM tag giving this position as the value of name, as parameters are read.
     */
    String toParam(String name) {
        return "<PARAM NAME=\"" + name + "\" VALUE=\"" + lat + "," + lon + "\">";
    }
}
