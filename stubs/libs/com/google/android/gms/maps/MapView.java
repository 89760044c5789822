// Stand-in for Google Maps' MapView: a FrameLayout that shows its map as plain views (a camera readout, one tappable label per marker, the open info window) instead of tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapView extends FrameLayout {
    private final TextView background;
    private final LinearLayout markerLabels;
    private final FrameLayout infoWindowFrame;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background = new TextView(context);
        background.setGravity(Gravity.BOTTOM | Gravity.START);
        background.setOnLongClickListener(v -> map != null && map.mapLongPressed());
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        markerLabels = new LinearLayout(context);
        markerLabels.setOrientation(LinearLayout.VERTICAL);
        addView(markerLabels, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        infoWindowFrame = new FrameLayout(context);
        addView(infoWindowFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Makes the map; callbacks asked for before this are answered now. */
    public void onCreate(Bundle savedInstanceState) {
        if (map != null) return;
        map = new GoogleMap(this);
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
        render();
    }

    public void onResume() {
        render();
    }

    /** Answers on the main thread once the map is made (after onCreate). */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback);
        else deliver(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Redraws the readout and the marker labels from the map's state. */
    void render() {
        if (map == null) return;
        CameraPosition camera = map.getCameraPosition();
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Map (%s) at %.5f,%.5f zoom %.1f bearing %.0f%s",
                map.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? "normal" : "satellite",
                camera.target.latitude, camera.target.longitude, camera.zoom, camera.bearing,
                map.isMyLocationEnabled() ? ", my location shown" : ""));
        for (Circle circle : map.circles()) text.append('\n').append(circle);
        background.setText(text);
        markerLabels.removeAllViews();
        for (Marker marker : map.markers()) {
            TextView label = new TextView(getContext());
            label.setText(marker.getTitle() != null ? marker.getTitle()
                    : String.format(Locale.US, "%.5f,%.5f", marker.getPosition().latitude, marker.getPosition().longitude));
            label.setOnClickListener(v -> map.markerTapped(marker));
            markerLabels.addView(label);
        }
    }

    /** Shows one info window at a time; a tap on it (outside any of its own touchable views) goes to the map's listener. */
    void showInfoWindow(View window, Marker marker) {
        infoWindowFrame.removeAllViews();
        infoWindowFrame.setOnClickListener(null);
        infoWindowFrame.setClickable(false);
        if (window == null) return;
        if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
        infoWindowFrame.addView(window);
        infoWindowFrame.setOnClickListener(v -> map.infoWindowTapped(marker));
    }
}
