// Stand-in for Kawa's kawa.lib.lists: cons, reverse and the car/cdr procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
   public static final Procedure car = cxr(0);
   public static final Procedure cdr = cxr(1);
   public static final Procedure cadr = cxr(1, 0);
   public static final Procedure caddr = cxr(1, 1, 0);
   public static final Procedure cadddr = cxr(1, 1, 1, 0);

   /** Takes the cdr (1) or the car (0) of its argument, in the order given. */
   private static Procedure cxr(int... path) {
      return new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            Object value = args[0];
            for (int step : path) {
               Pair pair = (Pair)value;
               value = step == 0 ? pair.getCar() : pair.getCdr();
            }
            return value;
         }
      };
   }

   public static Pair cons(Object car, Object cdr) {
      return Pair.make(car, cdr);
   }

   /** A new list of the same elements in reverse order. */
   public static LList reverse(LList list) {
      LList reversed = LList.Empty;
      for (Object rest = list; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
         reversed = Pair.make(((Pair)rest).getCar(), reversed);
      }
      return reversed;
   }
}
