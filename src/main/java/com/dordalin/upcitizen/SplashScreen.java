/*
 * Decides where the app opens. When stored user details already hold a non-blank first name, it
 * goes straight to ChatActivity without showing a layout. Otherwise it shows the splash layout
 * with its fonts and asks CommonClass to load the lookup data, ignoring any failure. It also looks
 * up overridePendingTransition through reflection, then after 3000 ms opens LogInScreen with a
 * zoom animation. Only this second path creates the handler, which onDestroy checks before
 * clearing pending callbacks.
 */
package com.dordalin.upcitizen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.dordalin.upcitizen.prefernces.UserDetails;
import com.dordalin.upcitizen.util.CommonClass;
import com.dordalin.upcitizen.util.TypeFaces;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SplashScreen extends Activity {

	Typeface typeface;
	Typeface typefaceCopyRight;
	Typeface typefaceHead;
	TextView company_logo;
	TextView splash_moto;
	TextView splash_moto5;
	CommonClass commonclass;

    UserDetails user;
	Class<?> activityClass;
    /**
     * Matches the two int parameters of overridePendingTransition(int, int) for the reflective
     * lookup.
     */
    Class[] paramTypes= { Integer.TYPE, Integer.TYPE };
    /**
     * Stays null when the lookup fails, and the delayed runnable then opens the login screen
     * without the zoom animation.
     */
    Method overrideAnimation = null;
    /**
     * Remains null on the fast path to ChatActivity, which is why onDestroy tests it before use.
     */
    Handler handler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        user = new UserDetails(this);
        // The null test must come first because trim() is called on the same value; a name of only
        // spaces counts as no name and leads to the splash.
        if (user.getFIRST_NAME() !=null && !user.getFIRST_NAME().trim().isEmpty()) {
            goToUpCitizen();
        } else {
            setContentView(R.layout.splash_main);
            typefaceCopyRight = TypeFaces.getSegoeUIL(SplashScreen.this);
            typeface = TypeFaces.getSegoeRegular(SplashScreen.this);
            typefaceHead = TypeFaces.getSegoeSB(SplashScreen.this);
            splash_moto = (TextView) findViewById(R.id.splash_moto);
            splash_moto.setTypeface(typefaceHead);
            splash_moto5 = (TextView) findViewById(R.id.splash_moto5);
            splash_moto5.setTypeface(typeface);
            company_logo = (TextView) findViewById(R.id.company_logo);
            company_logo.setTypeface(typefaceCopyRight);
            // Any exception from these loads is swallowed, so a failed lookup load never stops the
            // splash or the later move to the login screen.
            try {
                commonclass = new CommonClass(SplashScreen.this);
                commonclass.getComplaintNature();
                commonclass.getGender();
                commonclass.getIdentity();
                commonclass.getNationality();
                commonclass.getPasswordQuestion();
                commonclass.getRelationType();
                commonclass.getState();
                commonclass.getDistrict(null);
                commonclass.getListOFPoliceStation(null);
            } catch (Exception e) {
            }

            try {
                // If the class or method cannot be found, the trace is printed and
                // overrideAnimation keeps its null value.
                activityClass = Class.forName("android.app.Activity");
                overrideAnimation = activityClass.getDeclaredMethod("overridePendingTransition", paramTypes);
            } catch (Exception e) {
                e.printStackTrace();
            }

            handler = new Handler();
            // The runnable is queued on the main thread for 3000 ms; onDestroy drops it if the
            // activity goes away first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent login = new Intent(SplashScreen.this, LogInScreen.class);
                    startActivity(login);
                    // The splash is finished so Back from the login screen does not return to it.
                    finish();
                    if (overrideAnimation != null) {
                        try {
                            // Called right after startActivity and finish so the zoom in and zoom
                            // out animations replace the default transition; any reflection error
                            // is only printed.
                            overrideAnimation.invoke(SplashScreen.this, R.anim.zoomin, R.anim.zoomout);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, 3000);
        }
	}

    /** A splash closed before its three seconds are up opens no login screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every callback and message this handler still holds, including
            // the delayed login runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens the chat screen and finishes the splash, so the splash does not stay on the back
     * stack.
     */
    public void  goToUpCitizen(){
        Intent parent = new Intent(this, ChatActivity.class);
        startActivity(parent);
        finish();
    }

}
