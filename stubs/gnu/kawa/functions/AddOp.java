// Stand-in for Kawa's gnu.kawa.functions.AddOp: the + procedure.
package gnu.kawa.functions;

import gnu.math.IntNum;
import gnu.mapping.Procedure;

public class AddOp {
   /** The sum of its arguments: exact when every one is an integer, else a double. */
   public static final Procedure $Pl = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         long exact = 0;
         double inexact = 0;
         boolean integers = true;
         for (Object arg : args) {
            Number number = (Number)arg;
            integers &= number instanceof IntNum || number instanceof Integer || number instanceof Long;
            // Overflows past long range, unlike Kawa's unbounded exact sum.
            exact += number.longValue();
            inexact += number.doubleValue();
         }
         return integers ? IntNum.make(exact) : (Object)inexact;
      }
   };
}
