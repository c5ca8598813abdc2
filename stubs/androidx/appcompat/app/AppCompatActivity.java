// Stand-in for AndroidX AppCompat, served only as AARs whose resources Debian's aapt can't build:
// a plain Activity that adds nothing.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
