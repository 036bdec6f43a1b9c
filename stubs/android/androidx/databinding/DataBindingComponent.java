// Stands in for the androidx.databinding runtime, which no registry serves.
package androidx.databinding;

/**
 * The component handed to every binding. The app's layouts use no binding adapters, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
