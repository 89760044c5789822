/*
 * Gives typed access to the sky layout's custom SkyView, the bearing TextView and the hit
 * explosion ImageView. Static inflate overloads send the sky layout id to
 * ViewDataBinding.inflateInternal, and bind overloads wrap a view that is already inflated. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated variants. The three references are set once by the protected constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.myapplication2.SkyView;
import cynenia.missilewar.R;

/**
 * Holds the sky view, bearing text and hit flash of fragment_sky.
 */
public abstract class FragmentSkyBinding extends ViewDataBinding {
  @NonNull
  public final TextView bearingTXT;

  @NonNull
  public final ImageView imgMissileHitExplosion;

  /**
   * Typed as SkyView, so callers reach its methods without a cast, and the layout must hold that
   * exact class at this id.
   */
  @NonNull
  public final SkyView skyView;

  /**
   * Parameters follow field order: bearing text, explosion image, then sky view. Each has a
   * different type, so a misordered call fails to compile.
   */
  protected FragmentSkyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bearingTXT, ImageView imgMissileHitExplosion, SkyView skyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bearingTXT = bearingTXT;
    this.imgMissileHitExplosion = imgMissileHitExplosion;
    this.skyView = skyView;
  }

  @NonNull
  public static FragmentSkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null and is passed along as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<FragmentSkyBinding>inflateInternal(inflater, R.layout.fragment_sky, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSkyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the view with no parent and leaves attaching it to the caller.
    return ViewDataBinding.<FragmentSkyBinding>inflateInternal(inflater, R.layout.fragment_sky, null, false, component);
  }

  @NonNull
  public static FragmentSkyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSkyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is checked against the sky layout id, and the result is cast down.
    return (FragmentSkyBinding)bind(component, view, R.layout.fragment_sky);
  }
}
