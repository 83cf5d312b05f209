package net.ralmelor.javaprs;

/**
 * A point in map units of a projection.
 */
class XY {
    double x;
    double y;

    XY() { }

    XY(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
