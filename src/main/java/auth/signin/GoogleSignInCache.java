/*
 * Lazily created, process-wide singleton over the shared preferences file for Google sign-in. A
 * static lock guards creation so that concurrent first calls end up with a single instance.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

public final class GoogleSignInCache {
   public static final ReentrantLock instanceLock = new ReentrantLock();
   public static GoogleSignInCache instance;
   public final ReentrantLock lock = new ReentrantLock();
   public final SharedPreferences preferences;

   public GoogleSignInCache(Context context) {
      // Mode 0 is Context.MODE_PRIVATE.
      this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
   }

   public static GoogleSignInCache getInstance(Context context) {
      Preconditions.checkNotNull(context);
      ReentrantLock sharedLock = instanceLock;
      sharedLock.lock();

      try {
         if (instance == null) {
            // Built from the application context rather than the caller's context. Later calls
            // ignore their context argument and return this first instance.
            instance = new GoogleSignInCache(context.getApplicationContext());
         }
         return instance;
      } finally {
         sharedLock.unlock();
      }
   }
}
