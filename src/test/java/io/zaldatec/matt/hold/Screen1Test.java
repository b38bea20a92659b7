/*
 * Launches Screen1 under Robolectric and drives it the way a user would, with touches on its views
 * and with time advanced on the paused main looper, then checks labels, toasts, the record kept in
 * TinyDB and the error dialog. Other tests call the form's procedures directly, or run the module
 * body in Companion mode against a form that is already running. The helpers locate each component
 * by its position under the content view: 0 is the hold button, 1 is the label and 2 is the reset
 * button.
 */
package io.zaldatec.matt.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import java.time.Duration;
import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
   /**
    * The double space between "of" and the number is part of the text the app builds.
    */
   private static final String RECORD = "Your time of  3 seconds is the new record!";
   private static final String NOT_BEATEN = "That time didn't beat your record! Try harder!";

   /** Starts the app as the launcher does. */
   private static Screen1 launch() {
      // This is the launch intent for the app's own package, so the test starts the same activity
      // that a launcher would.
      Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("me.devuser.hold");
      return (Screen1)Robolectric.buildActivity(Screen1.class, intent).setup().get();
   }

   private static ViewGroup screenViews(Screen1 screen) {
      // Child 0 of the content view is the form's vertical LinearLayout, and each component's view
      // sits in it in the order it was created.
      return (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
   }

   private static String text(Screen1 screen, int index) {
      return ((TextView)screenViews(screen).getChildAt(index)).getText().toString();
   }

   private static void touch(View view, int action) {
      long now = SystemClock.uptimeMillis();
      // The event's down time and event time are both now, at point (1, 1) inside the view, and
      // the view's touch listener sees it before the view's own handling.
      view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
   }

   private static void idle(int seconds) {
      // With a paused looper, time moves only here: each one-second Clock tick that falls due in
      // the span runs.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
   }

   /** Holds the view down for that many seconds, then lets go. */
   private static void hold(View view, int seconds) {
      touch(view, MotionEvent.ACTION_DOWN);
      idle(seconds);
      touch(view, MotionEvent.ACTION_UP);
      // idle(0) runs whatever the release posted to the main looper, such as the view's click,
      // before the caller makes its checks.
      idle(0);
   }

   private static Symbol symbol(String name) {
      return misc.string$To$Symbol(name);
   }

   private static String record(Screen1 screen) throws Exception {
      // The stored value comes back parsed from JSON, so a stored 3 reads as "3", and a missing
      // tag reads as "none".
      return String.valueOf(screen.Tiny_DB1.GetValue("record", "none"));
   }

   @Test
   public void launchShowsTheScreen() {
      Screen1 screen = launch();
      assertEquals("Why", screen.getTitle().toString());
      assertEquals("did you get this app", screen.getActionBar().getSubtitle());
      assertEquals(3, screenViews(screen).getChildCount());
      assertEquals("Hold me", text(screen, 0));
      assertEquals("0s", text(screen, 1));
      assertEquals("Reset highscore", text(screen, 2));
      ViewGroup.LayoutParams size = screenViews(screen).getChildAt(0).getLayoutParams();
      assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
      // The button's height is 10 percent of the screen height. For a length of -1010,
      // Button.pixels gives heightPixels * 10 / 100, which equals heightPixels / 10 in integer
      // arithmetic.
      assertEquals(screen.getResources().getDisplayMetrics().heightPixels / 10, size.height);
      assertNotNull(screen.Clock1);
      assertNotNull(screen.Tiny_DB1);
      assertNotNull(screen.Notifier1);
   }

   @Test
   public void holdingCountsSeconds() {
      Screen1 screen = launch();
      View button = screenViews(screen).getChildAt(0);
      // Time that passes before any touch must not be counted.
      idle(2);
      assertEquals("0s", text(screen, 1));
      touch(button, MotionEvent.ACTION_DOWN);
      idle(3);
      assertEquals("3 seconds.", text(screen, 1));
      touch(button, MotionEvent.ACTION_UP);
      idle(5);
      // After the release, five more seconds go by, and the total still shows 3, so the count
      // stopped at the release.
      assertEquals("Total of: 3  seconds.", text(screen, 1));
   }

   @Test
   public void releaseComparesWithTheRecord() throws Exception {
      Screen1 screen = launch();
      View button = screenViews(screen).getChildAt(0);
      hold(button, 3);
      assertEquals("Total of: 3  seconds.", text(screen, 1));
      assertEquals(RECORD, ShadowToast.getTextOfLatestToast());
      assertEquals("3", record(screen));
      hold(button, 3);
      // A time equal to the record does not beat it, and a time of 0 does not beat it either.
      assertEquals(NOT_BEATEN, ShadowToast.getTextOfLatestToast());
      hold(button, 0);
      assertEquals("Total of: 0  seconds.", text(screen, 1));
      assertEquals(NOT_BEATEN, ShadowToast.getTextOfLatestToast());
      // A fresh activity reads the same SharedPreferences, so the record carries over from one
      // launch to the next.
      assertEquals("3", record(launch()));
   }

   @Test
   public void resetSetsTheRecordBackToZero() throws Exception {
      Screen1 screen = launch();
      hold(screenViews(screen).getChildAt(0), 3);
      screenViews(screen).getChildAt(2).performClick();
      // After the reset, any time above 0 counts as a new record, as the one-second hold shows.
      assertEquals("0", record(screen));
      hold(screenViews(screen).getChildAt(0), 1);
      assertEquals("Your time of  1 seconds is the new record!", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void failingHandlersEndInTheErrorDialog() throws Throwable {
      Screen1 screen = launch();
      // The arguments are the component, its name, the event name and the event's arguments. This
      // Click from the hold button is not handled, and it ends in the runtime error dialog.
      assertEquals(Boolean.FALSE, screen.dispatchEvent.apply4(screen.stupid, "stupid", "Click", new Object[0]));
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("Runtime Error", shadowOf(dialog).getTitle().toString());
      assertEquals("End Application", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle(0);
      // The dialog's only button closes the activity.
      assertTrue(screen.isFinishing());

      screen = launch();
      screen.Tiny_DB1.StoreValue("record", "abc");
      hold(screenViews(screen).getChildAt(0), 1);
      // The stored "abc" is not numeric text, so the comparison's number coercion throws a
      // YailRuntimeError, and its error type becomes the dialog title.
      assertEquals("Bad arguments to >", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

      screen.sendError("lost");
      screen.sendError(null);
      // Only the last two entries are read, so anything sent earlier in the run does not matter. A
      // null error is stored as null.
      int sent = RetValManager.errors.size();
      assertEquals("lost", RetValManager.errors.get(sent - 2));
      assertEquals(null, RetValManager.errors.get(sent - 1));
   }

   @Test
   public void eventsReachOnlyTheBoundComponent() throws Exception {
      Screen1 screen = launch();
      View button = screenViews(screen).getChildAt(0);
      screen.addToFormEnvironment(symbol("stupid"), screen.reset);
      touch(button, MotionEvent.ACTION_DOWN);
      idle(2);
      // With "stupid" bound to another component, the real button's TouchDown no longer starts the
      // count.
      assertEquals("0s", text(screen, 1));

      screen = launch();
      button = screenViews(screen).getChildAt(0);
      screen.Tiny_DB1.StoreValue("record", 5);
      EventDispatcher.registerEventForDelegation(screen, "ghost", "TouchDown");
      touch(button, MotionEvent.ACTION_DOWN);
      // The touches with "ghost" registered but nothing bound to it must pass without an error.
      touch(button, MotionEvent.ACTION_UP);
      // Bound now, but no longer registered: the handler bound under its name must not run.
      screen.addToFormEnvironment(symbol("ghost"), screen.stupid);
      screen.addToFormEnvironment(symbol("ghost$TouchDown"), screen.reset$Click);
      touch(button, MotionEvent.ACTION_DOWN);
      // The record would read "0" if reset$Click had run under ghost's name.
      assertEquals("5", record(screen));
   }

   @Test
   public void companionLoadsTheScreenIntoItsForm() {
      Screen1 companion = launch();
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
      // The module body adds its components to this already running form instead of building a new
      // screen.
      runtime.$Stthis$Mnform$St = companion;
      try {
         new Screen1().run();
      } finally {
         // The flag is static, so it is put back even if run() fails, or later tests would run in
         // Companion mode.
         runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
      // The three components are added a second time after the three from launch, at positions 3
      // to 5.
      assertEquals(6, screenViews(companion).getChildCount());
      assertEquals("Hold me", text(companion, 3));
      assertEquals("Reset highscore", text(companion, 5));
      assertEquals(companion.getResources().getDisplayMetrics().heightPixels / 10, screenViews(companion).getChildAt(3).getLayoutParams().height);
      hold(screenViews(companion).getChildAt(3), 2);
      assertEquals("Total of: 2  seconds.", text(companion, 4));
      // Events from the added button update only the added label, and the original label stays as
      // it was.
      assertEquals("0s", text(companion, 1));
      assertEquals("Your time of  2 seconds is the new record!", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void theFormsProceduresRunThroughTheFrame() throws Throwable {
      Screen1 screen = launch();
      assertSame(screen.stupid, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("stupid")));
      assertSame(screen.stupid, screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("stupid"), "none"));
      // A name that is not bound gives FALSE with one argument and the given default with two.
      assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("nothing")));
      assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("nothing"), "none"));
      assertSame(screen.reset$Click, screen.lookup$Mnhandler.apply2("reset", "Click"));
      assertEquals(Boolean.FALSE, Screen1.globalRunningInitThunk.apply0());
      // The names are joined in order, and the result is the same interned symbol that
      // string$To$Symbol gives.
      assertSame(symbol("ab"), Screen1.symbolAppend(new Object[] {symbol("a"), symbol("b")}));

      // The frame's match takes the same four arguments that its apply casts and dispatches.
      ModuleMethod dispatch = screen.dispatchEvent;
      CallContext context = CallContext.getInstance();
      // A match4 result of 0 means the method takes the arguments, unlike NO_MATCH, and the four
      // arguments are left in value1 to value4 of the context for the call below.
      assertEquals(0, dispatch.module.match4(dispatch, screen.stupid, "stupid", "TouchDown", new Object[0], context));
      assertEquals(Boolean.TRUE, dispatch.apply4(context.value1, context.value2, context.value3, context.value4));
   }
}
