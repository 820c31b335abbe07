/*
 * SharedPreferences change listener whose behavior is chosen by kind, with target and key holding
 * different objects for each kind. Kind 0 refreshes app settings when a registered DialogCallback
 * watches the changed key under the prefs name stored in key. Kind 1 runs the same check over nd's
 * md entries and passes the current wall-clock time to the tracker callback, and kind 2 rereads
 * one preference into a profile. Any other kind mirrors changes to the keys listed in target into
 * the JSONObject held in key.
 */
package app.store;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.nd;
import com.google.android.gms.internal.ads.sm;

import tracking.AdTracker;
import time.WallClock;
import app.ads.AppContainer;
import app.util.ProfileListenerHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final int kind;
   public final Object key;
   public Object target;

   public PrefsChangeListener(int kind, Object target, String key) {
      this.kind = kind;
      this.target = target;
      this.key = key;
   }

   public PrefsChangeListener() {
      this.kind = 3;
      // target stays null here and must be set to a list of keys before a change reaches the
      // default branch.
      this.key = new JSONObject();
   }

   private final void notifyChanged(SharedPreferences sharedPreferences,  String changedKey) {
       synchronized(this.target) {
           for(md entry : (ArrayList<md>) ((nd)this.target).b) {
               String key = (String)this.key;
               final nd owner = entry.a;
               Map keys = entry.b;
               owner.getClass();
               if (keys.containsKey(key)) {
                  // An entry reacts only when it watches the changed key under this listener's
                  // prefs name; for example, watched keys {name:[a,b]} react to a change of b.
                  if (((Set)keys.get(key)).contains(changedKey)) {
                     AdTracker tracker = owner.d;
                     ((WallClock)tracker.clock).getClass();
                     long now = System.currentTimeMillis();
                     ((fd)tracker.callback).a(-1, now);
                  }
               }
            }

         }

   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
       switch (this.kind) {
         case 0:
            synchronized(this.target) {
                for(DialogCallback callback : (ArrayList<DialogCallback>) ((PrefsListenerRegistry)this.target).listeners) {
                String prefsName = (String)this.key;
                Map keys = callback.watchedKeys;
                // Each matching callback triggers its own refresh(false), so two matches refresh
                // twice.
                if (keys.containsKey(prefsName) && ((Set)keys.get(prefsName)).contains(changedKey)) {
                   AppContainer.instance.appState.getSettings().refresh(false);
                }
                }
                return;
            }
         case 1:
         this.notifyChanged(sharedPreferences, changedKey);
         return;
         case 2:
            {
               sm profile = (sm)this.target;
               // The preference named by key is reread from profile.b into profile.j on every
               // change, whichever key changed.
               profile.j.set(ProfileListenerHost.readPreference(profile.b, (String)this.key));
               return;
            }
         default:
         // A null key is ignored; Android passes null when the preferences are cleared.
         if (changedKey != null) {
             if (!((List)this.target).contains(changedKey)) {
                 return;
             }
            try {
                Object obj = sharedPreferences.getAll().get(changedKey);
                JSONObject jsonObject = (JSONObject)this.key;
                // A missing value means the key was removed, so it is dropped from the JSON as
                // well.
                if (obj == null) {
                    jsonObject.remove(changedKey);
                } else {
                    jsonObject.put(changedKey, obj);
                }
                return;
            } catch (JSONException e) {
                // JSON errors, such as put rejecting a NaN or infinite number, are reported and
                // not rethrown.
                AppContainer.instance.appState.reportException("InspectorSharedPreferenceCollector.onSharedPreferenceChanged", e);
                return;
            }
         } else {
            return;
         }

         }
   }
}
