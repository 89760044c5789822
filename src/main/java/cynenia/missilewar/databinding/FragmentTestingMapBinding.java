/*
 * Gives typed access to the single MapView of the testing map layout. The inflate overloads hand
 * that layout id to ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. The variants without a component pull DataBindingUtil's default component and
 * forward to the deprecated ones. The map reference is fixed once by the protected constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import cynenia.missilewar.R;

/**
 * Holds the MapView of fragment_testing_map.
 */
public abstract class FragmentTestingMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView map;

  /**
   * The local field count goes straight to ViewDataBinding, and map must be the instance found in
   * the inflated tree.
   */
  protected FragmentTestingMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
  }

  @NonNull
  public static FragmentTestingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view joins root. Otherwise root only shapes the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestingMapBinding>inflateInternal(inflater, R.layout.fragment_testing_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<FragmentTestingMapBinding>inflateInternal(inflater, R.layout.fragment_testing_map, null, false, component);
  }

  @NonNull
  public static FragmentTestingMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTestingMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this layout's type.
    return (FragmentTestingMapBinding)bind(component, view, R.layout.fragment_testing_map);
  }
}
