/*
 * Builds and drives a single App Inventor screen that times how long a button is held and keeps a
 * best time in a TinyDB under the tag "record". run(CallContext) either installs globals,
 * components and handlers at once when the runtime's REPL flag is set, or queues them in four
 * pending lists that $define later drains in registration order. Each handler is wrapped in a
 * ModuleMethod whose selector routes calls through Screen1Frame back into this class. While the
 * button is held, the Clock ticks once per second and adds one to g$total. On release the time is
 * compared with the stored record. The form and global-variable environments are the state that
 * all handlers share.
 */
package io.zaldatec.matt.hold;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.AddOp;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * An App Inventor Form whose Runnable run() executes the body of run(CallContext), and whose
 * $define turns the queued descriptors into live components and event registrations.
 */
public class Screen1 extends Form implements Runnable {
   /**
    * Cleared to null at the start of run(CallContext) and set to this instance in $define only
    * after run has finished, so code that reads it during setup sees null.
    */
   public static Screen1 Screen1;
   /**
    * Zero-argument thunks assigned in the constructor with selectors 15 to 28. They are static, so
    * constructing a second Screen1 replaces the thunks of the first.
    */
   static ModuleMethod nullValueThunk = null;
   static ModuleMethod label1FormInitThunk = null;
   static ModuleMethod resetFormInitThunk = null;
   static ModuleMethod globalTotalInitThunk = null;
   static ModuleMethod globalRunningInitThunk = null;
   static ModuleMethod globalPreviousInitThunk = null;
   static ModuleMethod formPropertiesInitThunk = null;
   static ModuleMethod stupidReplInitThunk = null;
   static ModuleMethod stupidFormInitThunk = null;
   static ModuleMethod label1ReplInitThunk = null;
   static ModuleMethod resetReplInitThunk = null;
   /**
    * Interned symbols and fixed values built in the static block. Handlers compare and look things
    * up by these symbols, so each must match the name the runtime uses.
    */
   static final SimpleSymbol SYM_ANY;
   static final SimpleSymbol SYM_LOOKUP_HANDLER;
   static final SimpleSymbol SYM_DISPATCH_EVENT;
   static final SimpleSymbol SYM_SEND_ERROR;
   static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
   static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
   static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
   static final SimpleSymbol SYM_ADD_TO_EVENTS;
   static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
   static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
   static final SimpleSymbol SYM_ANDROID_LOG_FORM;
   static final FString TYPE_NOTIFIER_FORM;
   static final FString TYPE_NOTIFIER_REPL;
   static final FString TYPE_TINY_DB_FORM;
   static final FString TYPE_TINY_DB_REPL;
   static final SimpleSymbol SYM_TIMER;
   static final SimpleSymbol SYM_CLOCK1_TIMER;
   static final SimpleSymbol SYM_TEXT;
   /**
    * Argument type lists, such as (text text) for join and (number number) for + and >. They are
    * passed with each primitive or component call so the runtime can coerce the arguments.
    */
   static final PairWithPosition LOC_CLOCK_JOIN_ARGS;
   static final SimpleSymbol SYM_NUMBER;
   static final PairWithPosition LOC_CLOCK_ADD_TYPES;
   static final IntNum NUM_ONE;
   static final FString TYPE_CLOCK_FORM;
   static final FString TYPE_CLOCK_REPL;
   static final SimpleSymbol SYM_CLICK;
   static final SimpleSymbol SYM_RESET_CLICK;
   static final PairWithPosition LOC_RESET_CLICK_ARGS;
   static final FString TYPE_BUTTON_RESET_FORM;
   static final SimpleSymbol SYM_RESET;
   static final FString TYPE_BUTTON_RESET_REPL;
   static final FString TYPE_LABEL_FORM;
   static final FString TYPE_LABEL_REPL;
   static final SimpleSymbol SYM_TOUCH_UP;
   static final SimpleSymbol SYM_STUPID_TOUCH_UP;
   static final PairWithPosition LOC_SHOW_ALERT_ELSE;
   static final PairWithPosition LOC_SHOW_ALERT_RECORD;
   static final PairWithPosition LOC_JOIN_NEW_RECORD_OUTER;
   static final PairWithPosition LOC_JOIN_NEW_RECORD_INNER;
   static final SimpleSymbol SYM_SHOW_ALERT;
   static final SimpleSymbol SYM_NOTIFIER1;
   static final PairWithPosition LOC_STORE_RECORD;
   static final SimpleSymbol SYM_STORE_VALUE;
   static final PairWithPosition LOC_GREATER_THAN;
   static final PairWithPosition LOC_JOIN_TOTAL_OUTER;
   static final PairWithPosition LOC_JOIN_TOTAL_INNER;
   static final SimpleSymbol SYM_LABEL1;
   static final PairWithPosition LOC_GET_VALUE;
   static final SimpleSymbol SYM_GET_VALUE;
   static final SimpleSymbol SYM_TINY_DB1;
   static final SimpleSymbol SYM_TOUCH_DOWN;
   static final SimpleSymbol SYM_STUPID_TOUCH_DOWN;
   static final SimpleSymbol SYM_TIMER_ENABLED;
   static final SimpleSymbol SYM_TIMER_ALWAYS_FIRES;
   static final IntNum NUM_TIMER_INTERVAL;
   static final SimpleSymbol SYM_TIMER_INTERVAL;
   static final SimpleSymbol SYM_CLOCK1;
   static final FString TYPE_BUTTON_STUPID_FORM;
   static final SimpleSymbol SYM_TEXT_PROP;
   static final IntNum NUM_NEG_2;
   static final SimpleSymbol SYM_WIDTH;
   static final IntNum NUM_NEG_1010;
   static final SimpleSymbol SYM_HEIGHT;
   static final SimpleSymbol SYM_STUPID;
   static final FString TYPE_BUTTON_STUPID_REPL;
   static final SimpleSymbol SYM_VERSION_NAME;
   static final IntNum NUM_THREE;
   static final SimpleSymbol SYM_VERSION_CODE;
   static final SimpleSymbol SYM_TITLE_BAR_SUBTITLE;
   static final SimpleSymbol SYM_TITLE;
   static final SimpleSymbol SYM_SPLASH_ENABLED;
   static final SimpleSymbol SYM_BOOLEAN;
   static final SimpleSymbol SYM_SHOW_OPTIONS_MENU;
   static final SimpleSymbol SYM_PACKAGE_NAME;
   static final IntNum NUM_TWENTY_ONE;
   static final SimpleSymbol SYM_MIN_SDK;
   static final SimpleSymbol SYM_ICON;
   static final SimpleSymbol SYM_APP_NAME;
   static final SimpleSymbol SYM_ABOUT_SCREEN_TITLE;
   static final SimpleSymbol SYM_ABOUT_SCREEN;
   static final SimpleSymbol SYM_G_PREVIOUS;
   static final SimpleSymbol SYM_G_RUNNING;
   static final IntNum NUM_ZERO;
   static final SimpleSymbol SYM_G_TOTAL;
   static final SimpleSymbol SYM_THE_NULL_VALUE;
   static final SimpleSymbol SYM_GET_MESSAGE;
   static final SimpleSymbol SYM_SCREEN1;
   /**
    * Set to FALSE in run(CallContext) and not read anywhere else in this class.
    */
   public Boolean $Stdebug$Mnform$St;
   /**
    * Component fields stay null until $define creates each component and stores it through SlotSet
    * under the field of the same name, such as "Clock1" or "stupid".
    */
   public Clock Clock1;
   public Label Label1;
   public Notifier Notifier1;
   public TinyDB Tiny_DB1;
   /**
    * Each of these lists is built by consing onto the front, so it holds entries newest first.
    * $define reverses the component, global and after-creation lists to get back registration
    * order, but walks events$Mnto$Mnregister as is.
    */
   public LList components$Mnto$Mncreate;
   public LList events$Mnto$Mnregister;
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Maps symbols to component objects, to handler ModuleMethods such as stupid$TouchDown, and to
    * Screen1 itself. dispatchEvent and the component container lookup both depend on these
    * bindings.
    */
   public Environment form$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Holds the values produced by the global-variable thunks when $define runs. In REPL mode the
    * runtime's addGlobalVarToCurrentFormEnvironment is used instead.
    */
   public Environment global$Mnvar$Mnenvironment;
   public LList global$Mnvars$Mnto$Mncreate;
   public Button reset;
   public Button stupid;
   /**
    * Wrappers that expose this form's methods to Scheme code. Each one carries a selector that
    * Screen1Frame switches on, so the constructor's numbers must match the cases there.
    */
   public final ModuleMethod android$Mnlog$Mnform;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod lookup$Mnhandler;
   public final ModuleMethod $define;
   public final ModuleMethod stupid$TouchDown;
   public final ModuleMethod stupid$TouchUp;
   public final ModuleMethod reset$Click;
   public final ModuleMethod Clock1$Timer;

   /**
    * Writes any REPL-mode results to the context's consumer. run() swaps that consumer for a
    * VoidConsumer, so those values are dropped. Outside the REPL, the body only records what
    * $define must do later.
    */
   public final void run(CallContext $ctx) {
      Consumer $result = $ctx.consumer;
      ((Runnable)require.find("com.google.youngandroid.runtime")).run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      // The form environment is named "Screen1" and the global one "Screen1-global-vars". The null
      // check only guards the toString call.
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_SCREEN1));
      FString globalEnvironmentName = strings.stringAppend(misc.symbol$To$String(SYM_SCREEN1), "-global-vars");
      this.global$Mnvar$Mnenvironment = Environment.make(globalEnvironmentName == null ? null : globalEnvironmentName.toString());
      // Reset here and assigned again in $define once setup is done.
      Screen1 = null;
      this.form$Mnname$Mnsymbol = SYM_SCREEN1;
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      ((Runnable)require.find("com.google.youngandroid.runtime")).run();
      // Any value other than FALSE counts as REPL mode, where g$total is bound to 0 at once.
      // Otherwise a (name thunk) pair is queued and the thunk is applied in $define.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_TOTAL, NUM_ZERO), $result);
      } else {
         this.addToGlobalVars(SYM_G_TOTAL, globalTotalInitThunk);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_RUNNING, Boolean.FALSE), $result);
      } else {
         this.addToGlobalVars(SYM_G_RUNNING, globalRunningInitThunk);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_PREVIOUS, NUM_ZERO), $result);
      } else {
         this.addToGlobalVars(SYM_G_PREVIOUS, globalPreviousInitThunk);
      }

      // In REPL mode the screen properties are set at once. Otherwise the same twelve settings run
      // later through formPropertiesInit, and the two copies must stay identical.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ABOUT_SCREEN, "Why", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ABOUT_SCREEN_TITLE, "Why", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_APP_NAME, "hold", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ICON, "logo.png", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_MIN_SDK, NUM_TWENTY_ONE, SYM_NUMBER);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_PACKAGE_NAME, "me.devuser.hold", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SPLASH_ENABLED, Boolean.FALSE, SYM_BOOLEAN);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE, "Why", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE_BAR_SUBTITLE, "did you get this app", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_VERSION_CODE, NUM_THREE, SYM_NUMBER);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_VERSION_NAME, "3.5", SYM_TEXT), $result);
      } else {
         // The Promise delays formPropertiesInit until $define forces it. That happens after the
         // globals exist and before any component is created.
         this.addToFormDoAfterCreation(new Promise(formPropertiesInitThunk));
      }

      // The field is cleared before its descriptor is queued. $define later replaces it with the
      // created Button.
      this.stupid = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TYPE_BUTTON_STUPID_REPL, SYM_STUPID, stupidReplInitThunk), $result);
      } else {
         this.addToComponents(SYM_SCREEN1, TYPE_BUTTON_STUPID_FORM, SYM_STUPID, stupidFormInitThunk);
      }

      // Binds the handler ModuleMethod under stupid$TouchDown, the symbol that lookupHandler later
      // forms from "stupid" and "TouchDown".
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(SYM_STUPID_TOUCH_DOWN, this.stupid$TouchDown);
      } else {
         this.addToFormEnvironment(SYM_STUPID_TOUCH_DOWN, this.stupid$TouchDown);
      }

      // In REPL mode the event is registered with EventDispatcher right away. Otherwise a
      // (component . event) pair is queued for $define.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "stupid", "TouchDown");
      } else {
         this.addToEvents(SYM_STUPID, SYM_TOUCH_DOWN);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(SYM_STUPID_TOUCH_UP, this.stupid$TouchUp);
      } else {
         this.addToFormEnvironment(SYM_STUPID_TOUCH_UP, this.stupid$TouchUp);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "stupid", "TouchUp");
      } else {
         this.addToEvents(SYM_STUPID, SYM_TOUCH_UP);
      }

      this.Label1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TYPE_LABEL_REPL, SYM_LABEL1, label1ReplInitThunk), $result);
      } else {
         this.addToComponents(SYM_SCREEN1, TYPE_LABEL_FORM, SYM_LABEL1, label1FormInitThunk);
      }

      this.reset = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TYPE_BUTTON_RESET_REPL, SYM_RESET, resetReplInitThunk), $result);
      } else {
         this.addToComponents(SYM_SCREEN1, TYPE_BUTTON_RESET_FORM, SYM_RESET, resetFormInitThunk);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(SYM_RESET_CLICK, this.reset$Click);
      } else {
         this.addToFormEnvironment(SYM_RESET_CLICK, this.reset$Click);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "reset", "Click");
      } else {
         this.addToEvents(SYM_RESET, SYM_CLICK);
      }

      this.Clock1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // Passing FALSE as the init thunk means no properties are set at creation. $define skips
         // the call for FALSE, and the Clock's timer settings come from stupid$TouchDown instead.
         Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TYPE_CLOCK_REPL, SYM_CLOCK1, Boolean.FALSE), $result);
      } else {
         this.addToComponents(SYM_SCREEN1, TYPE_CLOCK_FORM, SYM_CLOCK1, Boolean.FALSE);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(SYM_CLOCK1_TIMER, this.Clock1$Timer);
      } else {
         this.addToFormEnvironment(SYM_CLOCK1_TIMER, this.Clock1$Timer);
      }

      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Clock1", "Timer");
      } else {
         this.addToEvents(SYM_CLOCK1, SYM_TIMER);
      }

      this.Tiny_DB1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TYPE_TINY_DB_REPL, SYM_TINY_DB1, Boolean.FALSE), $result);
      } else {
         this.addToComponents(SYM_SCREEN1, TYPE_TINY_DB_FORM, SYM_TINY_DB1, Boolean.FALSE);
      }

      this.Notifier1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TYPE_NOTIFIER_REPL, SYM_NOTIFIER1, Boolean.FALSE), $result);
      } else {
         this.addToComponents(SYM_SCREEN1, TYPE_NOTIFIER_FORM, SYM_NOTIFIER1, Boolean.FALSE);
      }

      // Called last, once every REPL binding or queued descriptor is in place.
      runtime.initRuntime();
   }

   /**
    * Initial value thunks for the globals: g$total and g$previous start at 0, and g$running starts
    * at FALSE (globalRunningInit).
    */
   static IntNum globalTotalInit() {
      return NUM_ZERO;
   }

   static IntNum globalPreviousInit() {
      return NUM_ZERO;
   }

   /**
    * Applies the screen's properties one by one and returns the result of the last setter. It is
    * reached only through the Promise queued in run(CallContext).
    */
   static Object formPropertiesInit() {
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ABOUT_SCREEN, "Why", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ABOUT_SCREEN_TITLE, "Why", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_APP_NAME, "hold", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ICON, "logo.png", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_MIN_SDK, NUM_TWENTY_ONE, SYM_NUMBER);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_PACKAGE_NAME, "me.devuser.hold", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SPLASH_ENABLED, Boolean.FALSE, SYM_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE, "Why", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE_BAR_SUBTITLE, "did you get this app", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_VERSION_CODE, NUM_THREE, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_VERSION_NAME, "3.5", SYM_TEXT);
   }

   /**
    * The REPL and form versions set the same Height, Width and Text, and both must be kept equal.
    * The numbers are passed on to the runtime unchanged.
    */
   static Object stupidReplInit() {
      runtime.setAndCoerceProperty$Ex(SYM_STUPID, SYM_HEIGHT, NUM_NEG_1010, SYM_NUMBER);
      runtime.setAndCoerceProperty$Ex(SYM_STUPID, SYM_WIDTH, NUM_NEG_2, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_STUPID, SYM_TEXT_PROP, "Hold me", SYM_TEXT);
   }

   static Object stupidFormInit() {
      runtime.setAndCoerceProperty$Ex(SYM_STUPID, SYM_HEIGHT, NUM_NEG_1010, SYM_NUMBER);
      runtime.setAndCoerceProperty$Ex(SYM_STUPID, SYM_WIDTH, NUM_NEG_2, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_STUPID, SYM_TEXT_PROP, "Hold me", SYM_TEXT);
   }

   static Object label1ReplInit() {
      return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROP, "0s", SYM_TEXT);
   }

   static Object label1FormInit() {
      return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROP, "0s", SYM_TEXT);
   }

   static Object resetFormInit() {
      return runtime.setAndCoerceProperty$Ex(SYM_RESET, SYM_TEXT_PROP, "Reset highscore", SYM_TEXT);
   }

   static Object resetReplInit() {
      return runtime.setAndCoerceProperty$Ex(SYM_RESET, SYM_TEXT_PROP, "Reset highscore", SYM_TEXT);
   }

   /**
    * Starts a hold. It marks g$running TRUE and then configures and enables Clock1 to fire every
    * 1000 ms. TimerAlwaysFires is FALSE, so the clock is not asked to keep ticking when the app is
    * not in the foreground.
    */
   public Object stupid$TouchDown() {
      // Each handler first makes this form the runtime's current form, so the global lookups below
      // resolve in this screen's environment.
      runtime.setThisForm();
      runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_RUNNING, Boolean.TRUE);
      runtime.setAndCoerceProperty$Ex(SYM_CLOCK1, SYM_TIMER_INTERVAL, NUM_TIMER_INTERVAL, SYM_NUMBER);
      runtime.setAndCoerceProperty$Ex(SYM_CLOCK1, SYM_TIMER_ALWAYS_FIRES, Boolean.FALSE, SYM_BOOLEAN);
      return runtime.setAndCoerceProperty$Ex(SYM_CLOCK1, SYM_TIMER_ENABLED, Boolean.TRUE, SYM_BOOLEAN);
   }

   /**
    * Ends a hold. It loads the stored record, stops counting, shows the total, stores the total if
    * it is strictly greater than the record, alerts the user, and resets g$total to 0 for the next
    * hold.
    */
   public Object stupid$TouchUp() throws Throwable {
      runtime.setThisForm();
      // Reads the tag "record" with 0 as the fallback argument to GetValue, and puts the result in
      // g$previous before the comparison below uses it.
      runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_PREVIOUS, runtime.callComponentMethod(SYM_TINY_DB1, SYM_GET_VALUE, LList.list2("record", NUM_ZERO), LOC_GET_VALUE));
      // The timer is disabled and g$running cleared before the total is read. This stops further
      // ticks from changing the value being shown and compared.
      runtime.setAndCoerceProperty$Ex(SYM_CLOCK1, SYM_TIMER_ENABLED, Boolean.FALSE, SYM_BOOLEAN);
      runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_RUNNING, Boolean.FALSE);
      // Two nested joins build the text. With g$total 5 the label reads "Total of: 5  seconds.",
      // with two spaces because the inner suffix starts with them.
      runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROP, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("Total of: ", runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_TOTAL, runtime.$Stthe$Mnnull$Mnvalue$St), "  seconds."), LOC_JOIN_TOTAL_INNER, "join")), LOC_JOIN_TOTAL_OUTER, "join"), SYM_TEXT);
      // The comparison is strict. Total 5 against record 3 stores 5 and reports the new record. A
      // total of 3 against a record of 3 or 5 takes the else branch, so a tie never replaces the
      // record.
      if (runtime.callYailPrimitive(Scheme.numGrt, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_TOTAL, runtime.$Stthe$Mnnull$Mnvalue$St), runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_PREVIOUS, runtime.$Stthe$Mnnull$Mnvalue$St)), LOC_GREATER_THAN, ">") != Boolean.FALSE) {
         runtime.callComponentMethod(SYM_TINY_DB1, SYM_STORE_VALUE, LList.list2("record", runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_TOTAL, runtime.$Stthe$Mnnull$Mnvalue$St)), LOC_STORE_RECORD);
         runtime.callComponentMethod(SYM_NOTIFIER1, SYM_SHOW_ALERT, LList.list1(runtime.callYailPrimitive(strings.string$Mnappend, LList.list2("Your time of  ", runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_TOTAL, runtime.$Stthe$Mnnull$Mnvalue$St), " seconds is the new record!"), LOC_JOIN_NEW_RECORD_INNER, "join")), LOC_JOIN_NEW_RECORD_OUTER, "join")), LOC_SHOW_ALERT_RECORD);
      } else {
         runtime.callComponentMethod(SYM_NOTIFIER1, SYM_SHOW_ALERT, LList.list1("That time didn't beat your record! Try harder!"), LOC_SHOW_ALERT_ELSE);
      }

      // The return value of the handler is whatever this reset returns.
      return runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_TOTAL, NUM_ZERO);
   }

   /**
    * Overwrites "record" with 0, so the next hold longer than 0 seconds becomes the new record.
    */
   public Object reset$Click() {
      runtime.setThisForm();
      return runtime.callComponentMethod(SYM_TINY_DB1, SYM_STORE_VALUE, LList.list2("record", NUM_ZERO), LOC_RESET_CLICK_ARGS);
   }

   /**
    * Runs on each tick while the clock is enabled. While g$running is FALSE it returns
    * Values.empty and changes nothing.
    */
   public Object Clock1$Timer() throws Throwable {
      runtime.setThisForm();
      Object result;
      if (runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_RUNNING, runtime.$Stthe$Mnnull$Mnvalue$St) != Boolean.FALSE) {
         // Adds 1 to g$total through the runtime's + primitive. For example, 4 becomes 5, and the
         // label then shows "5 seconds.".
         runtime.addGlobalVarToCurrentFormEnvironment(SYM_G_TOTAL, runtime.callYailPrimitive(AddOp.$Pl, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_TOTAL, runtime.$Stthe$Mnnull$Mnvalue$St), NUM_ONE), LOC_CLOCK_ADD_TYPES, "+"));
         result = runtime.setAndCoerceProperty$Ex(SYM_LABEL1, SYM_TEXT_PROP, runtime.callYailPrimitive(strings.string$Mnappend, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_G_TOTAL, runtime.$Stthe$Mnnull$Mnvalue$St), " seconds."), LOC_CLOCK_JOIN_ARGS, "join"), SYM_TEXT);
      } else {
         result = Values.empty;
      }

      return result;
   }

   public void androidLogForm(Object message) {
   }

   public void addToFormEnvironment(Symbol name, Object value) {
      // The message is built and passed to androidLogForm before the binding is stored. A later
      // put under the same name replaces the earlier value.
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
      this.form$Mnenvironment.put(name, value);
   }

   /**
    * Returns the bound value, or defaultValue when the name is not bound.
    */
   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      // With a null environment the default is returned without touching the environment.
      return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
   }

   /**
    * With one argument, an unbound name gives FALSE. lookupHandler relies on this when no handler
    * exists.
    */
   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Unlike lookupInFormEnvironment, this reads form$Mnenvironment without a null check.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object value) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
      this.global$Mnvar$Mnenvironment.put(name, value);
   }

   public void addToEvents(Object component, Object eventName) {
      // Stores a (component . eventName) pair. $define reads the two halves with car and cdr.
      this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
   }

   public void addToComponents(Object component, Object componentType, Object componentName, Object init) {
      // Stores the list (container type name init). $define reads these with car, cadr, caddr and
      // cadddr, so the order of the four parts matters.
      this.components$Mnto$Mncreate = lists.cons(LList.list4(component, componentType, componentName, init), this.components$Mnto$Mncreate);
   }

   public void addToGlobalVars(Object var, Object value) {
      // Stores (var thunk). In $define the thunk is applied and its result becomes the global's
      // value.
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, value), this.global$Mnvars$Mnto$Mncreate);
   }

   public void addToFormDoAfterCreation(Object thunk) {
      // Each entry is forced with misc.force, so a Promise here runs its thunk at most once.
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   public void sendError(Object error) {
      // Passes the error on as a string, or null when error is null.
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Calls the exception's getMessage through Kawa's named-part lookup. It then shows a runtime
    * error alert with the End Application option, titled with the YailRuntimeError's error type or
    * else "Runtime Error". Any Throwable raised along the way is rethrown unchecked.
    */
   public void processException(Object ex) {
      try {
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
         RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }

   /**
    * Called by EventDispatcher for each registered event. It returns true only when the handler
    * runs without throwing.
    */
   @Override
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      // Component names are turned into symbols because the form environment is keyed by symbols.
      SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
      if (this.isBoundInFormEnvironment(componentSymbol)) {
         // The name is bound but to a different object than the one that fired the event. The
         // event is ignored.
         if (this.lookupInFormEnvironment(componentSymbol) != component) {
            return false;
         } else {
            // If no handler is bound, lookupHandler returns FALSE, and applying FALSE throws. That
            // failure is reported below and false is returned.
            Object handler = this.lookupHandler(componentName, eventName);

            try {
               // The event arguments are turned into a Scheme list from index 0 and passed to the
               // handler.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               return true;
            } catch (Throwable exception) {
               // A failing handler is logged, printed and shown through processException. The
               // event then counts as not handled.
               this.androidLogForm(exception.getMessage());
               exception.printStackTrace();
               this.processException(exception);
               return false;
            }
         }
      } else {
         // A name with no binding here means no such component exists on this form. The delegation
         // is dropped so the dispatcher stops routing this event here.
         EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
         return false;
      }
   }

   /**
    * Builds the full event name with EventDispatcher.makeFullEventName and looks up its symbol.
    * This only finds a handler if that name equals the symbols bound in run, such as
    * stupid$TouchDown.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
   }

   /**
    * Drives setup in this order: run the body, publish the form, register events, create globals,
    * force the after-creation thunks, then create components, set their properties and initialize
    * them. A YailRuntimeError from the globals onward is reported and ends the remaining steps.
    * Any other Throwable is rethrown unchecked.
    */
   @Override
   public void $define() {
      try {
         // Scheme must be the default language before run, because run evaluates through Kawa's
         // Scheme procedures.
         Language.setDefaults(Scheme.getInstance());

         try {
            // Exceptions from run are reported but do not stop setup. The lists queued before the
            // failure are still processed below.
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         Screen1 = this;
         // Screen1 must be bound before components are created, because each component descriptor
         // names Screen1 as its container.
         this.addToFormEnvironment(SYM_SCREEN1, this);
         LList events = this.events$Mnto$Mnregister;

         // The events list is walked newest first. Each (component . event) pair is registered
         // with this form as the delegate.
         for (Object rest = events; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
            Object eventInfo = ((Pair)rest).getCar();
            Object eventComponentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, eventComponentName == null ? null : eventComponentName.toString(), eventName == null ? null : eventName.toString());
         }

         try {
            // *the-null-value* is queued last, so after the reverse its thunk, which yields null,
            // runs after g$total, g$running and g$previous.
            this.addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
            LList globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate);

            for (Object rest = globalVars; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object varInfo = ((Pair)rest).getCar();
               Object varName = lists.car.apply1(varInfo);
               Object valThunk = lists.cadr.apply1(varInfo);
               // The value thunk is applied here and its result stored in the global environment.
               // The name cast fails if a queued name is not a Symbol.
               this.addToGlobalVarEnvironment((Symbol)varName, Scheme.applyToArgs.apply1(valThunk));
            }

            // Forces each after-creation entry in registration order. In form mode that is the
            // Promise holding formPropertiesInit.
            for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               misc.force(((Pair)rest).getCar());
            }

            // Reversed once and walked in three separate passes. All components exist before any
            // property setter runs, and all setters run before any component is initialized.
            LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);

            // create every component and bind it to its field and name
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object componentInfo = ((Pair)rest).getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               Object componentType = lists.cadr.apply1(componentInfo);
               // The container is the object bound under the descriptor's first element. Here that
               // is Screen1, bound just above.
               Object container = this.lookupInFormEnvironment((Symbol)lists.car.apply1(componentInfo));
               // Invoke.make constructs the type named by the string, passing the container as the
               // constructor argument.
               Object component = Invoke.make.apply2(componentType, container);
               // Stores the new component in the Java field named by the descriptor, such as
               // "Label1". The field name and the environment symbol must therefore match.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
               this.addToFormEnvironment((Symbol)componentName, component);
            }

            // run the property setters of each component
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object componentInfo = ((Pair)rest).getCar();
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // Descriptors queued with FALSE, such as Clock1, Tiny_DB1 and Notifier1, have no
               // setter and are skipped.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
               Object componentInfo = ((Pair)rest).getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               // Reads each component back from its field and passes it to callInitialize. This
               // relies on the first pass having set every field.
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }
         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }

   /**
    * Joins the names of the given symbols into one interned symbol. For example, symbols a and bc
    * give abc. Each argument must be a Symbol, otherwise the cast failure is rethrown unchecked.
    */
   public static SimpleSymbol symbolAppend(Object[] args) {
      try {
         LList names = LList.Empty;
         Object rest = LList.makeList(args, 0);
         while (rest != LList.Empty) {
            Pair pair = (Pair)rest;
            rest = pair.getCdr();
            // Consing reverses the order while collecting, and reverseInPlace restores it before
            // the strings are appended.
            names = Pair.make(misc.symbol$To$String((Symbol)pair.getCar()), names);
         }

         return misc.string$To$Symbol((CharSequence)Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }

   /**
    * Thunk for *the-null-value*, reached through selector 15.
    */
   static Object nullValueInit() {
      return null;
   }

   /**
    * Wires each ModuleMethod to one shared Screen1Frame that points back at this form. The
    * selector given to each wrapper decides which method the frame calls.
    */
   public Screen1() {
      ModuleInfo.register(this);
      // The frame's form field is set before any wrapper exists, so every dispatch through the
      // frame reaches this instance.
      Screen1Frame frame = new Screen1Frame();
      frame.form = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
      // Selector 3 serves both arities of lookup-in-form-environment, which is why no wrapper uses
      // selector 4.
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
      // The anonymous thunks get no name symbol. They are reached only through the static fields
      // stored in the queued descriptors.
      nullValueThunk = new ModuleMethod(frame, 15, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime17227918467616265.scm:553");
      // Selector 16 lets Scheme code invoke $define through the frame's apply0.
      this.$define = new ModuleMethod(frame, 16, "$define", 0);
      globalTotalInitThunk = new ModuleMethod(frame, 17, null, 0);
      globalRunningInitThunk = new ModuleMethod(frame, 18, null, 0);
      globalPreviousInitThunk = new ModuleMethod(frame, 19, null, 0);
      formPropertiesInitThunk = new ModuleMethod(frame, 20, null, 0);
      stupidReplInitThunk = new ModuleMethod(frame, 21, null, 0);
      stupidFormInitThunk = new ModuleMethod(frame, 22, null, 0);
      this.stupid$TouchDown = new ModuleMethod(frame, 23, SYM_STUPID_TOUCH_DOWN, 0);
      this.stupid$TouchUp = new ModuleMethod(frame, 24, SYM_STUPID_TOUCH_UP, 0);
      label1ReplInitThunk = new ModuleMethod(frame, 25, null, 0);
      label1FormInitThunk = new ModuleMethod(frame, 26, null, 0);
      resetReplInitThunk = new ModuleMethod(frame, 27, null, 0);
      resetFormInitThunk = new ModuleMethod(frame, 28, null, 0);
      this.reset$Click = new ModuleMethod(frame, 29, SYM_RESET_CLICK, 0);
      this.Clock1$Timer = new ModuleMethod(frame, 30, SYM_CLOCK1_TIMER, 0);
   }

   static Boolean globalRunningInit() {
      return Boolean.FALSE;
   }

   /**
    * Runs the body with the context's consumer replaced by a VoidConsumer, so values written
    * during setup are discarded. Any Throwable is captured and handed to ModuleBody.runCleanup
    * along with the saved consumer.
    */
   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      context.consumer = VoidConsumer.instance;
      Throwable failure;
      try {
         this.run(context);
         failure = null;
      } catch (Throwable e) {
         failure = e;
      }
      ModuleBody.runCleanup(context, failure, consumer);
   }

   // throws a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Builds every constant once when the class loads. Each SimpleSymbol goes through
      // readResolve so that it resolves to Kawa's shared symbol of that name. A failure here is
      // rethrown unchecked.
      try {
         SYM_ANY = (SimpleSymbol)(new SimpleSymbol("any")).readResolve();
         SYM_LOOKUP_HANDLER = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         SYM_DISPATCH_EVENT = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         SYM_SEND_ERROR = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         SYM_ADD_TO_COMPONENTS = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         SYM_ADD_TO_EVENTS = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         SYM_ANDROID_LOG_FORM = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         TYPE_NOTIFIER_FORM = new FString("com.google.appinventor.components.runtime.Notifier");
         TYPE_NOTIFIER_REPL = new FString("com.google.appinventor.components.runtime.Notifier");
         TYPE_TINY_DB_FORM = new FString("com.google.appinventor.components.runtime.TinyDB");
         TYPE_TINY_DB_REPL = new FString("com.google.appinventor.components.runtime.TinyDB");
         SYM_TIMER = (SimpleSymbol)(new SimpleSymbol("Timer")).readResolve();
         SYM_CLOCK1_TIMER = (SimpleSymbol)(new SimpleSymbol("Clock1$Timer")).readResolve();
         SYM_TEXT = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         // Each position pair links a type symbol to its location in the screen's source. The
         // runtime receives these lists alongside the matching primitive calls in Clock1$Timer and
         // stupid$TouchUp.
         LOC_CLOCK_JOIN_ARGS = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 262422), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 262416);
         SYM_NUMBER = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         LOC_CLOCK_ADD_TYPES = PairWithPosition.make(SYM_NUMBER, PairWithPosition.make(SYM_NUMBER, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 262274), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 262266);
         NUM_ONE = IntNum.make(1);
         TYPE_CLOCK_FORM = new FString("com.google.appinventor.components.runtime.Clock");
         TYPE_CLOCK_REPL = new FString("com.google.appinventor.components.runtime.Clock");
         SYM_CLICK = (SimpleSymbol)(new SimpleSymbol("Click")).readResolve();
         SYM_RESET_CLICK = (SimpleSymbol)(new SimpleSymbol("reset$Click")).readResolve();
         LOC_RESET_CLICK_ARGS = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_ANY, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 233562), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 233556);
         TYPE_BUTTON_RESET_FORM = new FString("com.google.appinventor.components.runtime.Button");
         SYM_RESET = (SimpleSymbol)(new SimpleSymbol("reset")).readResolve();
         TYPE_BUTTON_RESET_REPL = new FString("com.google.appinventor.components.runtime.Button");
         TYPE_LABEL_FORM = new FString("com.google.appinventor.components.runtime.Label");
         TYPE_LABEL_REPL = new FString("com.google.appinventor.components.runtime.Label");
         SYM_TOUCH_UP = (SimpleSymbol)(new SimpleSymbol("TouchUp")).readResolve();
         SYM_STUPID_TOUCH_UP = (SimpleSymbol)(new SimpleSymbol("stupid$TouchUp")).readResolve();
         LOC_SHOW_ALERT_ELSE = PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 169030);
         LOC_SHOW_ALERT_RECORD = PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168896);
         LOC_JOIN_NEW_RECORD_OUTER = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168879), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168873);
         LOC_JOIN_NEW_RECORD_INNER = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168855), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168849);
         SYM_SHOW_ALERT = (SimpleSymbol)(new SimpleSymbol("ShowAlert")).readResolve();
         SYM_NOTIFIER1 = (SimpleSymbol)(new SimpleSymbol("Notifier1")).readResolve();
         LOC_STORE_RECORD = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_ANY, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168601), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168595);
         SYM_STORE_VALUE = (SimpleSymbol)(new SimpleSymbol("StoreValue")).readResolve();
         LOC_GREATER_THAN = PairWithPosition.make(SYM_NUMBER, PairWithPosition.make(SYM_NUMBER, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168478), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168470);
         LOC_JOIN_TOTAL_OUTER = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168361), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168355);
         LOC_JOIN_TOTAL_INNER = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_TEXT, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168337), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168331);
         SYM_LABEL1 = (SimpleSymbol)(new SimpleSymbol("Label1")).readResolve();
         LOC_GET_VALUE = PairWithPosition.make(SYM_TEXT, PairWithPosition.make(SYM_ANY, LList.Empty, "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168045), "/tmp/1541160424333_0.052754903151058796-0/youngandroidproject/../src/io/zaldatec/devuser/hold/Screen1.yail", 168039);
         SYM_GET_VALUE = (SimpleSymbol)(new SimpleSymbol("GetValue")).readResolve();
         SYM_TINY_DB1 = (SimpleSymbol)(new SimpleSymbol("Tiny_DB1")).readResolve();
         SYM_TOUCH_DOWN = (SimpleSymbol)(new SimpleSymbol("TouchDown")).readResolve();
         SYM_STUPID_TOUCH_DOWN = (SimpleSymbol)(new SimpleSymbol("stupid$TouchDown")).readResolve();
         SYM_TIMER_ENABLED = (SimpleSymbol)(new SimpleSymbol("TimerEnabled")).readResolve();
         SYM_TIMER_ALWAYS_FIRES = (SimpleSymbol)(new SimpleSymbol("TimerAlwaysFires")).readResolve();
         // The interval that stupid$TouchDown gives Clock1, in milliseconds as App Inventor's
         // Clock expects. One tick per second matches the one-second step in Clock1$Timer.
         NUM_TIMER_INTERVAL = IntNum.make(1000);
         SYM_TIMER_INTERVAL = (SimpleSymbol)(new SimpleSymbol("TimerInterval")).readResolve();
         SYM_CLOCK1 = (SimpleSymbol)(new SimpleSymbol("Clock1")).readResolve();
         TYPE_BUTTON_STUPID_FORM = new FString("com.google.appinventor.components.runtime.Button");
         SYM_TEXT_PROP = (SimpleSymbol)(new SimpleSymbol("Text")).readResolve();
         NUM_NEG_2 = IntNum.make(-2);
         SYM_WIDTH = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
         NUM_NEG_1010 = IntNum.make(-1010);
         SYM_HEIGHT = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
         SYM_STUPID = (SimpleSymbol)(new SimpleSymbol("stupid")).readResolve();
         TYPE_BUTTON_STUPID_REPL = new FString("com.google.appinventor.components.runtime.Button");
         SYM_VERSION_NAME = (SimpleSymbol)(new SimpleSymbol("VersionName")).readResolve();
         NUM_THREE = IntNum.make(3);
         SYM_VERSION_CODE = (SimpleSymbol)(new SimpleSymbol("VersionCode")).readResolve();
         SYM_TITLE_BAR_SUBTITLE = (SimpleSymbol)(new SimpleSymbol("TitleBarSubTitle")).readResolve();
         SYM_TITLE = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         SYM_SPLASH_ENABLED = (SimpleSymbol)(new SimpleSymbol("SplashEnabled")).readResolve();
         SYM_BOOLEAN = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         SYM_SHOW_OPTIONS_MENU = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
         SYM_PACKAGE_NAME = (SimpleSymbol)(new SimpleSymbol("PackageName")).readResolve();
         NUM_TWENTY_ONE = IntNum.make(21);
         SYM_MIN_SDK = (SimpleSymbol)(new SimpleSymbol("MinSdk")).readResolve();
         SYM_ICON = (SimpleSymbol)(new SimpleSymbol("Icon")).readResolve();
         SYM_APP_NAME = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         SYM_ABOUT_SCREEN_TITLE = (SimpleSymbol)(new SimpleSymbol("AboutScreenTitle")).readResolve();
         SYM_ABOUT_SCREEN = (SimpleSymbol)(new SimpleSymbol("AboutScreen")).readResolve();
         SYM_G_PREVIOUS = (SimpleSymbol)(new SimpleSymbol("g$previous")).readResolve();
         SYM_G_RUNNING = (SimpleSymbol)(new SimpleSymbol("g$running")).readResolve();
         NUM_ZERO = IntNum.make(0);
         SYM_G_TOTAL = (SimpleSymbol)(new SimpleSymbol("g$total")).readResolve();
         SYM_THE_NULL_VALUE = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         SYM_GET_MESSAGE = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         SYM_SCREEN1 = (SimpleSymbol)(new SimpleSymbol("Screen1")).readResolve();
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }
}
