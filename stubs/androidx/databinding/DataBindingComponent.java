// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime): the component
// handed to the bindings. The app's bindings need no adapters from it.
package androidx.databinding;

public interface DataBindingComponent {
}
