// Stand-in for the component runtime's Form: the screen activity that holds the components.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A screen. onCreate lays out a vertical screen, makes this the running form and calls $define(),
 * which builds the screen's components; each component adds its view below the ones before it.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching {
   private static Form activeForm;
   private LinearLayout screen;
   /**
    * Only stored; nothing here reads them, unlike App Inventor's Form.
    */
   private String aboutScreen;
   private String aboutScreenTitle;
   private String appName;
   private String icon;
   private int minSdk;
   private String packageName;
   private boolean showOptionsMenu;
   private boolean splashEnabled;
   private int versionCode;
   private String versionName;

   /** The form that is running now. */
   public static Form getActiveForm() {
      return activeForm;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      screen = new LinearLayout(this);
      screen.setOrientation(LinearLayout.VERTICAL);
      setContentView(screen);
      activeForm = this;
      $define();
   }

   public abstract void $define();

   void $add(View view) {
      screen.addView(view);
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return this;
   }

   /** Runs the component's Initialize method, where it has one. */
   public void callInitialize(Object component) throws Throwable {
      try {
         // Initialize's failure comes out wrapped in InvocationTargetException; App Inventor's
         // Form rethrows the cause.
         component.getClass().getMethod("Initialize").invoke(component);
      } catch (NoSuchMethodException e) {
         // nothing to initialize
      }
   }

   public void AboutScreen(String text) {
      aboutScreen = text;
   }

   public void AboutScreenTitle(String title) {
      aboutScreenTitle = title;
   }

   public void AppName(String name) {
      appName = name;
   }

   public void Icon(String path) {
      icon = path;
   }

   public void MinSdk(int sdk) {
      minSdk = sdk;
   }

   public void PackageName(String name) {
      packageName = name;
   }

   public void ShowOptionsMenu(boolean show) {
      showOptionsMenu = show;
   }

   public void SplashEnabled(boolean enabled) {
      splashEnabled = enabled;
   }

   public void Title(String title) {
      setTitle(title);
   }

   /** Shown under the title in the action bar, where the screen has one. */
   public void TitleBarSubTitle(String subtitle) {
      ActionBar bar = getActionBar();
      if (bar != null) {
         bar.setSubtitle(subtitle);
      }
   }

   public void VersionCode(int code) {
      versionCode = code;
   }

   public void VersionName(String name) {
      versionName = name;
   }
}
