package androidx.databinding;

/**
 * Written by hand as the data-binding compiler generates it: the app declares no
 * {@code @BindingAdapter} that takes a component, so the interface has no members.
 */
public interface DataBindingComponent {
}
