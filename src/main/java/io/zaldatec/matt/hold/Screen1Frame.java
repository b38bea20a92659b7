/*
 * Routes calls on Screen1's ModuleMethod wrappers to the matching Screen1 methods by selector
 * number, following Kawa's two-step calling protocol. A matchN method checks the argument count
 * and, for some selectors, the argument types, then stores the arguments in the CallContext. The
 * applyN method with the same count casts the arguments and calls the method on the linked form.
 * Selectors not handled here fall through to ModuleBody's defaults.
 */
package io.zaldatec.matt.hold;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * The dispatch frame shared by all of one Screen1's ModuleMethods. It holds no state besides its
 * link to that form.
 */
public class Screen1Frame extends ModuleBody {
   /**
    * Assigned by the Screen1 constructor right after creation. Instance selectors call through it,
    * so it must be set before any wrapper is used.
    */
   Screen1 form;

   /**
    * Accepts the zero-argument selectors 15 to 30, covering the init thunks, $define and the four
    * event handlers. No arguments need storing, so each case only records the procedure and sets
    * pc to 0.
    */
   @Override
   public int match0(ModuleMethod moduleMethod, CallContext callContext) {
      switch (moduleMethod.selector) {
         case 15:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 16:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 17:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 18:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 19:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 20:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 21:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 22:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 23:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 24:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 25:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 26:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 27:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 28:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 29:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         case 30:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
         default:
            return super.match0(moduleMethod, callContext);
      }
   }

   /**
    * Static init thunks call Screen1 statics directly. Selectors 16, 23, 24, 29 and 30 need the
    * linked form instance.
    */
   @Override
   public Object apply0(ModuleMethod moduleMethod) throws Throwable {
      switch (moduleMethod.selector) {
         case 15:
            return Screen1.nullValueInit();
         case 16:
            // $define returns nothing, so the call reports Values.empty as its result.
            this.form.$define();
            return Values.empty;
         case 17:
            return Screen1.globalTotalInit();
         case 18:
            return Screen1.globalRunningInit();
         case 19:
            return Screen1.globalPreviousInit();
         case 20:
            return Screen1.formPropertiesInit();
         case 21:
            return Screen1.stupidReplInit();
         case 22:
            return Screen1.stupidFormInit();
         case 23:
            return this.form.stupid$TouchDown();
         case 24:
            return this.form.stupid$TouchUp();
         case 25:
            return Screen1.label1ReplInit();
         case 26:
            return Screen1.label1FormInit();
         case 27:
            return Screen1.resetReplInit();
         case 28:
            return Screen1.resetFormInit();
         case 29:
            return this.form.reset$Click();
         case 30:
            return this.form.Clock1$Timer();
         default:
            return super.apply0(moduleMethod);
      }
   }

   /**
    * Accepts the one-argument selectors: logging, one-argument lookup, bound check,
    * after-creation, send-error and process-exception. A failed type check returns a negative code
    * and stores nothing. A match stores the argument in value1 and sets pc to 1.
    */
   @Override
   public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
      switch (moduleMethod.selector) {
         case 1:
            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         case 3:
            // Lookup and bound checks are keyed by symbols, so a non-Symbol argument is rejected
            // here before apply1 is reached.
            if (!(object instanceof Symbol)) {
               return -786431;
            }

            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         case 5:
            if (!(object instanceof Symbol)) {
               return -786431;
            }

            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         case 10:
            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         case 11:
            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         case 12:
            if (!(object instanceof Screen1)) {
               return -786431;
            }

            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
         default:
            return super.match1(moduleMethod, object, callContext);
      }
   }

   /**
    * Runs the matched one-argument method. Void methods report Values.empty. Any Throwable,
    * including the WrongType built for a bad cast, leaves unchecked through rethrow$.
    */
   @Override
   public Object apply1(ModuleMethod moduleMethod, Object object) {
      try {
         switch (moduleMethod.selector) {
            case 1:
               this.form.androidLogForm(object);
               return Values.empty;
            case 3: {
               Symbol symbol;
               try {
                  // The cast repeats the type check from match1, so a direct apply1 call with a
                  // bad argument fails with WrongType naming argument 1.
                  symbol = (Symbol)object;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 1, object);
               }

               return this.form.lookupInFormEnvironment(symbol);
            }
            case 5: {
               Symbol symbol;
               try {
                  symbol = (Symbol)object;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "is-bound-in-form-environment", 1, object);
               }

               // The Java boolean is boxed to the canonical TRUE or FALSE, which Scheme code
               // compares by identity.
               return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10:
               this.form.addToFormDoAfterCreation(object);
               return Values.empty;
            case 11:
               this.form.sendError(object);
               return Values.empty;
            case 12:
               this.form.processException(object);
               return Values.empty;
            default:
               return super.apply1(moduleMethod, object);
         }
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }

   /**
    * Accepts the two-argument selectors. Selectors 2, 3 and 6 require a Symbol first argument
    * because they key an environment. Selectors 7, 9 and 14 accept any values.
    */
   @Override
   public int match2(ModuleMethod moduleMethod, Object object, Object object2, CallContext callContext) {
      switch (moduleMethod.selector) {
         case 2:
            if (!(object instanceof Symbol)) {
               return -786431;
            }

            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
         // This is the two-argument form of lookup-in-form-environment, whose second argument is
         // the default returned for unbound names.
         case 3:
            if (!(object instanceof Symbol)) {
               return -786431;
            }

            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
         case 6:
            if (!(object instanceof Symbol)) {
               return -786431;
            }

            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
         case 7:
            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
         case 9:
            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
         case 14:
            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
         default:
            return super.match2(moduleMethod, object, object2, callContext);
      }
   }

   /**
    * Runs the matched two-argument method. Environment writes and the queueing methods report
    * Values.empty, and lookups return the value found.
    */
   @Override
   public Object apply2(ModuleMethod moduleMethod, Object object, Object object2) {
      try {
         switch (moduleMethod.selector) {
            case 2: {
               Symbol symbol;
               try {
                  symbol = (Symbol)object;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 1, object);
               }

               this.form.addToFormEnvironment(symbol, object2);
               return Values.empty;
            }
            case 3: {
               Symbol symbol;
               try {
                  symbol = (Symbol)object;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 1, object);
               }

               return this.form.lookupInFormEnvironment(symbol, object2);
            }
            case 6: {
               Symbol symbol;
               try {
                  symbol = (Symbol)object;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 1, object);
               }

               this.form.addToGlobalVarEnvironment(symbol, object2);
               return Values.empty;
            }
            case 7:
               this.form.addToEvents(object, object2);
               return Values.empty;
            case 9:
               this.form.addToGlobalVars(object, object2);
               return Values.empty;
            case 14:
               // This returns FALSE, not null, when no handler is bound, because lookupHandler
               // uses the one-argument lookup.
               return this.form.lookupHandler(object, object2);
            default:
               return super.apply2(moduleMethod, object, object2);
         }
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }

   /**
    * Selector 8 takes any four values for a component descriptor. Selector 13 checks each
    * dispatchEvent argument in turn and returns a different code for each failing position.
    * Arguments that passed are stored in the context before a later one fails.
    */
   @Override
   public int match4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4, CallContext callContext) {
      switch (moduleMethod.selector) {
         case 8:
            callContext.value1 = object;
            callContext.value2 = object2;
            callContext.value3 = object3;
            callContext.value4 = object4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
         case 13:
            if (!(object instanceof Component)) {
               return -786431;
            }

            callContext.value1 = object;
            if (!(object2 instanceof String)) {
               return -786430;
            }

            callContext.value2 = object2;
            if (!(object3 instanceof String)) {
               return -786429;
            }

            callContext.value3 = object3;
            if (!(object4 instanceof Object[])) {
               return -786428;
            }

            callContext.value4 = object4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
         default:
            return super.match4(moduleMethod, object, object2, object3, object4, callContext);
      }
   }

   /**
    * Runs addToComponents or dispatchEvent. Each cast failure is turned into a WrongType that
    * names dispatchEvent and the argument position from 1 to 4.
    */
   @Override
   public Object apply4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4) {
      try {
         switch (moduleMethod.selector) {
            case 8:
               this.form.addToComponents(object, object2, object3, object4);
               return Values.empty;
            case 13: {
               Component component;
               try {
                  component = (Component)object;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 1, object);
               }

               String componentName;
               try {
                  componentName = (String)object2;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 2, object2);
               }

               String eventName;
               try {
                  eventName = (String)object3;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 3, object3);
               }

               Object[] args;
               try {
                  args = (Object[])object4;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 4, object4);
               }

               // The boolean from dispatchEvent is boxed to the canonical TRUE or FALSE objects.
               return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
               return super.apply4(moduleMethod, object, object2, object3, object4);
         }
      } catch (Throwable e) {
         throw rethrow$(e);
      }
   }

   // throws a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
