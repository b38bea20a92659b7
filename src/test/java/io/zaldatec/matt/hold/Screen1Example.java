/*
 * Starts whichever activity the app's launch intent names, as a device launcher would, then prints
 * the screen's title and the text of each TextView under the content view, depth first. ViewGroups
 * are walked into, and other views are skipped.
 */
package io.zaldatec.matt.hold;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the launcher's part under Robolectric and prints what the screen shows.
 * Run it with mvn -q test -Dtest=Screen1Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Screen1Example {
   @Test
   public void launch() throws ClassNotFoundException {
      Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
      // The intent names the class only by its string name, so the class is loaded by that name,
      // and asSubclass narrows it to an Activity type for buildActivity.
      Class<? extends Activity> launched = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      // setup() runs create, start, postCreate, resume and visible in that order, so the views
      // exist before they are read.
      Activity screen = Robolectric.buildActivity(launched, launch).setup().get();
      System.out.println("title: " + screen.getTitle());
      print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
   }

   private static void print(View view) {
      if (view instanceof TextView) {
         // Buttons are TextViews too, so their labels are printed here.
         System.out.println("view: " + ((TextView)view).getText());
      } else if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
            print(((ViewGroup)view).getChildAt(i));
         }
      }
   }
}
