// Stand-in for Google Maps' UiSettings: which of the map's own controls are on (the stand-in map draws none of them).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean compassEnabled = true;

    UiSettings() {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
