package androidx.databinding;

/**
 * Made by data binding's compiler in a Gradle build: the app declares no binding adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
