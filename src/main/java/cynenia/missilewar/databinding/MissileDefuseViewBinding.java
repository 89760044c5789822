/*
 * Keeps typed references to four child views of missile_defuse_view, three ImageViews and one
 * TextView, set once by the protected constructor and final afterwards. The inflate overloads all
 * reach inflateInternal with R.layout.missile_defuse_view, and the bind overloads end in a cast of
 * the library's bind result for that layout. Any overload without a component argument uses
 * DataBindingUtil's default. Callers using attachToRoot false or the parentless overloads receive
 * a detached root they must add to a container themselves.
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

import cynenia.missilewar.R;

/**
 * Holds the missile, description, shot and explosion views of one missile in the sky view.
 */
public abstract class MissileDefuseViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgExplosion;

  @NonNull
  public final ImageView imgMissile;

  @NonNull
  public final ImageView imgPew1;

  @NonNull
  public final TextView txtAttackDesc;

  /**
   * Parameter order is explosion, missile, shot, description; the subclass must pass its array
   * slots in this order, not by slot number.
   */
  protected MissileDefuseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgExplosion, ImageView imgMissile, ImageView imgPew1, TextView txtAttackDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgExplosion = imgExplosion;
    this.imgMissile = imgMissile;
    this.imgPew1 = imgPew1;
    this.txtAttackDesc = txtAttackDesc;
  }

  @NonNull
  public static MissileDefuseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MissileDefuseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, while the layout id decides which tree is built.
    return ViewDataBinding.<MissileDefuseViewBinding>inflateInternal(inflater, R.layout.missile_defuse_view, root, attachToRoot, component);
  }

  @NonNull
  public static MissileDefuseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MissileDefuseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the root is created detached and without parent layout parameters.
    return ViewDataBinding.<MissileDefuseViewBinding>inflateInternal(inflater, R.layout.missile_defuse_view, null, false, component);
  }

  @NonNull
  public static MissileDefuseViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MissileDefuseViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MissileDefuseViewBinding)bind(component, view, R.layout.missile_defuse_view);
  }
}
