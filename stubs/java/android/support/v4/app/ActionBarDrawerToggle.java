// Stand-in for the Android Support Library (android.support.v4.app.ActionBarDrawerToggle).
// Not served on Maven Central for this build; the app only declares a field of this type.
package android.support.v4.app;

public class ActionBarDrawerToggle {
}
