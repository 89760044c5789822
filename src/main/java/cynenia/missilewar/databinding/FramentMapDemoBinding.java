/*
 * Binding type for frament_map_demo that adds no view fields, so callers reach only the root held
 * by ViewDataBinding. The inflate overloads all reach inflateInternal with
 * R.layout.frament_map_demo. The bind overloads end in a cast of what the library's bind returns
 * for that layout. Overloads lacking a component argument use DataBindingUtil's default.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

/**
 * Binding of frament_map_demo, a layout with no id'd views.
 */
public abstract class FramentMapDemoBinding extends ViewDataBinding {
  protected FramentMapDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FramentMapDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentMapDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FramentMapDemoBinding>inflateInternal(inflater, R.layout.frament_map_demo, root, attachToRoot, component);
  }

  @NonNull
  public static FramentMapDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentMapDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back unattached.
    return ViewDataBinding.<FramentMapDemoBinding>inflateInternal(inflater, R.layout.frament_map_demo, null, false, component);
  }

  @NonNull
  public static FramentMapDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentMapDemoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FramentMapDemoBinding)bind(component, view, R.layout.frament_map_demo);
  }
}
