// Stand-in for the component runtime's Button: a button on the screen with touch and click events.
package com.google.appinventor.components.runtime;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class Button implements Component {
   private final Form form;
   private final android.widget.Button view;

   public Button(Form container) {
      form = container;
      view = new android.widget.Button(container);
      view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // This stub sends only TouchDown, TouchUp and Click to the form, while App Inventor's own
      // Button also reports LongClick, GotFocus and LostFocus.
      view.setOnTouchListener((touched, event) -> {
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventDispatcher.dispatchEvent(this, "TouchDown");
         } else if (event.getAction() == MotionEvent.ACTION_UP) {
            EventDispatcher.dispatchEvent(this, "TouchUp");
         }
         return false;
      });
      view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(this, "Click"));
      container.$add(view);
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return form;
   }

   public void Text(String text) {
      view.setText(text);
   }

   public void Width(int width) {
      view.getLayoutParams().width = pixels(width, form.getResources().getDisplayMetrics().widthPixels);
      view.requestLayout();
   }

   public void Height(int height) {
      view.getLayoutParams().height = pixels(height, form.getResources().getDisplayMetrics().heightPixels);
      view.requestLayout();
   }

   /** A length as the builder gives it: -2 fill the parent, -1 automatic, -1000-p p% of the screen, else pixels. */
   private static int pixels(int length, int screen) {
      if (length == -2) {
         return ViewGroup.LayoutParams.MATCH_PARENT;
      } else if (length == -1) {
         return ViewGroup.LayoutParams.WRAP_CONTENT;
      } else if (length <= -1000) {
         return screen * (-1000 - length) / 100;
      }
      return length;
   }
}
