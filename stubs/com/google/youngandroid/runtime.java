// Stand-in for the builder's language runtime (com.google.youngandroid.runtime): the calls that the
// screen's compiled blocks make. It reaches the current form the way dynamic code would, through the
// form's own public members by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.Language;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.math.IntNum;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kawa.standard.Scheme;

public class runtime implements Runnable {
   /** Set by the Companion when it runs a screen's blocks live; FALSE otherwise. */
   public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
   /** The form whose environments the blocks work in. */
   public static Object $Stthis$Mnform$St;
   public static Object $Stthe$Mnnull$Mnvalue$St;
   private boolean ran;

   /** The module body: runs once. */
   @Override
   public void run() {
      if (!ran) {
         ran = true;
         Language.setDefaults(Scheme.getInstance());
      }
   }

   public static void setThisForm() {
      $Stthis$Mnform$St = Form.getActiveForm();
   }

   public static void initRuntime() {
      setThisForm();
   }

   public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) {
      call($Stthis$Mnform$St, "addToGlobalVarEnvironment", name, value);
      return null;
   }

   public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) {
      Environment globals = (Environment)apply(SlotGet.field, $Stthis$Mnform$St, "global$Mnvar$Mnenvironment");
      return globals.isBound(name) ? globals.get(name) : defaultValue;
   }

   public static Object addToCurrentFormEnvironment(Symbol name, Object value) {
      call($Stthis$Mnform$St, "addToFormEnvironment", name, value);
      return null;
   }

   /** Sets a property of a component, given as itself or by its name in the current form. */
   public static Object setAndCoerceProperty$Ex(Object component, Symbol property, Object value, Symbol type) {
      Object target = component instanceof Symbol ? lookup((Symbol)component) : component;
      return call(target, property.getName(), coerce(new Object[] {value}, LList.list1(type), property.getName()));
   }

   public static Object callComponentMethod(Symbol component, Symbol method, LList args, Pair types) {
      return call(lookup(component), method.getName(), coerce(toArray(args), types, method.getName()));
   }

   public static Object callYailPrimitive(Procedure procedure, LList args, Pair types, String name) {
      return apply(procedure, coerce(toArray(args), types, name));
   }

   /** In the Companion: creates the component in its container, binds it by name, then sets it up. */
   public static Object addComponentWithinRepl(Symbol containerName, FString type, Symbol name, Object init) {
      Object component = apply(Invoke.make, type, lookup(containerName));
      addToCurrentFormEnvironment(name, component);
      if (init != Boolean.FALSE) {
         apply((Procedure)init);
      }
      return call($Stthis$Mnform$St, "callInitialize", component);
   }

   private static Object lookup(Symbol name) {
      return call($Stthis$Mnform$St, "lookupInFormEnvironment", name);
   }

   private static Object[] toArray(LList list) {
      List<Object> elements = new ArrayList<>();
      for (Object rest = list; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
         elements.add(((Pair)rest).getCar());
      }
      return elements.toArray();
   }

   /**
    * Each value as its type: number, text, boolean, or any. A value that is not of its type fails
    * with a YailRuntimeError naming the operation and the arguments.
    */
   private static Object[] coerce(Object[] values, Pair types, String operation) {
      Object[] coerced = new Object[values.length];
      Object type = types;
      for (int i = 0; i < values.length; i++, type = ((Pair)type).getCdr()) {
         Object value = values[i];
         switch (((Pair)type).getCar().toString()) {
            case "number":
               coerced[i] = value instanceof Number ? value : toNumber(value);
               break;
            case "text":
               // Other values fail here, unlike App Inventor's coerce-to-text, which gives any
               // non-null value's display text.
               coerced[i] = value instanceof CharSequence || value instanceof Number || value instanceof Boolean ? value.toString() : null;
               break;
            case "boolean":
               coerced[i] = value instanceof Boolean ? value : null;
               break;
            default:
               coerced[i] = value;
               continue;
         }
         if (coerced[i] == null) {
            throw new YailRuntimeError("The operation " + operation + " cannot accept the arguments: " + Arrays.toString(values), "Bad arguments to " + operation);
         }
      }
      return coerced;
   }

   /** Numeric text as a number; null for anything else. */
   private static Object toNumber(Object value) {
      if (value instanceof CharSequence) {
         String text = value.toString().trim();
         try {
            // Integer text beyond the long range becomes a double here; App Inventor's runtime
            // reads it as an exact integer.
            return IntNum.make(Long.parseLong(text));
         } catch (NumberFormatException notInteger) {
            try {
               return Double.parseDouble(text);
            } catch (NumberFormatException notNumber) {
               return null;
            }
         }
      }
      return null;
   }

   /** The target's public method of that name, called with the arguments. */
   private static Object call(Object target, String method, Object... args) {
      return apply((Procedure)apply(GetNamedPart.getNamedPart, target, method), args);
   }

   private static Object apply(Procedure procedure, Object... args) {
      try {
         return procedure.applyN(args);
      } catch (Throwable e) {
         throw runtime.<RuntimeException>sneakyThrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
