/*
 * This is the main menu screen. It sizes its icons, title, popup and start button as fractions of
 * the screen, then wires a tap handler to each control. The more icon toggles a popup menu (pop2),
 * and the popupHidden flag tracks whether it is showing. Tapping the background or any popup row
 * hides the popup and resets the flag. The rows share the app, open its store page, search the
 * store for the developer string, or open the policy screen. The start button opens the scan
 * screen, and back finishes this screen together with the activities below it.
 */
package com.zallalix.whatappclonapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zallalix.whatwebscanner.COM_BLFOUR_PolicyAct;

public class COM_BLFOUR_MainActivity extends Activity {
    ImageView start,mapp,rapp,papp,mores,sapp;
    LinearLayout ishare,imore,irate,ipolicy,pop2;
    RelativeLayout tools;
    int i;
    ImageView iv_title;
    LinearLayout mainlay;

    /**
     * True while pop2 is GONE. Every handler that changes pop2's visibility sets this flag in the
     * same step, so the toggle on the more icon stays in sync with what is on screen.
     */
    boolean popupHidden=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they search this
        // content view and would otherwise return null.
        setContentView(R.layout.com_blfour_main);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /** Giving Id to view **/
        start = (ImageView)findViewById(R.id.start);
        sapp = (ImageView)findViewById(R.id.sapp);
        mapp = (ImageView)findViewById(R.id.mapp);
        rapp = (ImageView)findViewById(R.id.rapp);
        papp=(ImageView)findViewById(R.id.papp);
        mores = (ImageView)findViewById(R.id.mores);
        ishare = (LinearLayout)findViewById(R.id.firstrow);
        imore = (LinearLayout)findViewById(R.id.secondrow);
        irate = (LinearLayout)findViewById(R.id.thirdrow);
        ipolicy = (LinearLayout)findViewById(R.id.fourthrow);
        pop2 = (LinearLayout)findViewById(R.id.pops);
        iv_title=(ImageView)findViewById(R.id.iv_title);
        mainlay=(LinearLayout)findViewById(R.id.mainlay);



        /*** Changing size according to device **/
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 397) / 1080, (getResources().getDisplayMetrics().heightPixels * 59) / 1920);
        // Sizes scale from a 1080x1920 reference with integer division, which truncates. On a
        // 720x1280 screen the icons are 720*397/1080 = 264 by 1280*59/1920 = 39 pixels, and this
        // margin is 720*25/1080 = 16.
        iconParams.leftMargin=(getResources().getDisplayMetrics().widthPixels * 25) / 1080;
        iconParams.gravity= Gravity.CENTER_VERTICAL;

        // All four icons share one LayoutParams object, so a change to iconParams affects all of
        // them.
        sapp.setLayoutParams(iconParams);
        rapp.setLayoutParams(iconParams);
        mapp.setLayoutParams(iconParams);
        papp.setLayoutParams(iconParams);

        // The title is 681x75 on the reference screen; on 720x1280 it becomes 454x50.
        RelativeLayout.LayoutParams title = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 681) / 1080, (getResources().getDisplayMetrics().heightPixels * 75) / 1920);
        iv_title.setLayoutParams(title);

        // Both axes use 518, but width scales with screen width and height with screen height. The
        // popup is therefore square only at the 1080:1920 ratio: 720x1280 gives 345x345, while
        // 1080x2400 gives 518x647.
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 518) / 1080, (getResources().getDisplayMetrics().heightPixels * 518) / 1920);
        pop2.setLayoutParams(popupParams);

        mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the main layout that no child consumes closes the popup, so tapping
                // outside the menu dismisses it.
                pop2.setVisibility(View.GONE);
                popupHidden=true;
            }
        });

        /** Click event for More option**/

        mores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag picks the branch: when hidden, show the popup and clear the flag; when
                // shown, hide it and set the flag.
                if(popupHidden)
                {
                    pop2.setVisibility(View.VISIBLE);
                    popupHidden=false;
                }
                else
                {
                    pop2.setVisibility(View.GONE);
                    popupHidden=true;
                }
            }
        });

        /** Click event for share of app**/
        ishare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop2.setVisibility(View.GONE);
                // Each row hides the popup and sets popupHidden, so the next tap on mores opens it
                // again.
                popupHidden=true;
                // The link is built from getPackageName(), so it points to whatever package id
                // this build has.
                String shareBody = "Hey I Have Download This Wonderful App."
                        + "\n"+"Whats Web Scan"+"\nYou can also Download it From Below link"+"\n"+"\n"+"https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // createChooser asks the user to pick a sharing app on each tap instead of using a
                // remembered default.
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        /** Click event for rate of app**/
        irate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop2.setVisibility(View.GONE);
                popupHidden=true;
                // ACTION_VIEW on the same store page URL that the share text contains.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        /** Click event for view all application published by you**/
        imore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop2.setVisibility(View.GONE);
                popupHidden=true;
                try{
                    String developerId=getResources().getString(R.string.dev_name);
                    // The dev_name string resource becomes the store search query. If
                    // startActivity throws, for instance when no app handles the market: scheme,
                    // the catch ends the tap with nothing shown.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + developerId));
                    // With NO_HISTORY, the store activity is dropped from the back stack once the
                    // user leaves it.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(marketIntent);
                }catch(Exception e){

                }

            }
        });

        /** Click event for privacy policy **/
        ipolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pop2.setVisibility(View.GONE);
                popupHidden=true;
                // The policy screen is opened only after the popup is hidden, so the popup is
                // closed when the user comes back.
                Intent in=new Intent(COM_BLFOUR_MainActivity.this,COM_BLFOUR_PolicyAct.class);
                startActivity(in);
            }
        });

        /** setting size for start button **/
        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 581) / 1080, (getResources().getDisplayMetrics().heightPixels * 193) / 1920);

        // The start button uses the same 581x193 reference size as the scan screen's buttons; on
        // 720x1280 it is 387x128.
        start.setLayoutParams(startParams);

        /***  click event for open scan act  **/
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen stays on the back stack, and the scan screen's back handler starts a
                // new main screen on top of it.
                Intent i=new Intent(COM_BLFOUR_MainActivity.this,COM_BLFOUR_ScanAct.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity. finishAffinity also finishes the activities below it in
        // the task that share its affinity, so back leaves the app.
        finishAffinity();
    }

}
