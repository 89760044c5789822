// Stand-in for Google Maps' Marker: a placed marker; the stand-in map shows it as a tappable label.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final String id;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private Object tag;

    /** Made by the stand-in GoogleMap.addMarker. */
    public Marker(GoogleMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The point of the icon (fractions of its width and height) that sits on the position. */
    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    @Override
    public String toString() {
        return "Marker " + id + " '" + title + "' at " + position + " anchor " + anchorU + "," + anchorV
                + (icon != null ? " with icon" : "");
    }
}
