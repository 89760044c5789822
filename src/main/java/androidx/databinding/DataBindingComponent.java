package androidx.databinding;

/**
 * Normally generated per app, with one getter per class holding instance binding adapters. This
 * app has none, so it is empty.
 */
public interface DataBindingComponent {
}
