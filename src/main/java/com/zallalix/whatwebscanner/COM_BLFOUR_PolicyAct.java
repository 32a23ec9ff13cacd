package com.zallalix.whatwebscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Privacy-policy screen. It shows the policy text from strings.xml in a scrolling view, and back
 * returns to the home screen.
 */
public class COM_BLFOUR_PolicyAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_blfour_act_policy);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
