// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: object:name, a method of an object.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
   /**
    * apply2(object, name) gives a procedure that calls the object's public method of that name
    * with its arguments. A number is passed to an int parameter as an int and
    * text to a String parameter as a String.
    */
   public static final Procedure getNamedPart = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         Object object = args[0];
         String name = args[1].toString();
         return new Procedure() {
            @Override
            public Object applyN(Object[] methodArgs) throws Throwable {
               for (Method method : object.getClass().getMethods()) {
                  // Takes the first public method with this many parameters, whatever their types;
                  // Kawa picks among overloads by argument type.
                  if (method.getName().equals(name) && method.getParameterCount() == methodArgs.length) {
                     Class<?>[] types = method.getParameterTypes();
                     Object[] converted = new Object[methodArgs.length];
                     for (int i = 0; i < types.length; i++) {
                        converted[i] = convert(methodArgs[i], types[i]);
                     }
                     try {
                        return method.invoke(object, converted);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                  }
               }
               throw new NoSuchMethodException(object.getClass().getName() + "." + name + "/" + methodArgs.length);
            }
         };
      }
   };

   static Object convert(Object value, Class<?> type) {
      if (value instanceof Number && (type == int.class || type == Integer.class)) {
         return ((Number)value).intValue();
      }
      return type == String.class && value instanceof CharSequence ? value.toString() : value;
   }
}
