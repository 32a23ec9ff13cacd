package com.zallalix.whatappclonapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zallalix.whatwebscanner.COM_BLFOUR_WebAct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class COM_BLFOUR_ScanAct extends Activity{

    ImageView scann,qrscann,back;
    ImageButton backy;

    /**
     * Created in onCreate with this activity, so the scanner's result is delivered to this
     * activity's onActivityResult.
     */
    private IntentIntegrator qrScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_blfour_act_scan);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /**  Initialize variable  **/
        scann=(ImageView)findViewById(R.id.scan);
        qrscann=(ImageView)findViewById(R.id.qr);
        back=(ImageView)findViewById(R.id.back);
        /** Click event for back button **/
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the back icon through onBackPressed so that it behaves like the device
                // back key.
                onBackPressed();
            }
        });

        /** Setting size for manual and qr button **/
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 581) / 1080, (getResources().getDisplayMetrics().heightPixels * 193) / 1920);

        // Both buttons share one LayoutParams object sized from the 1080x1920 reference; on
        // 720x1280 each is 387x128 pixels.
        scann.setLayoutParams(buttonParams);
        qrscann.setLayoutParams(buttonParams);

        qrScan = new IntentIntegrator(this);

        /** Click event for qr scanner  **/
        qrscann.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the scanner for a result and returns at once; the outcome comes back
                // later in onActivityResult.
                qrScan.initiateScan();

            }
        });

        /** Click event for manual scanner  **/
        scann.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web screen directly, with no scan.
                Intent i=new Intent(COM_BLFOUR_ScanAct.this,COM_BLFOUR_WebAct.class);
                startActivity(i);
            }
        });

    }

    /** Function for search google **/
    void search(String url) {
        try {
            Uri webpage;
            // Text starting with "http://" or "https://" is opened as a URI as it stands. Anything
            // else becomes an encoded search query, e.g. "hello world" becomes "hello+world".
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                String query = url;
                // Characters with meaning in a URL are escaped, e.g. "a&b" becomes "a%26b", so the
                // & stays part of the query.
                query = URLEncoder.encode(query, "UTF-8");
                webpage = Uri.parse("http://www.google.com/#q=" + query);
            } else {
                URLEncoder.encode(url, "UTF-8");
                webpage = Uri.parse(url);
            }
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            // ACTION_VIEW lets the system choose a browser or another app that handles the URI.
            startActivity(myIntent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            Log.e("Error",e.toString());
        }
    }

    /** Function for activity result  **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when requestCode is not the scanner's, and such results
        // are passed on to super below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Contents are null when the scan ended without a barcode, for example when the
            // scanner was closed with back.
            if (result.getContents() == null) {

                Toast.makeText(this,"Result Not Found",Toast.LENGTH_LONG).show();
            } else {
                try {
                    new JSONObject(result.getContents());

                    search(result.getContents());
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A failed JSON parse still sends the same text to search, so any scanned text
                    // reaches search whether it is JSON or not.
                    search(result.getContents());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /** When press device back button **/
    @Override
    public void onBackPressed() {
        // super finishes this activity. A new main screen is then started, so back from here
        // always lands on the main menu.
        super.onBackPressed();
        Intent in=new Intent(COM_BLFOUR_ScanAct.this,COM_BLFOUR_MainActivity.class);
        startActivity(in);
        finish();

    }
}
