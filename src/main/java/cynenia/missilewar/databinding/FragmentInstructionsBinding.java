/*
 * Gives typed access to the info button and the question and detail texts of the instructions
 * layout. Static inflate overloads pass the layout id to ViewDataBinding.inflateInternal, and bind
 * overloads wrap a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component and then forward to the deprecated forms. The three view
 * references are fixed by the protected constructor and never change afterwards.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

/**
 * Holds the info button and the question and answer texts of fragment_instructions.
 */
public abstract class FragmentInstructionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInfo;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtQuestion;

  /**
   * The two TextView parameters sit side by side, so passing detail and question in swapped order
   * would still compile but would bind each field to the wrong text.
   */
  protected FragmentInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInfo, TextView txtDetail, TextView txtQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInfo = btnInfo;
    this.txtDetail = txtDetail;
    this.txtQuestion = txtQuestion;
  }

  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds at call time and may be null, and it
    // is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInstructionsBinding>inflateInternal(inflater, R.layout.fragment_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentInstructionsBinding>inflateInternal(inflater, R.layout.fragment_instructions, null, false, component);
  }

  @NonNull
  public static FragmentInstructionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this class, and the view is matched
    // against the instructions layout id.
    return (FragmentInstructionsBinding)bind(component, view, R.layout.fragment_instructions);
  }
}
