// Stand-in for Kawa's gnu.expr.ModuleBody: the module whose selectors a ModuleMethod runs.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * A subclass takes each selector in the applyK of its argument count. What it does not take
 * fails with a wrong-number-of-arguments error.
 */
public abstract class ModuleBody {
   /** What a match method gives when the method does not take the arguments. */
   public static final int NO_MATCH = -1 << 20;

   public int match0(ModuleMethod method, CallContext context) {
      return NO_MATCH;
   }

   public int match1(ModuleMethod method, Object arg1, CallContext context) {
      return NO_MATCH;
   }

   public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
      return NO_MATCH;
   }

   public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
      return NO_MATCH;
   }

   public Object apply0(ModuleMethod method) throws Throwable {
      throw wrongCount(method, 0);
   }

   public Object apply1(ModuleMethod method, Object arg1) {
      throw wrongCount(method, 1);
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
      throw wrongCount(method, 2);
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
      throw wrongCount(method, 4);
   }

   /** Any count: the fixed-count apply of that count, when there is one. */
   public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
      // With no apply3 here, three arguments always fail, unlike Kawa's ModuleBody, which has
      // fixed-count applies up to four.
      switch (args.length) {
         case 0:
            return apply0(method);
         case 1:
            return apply1(method, args[0]);
         case 2:
            return apply2(method, args[0], args[1]);
         case 4:
            return apply4(method, args[0], args[1], args[2], args[3]);
         default:
            throw wrongCount(method, args.length);
      }
   }

   private static IllegalArgumentException wrongCount(ModuleMethod method, int count) {
      return new IllegalArgumentException("call to '" + method + "' has wrong number of arguments (" + count + ")");
   }

   /** Puts the caller's consumer back, then rethrows the body's failure if it had one. */
   public static void runCleanup(CallContext context, Throwable failure, Consumer consumer) {
      context.consumer = consumer;
      if (failure != null) {
         ModuleBody.<RuntimeException>sneakyThrow(failure);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
