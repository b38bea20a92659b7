// Stand-in for the component runtime's TinyDB: values by tag, kept in the app's SharedPreferences.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/** Non-visible. Each value is kept as JSON text, so a number comes back as a number and text as text. */
public class TinyDB implements Component {
   private final Form form;
   private final SharedPreferences preferences;

   public TinyDB(Form container) {
      form = container;
      preferences = container.getSharedPreferences("TinyDB1", Context.MODE_PRIVATE);
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return form;
   }

   public void StoreValue(String tag, Object valueToStore) {
      // Lists become quoted text here; App Inventor's TinyDB keeps JSON lists.
      String json = valueToStore instanceof Number || valueToStore instanceof Boolean ? valueToStore.toString() : JSONObject.quote(String.valueOf(valueToStore));
      preferences.edit().putString(tag, json).commit();
   }

   public Object GetValue(String tag, Object valueIfTagNotThere) throws JSONException {
      String json = preferences.getString(tag, null);
      return json == null ? valueIfTagNotThere : new JSONTokener(json).nextValue();
   }
}
