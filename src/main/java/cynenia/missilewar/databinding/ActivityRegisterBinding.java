/*
 * Gives typed access to the activity_register layout: the name, password and email fields, the
 * radio group and its two buttons, the terms text and checkbox, the warning text, the header and
 * the progress bar. The static inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_register, and bind wraps a tree that is already inflated. Overloads without a
 * component argument fetch DataBindingUtil's default component. The subclass fills the twelve
 * final fields once, in the constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

/**
 * Holds the id'd views of activity_register, each set once in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkboxTermsAndConditions;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPlayerName;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * radioEnglish and radioMetric are separate fields from radioGroup. Code can read either button
   * directly or ask the group for its checked id.
   */
  @NonNull
  public final RadioButton radioEnglish;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMetric;

  @NonNull
  public final LinearLayout regHeader;

  @NonNull
  public final TextView txtNotAllowedEmojis;

  @NonNull
  public final TextView txtTermsAndConditions;

  /**
   * The views are matched to parameters by position. Three EditTexts and two RadioButtons share a
   * type, so a wrong order in the subclass would compile and swap fields without an error.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, CheckBox checkboxTermsAndConditions, EditText edtEmail,
      EditText edtPassword, EditText edtPlayerName, ProgressBar progressBar,
      RadioButton radioEnglish, RadioGroup radioGroup, RadioButton radioMetric,
      LinearLayout regHeader, TextView txtNotAllowedEmojis, TextView txtTermsAndConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.checkboxTermsAndConditions = checkboxTermsAndConditions;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.edtPlayerName = edtPlayerName;
    this.progressBar = progressBar;
    this.radioEnglish = radioEnglish;
    this.radioGroup = radioGroup;
    this.radioMetric = radioMetric;
    this.regHeader = regHeader;
    this.txtNotAllowedEmojis = txtNotAllowedEmojis;
    this.txtTermsAndConditions = txtTermsAndConditions;
  }

  /**
   * With attachToRoot true the inflated tree joins root. Otherwise root only gives layout
   * parameters.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed and is passed on unchanged.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_register tree, or the cast fails.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
