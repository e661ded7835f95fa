// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime):
// the holder of binding adapters, of which the app has none.
package androidx.databinding;

public interface DataBindingComponent {
}
