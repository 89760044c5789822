/*
 * Gives typed access to the map layout's MapView, its two zoom buttons, and the attacks bottom
 * sheet with its container. Static inflate overloads pass the map layout id to
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated view. The overloads without
 * a component argument fetch DataBindingUtil's default component and forward to the deprecated
 * variants. A subclass hands in all five views through the protected constructor, and the fields
 * hold them for the binding's lifetime.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import cynenia.missilewar.R;

/**
 * Holds the map, zoom buttons and attacks bottom sheet of fragment_map.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attackBottomSheet;

  /**
   * The field name is spelled as the layout id it comes from, so renaming it alone would break
   * that match.
   */
  @NonNull
  public final FrameLayout attackBottomSheetConatiner;

  @NonNull
  public final Button btnZoomMinus;

  @NonNull
  public final Button btnZoomPlus;

  /**
   * The binding holds only the reference. Any MapView calls are up to the code that uses this
   * binding.
   */
  @NonNull
  public final MapView map;

  /**
   * btnZoomMinus and btnZoomPlus are both Buttons and sit next to each other, so a swapped call
   * compiles and silently reverses the zoom controls.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout attackBottomSheet, FrameLayout attackBottomSheetConatiner, Button btnZoomMinus,
      Button btnZoomPlus, MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attackBottomSheet = attackBottomSheet;
    this.attackBottomSheetConatiner = attackBottomSheetConatiner;
    this.btnZoomMinus = btnZoomMinus;
    this.btnZoomPlus = btnZoomPlus;
    this.map = map;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, and the result is cast to this type.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
