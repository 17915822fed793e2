package androidx.databinding;

/**
 * The per-app component the data binding compiler generates: this app's layouts use no instance
 * binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
