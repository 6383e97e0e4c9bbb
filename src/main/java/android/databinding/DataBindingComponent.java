package android.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is static, so it has no
 * getters; the bindings are built with the default (null) component.
 */
public interface DataBindingComponent {
}
