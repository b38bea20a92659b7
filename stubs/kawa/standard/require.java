// Stand-in for Kawa's kawa.standard.require: finds a module instance by class name.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
   /** The registered instance of that class, else a new one, registered. */
   public static Object find(String className) {
      Object module = ModuleInfo.instances.get(className);
      if (module == null) {
         try {
            module = Class.forName(className).getDeclaredConstructor().newInstance();
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no module " + className, e);
         }
         Object first = ModuleInfo.instances.putIfAbsent(className, module);
         module = first == null ? module : first;
      }
      return module;
   }
}
