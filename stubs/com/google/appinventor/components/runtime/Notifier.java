// Stand-in for the component runtime's Notifier: alerts shown as toasts.
package com.google.appinventor.components.runtime;

import android.widget.Toast;

/** Non-visible. */
public class Notifier implements Component {
   private final Form form;

   public Notifier(Form container) {
      form = container;
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return form;
   }

   public void ShowAlert(String notice) {
      Toast.makeText(form, notice, Toast.LENGTH_SHORT).show();
   }
}
