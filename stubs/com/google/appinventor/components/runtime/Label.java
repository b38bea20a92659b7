// Stand-in for the component runtime's Label: text on the screen.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label implements Component {
   private final Form form;
   private final TextView view;

   public Label(Form container) {
      form = container;
      view = new TextView(container);
      container.$add(view);
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return form;
   }

   public void Text(String text) {
      view.setText(text);
   }
}
