// Stand-in for the component runtime's util.RetValManager: the channel back to the Companion, which is
// not part of this project. It keeps what it was sent, in order, for whoever plays the Companion.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public class RetValManager {
   /** The error texts sent, oldest first. */
   public static final List<String> errors = new ArrayList<>();

   public static void sendError(String error) {
      errors.add(error);
   }
}
