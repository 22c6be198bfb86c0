package androidx.databinding;

/**
 * Written per app by the data-binding compiler: one getter per class that declares instance
 * binding adapters. This app has none.
 */
public interface DataBindingComponent {
}
