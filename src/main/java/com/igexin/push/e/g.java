/*
 * Binds a remote service connection to the owner's registration tables, acting only while the
 * owner's state is active. On connect it wraps the binder, registers the connection under its key
 * and notifies the callback, undoing the registration if the callback returns -1 or anything
 * throws. On disconnect it drops the registration and clears every entry linked to that client,
 * sending a packet for entries prefixed "S-".
 */
package com.igexin.push.e;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.igexin.push.core.d_2;
import com.igexin.push.d.c.n;

import java.util.List;

class g implements ServiceConnection {
   final c c_3;
   final b a_3;
   final String b;

   g(c owner, b connection, String key) {
      this.c_3 = owner;
      this.a_3 = connection;
      this.b = key;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      if(this.c_3.b_3 == d_2.active) {
         try {
            this.a_3.a(com.igexin.sdk.aidl.a.a(binder));
            this.c_3.g_3.put(this.b, this.a_3);
            // The callback gets the key and a zero long; -1 rolls back the put just made,
            // otherwise a second callback may follow under a global flag.
            if(this.a_3.c().onASNLConnected(this.a_3.a(), this.a_3.b(), this.b, 0L) == -1) {
               this.c_3.g_3.remove(this.b);
               return;
            }

            if(com.igexin.push.core.g.l) {
               this.a_3.c().onASNLNetworkConnected();
               return;
            }
         } catch (Exception e) {
            this.c_3.g_3.remove(this.b);
         }
      }

   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      if(this.c_3.b_3 == d_2.active) {
         b removed = (b)this.c_3.g_3.get(this.b);
         this.c_3.g_3.remove(this.b);
         // Release every entry that belonged to the disconnected client
         List keys = c.access$5000(this.c_3, removed.e());
         if(keys.size() != 0) {
            for (int i = 0; i < keys.size(); ++i) {
               String entry = (String)keys.get(i);
               if(entry.startsWith("S-")) {
                  n packet = new n();
                  // Strips the two-character prefix, so "S-42" yields 42 and the packet is resent
                  // under the same "S-42" name.
                  packet.a = Long.valueOf(entry.substring(2));
                  com.igexin.push.core.f.a().g().a("S-" + String.valueOf(packet.a), packet, true);
               }

               // Each linked entry leaves h_3 whether or not it had the prefix.
               this.c_3.h_3.remove(entry);
            }
         }
      }

   }
}
