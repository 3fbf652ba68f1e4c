// Stand-in for the Android Support Library (android.support.v4.view.GestureDetectorCompat).
// Not served on Maven Central for this build; the app only declares a field of this type.
package android.support.v4.view;

public class GestureDetectorCompat {
}
