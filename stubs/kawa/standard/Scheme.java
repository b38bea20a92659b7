// Stand-in for Kawa's kawa.standard.Scheme: the language and its apply, applyToArgs and > procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Scheme extends Language {
   private static final Scheme instance = new Scheme();

   /** apply2(procedure, list): the procedure applied to the list's elements. */
   public static final Procedure apply = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         List<Object> elements = new ArrayList<>();
         // Spreads args[1] and ignores later arguments; Scheme's apply spreads only the last,
         // after the others.
         for (Object rest = args[1]; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
            elements.add(((Pair)rest).getCar());
         }
         return ((Procedure)args[0]).applyN(elements.toArray());
      }
   };

   /** The first argument, a procedure, applied to the others. */
   public static final Procedure applyToArgs = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         Object[] rest = new Object[args.length - 1];
         System.arraycopy(args, 1, rest, 0, rest.length);
         return ((Procedure)args[0]).applyN(rest);
      }
   };

   /** > over numbers: Boolean.TRUE when each is greater than the next. */
   public static final Procedure numGrt = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         for (int i = 1; i < args.length; i++) {
            if (new BigDecimal(args[i - 1].toString()).compareTo(new BigDecimal(args[i].toString())) <= 0) {
               return Boolean.FALSE;
            }
         }
         return Boolean.TRUE;
      }
   };

   public static Scheme getInstance() {
      return instance;
   }
}
