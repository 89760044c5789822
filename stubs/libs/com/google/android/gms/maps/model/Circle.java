// Stand-in for Google Maps' Circle: a circle drawn on the map, kept by the stand-in map.
package com.google.android.gms.maps.model;

public final class Circle {
    private final CircleOptions options;

    /** Made by the stand-in GoogleMap.addCircle. */
    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    @Override
    public String toString() {
        return "Circle " + Math.round(options.radius) + " m at " + options.center
                + String.format(" stroke %.0f #%08X fill #%08X", options.strokeWidth, options.strokeColor, options.fillColor);
    }
}
