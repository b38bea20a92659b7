// Stand-in for Kawa's gnu.kawa.functions.Format: format strings with ~A directives.
package gnu.kawa.functions;

public class Format {
   /** args[0] is the format; each ~A in it takes the printed form of the next argument. */
   public static String formatToString(int start, Object... args) {
      String format = args[start].toString();
      StringBuilder out = new StringBuilder();
      int next = start + 1;
      for (int i = 0; i < format.length(); i++) {
         if (format.startsWith("~A", i) && next < args.length) {
            out.append(args[next++]);
            i++;
         } else {
            // Other directives stay literal, unlike Kawa's format.
            out.append(format.charAt(i));
         }
      }
      return out.toString();
   }
}
