// Stand-in for the component runtime's util.RuntimeErrorAlert: the dialog that reports a runtime error.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
   /** An alert with the title and message whose one button closes the activity. */
   public static void alert(Object activity, String message, String title, String buttonText) {
      Activity screen = (Activity)activity;
      new AlertDialog.Builder(screen)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText, (dialog, which) -> screen.finish())
            .show();
   }
}
