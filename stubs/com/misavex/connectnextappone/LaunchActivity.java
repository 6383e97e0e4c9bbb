// Stand-in for the ConnectNext companion app's launch screen, which the app opens from its "not
// installed / not signed in" dialog.
package com.misavex.connectnextappone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * It only shows the app's name.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("ConnectNext");
        setContentView(title);
    }
}
