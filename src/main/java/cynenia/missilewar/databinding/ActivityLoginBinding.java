/*
 * Gives typed access to the views of the activity_login layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_login, and bind hands an existing view
 * tree to ViewDataBinding.bind. The overloads without a component argument first fetch
 * DataBindingUtil's default component and pass it on. The concrete subclass fills the seven final
 * view fields through the constructor, so callers read views such as edtPlayerName straight off
 * the returned binding.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

/**
 * Holds the id'd views of activity_login, each set once in the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegisterHere;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPlayerName;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtEmailMyPass;

  /**
   * The views arrive as arguments, so the subclass decides which found view goes to which field.
   * _localFieldCount is the number of observable fields that ViewDataBinding tracks for it.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnRegisterHere, EditText edtPassword, EditText edtPlayerName,
      LinearLayout header, ProgressBar progressBar, TextView txtEmailMyPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegisterHere = btnRegisterHere;
    this.edtPassword = edtPassword;
    this.edtPlayerName = edtPlayerName;
    this.header = header;
    this.progressBar = progressBar;
    this.txtEmailMyPass = txtEmailMyPass;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * is not added to it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout is inflated detached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_login tree. The layout id tells the
    // mapper which binding class to build.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
