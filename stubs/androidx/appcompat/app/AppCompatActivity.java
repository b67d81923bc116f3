// Stand-in for androidx AppCompatActivity, which no registry here serves: a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
