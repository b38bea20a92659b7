// Stand-in for the component runtime's Clock: a timer that fires Timer on the main thread.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/** Non-visible. Starts enabled, every 1000 ms. */
public class Clock implements Component {
   private final Form form;
   private final Handler handler = new Handler(Looper.getMainLooper());
   private final Runnable tick = new Runnable() {
      @Override
      public void run() {
         handler.postDelayed(this, interval);
         EventDispatcher.dispatchEvent(Clock.this, "Timer");
      }
   };
   private int interval = 1000;
   private boolean alwaysFires = true;

   public Clock(Form container) {
      form = container;
      TimerEnabled(true);
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return form;
   }

   /** Takes effect when the timer is next enabled or next fires. */
   public void TimerInterval(int milliseconds) {
      interval = milliseconds;
   }

   public void TimerAlwaysFires(boolean always) {
      // Only stored: this stub fires in the background too, unlike App Inventor's Clock when
      // false.
      alwaysFires = always;
   }

   /** Enabling starts the count of the interval anew. */
   public void TimerEnabled(boolean enabled) {
      handler.removeCallbacks(tick);
      if (enabled) {
         handler.postDelayed(tick, interval);
      }
   }
}
